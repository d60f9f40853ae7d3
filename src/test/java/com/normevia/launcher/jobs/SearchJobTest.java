/*
 * Drives LauncherFragmentsActivity through its search view (showType 6) and its A-Z list (showType
 * 2), using apps, contacts, messages and an idea installed through the host helpers, and checks
 * the on-screen texts and the intents the host records. Each test installs its data and sets the
 * search sources, either by clicking switches in SearchSettingsActivity or through
 * LauncherSettings. It then calls start to build the screen, type to set the query, and shown or
 * item to lay out the result list and read it. start and close always destroy the previous
 * controller first, so at most one LauncherFragmentsActivity is alive at a time.
 */
package com.normevia.launcher.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cdflynn.android.library.scroller.BubbleScroller;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostContacts;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.cache.LauncherState;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.LineInfo;
import com.normevia.launcher.ui.SearchSettingsActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search job and the A-Z list as their user does them, from LauncherFragmentsActivity with showType 6 and 2,
 * with the host's apps, contacts and messages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SearchJobTest {
    /**
     * Settles a screen and lists, in started, every intent the screens send; last reads the newest
     * one, so tests compare sizes before and after a tap.
     */
    private final HostLoop loop = new HostLoop();
    private Activity activity;
    /**
     * Replaced by each start call; close destroys whichever one is current when the test ends.
     */
    private ActivityController<LauncherFragmentsActivity> controller;

    /** The app's singletons outlive a test: the screens, services and repository of this one are closed. */
    @After
    public void close() {
        // Only the first test turns this on; resetting it keeps the setting from carrying into the
        // next test.
        LauncherSettings.getInstance().setUseAppNameAsIcon(false);
        if (controller != null) {
            // Destroys the activity through pause and stop first, so its lifecycle runs in order.
            controller.pause().stop().destroy();
        }
        loop.close();
    }

    @Test
    public void searchFindsAndActsOnAppsContactsMessagesAndIdeas() throws Exception {
        installApps();
        HostContacts.install();
        HostContacts.addContact(1, "张伟", "138-0000-1111");
        HostContacts.addContact(2, "李娜", "13922223333");
        HostContacts.addMessage("13800001111", "明天上午开会");
        // The idea has identification 1 and one line; it is saved through the manager singleton so
        // that the search can read it.
        IdeaInfo idea = new IdeaInfo();
        idea.setIdentification(1);
        idea.appendContent(new LineInfo(1, "买牛奶和面包"));
        IdeaInfoManager.getInstance().saveIdea(idea);

        // the user turns contacts and messages on in the search settings and allows reading them
        Activity settings = Robolectric.buildActivity(SearchSettingsActivity.class).setup().get();
        ((WithSwitchButtonTextView) settings.findViewById(R.id.wsbtvContactSearchable)).getSwitchButton().performClick();
        // Settling after each switch lets its change finish before the next switch is touched.
        loop.settle(settings);
        ((WithSwitchButtonTextView) settings.findViewById(R.id.wsbtvMSMSearchable)).getSwitchButton().performClick();
        loop.settle(settings);
        settings.finish();

        start(6);
        // pinyin initials find the app; a tap launches it
        type("jsq");
        // A result shows a section title, the expand label, then its rows; "jsq" matches 计算器 by
        // the initials of its pinyin.
        assertEquals(Arrays.asList("应用", "展开", "计算器"), shown());
        item("计算器").performClick();
        loop.settle(activity);
        assertEquals("com.example.calculator", last().getComponent().getPackageName());

        // part of a name finds the contact; its phone icon calls, its message icon writes an SMS
        type("张");
        // The contact row yields its name twice and then its number, since Screens.texts collects
        // every non-empty TextView in layout order.
        assertEquals(Arrays.asList("联系人", "展开", "张伟", "张伟", "138-0000-1111"), shown());
        item("张伟").findViewById(R.id.ivPhone).performClick();
        loop.settle(activity);
        assertEquals(Intent.ACTION_CALL, last().getAction());
        // The call goes to the number exactly as stored, dashes included.
        assertEquals("tel:138-0000-1111", last().getDataString());
        item("张伟").findViewById(R.id.ivSMS).performClick();
        loop.settle(activity);
        assertEquals(Intent.ACTION_SENDTO, last().getAction());

        // a word of a message finds it, under its sender; a tap opens the conversation
        type("开会");
        assertEquals(Arrays.asList("短信", "展开", "张伟", "张伟", "明天上午开会"), shown());
        item("明天上午开会").performClick();
        loop.settle(activity);
        // The message was stored under 13800001111, which matches 张伟's number without its dashes,
        // so the row shows that sender.
        assertEquals("sms:13800001111", last().getDataString());

        // an idea, and a query that matches nothing: no result, the suggestions instead
        type("牛奶");
        assertEquals(Arrays.asList("想法", "展开", "买牛奶和面包"), shown());
        type("zzzz");
        // A query with no match gives an empty list, and the suggestions view is shown in its
        // place.
        assertEquals(new ArrayList<String>(), shown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.beneMindView).getVisibility());

        // app names shown as icons: a tap on the most-used app in the suggestions launches it
        LauncherSettings.getInstance().setUseAppNameAsIcon(true);
        // A new screen is built so that it reads the changed setting when it starts.
        start(6);
        RecyclerView mostUsed = activity.findViewById(R.id.beneMindView).findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it create its rows; without this, getChildAt(0)
        // would find nothing to click.
        mostUsed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        mostUsed.layout(0, 0, 1080, 400);
        int started = loop.started.size();
        mostUsed.getChildAt(0).performClick();
        loop.settle(activity);
        // Exactly one intent is added by the tap.
        assertEquals(started + 1, loop.started.size());
        assertEquals(Intent.ACTION_MAIN, last().getAction());
    }

    @Test
    public void aSourceTurnedOffOrRefusedIsSkipped() throws Exception {
        installApps();
        HostContacts.install();
        HostContacts.addContact(1, "计算器维修", "13800001111");
        // The permission is granted directly, without the settings switch, and the source is
        // enabled through LauncherSettings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        LauncherSettings.getInstance().setContactSearchable(true);

        // the user turns apps off in the settings
        Activity settings = Robolectric.buildActivity(SearchSettingsActivity.class).setup().get();
        ((WithSwitchButtonTextView) settings.findViewById(R.id.wsbtvAppSearchable)).getSwitchButton().performClick();
        settings.finish();
        start(6);
        type("计算器");
        // With apps off, only the contact named after the app matches 计算器.
        assertEquals(Arrays.asList("联系人", "展开", "计算器维修", "计算器维修", "13800001111"), shown());

        // the contacts permission is taken back: that source gives nothing, and the search goes on
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        // Apps are turned back on, so the same query has a source left; the contact source is
        // skipped and the app result still appears.
        LauncherSettings.getInstance().setAppSearchable(true);
        start(6);
        type("计算器");
        assertEquals(Arrays.asList("应用", "展开", "计算器"), shown());
    }

    @Test
    public void theAToZListShowsEveryAppUnderItsLetter() throws Exception {
        installApps();
        // Twelve more apps, each installed as com.example.<key> with its label.
        String[][] more = {{"browser", "浏览器"}, {"mail", "邮件"}, {"weather", "天气"}, {"clock", "时钟"},
                {"files", "文件"}, {"maps", "地图"}, {"music", "音乐"}, {"settings", "设置"}, {"gallery", "图库"},
                {"phone", "电话"}, {"video", "视频"}, {"market", "应用商店"}};
        for (String[] example : more) {
            HostApps.install("com.example." + example[0], example[1]);
        }
        start(2);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list starts with a letter header followed by the apps under it.
        assertEquals(Arrays.asList("B", "便签", "D"), Screens.texts(list).subList(0, 3));

        // a tap on the last letter of the scroller brings its apps on screen
        BubbleScroller scroller = activity.findViewById(R.id.bubble_scroller);
        long now = SystemClock.uptimeMillis();
        // Two pixels above the scroller's bottom edge, where its last letter lies.
        float y = scroller.getHeight() - 2;
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A down followed by an up 50 ms later at the same point makes a tap.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        loop.settle(activity);
        List<String> afterTap = Screens.texts(list);
        assertTrue(afterTap.containsAll(Arrays.asList("Y", "音乐", "应用商店", "邮件")));
        // After the jump, the rows for B are no longer among the list's laid-out children.
        assertFalse(afterTap.contains("便签"));

        // every app is in the list, under the first letter of its pinyin
        assertEquals(Arrays.asList("B", "便签", "D", "电话", "地图", "J", "计算器", "L", "浏览器", "R", "日历",
                "S", "设置", "视频", "时钟", "T", "天气", "图库", "W", "文件", "X", "相机", "Y", "应用商店", "音乐", "邮件"),
                shown());
    }

    private void installApps() {
        HostApps.installExamples();
    }

    private void start(int showType) throws InterruptedException {
        BundleData data = new BundleData("LauncherFragmentsActivity");
        data.put("showType", showType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherFragmentsActivity.class);
        IntentUtils.putBundleData(intent, data);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(LauncherFragmentsActivity.class, intent).setup();
        activity = controller.get();
        // Settles up to 20 times while the launcher state reports it is loading, and then once
        // more, so the lists are filled before the test reads them.
        for (int i = 0; i < 20 && LauncherState.getInstance().isLoading(); i++) {
            loop.settle(activity);
        }
        loop.settle(activity);
    }

    private void type(String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etSearchbar)).setText(text);
        loop.settle(activity);
    }

    private Intent last() {
        return loop.started.get(loop.started.size() - 1);
    }

    /** The row of the result list that shows the text. */
    private View item(String text) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Laying the list out first makes getChildCount cover every row and not only those already
        // attached.
        shown();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private List<String> shown() {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The exact 1080 by 4000 px size is taller than any result here, so no row stays unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return Screens.texts(list);
    }
}
