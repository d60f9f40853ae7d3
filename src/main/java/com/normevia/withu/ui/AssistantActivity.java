/*
 * Runs the assistant chat screen that opens with earlier context. getExtra reads a command, a
 * comment and a stored understander result with its chat entries from bundle data, and adds those
 * entries to mDataArrays. After the widgets are built, initWidgetWithExtra registers for events
 * and replays the stored result. The screen hides its settings and info buttons, tints the bottom
 * bar with the theme colour, and turns a back key-down into an event-bus post. On creation it asks
 * AppManager to finish other activities. StepCounter listeners are registered in onResume and
 * removed in onPause.
 */
package com.normevia.withu.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.app.AppManager;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.JsonConvertUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.StepCounter;
import com.normevia.withu.model.Command;
import com.normevia.withu.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Comment;

public class AssistantActivity extends AssistantBasicActivity {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.topbarAssistan)
    RelativeLayout topbarAssistan;
    @BindView(R.id.layoutIcon)
    RelativeLayout layoutIcon;
    private ImageButton ibSettings;
    private ImageButton ibInfo;

    /**
     * Created new in each getExtra call and passed only to the JSON logger; this class puts
     * nothing into it.
     */
    private Intent commondIntent;
    /**
     * Set from the "UnderstanderResult" bundle in getExtra and replayed in initWidgetWithExtra;
     * stays null if that bundle lacks the object or reading it throws.
     */
    UnderstanderResult understanderResultFromStartActivity;
    private Comment comment = null;
    /**
     * Replaced by a new instance on every onResume; onPause unregisters through this field, so it
     * depends on onResume having run first.
     */
    private StepCounter stepCounter;

    @Override
    public boolean getExtra() {
        commondIntent = new Intent();
        Bundle bundle = new Bundle();
        BundleData bundleData = IntentUtils.getBundleData("command");
        // Each read has its own try, so a missing key or failed cast in one read is logged and the
        // later reads still run.
        try {
            try {
                Command command = (Command) bundleData.getObject("command");
            } catch (Exception e) {
                Logger.error(e);
            }
            try {
                comment = (Comment) bundleData.getObject("comment");
            } catch (Exception e) {
                Logger.error(e);
            }
            try {
                BundleData bundleData1 = IntentUtils.getBundleData("UnderstanderResult");
                // The ChatEntities list is appended to mDataArrays, which is created here if still
                // null; a null list adds nothing.
                List list = bundleData1.getList("ChatEntities");
                if (mDataArrays == null) {
                    mDataArrays = new ArrayList<>();
                }
                if (list != null) {
                    mDataArrays.addAll(list);
                }
                understanderResultFromStartActivity = (UnderstanderResult) bundleData1.getObject("UnderstanderResult");
            } catch (Exception e) {
                Logger.error(e);
            }
        } catch (Exception e) {
            // reached only when logging one of the errors above fails
            BundleData from = IntentUtils.getBundleData(getIntent());
            try {
                bundle.putParcelable("command", (Command) (Object) from);
            } catch (Exception e1) {
                Logger.error(e1);
            }
        }
        JsonConvertUtils.logJson(commondIntent);
        // The parent's return value decides the result; the reads above never change it.
        return super.getExtra();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // tintDrawable takes a ColorStateList, so the theme's single card-bottom colour int is
        // wrapped with valueOf before tinting the current background.
        Drawable tint = DrawableUtils.tintDrawable(rlBottom.getBackground(), ColorStateList
                .valueOf(ThemeManager.getInstance().getCardBottomColor()));
        ResourceUtils.getInstance().setBackground(rlBottom, tint);
        ibSettings = findViewById(ResourceIds.Id.ibSettings);
        ibInfo = findViewById(ResourceIds.Id.ibInfo);
        // Both buttons are looked up by id after super.initWidget, so they exist in the layout,
        // and are hidden with GONE so they take no space.
        ibInfo.setVisibility(View.GONE);
        ibSettings.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back-key ACTION_DOWN is consumed here; the matching ACTION_UP and every other key
        // reach super. Example: pressing back posts 1 on the down event, and the up event goes to
        // super.dispatchKeyEvent.
        boolean isHandle = false;
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                EventBusHelper.postWrapped(1);
                isHandle = true;
            }
        }
        if (!isHandle) {
            isHandle = super.dispatchKeyEvent(event);
        }
        return isHandle;
    }

    @Override
    public void initWidgetWithExtra() {
        super.initWidgetWithExtra();
        // the replayed result's answers come back as events: listen before BasicActivity would
        EventBusHelper.registerSubscriber(this);
        // The stored result goes through the same handler that live understanding results use, so
        // its answers are shown as if just received.
        if (understanderResultFromStartActivity != null) {
            onSpeechUnderstanderResult(understanderResultFromStartActivity);
        }
    }

    /**
     * Left empty, so this screen produces no greeting through this hook.
     */
    @Override
    public void sayHello() {
    }

    private void closeOthers(Intent intent) {
        AppManager.getInstance().finishOthers(AssistantActivity.class);
    }

    @OnClick(R.id.ibInfo)
    void clickInfo() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this instance is already set up when the others are
        // finished.
        closeOthers(getIntent());
    }

    /**
     * Each resume restarts the hold timer and registers a new StepCounter, which onPause
     * unregisters. startTimerTask only schedules anything when this is an AssistantStartActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("onResume");
        startTimerTask();
        stepCounter = new StepCounter();
        // The same StepCounter instance and this activity are passed to unregisterStepListeners in
        // onPause.
        stepCounter.registerStepListeners(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stepCounter.unregisterStepListeners(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("onStart");
    }
}
