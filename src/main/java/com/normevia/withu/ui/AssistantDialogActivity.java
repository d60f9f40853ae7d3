/*
 * Shows the assistant as a dialog-style screen built on AssistantBasicActivity. onCreate first
 * asks AppManager to finish instances of this class, initWidget tints the bottom bar with the
 * theme color and hides the settings and info buttons, and onStart sizes the content margins from
 * the screen height. While resumed, it runs the inherited timer task and keeps a StepCounter
 * registered with this activity, then unregisters it in onPause. getExtra reads command and
 * comment objects from the launching intent and logs any failure instead of throwing, then defers
 * to the base class.
 */
package com.normevia.withu.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.app.AppManager;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.JsonConvertUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.StepCounter;
import com.normevia.withu.model.Command;
import com.normevia.withu.theme.ThemeManager;

import org.w3c.dom.Comment;

public class AssistantDialogActivity extends AssistantBasicActivity {
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.layoutIcon) RelativeLayout layoutIcon;
    @BindView(R.id.topbarAssistan) RelativeLayout topbarAssistan;
    private ImageButton ibSettings;
    private ImageButton ibInfo;
    /**
     * Holds an org.w3c.dom.Comment read by getExtra from the "comment" extra; it stays null if
     * that cast fails.
     */
    private Comment comment = null;
    /**
     * Recreated empty on every getExtra call and then logged as JSON.
     */
    private Intent commondIntent;
    private StepCounter pedometer;

    /**
     * Finishes by class through AppManager, so which activities close does not depend on the
     * intent's contents.
     */
    private void closeOthers(Intent intent) {
        AppManager.getInstance().finishActivity(AssistantDialogActivity.class);
    }

    @OnClick(R.id.ibInfo) void clickInfo() {
    }

    /**
     * The generated binding makes this the click handler for viewParent, so a tap there closes the
     * dialog.
     */
    @Override @OnClick(R.id.viewParent)
    public void finish() {
        super.finish();
    }

    @Override
    public boolean getExtra() {
        commondIntent = new Intent();
        Bundle bundle = new Bundle();
        BundleData bundleData = IntentUtils.getBundleData(getIntent());

        try {
            // Each cast has its own try, so a missing or mistyped "command" value does not stop
            // "comment" from being read. Each failure is only logged.
            try {
                Command bundleCmd = (Command) bundleData.getObject("command");
            } catch (Exception e) {
                LogHelper.logException(e);
            }

            try {
                comment = (Comment)bundleData.getObject("comment");
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        } catch (Exception e) {
            // 上面出错时，重新从 Intent 取命令数据
            BundleData cmd = IntentUtils.getBundleData(getIntent());
            try {
                bundle.putParcelable("command", (Command) (Object) cmd);
            } catch (Exception e1) {
                LogHelper.logException(e1);
            }
        }

        JsonConvertUtils.logJson(commondIntent);
        return super.getExtra();
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant_dialog;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Tints the inherited rlBottom's current background with the theme color, wrapped as a
        // single-state ColorStateList, and sets the tinted drawable back on it.
        Drawable drawable = DrawableUtils.tintDrawable(rlBottom.getBackground(), ColorStateList.valueOf(ThemeManager.getInstance().getThemeColor()));
        ResourceUtils.getInstance().setBackground(rlBottom, drawable);
        ibSettings = (ImageButton) findViewById(ResourceIds.Id.ibSettings);
        ibInfo = (ImageButton) findViewById(ResourceIds.Id.ibInfo);

        // The dialog shows neither header button. With ibInfo GONE, its bound clickInfo handler
        // cannot be reached by touch.
        ibInfo.setVisibility(View.GONE);
        ibSettings.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate registers this dialog with AppManager, so only the older dialogs close.
        closeOthers(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.log("onResume");
        startTimerTask();

        // A new StepCounter is created and registered on each resume, and unregistered on pause.
        pedometer = new StepCounter();
        pedometer.registerStepListeners(this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the StepCounter made in the matching onResume. Android always runs onResume
        // before onPause, so pedometer is set here.
        pedometer.unregisterStepListeners(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogHelper.log("onStart");

        // Margins come from the usable height, which is the screen height minus the status bar:
        // one seventh goes on top and one quarter at the bottom, both with integer division.
        // Example: a 1920 px screen with a 60 px status bar gives 1860, so the top margin is 265
        // and the bottom margin is 465.
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        int screenHeight = DeviceUtils.getScreenHeight(this);
        int containerTopMargin = (screenHeight - statusBarHeight) / 7;
        int linearLayoutBottomMargin = (screenHeight - statusBarHeight) / 4;

        // The casts require container, topbarAssistan and ivListening to sit in a FrameLayout; any
        // other parent makes them throw ClassCastException.
        FrameLayout.LayoutParams llContainerP = (FrameLayout.LayoutParams)container.getLayoutParams();
        llContainerP.topMargin = containerTopMargin;
        llContainerP.bottomMargin = linearLayoutBottomMargin;

        // 设置下 顶部的控件 和 正在监听的控件 的上边距
        int newMarginMeasure = 20;
        int topbarHeight = DensityUtils.dipToPx(this, 45);
        // Lifts the top bar and the listening icon above the container by the bar's 45 dp height
        // plus a 20 dp gap. At density 3 that is 135 + 60 px, so a 265 px container margin leaves
        // 70. The value is not clamped, so a short enough screen gives a negative margin.
        int newMargin = containerTopMargin - topbarHeight - DensityUtils.dipToPx(this, newMarginMeasure) ;
        FrameLayout.LayoutParams topbarAssistanP = (FrameLayout.LayoutParams)topbarAssistan.getLayoutParams();
        topbarAssistanP.topMargin = newMargin;
        FrameLayout.LayoutParams listenP = (FrameLayout.LayoutParams)ivListening.getLayoutParams();
        listenP.topMargin = newMargin;
    }

}
