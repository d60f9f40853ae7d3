/*
 * Builds the silence settings screen from three controls. Each control reads its value from
 * LauncherSettings when initWidget runs and writes the new value straight back when the user
 * changes it. The wsbtvEnableIceGroup switch also posts a "sync_group_items_changed" event, and
 * when it is turned off it asks before deleting the group named by the silence_space string. The
 * wsbtvShowSilenceIcon switch marks the launcher for refresh through LauncherCache, and the
 * spinner stores the chosen list position as the delay setting. The back button and the system
 * back key both pass through onBack before the activity closes.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

public class SilenceSettingsActivity extends LauncherBasicActivity {
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wsbtvShowSilenceIcon)
    WithSwitchButtonTextView wsbtvShowSilenceIcon;
    @BindView(R.id.wstvSilenceDelayTime)
    WithSpinnerTextView wstvSilenceDelayTime;
    @BindView(R.id.wsbtvEnableIceGroup)
    WithSwitchButtonTextView wsbtvEnableIceGroup;

    private PictureConfig.OnSelectResultCallback resultCallback =
            new PictureConfig.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<LocalMedia> resultList) {
                    LocalMedia localMedia = resultList.get(0);
                    if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                        Logger.log("getCutPath:" + localMedia.getCutPath());
                    }
                }
            };

    public boolean isShowing = false;
    public Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_silence_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The app bar takes the theme color read from ThemeManager at setup time; this class
        // applies no later theme change to it.
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.silence_space_settings));

        wsbtvEnableIceGroup.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The info icon only opens an explanatory tips dialog and passes no callback, so
                // it never changes the setting.
                DialogFactory.getInstance().showConfirmDialog(SilenceSettingsActivity.this, R.string.tips, R.string.group_silence_desc, null);
            }
        });
        // The saved state is applied before the listener is attached, so restoring it cannot reach
        // onCheckedChanged below, post the sync event or open the delete prompt.
        wsbtvEnableIceGroup.setChecked(LauncherSettings.getInstance().isEnableIceGroup());
        wsbtvEnableIceGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state is saved before any confirmation, so switching off persists false
                // even while the delete prompt is still open.
                LauncherSettings.getInstance().setEnableIceGroup(b);
                String silenceStr = ResourceUtils.getInstance().getString(R.string.silence_space);
                // A fresh GroupInfo carrying only the name from the silence_space string is what
                // LauncherHelper.deleteGroup receives; no other field is set on it here.
                final GroupInfo groupInfo = new GroupInfo();
                groupInfo.setGroupName(silenceStr);
                if (!b) {
                    // Only switching off asks for confirmation: the first callback deletes the
                    // group and the second sets the switch back to checked.
                    DialogFactory.getInstance().showConfirmCancelDialog(SilenceSettingsActivity.this, R.string.tips, R.string.disable_group_silence_will_delete_group,
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    LauncherHelper.deleteGroup(SilenceSettingsActivity.this, groupInfo);
                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    wsbtvEnableIceGroup.setChecked(true);
                                }
                            });
                }
                // Posted on every change, on or off; when switching off it is posted before the
                // user has answered the prompt.
                EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
            }
        });


        // Same order as the switch above: saved value first, listener second.
        wsbtvShowSilenceIcon.setChecked(LauncherSettings.getInstance().isShowSilenceIcon());
        wsbtvShowSilenceIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LauncherSettings.getInstance().setShowSilenceIcon(b);
                // Sets a refresh flag in LauncherCache instead of redrawing anything here.
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });
        // The delay setting is stored as a position into the silence_delay_times array, not as a
        // time value, so the array's order defines what each stored number means.
        String[] stringArray = ResourceUtils.getInstance().getStringArray(R.array.silence_delay_times);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stringArray);
        int silenceDelayTime = LauncherSettings.getInstance().getSilenceDelayTime();
        // Guards the array lookup below: a stored -1, or 5 when the array has five entries, would
        // otherwise throw ArrayIndexOutOfBoundsException. The fallback only sets the hint and is
        // not written back to LauncherSettings.
        if (silenceDelayTime < 0 || silenceDelayTime >= stringArray.length) {
            silenceDelayTime = 2; // out of range: fall back to the third entry
        }
        wstvSilenceDelayTime.setSpinnerHint(stringArray[silenceDelayTime]);
        wstvSilenceDelayTime.setAdapter(arrayAdapter);
        wstvSilenceDelayTime.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80.0F));
        wstvSilenceDelayTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position is saved as it is, matching the index convention read back
                // above.
                LauncherSettings.getInstance().setSilenceDelayTime(position);
            }
        });
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 返回的时候执行的方法
     */
    private void onBack() {
    }

    /**
     * The toolbar back view and the system back key both call onBack first, so anything placed
     * there runs on either path before the activity closes.
     */
    @OnClick({R.id.back})
    public void onBackClick() {
        onBack();
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }
}
