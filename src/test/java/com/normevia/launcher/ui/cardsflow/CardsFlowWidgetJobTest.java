/*
 * Drives the launcher's widget screens end to end under Robolectric. Each test builds real
 * activities, taps their views and answers the widget picker through the activity shadow. It then
 * checks both the host views on screen and the rows DBFlow stored. The pick helpers reserve a new
 * widget id on the WidgetManager's private host before each tap. Waiting comes in two strengths:
 * idle only drains the main looper, while pause also sleeps in real time, and storedRows and the
 * sort loop poll through pause until the expected rows appear.
 */
package com.normevia.launcher.ui.cardsflow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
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
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.launcher.ui.launcherwidget.LauncherWidgetFragment;
import com.normevia.withu.R;
import com.normevia.withu.jobs.FreshProcess;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another app's widget picked into the cards flow (through LauncherActivity's results), deleted and kept over a
 * restart; slide-up widgets picked and sorted in LauncherFragmentsActivity; the resize dialog's limits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsFlowWidgetJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last id handed to the widget host. pick pre-increments it before each allocation, so the
     * first pick gets 1, the next 2, and so on, and nothing resets it.
     */
    private static int lastId;

    /** A new start of the app's process: the screens of the test before leave the event bus with it. */
    @Before
    public void setUp() {
        FreshProcess.begin(app);
    }

    /**
     * Ten passes of 100 ms advance the main looper by one second in all. Work that a task posts
     * while it runs still gets the later passes, which a single idle call would not give it.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The main looper's turn, then real time for DBFlow's own transaction thread. */
    private static void pause() {
        idle();
        try {
            // The looper idling above runs nothing on other threads, so a short real sleep gives
            // them time to progress.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the description of one installed provider. The tests read its label back from the
     * card and its class name from the stored row. Each call returns a new object, so callers
     * compare providers by their ComponentName.
     */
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
    private static void pick(Activity activity, CardsFlowFragment cards, ComponentName chosen) {
        // Uses the fragment's floating add button as the view to tap.
        pick(activity, cards.getView().findViewById(R.id.fab), chosen);
    }

    /**
     * Picks one widget as a user would: reserves the next id, taps addButton, checks that an
     * ACTION_APPWIDGET_PICK was started for a result, then answers with the id the activity put in
     * its request. With chosen null the answer is RESULT_CANCELED and nothing is bound. Otherwise
     * the id is bound to chosen before RESULT_OK is delivered. It ends by idling, so the
     * activity's result handling has run before the caller checks anything.
     */
    private static void pick(Activity activity, View addButton, ComponentName chosen) {
        // Robolectric's widget host hands out one fixed id unless told which one comes next.
        try {
            // widgetHost is private, so reflection reaches the host that the WidgetManager
            // singleton allocates ids from.
            Field host = WidgetManager.class.getDeclaredField("widgetHost");
            host.setAccessible(true);
            // Each pick gets a new id, so two picks of the same provider give two host views with
            // different ids.
            shadowOf((AppWidgetHost) host.get(WidgetManager.getInstance())).setAppWidgetIdToAllocate(++lastId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        addButton.performClick();
        // If the tap started no activity for a result, this is null and the next line fails.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        // The answer echoes whatever id the activity requested, with -1 if it sent none.
        int id = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        Intent answer = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        if (chosen == null) {
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, answer);
        } else {
            // Binding comes before the result, so when the activity handles the result, the id
            // already resolves to the chosen provider.
            shadowOf(AppWidgetManager.getInstance(activity)).bindAppWidgetId(id, chosen);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        }
        idle();
    }

    @Test
    public void pickedWidgetShowsInCardsFlowAndIsKept() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppWidgetProviderInfo clock = clockProvider();
        // Registers the provider, so lookups of the bound ids find its label and class.
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(clock);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        LauncherActivity activity = controller.get();
        idle();
        CardsFlowFragment cards = null;
        // Keeps the last CardsFlowFragment found. If none is attached, cards stays null and the
        // pager loop fails on it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CardsFlowFragment) {
                cards = (CardsFlowFragment) fragment;
            }
        }
        // the user swipes the home pager to the cards flow
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Steps through the pages from the first, idling after each so the fragment's visibility
        // hint is updated. It stops once the cards flow is visible, and the page count bounds the
        // walk.
        for (int i = 0; i < pager.getAdapter().getCount() && !cards.getUserVisibleHint(); i++) {
            pager.setCurrentItem(i, false);
            idle();
        }
        ViewGroup container = cards.getView().findViewById(R.id.viewContainer);

        // A cancelled pick must add no card.
        pick(activity, cards, null);
        assertEquals(0, container.getChildCount());

        // The first real pick adds one card, and its name label shows the provider's label.
        pick(activity, cards, clock.provider);
        assertEquals(1, container.getChildCount());
        assertEquals("时钟", ((TextView) container.findViewById(R.id.tvName)).getText().toString());
        pick(activity, cards, clock.provider);
        assertEquals(2, container.getChildCount());
        // Index 1 is the second widget picked. It is the one expected to survive when the first
        // card is deleted.
        int kept = hostedIds(container).get(1);

        // the first card's manage label, its menu's delete, and the confirmation
        container.getChildAt(0).findViewById(R.id.tvManage).performClick();
        idle();
        // The manage tap opened this popup menu. Its delete item only shows a confirmation dialog,
        // and the row goes only after the positive button.
        cards.popupMenuManageCardsFlowItem.getMenu().performIdentifierAction(R.id.menu_widget_in_cards_flow_delete, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(1, container.getChildCount());

        // The rows are read after the activity is paused, has saved its state and is stopped.
        // storedRows polls until exactly one row exists, because the write finishes on DBFlow's
        // own thread.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        List<LauncherWidget> rows = storedRows(1);
        // The row must carry the cards flow's widget type value, the surviving id and the
        // provider's class name.
        assertEquals(60007, rows.get(0).getWidgetType());
        assertEquals(kept, rows.get(0).getAppWidgetId());
        assertEquals("com.example.clock.ClockWidget", rows.get(0).getClassName());

        // the launcher starts again: the cards flow shows the kept widget
        controller.destroy();
        // showType 1 opens a fresh cards flow in fragmentReplace. The first activity is destroyed,
        // and the new flow must still list exactly the kept id.
        CardsFlowFragment again = (CardsFlowFragment) openFragments(1).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentReplace);
        assertEquals(Collections.singletonList(kept), hostedIds(again.getView().findViewById(R.id.viewContainer)));
    }

    /** In the screen of showType 3 widgets picked there are moved to the top and stay in that order. */
    @Test
    public void slideUpWidgetsPickedAndSortedKeepTheirOrder() {
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(clockProvider());
        // showType 3 opens LauncherWidgetFragment in fragmentReplace, as the cast below requires.
        ActivityController<LauncherFragmentsActivity> controller = Robolectric.buildActivity(LauncherFragmentsActivity.class,
                fragmentsIntent(3)).setup();
        idle();
        LauncherWidgetFragment list = (LauncherWidgetFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragmentReplace);
        ViewGroup rows = list.getView().findViewById(R.id.viewContainer);
        // On this screen the title view is the add action. Each tap picks another clock widget
        // with its own id.
        pick(controller.get(), list.getView().findViewById(R.id.tvTitle), clockProvider().provider);
        pick(controller.get(), list.getView().findViewById(R.id.tvTitle), clockProvider().provider);
        List<Integer> ids = hostedIds(rows);
        assertEquals(2, ids.size());

        // showPopupMenu returns the menu of the more button. Its sort item switches the list into
        // the mode in which a drag bar tap moves a row.
        list.showPopupMenu(list.getView().findViewById(R.id.ibMore)).getMenu()
                .performIdentifierAction(R.id.menu_widget_sort, 0);
        // Tapping the second row's drag bar moves it to the top, so the expected order is the two
        // ids reversed.
        rows.getChildAt(1).findViewById(R.id.ivDragBar).performClick();
        idle();
        List<Integer> sorted = new ArrayList<>(Arrays.asList(ids.get(1), ids.get(0)));
        assertEquals(sorted, hostedIds(rows));

        // The activity is paused, stopped and destroyed in one chain, so the order checked below
        // comes from storage, not from live views.
        controller.pause().stop().destroy();
        // the screen saves in the background: the stored order follows the sort when that save is done
        List<Integer> stored = null;
        // Up to 100 passes. Each pass waits, rereads both rows and orders them by orderIndex, and
        // the loop ends as soon as the stored order matches. If it never matches, the assert after
        // the loop reports the last order read.
        for (int i = 0; i < 100 && !sorted.equals(stored); i++) {
            pause();
            List<LauncherWidget> saved = storedRows(2);
            // Ascending orderIndex, so position 0 is the top row.
            saved.sort((a, b) -> a.getOrderIndex() - b.getOrderIndex());
            stored = Arrays.asList(saved.get(0).getAppWidgetId(), saved.get(1).getAppWidgetId());
        }
        assertEquals(sorted, stored);
        LauncherWidgetFragment reopened = (LauncherWidgetFragment) openFragments(3).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentReplace);
        assertEquals(sorted, hostedIds(reopened.getView().findViewById(R.id.viewContainer)));
    }

    /**
     * Builds the intent LauncherFragmentsActivity takes its showType from. The value goes into a
     * BundleData created with the activity's name, and IntentUtils packs that into the intent.
     */
    private static Intent fragmentsIntent(int showType) {
        BundleData data = new BundleData("LauncherFragmentsActivity");
        data.put("showType", showType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherFragmentsActivity.class);
        IntentUtils.putBundleData(intent, data);
        return intent;
    }

    /**
     * Starts a new activity for showType through the full setup, then idles so its posted loading
     * work has run before callers look up the fragment.
     */
    private static LauncherFragmentsActivity openFragments(int showType) {
        LauncherFragmentsActivity activity = Robolectric.buildActivity(LauncherFragmentsActivity.class,
                fragmentsIntent(showType)).setup().get();
        idle();
        return activity;
    }

    /** The saved rows, once the asynchronous save has written the expected count. */
    private static List<LauncherWidget> storedRows(int count) {
        // rows starts null so the first pass always queries. Each of up to 100 passes waits, then
        // reads every LauncherWidget row, and the loop stops at the first read with exactly count
        // rows. Too many rows keep it polling as well. With 100 ms of real sleep per pass, a count
        // that is never reached costs at least ten seconds before the assert fails.
        List<LauncherWidget> rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.size() != count); i++) {
            pause();
            rows = SQLite.select().from(LauncherWidget.class).queryList();
        }
        assertEquals(count, rows.size());
        return rows;
    }

    /** The ids of the hosted widgets shown in a container, top to bottom. */
    private static List<Integer> hostedIds(View view) {
        // Depth-first over the view tree. A host view adds its id and is not descended into, any
        // other group adds its children's ids in child order, and plain views add nothing. The
        // list therefore follows screen order only where the containers stack their children top
        // to bottom by index.
        List<Integer> ids = new ArrayList<>();
        if (view instanceof AppWidgetHostView) {
            ids.add(((AppWidgetHostView) view).getAppWidgetId());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids.addAll(hostedIds(((ViewGroup) view).getChildAt(i)));
            }
        }
        return ids;
    }

    @Test
    public void resizeAcceptsOnlySizesInRange() {
        // A plain activity is enough, because the dialog is shown on the activity handed to
        // WidgetManager just below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetManager.getInstance().setActivity(activity);
        LauncherWidget widget = new LauncherWidget();
        widget.setAppWidgetId(7);
        // The map is checked under this same type at the end.
        widget.setWidgetType(60000);
        ArrayList<LauncherWidget> widgets = new ArrayList<>();
        widgets.add(widget);
        // A one-element array, so the anonymous Task can set the flag.
        final boolean[] done = {false};
        Task onComplete = new Task() {
            @Override
            public void execute(Object... args) {
                done[0] = true;
            }
        };
        // Three attempts, each on a new dialog: a zero width, a negative height, then 300 by 200.
        // Each rejected size must show the error toast and leave onComplete uncalled. Only the
        // last size completes, sets the widget's size and places it under its type in the widget
        // map.
        for (String[] size : new String[][]{{"0", "200"}, {"300", "-2"}, {"300", "200"}}) {
            WidgetManager.getInstance().showResizeDialog(widgets, 0, onComplete);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.etWidth)).setText(size[0]);
            ((EditText) dialog.findViewById(R.id.etHeight)).setText(size[1]);
            // Clicking btn1 submits the typed size.
            dialog.findViewById(R.id.btn1).performClick();
            // Only the last pair is valid, so the failure checks run for the first two.
            if (!"300".equals(size[0]) || !"200".equals(size[1])) {
                assertEquals(app.getString(R.string.error_widget_width_height), ShadowToast.getTextOfLatestToast());
                assertFalse(done[0]);
            }
        }
        assertTrue(done[0]);
        assertEquals(300, widget.getWidth());
        assertEquals(200, widget.getHeight());
        // The resized widget must come first in the map's list for its type.
        assertEquals(widget, WidgetManager.getInstance().getWidgetMap().get(60000).get(0));
    }

    /** The edit of a shown window widget starts at the size it is shown at, not at the default. */
    @Test
    public void windowWidgetEditStartsAtShownSize() {
        AppWidgetProviderInfo clock = clockProvider();
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(clock);
        // Id 8 is bound directly, without the pick flow, so addWidget can resolve its provider.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(8, clock.provider);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        WidgetManager.getInstance().setActivity(activity);
        LauncherWidget widget = new LauncherWidget();
        widget.setAppWidgetId(8);
        // Adds a host view for the widget to container and registers the widget under type 60000,
        // which showResizeDialog reads from getWidgetMap below.
        WidgetManager.getInstance().addWidget(activity, container, 60000, widget);
        idle();
        AppWidgetHostView shown = (AppWidgetHostView) container.getChildAt(0);
        // the clock's first update; no size is saved, so the widget takes the size of its content
        shown.updateAppWidget(new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_1));
        idle();

        // what the widget menu's edit opens
        WidgetManager.getInstance().showResizeDialog(WidgetManager.getInstance().getWidgetMap().get(60000), 0, null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both fields must show the host view's real width and height, whatever they come to in
        // this run.
        assertEquals(String.valueOf(shown.getWidth()), ((EditText) dialog.findViewById(R.id.etWidth)).getText().toString());
        assertEquals(String.valueOf(shown.getHeight()), ((EditText) dialog.findViewById(R.id.etHeight)).getText().toString());
    }
}
