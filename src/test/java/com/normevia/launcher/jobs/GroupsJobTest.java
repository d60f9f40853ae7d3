/*
 * Plays through the group page of LauncherFragmentsActivity under Robolectric with native
 * graphics, through the activities a user would pass. HostApps installs example apps. HostLoop
 * records each started intent in its started list and settles the looper. Started screens are
 * built from the last recorded intent. The helpers find headers and items by their text after
 * laying the list out tall, fire popup menu items by id, type into MaterialDialog inputs and press
 * their positive button. start() sets the shared activity and controller fields, so it must run
 * before any helper that looks up views.
 */
package com.normevia.launcher.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.cache.LauncherState;
import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.GroupsSettingsActivity;
import com.normevia.launcher.ui.ManageGroupsActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.launcher.ui.launcher.group.GroupFragment;
import com.normevia.launcher.ui.launcher.group.GroupSectionedAdapter;
import com.normevia.launcher.ui.launcher.group.edit.GroupEditActivity;
import com.normevia.launcher.ui.launcher.group.edit.GroupEditFragment;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.normevia.launcher.jobs.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The groups job as its user does it, from LauncherFragmentsActivity with showType 0 (the group page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class GroupsJobTest {
    /**
     * Records started intents and settles pending work; it is closed after every case.
     */
    private final HostLoop loop = new HostLoop();
    /**
     * Set by start(); every view lookup on the page goes through it.
     */
    private Activity activity;

    /** The app's singletons outlive a test: the screens, services and repository of this one are closed. */
    @After
    public void close() {
        // The controller is still null when a case fails before start().
        if (controller != null) {
            // Ends the page's lifecycle so that it does not leak into the next case.
            controller.pause().stop().destroy();
        }
        loop.close();
    }

    @Test
    public void groupsAreMadeEditedAndKept() throws Exception {
        HostApps.installExamples();
        GroupFragment page = start();

        // no group yet: once the apps are loaded, the page offers the default groups by category (on its next
        // resume if the apps came in after its first check)
        Dialog latest = ShadowDialog.getLatestDialog();
        // The offer is taken from the latest dialog if it is already showing. Otherwise it comes
        // from a pause and resume, which makes the page check again, followed by waitDialog's
        // polling.
        MaterialDialog offer;
        if (latest != null && latest.isShowing()) {
            offer = (MaterialDialog) latest;
        } else {
            controller.pause().resume();
            offer = waitDialog();
        }
        assertTrue(texts(offer.getWindow().getDecorView()).contains("你还没有分组"));
        // Accepting the offer creates the default groups, among them 系统 holding 计算器.
        click(offer, DialogAction.POSITIVE);
        List<String> shown = pageTexts();
        assertTrue(shown.contains("系统"));
        assertTrue(shown.contains("计算器"));

        // a new group from the page's menu
        menu(page.showPopupMenu(activity.findViewById(R.id.ibMore)), R.id.menu_group_new_group);
        assertEquals(Arrays.asList("系统", "新分组1"), names());

        // rename it from its header's menu: an empty name is refused (the dialog stays), then "工作"
        MaterialDialog rename = headerMenu(page, "新分组1", R.id.menu_group_rename);
        // An empty name is refused, so the rename dialog is still showing afterwards.
        input(rename, "");
        assertTrue(rename.isShowing());
        input(rename, "工作");
        assertEquals(Arrays.asList("系统", "工作"), names());
        assertTrue(pageTexts().contains("工作"));

        // take 计算器 out of 系统 and put it into 工作, in the group editor
        Activity editor = startedEditor(page, "系统");
        // Clicking 计算器 in 系统's member list takes it out of the group once the editor is left.
        RecyclerView members = editor.findViewById(R.id.rvGroup);
        clickItem(members, "计算器");
        finish(editor);
        editor = startedEditor(page, "工作");
        // The cover is clicked before the bottom list is used to add 计算器 to 工作.
        editor.findViewById(R.id.rlCover).performClick();
        clickItem((RecyclerView) editor.findViewById(R.id.bottomRecyclerView), "计算器");
        assertEquals(Arrays.asList("计算器"), appNames("工作"));
        finish(editor);

        // sort 系统 by name from the editor's menu, then by use once 相机 has been opened from the page
        editor = startedEditor(page, "系统");
        GroupEditFragment editFragment = (GroupEditFragment) fragment(editor);
        menu(editFragment.showPopupMenu(editor.findViewById(R.id.ibMore)), R.id.menu_group_edit_order_by_alphabet);
        assertEquals(Arrays.asList("便签", "日历", "相机"), appNames("系统"));
        finish(editor);
        // Opening 相机 from the page records a use, so the usage sort below puts it first. The two
        // apps that were never opened keep the order they had from the name sort.
        clickItem((RecyclerView) activity.findViewById(R.id.recyclerView), "相机");
        editor = startedEditor(page, "系统");
        editFragment = (GroupEditFragment) fragment(editor);
        menu(editFragment.showPopupMenu(editor.findViewById(R.id.ibMore)), R.id.menu_group_edit_sort_by_usages_quantity);
        assertEquals(Arrays.asList("相机", "便签", "日历"), appNames("系统"));
        finish(editor);

        // pin 工作 to the top; a picture from the picker becomes its wallpaper, whose colour its header takes
        headerMenu(page, "工作", R.id.menu_group_pin_to_top);
        assertEquals(Arrays.asList("工作", "系统"), names());
        headerMenu(page, "工作", R.id.menu_group_set_wallpaper);
        // The wallpaper item opens the picture picker, which is the last intent recorded.
        assertEquals(PictureImageGridActivity.class.getName(), loop.started.get(loop.started.size() - 1).getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(picture().getPath());
        // The picker's success callback is invoked directly with a cropped file, as the picker
        // would call it.
        PictureConfig.getPictureConfig().getResultCallback().onSelectSuccess(Collections.singletonList(picked));
        settle();
        // The picture is copied into the group background directory under its own file name, and
        // the group stores only that name.
        File wallpaper = new File(ThemeManager.getInstance().getGroupBgDir(), "grey.png");
        assertEquals("grey.png", group("工作").getGroupWallpaper());
        assertTrue(wallpaper.isFile());
        // The group gets a non-zero colour from the picture, and its header on the page shows the
        // same colour.
        assertTrue(group("工作").getGroupBackgroundColor() != 0);
        assertEquals(group("工作").getGroupBackgroundColor(), headerColor("工作"));

        // ManageGroupsActivity with a new group: dragged from the bottom to the top (the drag manager's drop), then
        // 系统 pinned through its item menu; going back saves the order in the database
        menu(page.showPopupMenu(activity.findViewById(R.id.ibMore)), R.id.menu_group_new_group);
        menu(page.showPopupMenu(activity.findViewById(R.id.ibMore)), R.id.menu_group_manage_groups);
        Intent started = loop.started.get(loop.started.size() - 1);
        ManageGroupsActivity manage = Robolectric.buildActivity(ManageGroupsActivity.class, started).setup().get();
        // Order before the drag: 工作, 系统, 新分组1. Moving row 2 to row 0 and then finishing the drag,
        // as the drag manager's drop would, gives 新分组1, 工作, 系统.
        manage.manageGroupsAdapter.onMoveItem(2, 0);
        manage.manageGroupsAdapter.onItemDragFinished(2, 0, true);
        RecyclerView rows = manage.findViewById(R.id.appsContainer);
        layoutTall(rows);
        assertEquals(Arrays.asList("新分组1", "工作", "系统"), texts(rows));
        // Row 2 is now 系统; its overflow opens the context menu whose pin item is then selected,
        // giving 系统, 新分组1, 工作.
        rows.getChildAt(2).findViewById(R.id.overflow).performClick();
        manage.onContextItemSelected(new RoboMenuItem(R.id.groupmenu_pin_to_top));
        // Going back saves the order, which GroupInfoManager then reads from the database.
        finish(manage);
        assertEquals(Arrays.asList("系统", "新分组1", "工作"), names());
        List<String> saved = new ArrayList<>();
        for (GroupInfo group : GroupInfoManager.getInstance().getGroups()) {
            saved.add(group.getGroupName());
        }
        assertEquals(Arrays.asList("系统", "新分组1", "工作"), saved);

        // the new group is deleted after its confirmation
        MaterialDialog confirm = headerMenu(page, "新分组1", R.id.menu_group_delete);
        click(confirm, DialogAction.POSITIVE);
        assertEquals(Arrays.asList("系统", "工作"), names());

        // the launcher saves when it goes to the background; after a restart the groups come back from the database
        EventBusHelper.post(new LauncherEvent("sync_home_save_datas", null));
        settle();
        controller.pause().stop().destroy();
        AppRepository.getInstance().reset();
        page = start();
        assertEquals(Arrays.asList("系统", "工作"), names());
        assertEquals(Arrays.asList("计算器"), appNames("工作"));
        assertEquals("grey.png", group("工作").getGroupWallpaper());

        // lock 工作 in its editor with a new password: the page hides it until the password is given
        editor = startedEditor(page, "工作");
        editor.findViewById(R.id.rlCover).performClick();
        // The lock button asks for a new password in a dialog, answered with 1234.
        editor.findViewById(R.id.btnLock).performClick();
        input((MaterialDialog) ShadowDialog.getLatestDialog(), "1234");
        finish(editor);
        // A locked group is left off the page.
        assertTrue(!pageTexts().contains("工作"));
        // A long click on the more button asks for the group password. A wrong one keeps the
        // dialog and the group hidden; the right one closes the dialog and shows the group.
        page.getView().findViewById(R.id.ibMore).performLongClick();
        settle();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        input(password, "0000");
        assertTrue(password.isShowing());
        assertTrue(!pageTexts().contains("工作"));
        input(password, "1234");
        assertTrue(!password.isShowing());
        assertTrue(pageTexts().contains("工作"));

        // GroupsSettingsActivity from the page's menu: the password is changed once the old one is given, the
        // columns set, item counts shown on the headers, and the group wallpapers cleared
        menu(page.showPopupMenu(activity.findViewById(R.id.ibMore)), R.id.menu_group_groups_settings);
        started = loop.started.get(loop.started.size() - 1);
        Activity settings = Robolectric.buildActivity(GroupsSettingsActivity.class, started).setup().get();
        // Changing the password first asks for the old one: 0000 is refused and the dialog stays,
        // 1234 is accepted and opens the dialog for the new password.
        settings.findViewById(R.id.wttvChangeGroupPassword).performClick();
        MaterialDialog old = (MaterialDialog) ShadowDialog.getLatestDialog();
        input(old, "0000");
        assertTrue(old.isShowing());
        input(old, "1234");
        input((MaterialDialog) ShadowDialog.getLatestDialog(), "5678");
        assertEquals("5678", LauncherSettings.getInstance().getLockGroupPassword());
        settings.findViewById(R.id.wttvGroupColumn).performClick();
        // Three apps per row on the page.
        input((MaterialDialog) ShadowDialog.getLatestDialog(), "3");
        WithSpinnerTextView counts = settings.findViewById(R.id.wstvGroupShowItemCountStyle);
        counts.performClick();
        // The item-count style is only reachable through WithSpinnerTextView's private popup, so
        // it is read by reflection and item 1 is clicked.
        Field popup = WithSpinnerTextView.class.getDeclaredField("popup");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(counts)).performItemClick(1);
        // Clearing the wallpapers asks for confirmation. It deletes the file, drops the group's
        // wallpaper name and leaves the header with no colour.
        settings.findViewById(R.id.wttClearGroupWallpaper).performClick();
        click((MaterialDialog) ShadowDialog.getLatestDialog(), DialogAction.POSITIVE);
        finish(settings);
        assertEquals(null, group("工作").getGroupWallpaper());
        assertTrue(!wallpaper.exists());
        assertEquals(0, headerColor("工作"));
        // The counts come out as 1个 for 工作 (计算器) and 3个 for 系统 (相机, 便签, 日历).
        assertTrue(pageTexts().containsAll(Arrays.asList("1个", "3个")));
        // the page's list now pads 工作's one app to a row of three
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // With three columns, 工作's single app is padded to one full row of 3 items.
        assertEquals(3, ((GroupSectionedAdapter) list.getAdapter()).getItemCount(names().indexOf("工作")));
    }

    /**
     * Sets one app per row and at most six lines, installs two more apps so that 系统 holds six, and
     * checks that the collapsed section shows 5 items and shows all 6 after a tap on its header.
     * The finally block sets 4 columns and 2 lines back so that the other case does not inherit
     * these settings.
     */
    @Test
    public void aGroupPastFiveRowsExpandsWhenMaxLinesIsMore() throws Exception {
        // one app a row and six rows at most; a collapsed group shows no more than five rows
        LauncherSettings.getInstance().setGroupItemPerLineColumn(1);
        LauncherSettings.getInstance().setGroupItemMaxLine(6);
        try {
            HostApps.installExamples();
            HostApps.install("com.example.clock", "时钟");
            HostApps.install("com.example.settings", "设置");
            start();
            // the default groups the page offers (on its next resume if the apps came in after its first check)
            Dialog offer = ShadowDialog.getLatestDialog();
            if (offer == null || !offer.isShowing()) {
                controller.pause().resume();
                offer = waitDialog();
            }
            click((MaterialDialog) offer, DialogAction.POSITIVE);
            assertEquals(6, appNames("系统").size());
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            GroupSectionedAdapter adapter = (GroupSectionedAdapter) list.getAdapter();
            int section = names().indexOf("系统");
            assertEquals(5, adapter.getItemCount(section));

            // a tap on the header shows the whole group
            layoutTall(list);
            // The first child of the tall layout is taken to be 系统's header.
            list.getChildAt(0).findViewById(R.id.layoutTitle).performClick();
            settle();
            assertEquals(6, adapter.getItemCount(section));
        } finally {
            LauncherSettings.getInstance().setGroupItemPerLineColumn(4);
            LauncherSettings.getInstance().setGroupItemMaxLine(2);
        }
    }

    /**
     * Finds a group by name in the repository's current list and fails the case if it is absent.
     */
    private static GroupInfo group(String name) {
        for (GroupInfo group : AppRepository.getInstance().getGroups()) {
            if (name.equals(group.getGroupName())) {
                return group;
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** The background colour of the group's header on the page (0 for none). */
    private int headerColor(String group) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layoutTall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i);
            TextView title = header.findViewById(R.id.tvTitle);
            if (title != null && group.contentEquals(title.getText())) {
                Drawable background = header.getBackground();
                return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
            }
        }
        throw new AssertionError("no header " + group);
    }

    /** A plain grey-blue picture, as the picker's crop leaves it. */
    private static File picture() throws Exception {
        // A 90×160 bitmap filled with one colour and saved as PNG (lossless, so the quality
        // argument has no effect) under the file name the wallpaper assertions expect.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF607080);
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "grey.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the page's list, every row of it. */
    private List<String> pageTexts() {
        // Laid out tall first, so that rows beyond a normal screen height are measured and their
        // texts collected.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layoutTall(list);
        return texts(list);
    }

    private List<String> appNames(String group) {
        List<String> names = new ArrayList<>();
        for (LaunchableInfo info : AppRepository.getInstance().getLaunchablesByGroup(group)) {
            names.add(info.getName());
        }
        return names;
    }

    /**
     * The section index comes from the repository's group order, which must match the adapter's
     * sections. After firing the menu item, the latest dialog is compared with the one from
     * before. A new dialog that is showing is returned; for items that open none, such as pin or
     * edit, the result is null.
     */
    private MaterialDialog headerMenu(GroupFragment page, String group, int item) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        int section = names().indexOf(group);
        layoutTall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i);
            TextView title = header.findViewById(R.id.tvTitle);
            if (title != null && group.contentEquals(title.getText())) {
                Dialog before = ShadowDialog.getLatestDialog();
                menu(((GroupSectionedAdapter) list.getAdapter()).showPopupMenu(header.findViewById(R.id.btnMore), section), item);
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != before && latest != null && latest.isShowing() ? (MaterialDialog) latest : null;
            }
        }
        throw new AssertionError("no header " + group);
    }

    /**
     * The edit item starts GroupEditActivity, which is built from that recorded intent so that it
     * gets the extras the page put in, and then settled on its own.
     */
    private Activity startedEditor(GroupFragment page, String group) throws InterruptedException {
        headerMenu(page, group, R.id.menu_group_edit);
        Intent started = loop.started.get(loop.started.size() - 1);
        assertEquals(GroupEditActivity.class.getName(), started.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(GroupEditActivity.class, started).setup().get();
        loop.settle(editor);
        return editor;
    }

    /**
     * Goes back out of a started screen, then settles the page so that it has picked up the
     * changes before the next assertion.
     */
    private void finish(Activity editor) throws InterruptedException {
        editor.onBackPressed();
        settle();
    }

    /** Lays the list out on a tall screen, so that every row of it is on screen. */
    private static void layoutTall(RecyclerView list) {
        // Exact 1080×4000 specs make the list tall enough for every row to be laid out as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Clicks the first child whose texts contain the label, then settles. If no child matches, the
     * case fails with all the list's texts.
     */
    private void clickItem(RecyclerView list, String label) throws InterruptedException {
        layoutTall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + label + " in " + texts(list));
    }

    /**
     * Types the text into the dialog's input and presses its positive button; dialogs that refuse
     * the input stay showing.
     */
    private void input(MaterialDialog dialog, String text) throws InterruptedException {
        dialog.getInputEditText().setText(text);
        click(dialog, DialogAction.POSITIVE);
    }

    /**
     * Holds the page's lifecycle. close() and the restart use it, and start() replaces it.
     */
    private ActivityController<LauncherFragmentsActivity> controller;

    /** LauncherFragmentsActivity with showType 0, as GroupFragment's callers start it; waits for the apps. */
    private GroupFragment start() throws InterruptedException {
        // The showType extra travels in a BundleData keyed by the activity name, put into the
        // intent through IntentUtils.
        BundleData data = new BundleData("LauncherFragmentsActivity");
        data.put("showType", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherFragmentsActivity.class);
        IntentUtils.putBundleData(intent, data);
        controller = Robolectric.buildActivity(LauncherFragmentsActivity.class, intent).setup();
        activity = controller.get();
        // Settles up to 20 times while the app list is still loading, then once more, so that the
        // page has had a chance to show its data.
        for (int i = 0; i < 20 && LauncherState.getInstance().isLoading(); i++) {
            settle();
        }
        settle();
        return (GroupFragment) fragment(activity);
    }

    private static Fragment fragment(Activity activity) {
        // The page and editor fragments both live in the fragmentReplace container.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentReplace);
    }

    /**
     * Group names in the repository's current order, the order the page shows.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (GroupInfo group : AppRepository.getInstance().getGroups()) {
            names.add(group.getGroupName());
        }
        return names;
    }

    private void settle() throws InterruptedException {
        loop.settle(activity);
    }

    /**
     * Polls up to 40 times. Each round sleeps 50 ms and idles the main looper over 500 ms of clock
     * time, so that delayed posts run. It returns the first showing dialog that differs from the
     * one that was latest on entry.
     */
    private MaterialDialog waitDialog() throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 40; i++) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != before && latest.isShowing()) {
                return (MaterialDialog) latest;
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("no dialog");
    }

    private void click(MaterialDialog dialog, DialogAction action) throws InterruptedException {
        // Settling after the click lets the dialog's callback and the page's refresh finish.
        dialog.getActionButton(action).performClick();
        settle();
    }

    private void menu(PopupMenu popup, int item) throws InterruptedException {
        // Runs the menu item's handler by id without showing the popup, then settles.
        popup.getMenu().performIdentifierAction(item, 0);
        settle();
    }
}
