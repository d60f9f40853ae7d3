/*
 * Edits the launcher's scratch settings in LauncherSettings: an on/off switch, a sensitivity
 * choice, left and right scratch actions, and a width. initWidget reads each stored value, resets
 * a spinner index that is out of range to 0, and installs listeners that write each change
 * straight back. Width is changed through a numeric dialog that accepts 1 to 200, and a valid
 * value is saved and flags the launcher for a refresh. onDestroy dismisses that dialog if it is
 * still showing and drops the view references.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Same base-class hooks as the other settings screens; ScratchSettingsActivity_ViewBinding assigns
 * the view fields.
 */
public class ScratchSettingsActivity extends LauncherBasicActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wttvScratchWidth)
    WithTitleTextView wttvScratchWidth;
    @BindView(R.id.wstvLeftScratch)
    WithSpinnerTextView wstvLeftScratch;
    @BindView(R.id.wstvRightScratch)
    WithSpinnerTextView wstvRightScratch;
    @BindView(R.id.wstvScratchSensitivity)
    WithSpinnerTextView wstvScratchSensitivity;
    @BindView(R.id.wsbtvScratch)
    WithSwitchButtonTextView wsbtvScratch;
    public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;
    public List<LaunchableInfo> mShareableActivityInfos;
    public boolean mIsCacheClear;
    public Context mContext;
    public SharedPreferences mSharedPreferences;
    public ManageAppNotifyAdapter manageAppNotifyAdapter;
    public boolean isShowing = false;
    /**
     * The latest width dialog, replaced on each click and kept so onDestroy can dismiss it.
     */
    MaterialDialog materialDialog;
    /**
     * Logs the crop path of the first result and returns early when that path is empty.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            LocalMedia media = resultList.get(0);
            if (StringUtils.isEmpty(media.getCutPath())) {
                return;
            }
            Logger.log("getCutPath:" + media.getCutPath());

        }
    };

    @Override
    public boolean isEventBusEnable() {
        // Opts in to the event bus, so onLauncherEvent can be handed LauncherEvent posts on the
        // main thread.
        return true;
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch_settings;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    public void initWidget() {

        super.initWidget();

        int primaryColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(primaryColor);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.set_app_scratch));

        // The stored int width is shown as text.
        wttvScratchWidth.setContent("" + LauncherSettings.getInstance().getScratchWidth());

        wsbtvScratch.setChecked(LauncherSettings.getInstance().isScratch());
        // A switch change is saved at once; unlike a width change, it does not set the launcher
        // refresh flag.
        wsbtvScratch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setScratch(isChecked);
            }
        });
        wsbtvScratch.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog is given no callback, so confirming only closes it.
                DialogFactory.getInstance().showConfirmDialog(ScratchSettingsActivity.this, R.string.tips, R.string.scratch_desc, null);
            }
        });

        // The stored sensitivity is a position index into this resource array.
        String[] scratchSensitivities = ResourceUtils.getInstance().getStringArray(R.array.settings_scratch_sensitivity);
        ArrayAdapter<String> scratchSensitivityArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, scratchSensitivities);
        int scratchSensitivityIndex = LauncherSettings.getInstance().getScratchSensitivity();
        // A stored index outside the array falls back to 0; e.g. a stored 5 with 3 entries shows
        // the first entry instead of throwing.
        if (scratchSensitivityIndex < 0 || scratchSensitivityIndex >= scratchSensitivities.length) {
            scratchSensitivityIndex = 0;
        }
        // The hint shows the stored choice, since the spinner itself starts from the adapter.
        wstvScratchSensitivity.setSpinnerHint(scratchSensitivities[scratchSensitivityIndex]);
        wstvScratchSensitivity.setAdapter(scratchSensitivityArrayAdapter);
        // The spinner gets a minimum width of 150 converted from dip to pixels, so it has the same
        // physical width on each screen density.
        wstvScratchSensitivity.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvScratchSensitivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is saved directly as the new index.
                LauncherSettings.getInstance().setScratchSensitivity(position);
            }
        });

        // Left and right use the same action array, so the same index means the same action on
        // both sides.
        String[] scratchActions = ResourceUtils.getInstance().getStringArray(R.array.settings_scratch);
        ArrayAdapter<String> leftScratchAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, scratchActions);
        // Out-of-range stored indices fall back to 0, as for sensitivity.
        int leftScratchIndex = LauncherSettings.getInstance().getLeftScratch();
        if (leftScratchIndex < 0 || leftScratchIndex >= scratchActions.length) {
            leftScratchIndex = 0;
        }
        wstvLeftScratch.setSpinnerHint(scratchActions[leftScratchIndex]);
        wstvLeftScratch.setAdapter(leftScratchAdapter);
        wstvLeftScratch.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvLeftScratch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setLeftScratch(position);
            }
        });

        // Each spinner gets its own adapter over the shared array.
        ArrayAdapter<String> rightScratchAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, scratchActions);
        int rightScratchIndex = LauncherSettings.getInstance().getRightScratch();
        // The same 0 fallback applies to the right-side index.
        if (rightScratchIndex < 0 || rightScratchIndex >= scratchActions.length) {
            rightScratchIndex = 0;
        }
        wstvRightScratch.setSpinnerHint(scratchActions[rightScratchIndex]);
        wstvRightScratch.setAdapter(rightScratchAdapter);
        wstvRightScratch.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvRightScratch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the position as the right-side action index.
                LauncherSettings.getInstance().setRightScratch(position);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the activity goes away stops Android reporting a leaked dialog window.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        // References are dropped after super.onDestroy so the destroyed activity does not keep its
        // views.
        materialDialog = null;
        layoutHeader = null;
        appBarLayout = null;
        titleView = null;
        wstvLeftScratch = null;
        wstvRightScratch = null;
        wttvScratchWidth = null;
        wstvScratchSensitivity = null;
        wsbtvScratch = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Null events and events with an empty getWhatHappend are dropped before the switch.
        if (launcherEvent == null) {
            return;
        }
        if (StringUtils.isEmpty(launcherEvent.getWhatHappend())) {
            return;
        }
        Object data = launcherEvent.getData();
        switch (launcherEvent.getWhatHappend()) {
            default:
                break;
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.wttvScratchWidth)
    public void onWttvScratchWidthClick() {
        // The bounds 1 and 200 go into both messages and also into the check in onInput, so
        // changing the range means editing all three.
        String rule = ResourceUtils.getInstance().getString(R.string.set_scratch_width_rule, 1, 200);
        String ruleDesc = ResourceUtils.getInstance().getString(R.string.set_scratch_width_rule_desc, 1, 200);

        // The stored width is prefilled as text.
        int scratchWidth = LauncherSettings.getInstance().getScratchWidth();
        // Stored so onDestroy can dismiss it; autoDismiss(false) means each branch of onInput
        // closes the dialog itself.
        materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.set_scratch_width)
                .cancelable(true)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(rule,
                        scratchWidth + "",
                        new MaterialDialog.InputCallback() {

                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty input leaves the setting unchanged and just shows the
                                // stored value again.
                                if (null == input || StringUtils.isEmpty(input.toString())) {
                                    wttvScratchWidth.setContent(LauncherSettings.getInstance().getScratchWidth() + "");
                                    dialog.dismiss();
                                    return;
                                }

                                // A parse failure, such as "99999999999", which overflows int,
                                // leaves width at 0, and the range check then rejects it.
                                int width = 0;
                                try {
                                    width = Integer.parseInt(input.toString());
                                } catch (Exception e) {
                                }
                                // Worked cases: "250" fails because it is over 200 and shows
                                // ruleDesc without saving; "15" passes and is saved.
                                if (width == 0 || width < 1 || width > 200) {
                                    // The dialog closes before the toast, so the user must tap
                                    // again to retry.
                                    dialog.dismiss();
                                    ToastUtils.show(ruleDesc);
                                    return;
                                }

                                LauncherSettings.getInstance().setScratchWidth(width);
                                // The refresh flag lets the launcher pick up the new width.
                                LauncherCache.getInstance().setNeedRefreshLauncher(true);
                                wttvScratchWidth.setContent(width + "");
                                dialog.dismiss();
                            }


                        }).show();
    }
}
