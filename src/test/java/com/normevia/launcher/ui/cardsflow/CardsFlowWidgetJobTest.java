package com.normevia.launcher.ui.cardsflow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtaza.app.callback.Task;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.withu.R;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another app's widget picked into the cards flow (through LauncherActivity's results) and kept; the resize
 * dialog's limits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsFlowWidgetJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static AppWidgetProviderInfo clockProvider() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        provider.initialLayout = android.R.layout.simple_list_item_1;
        provider.label = "时钟";
        provider.minHeight = 100;
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.packageName = "com.example.clock";
        provider.providerInfo.name = "com.example.clock.ClockWidget";
        provider.providerInfo.nonLocalizedLabel = "时钟";
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        provider.providerInfo.applicationInfo.packageName = "com.example.clock";
        return provider;
    }

    /** The user's tap on the cards flow's add button, and the host's picker answering with the result. */
    private static void pick(LauncherActivity activity, CardsFlowFragment cards, ComponentName chosen) {
        cards.getView().findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        int id = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        Intent answer = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        if (chosen == null) {
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, answer);
        } else {
            shadowOf(AppWidgetManager.getInstance(activity)).bindAppWidgetId(id, chosen);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        }
        idle();
    }

    @Test
    public void pickedWidgetShowsInCardsFlowAndIsKept() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppWidgetProviderInfo clock = clockProvider();
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(clock);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        LauncherActivity activity = controller.get();
        idle();
        CardsFlowFragment cards = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CardsFlowFragment) {
                cards = (CardsFlowFragment) fragment;
            }
        }
        // the user swipes the home pager to the cards flow
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount() && !cards.getUserVisibleHint(); i++) {
            pager.setCurrentItem(i, false);
            idle();
        }
        ViewGroup container = cards.getView().findViewById(R.id.viewContainer);

        pick(activity, cards, null);
        assertEquals(0, container.getChildCount());

        pick(activity, cards, clock.provider);
        assertEquals(1, container.getChildCount());
        assertEquals("时钟", ((TextView) container.findViewById(R.id.tvName)).getText().toString());

        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        idle();
        List<LauncherWidget> rows = SQLite.select().from(LauncherWidget.class).queryList();
        assertEquals(1, rows.size());
        assertEquals(60007, rows.get(0).getWidgetType());
        assertEquals("com.example.clock.ClockWidget", rows.get(0).getClassName());
    }

    @Test
    public void resizeAcceptsOnlySizesInRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetManager.getInstance().setActivity(activity);
        LauncherWidget widget = new LauncherWidget();
        widget.setAppWidgetId(7);
        widget.setWidgetType(60000);
        ArrayList<LauncherWidget> widgets = new ArrayList<>();
        widgets.add(widget);
        final boolean[] done = {false};
        Task onComplete = new Task() {
            @Override
            public void execute(Object... args) {
                done[0] = true;
            }
        };
        for (String[] size : new String[][]{{"0", "200"}, {"300", "-2"}, {"300", "200"}}) {
            WidgetManager.getInstance().showResizeDialog(widgets, 0, onComplete);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.etWidth)).setText(size[0]);
            ((EditText) dialog.findViewById(R.id.etHeight)).setText(size[1]);
            dialog.findViewById(R.id.btn1).performClick();
            if (!"300".equals(size[0]) || !"200".equals(size[1])) {
                assertEquals(app.getString(R.string.error_widget_width_height), ShadowToast.getTextOfLatestToast());
                assertFalse(done[0]);
            }
        }
        assertTrue(done[0]);
        assertEquals(300, widget.getWidth());
        assertEquals(200, widget.getHeight());
        assertEquals(widget, WidgetManager.getInstance().getWidgetMap().get(60000).get(0));
    }
}
