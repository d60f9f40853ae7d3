/*
 * Diagnostic screen that fills seven status rows once from initWidget. The rows show the stats
 * device id, a manufacturer/model/build string, whether LauncherService is running, whether
 * external-storage write permission is granted, the number of launchable apps, a switch bound to
 * the catch-exception setting, and whether an exception log exists. gray_half marks the expected
 * state: apps present, service running, permission granted and no log. text_color5 marks the
 * others. Taps open explanatory dialogs or the log; long presses copy the device id or the log to
 * the clipboard. The shown handlers do not refresh the rows afterwards.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.PermissionChecker;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.evtaza.service.ServiceUtils;
import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.service.LauncherService;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

public class FindOutPuzzleActivity extends LauncherBasicActivity {
    @BindView(R.id.wsbtvCatchException)
    WithSwitchButtonTextView wsbtvCatchException;
    @BindView(R.id.wttvExceptionLog)
    WithTitleTextView wttvExceptionLog;
    @BindView(R.id.wttvDeviceModel)
    WithTitleTextView wttvDeviceModel;
    @BindView(R.id.wttvDeviceId)
    WithTitleTextView wttvDeviceId;
    @BindView(R.id.wttvPermissionStore)
    WithTitleTextView wttvPermissionStore;
    @BindView(R.id.wttvAppCount)
    WithTitleTextView wttvAppCount;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wttvServiceLauncher)
    WithTitleTextView wttvServiceLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_out_puzzle;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
        titleView.setText(getString(R.string.find_out_puzzle));
        setDeviceID();
        setDeviceModel();
        setServiceLauncher();
        setPermissionStore();
        setAppCount();
        setCatchException();
        setExceptionLog();
    }

    @OnClick({R.id.back})
    public void onBackClick() {
        // Logs the stats install channel before closing.
        Logger.info("getInstallChannel:" + StatConfig.getInstallChannel(this));
        finish();
    }

    @OnClick(R.id.wttvExceptionLog)
    public void onWttvExceptionLogClick() {
        String text = LauncherCache.getInstance().getExceptionLog();
        // With no stored log the tap does nothing.
        if (!StringUtils.isEmpty(text)) {
            DialogFactory.getInstance().showMessageDialog(this, ResourceUtils.getInstance().getString(R.string.catched_exception_log), text);
        }
    }

    @OnClick(R.id.wttvPermissionStore)
    public void onWttvPermissionStoreClick() {
        DialogFactory.getInstance().showMessageDialog(this, ResourceUtils.getInstance().getString(R.string.tips), ResourceUtils.getInstance().getString(R.string.permission_mount));
    }

    @OnClick(R.id.wttvServiceLauncher)
    public void onWttvServiceLauncherClick() {
        DialogFactory.getInstance().showMessageDialog(this, ResourceUtils.getInstance().getString(R.string.tips), ResourceUtils.getInstance().getString(R.string.service_launcher_no_opened_desc));
    }

    @OnLongClick(R.id.wttvDeviceId)
    public boolean onWttvDeviceIdLongClick() {
        // Copies whatever setDeviceID displayed, which is "" when no mid was available.
        ClipboardUtils.copyToClipboard(wttvDeviceId.getContent().toString());
        ToastUtils.show(getString(R.string.copy_ok));
        return true;
    }

    @OnLongClick(R.id.wttvExceptionLog)
    public boolean onWttvExceptionLogLongClick() {
        String text = LauncherCache.getInstance().getExceptionLog();
        // An empty log returns false, leaving the long press unconsumed and copying nothing.
        if (!StringUtils.isEmpty(text)) {
            ClipboardUtils.copyToClipboard(text);
            ToastUtils.show(getString(R.string.copy_ok));
            // Sends the full log text as a stats event; failures are ignored so the copy, toast
            // and true result still stand.
            try {
                StatService.trackCustomEvent(this, "ExceptionLog", text);
            } catch (Exception e) {

            }
            return true;
        }
        return false;
    }

    private void setAppCount() {
        int count;
        // An empty list gives 0 without calling size; otherwise the repository is queried a second
        // time for the count.
        if (CollectionUtils.isEmpty(AppRepository.getInstance().getAllLaunchables())) {
            count = 0;
        } else {
            count = AppRepository.getInstance().getAllLaunchables().size();
        }

        wttvAppCount.setContentColor(count != 0 ? ResourceUtils.getInstance().getColor(R.color.gray_half) : ResourceUtils.getInstance().getColor(R.color.text_color5));
        wttvAppCount.setContent(String.valueOf(count));
    }

    private void setCatchException() {
        // 异常捕获
        wsbtvCatchException.setChecked(LauncherSettings.getInstance().isCatchExceptionLog());
        // The listener is attached after setChecked, so applying the stored value does not write
        // it back; later toggles persist immediately.
        wsbtvCatchException.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setCatchExceptionLog(isChecked);
            }
        });
    }

    private void setDeviceID() {
        String mid = "";
        try {
            mid = StatConfig.getMid(this);
            // Same fallback as in DonateActivity: a null mid or an exception leaves "".
            mid = mid == null ? "" : StatConfig.getMid(this);
        } catch (Exception e) {
            Logger.error(e);
        }
        wttvDeviceId.setContent(mid);
    }

    private void setDeviceModel() {
        String deviceModel = "";
        try {
            // Joins the three values with single spaces; any exception leaves the row empty rather
            // than partly filled.
            deviceModel = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + " " + DeviceUtils.getBuildDisplay();
        } catch (Exception e) {
            Logger.error(e);
        }
        wttvDeviceModel.setContent(deviceModel);
    }

    private void setExceptionLog() {
        String text = LauncherCache.getInstance().getExceptionLog();
        wttvExceptionLog.setContentColor(StringUtils.isEmpty(text) ? ResourceUtils.getInstance().getColor(R.color.gray_half) : ResourceUtils.getInstance().getColor(R.color.text_color5));
        // Shows only a has-log or no-log label; the log text itself appears through the click and
        // long-click handlers.
        wttvExceptionLog.setContent(StringUtils.isEmpty(text) ? ResourceUtils.getInstance().getString(R.string.uncatched_exception_log) : ResourceUtils.getInstance().getString(R.string.catched_exception_log));
    }

    private void setPermissionStore() {
        // Granted only when the check returns PERMISSION_GRANTED; any other result shows closed.
        boolean isPermissionStoreAllowed = PermissionChecker.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
        wttvPermissionStore.setContentColor(isPermissionStoreAllowed ? ResourceUtils.getInstance().getColor(R.color.gray_half) : ResourceUtils.getInstance().getColor(R.color.text_color5));
        wttvPermissionStore.setContent(isPermissionStoreAllowed ? ResourceUtils.getInstance().getString(R.string.opened) : ResourceUtils.getInstance().getString(R.string.closed));
    }

    private void setServiceLauncher() {
        // Looks up the running service by LauncherService's fully qualified class name.
        boolean b = ServiceUtils.isServiceRunning(this, LauncherService.class.getName());
        wttvServiceLauncher.setContentColor(b ? ResourceUtils.getInstance().getColor(R.color.gray_half) : ResourceUtils.getInstance().getColor(R.color.text_color5));
        wttvServiceLauncher.setContent(b ? ResourceUtils.getInstance().getString(R.string.opened) : ResourceUtils.getInstance().getString(R.string.closed));
    }

}
