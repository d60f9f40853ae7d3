/*
 * Tests the group rules on the shared AppRepository singleton and on GroupInfoManager's database,
 * using apps built by HostApps.launchable from a label. Each test fills the repository directly,
 * calls one rule, and compares group names or app labels through the names and labels helpers. The
 * last test writes a version-1 GroupInfo table by hand before FlowManager.init, so the library
 * opens an existing old file.
 */
package com.normevia.launcher.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.normevia.launcher.HostApps.launchable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the groups rest on: apps sorted into category groups by their names, the order of apps in a group by
 * name or by use, the order of groups (pin, move), the name of a new group, and the group table of an old database.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {

    /**
     * Emptying the singleton after each test keeps groups and apps from leaking into the next one.
     */
    @After
    public void reset() {
        AppRepository.getInstance().reset();
    }

    @Test
    public void appsGoIntoTheGroupOfTheirCategoryAndOthersStay() {
        // Four labels are expected to fall into a category, while "我的记账" matches none and should
        // stay in the default list.
        List<LaunchableInfo> apps = Arrays.asList(launchable("淘宝"), launchable("王者荣耀"), launchable("有道词典"), launchable("我的记账"), launchable("计算器"));
        AppRepository.getInstance().resetLaunchables(apps);

        // loadAppLists runs before the grouping so that it works on the launchables set just
        // above.
        AppGroupManager.getInstance().loadAppLists().groupAppsByCategory();

        // The expected group order is fixed here and does not follow the order of the apps in the
        // list.
        assertEquals(Arrays.asList("娱乐", "工具", "购物", "系统"), names(AppRepository.getInstance().getGroups()));
        assertEquals(Arrays.asList("王者荣耀"), labels(AppRepository.getInstance().getLaunchablesByGroup("娱乐")));
        assertEquals(Arrays.asList("淘宝"), labels(AppRepository.getInstance().getLaunchablesByGroup("购物")));
        assertEquals(Arrays.asList("计算器"), labels(AppRepository.getInstance().getLaunchablesByGroup("系统")));
        assertEquals(Arrays.asList("我的记账"), labels(AppRepository.getInstance().getDefaultLaunchables()));
        // The grouping is expected to write the group name onto the app object itself, not only
        // into the repository's lists.
        assertEquals("工具", apps.get(2).getGroupName());
    }

    @Test
    public void appsAreOrderedByPinyinOrByUse() {
        LaunchableInfo notes = launchable("便签");
        LaunchableInfo calculator = launchable("计算器");
        LaunchableInfo qq = launchable("qq");
        // Usage counts are 5 and 2, and qq keeps the default count because it is never set.
        calculator.setusagesQuantity(5);
        notes.setusagesQuantity(2);
        List<LaunchableInfo> list = new ArrayList<>(Arrays.asList(qq, calculator, notes));

        Collections.sort(list, LaunchableInfo.COMPARATOR);
        // By name, the two Chinese labels are expected in pinyin order, bianqian before jisuanqi,
        // and both ahead of the Latin "qq".
        assertEquals(Arrays.asList("便签", "计算器", "qq"), labels(list));
        Collections.sort(list, LaunchableInfo.COMPARATOR_USAGES);
        // By use the order is 5, then 2, then qq.
        assertEquals(Arrays.asList("计算器", "便签", "qq"), labels(list));
    }

    @Test
    public void groupsArePinnedMovedAndNewOnesNamedByTheFirstFreeNumber() {
        AppRepository repository = AppRepository.getInstance();
        GroupInfo work = new GroupInfo(0, "工作");
        GroupInfo games = new GroupInfo(1, "新分组1");
        GroupInfo travel = new GroupInfo(2, "旅行");
        repository.setGroups(new ArrayList<>(Arrays.asList(work, games, travel)));

        // Pinning moves travel to the front, and the other groups keep their relative order.
        repository.pinGroup(travel);
        assertEquals(Arrays.asList("旅行", "工作", "新分组1"), names(repository.getGroups()));
        // Moving to index 2 puts travel back at the end of the three groups.
        repository.moveGroup(repository.getGroups(), travel, 2);
        assertEquals(Arrays.asList("工作", "新分组1", "旅行"), names(repository.getGroups()));
        // "新分组1" is already taken, so the first free number is 2.
        assertEquals("新分组2", repository.newGroupName());

        // a locked or hidden group is left out of the page until group mode (the password) shows all
        travel.setLock(true);
        // The visible list is rebuilt on demand, so it is refreshed after the lock changes and
        // before it is read.
        repository.refreshVisibleGroups();
        assertEquals(Arrays.asList("工作", "新分组1"), names(repository.getVisibleGroups()));
        // Group mode is expected to show the locked group again, in its place.
        repository.setGroupMode(true);
        assertEquals(Arrays.asList("工作", "新分组1", "旅行"), names(repository.getVisibleGroups()));
    }

    @Test
    public void aDeletedGroupsAppsGoBackToDefaultEvenWhenDefaultWasEmpty() {
        AppRepository repository = AppRepository.getInstance();
        LaunchableInfo notes = launchable("便签");
        notes.setGroupName("工作");
        repository.resetLaunchables(Arrays.asList(notes));
        GroupInfo work = new GroupInfo(0, "工作");
        repository.setGroups(new ArrayList<>(Arrays.asList(work, new GroupInfo(1, "旅行"))));

        // The repository held no default-group app before this call, which is the case the test
        // name covers.
        repository.deleteGroup(work);

        assertEquals(Arrays.asList("便签"), labels(repository.getDefaultLaunchables()));
    }

    @Test
    public void anOldDatabaseKeepsItsGroupsAndTakesTheNewColumns() {
        // the group table as the first version wrote it: no identifier, wallpaper, colour or type yet
        Application app = RuntimeEnvironment.getApplication();
        // The file is deleted first so that no database left by an earlier test is opened instead
        // of this one.
        app.deleteDatabase("AppDatabase.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AppDatabase.db"), null);
        old.execSQL("CREATE TABLE `GroupInfo`(`groupName` TEXT, `groupIndex` INTEGER, `isLock` INTEGER, `isVisible` INTEGER, `password` TEXT, PRIMARY KEY(`groupName`))");
        // The rows are inserted out of index order; the assertion below expects them back sorted
        // by groupIndex, 工作 (0) before 旅行 (1).
        old.execSQL("INSERT INTO `GroupInfo` VALUES ('旅行', 1, 0, 1, NULL), ('工作', 0, 1, 1, NULL)");
        // Version 1 marks the file as an old database when FlowManager opens it.
        old.setVersion(1);
        old.close();
        FlowManager.init(app);

        List<GroupInfo> groups = GroupInfoManager.getInstance().getGroups();
        assertEquals(Arrays.asList("工作", "旅行"), names(groups));
        // The stored isLock value of 1 must read back as true.
        assertTrue(groups.get(0).isLock());
        groups.get(0).setGroupWallpaper("grey.png");
        groups.get(0).setGroupBackgroundColor(0xFF607080);
        // Saving and then reading the group back checks that the new wallpaper and colour columns
        // exist and keep their values.
        GroupInfoManager.getInstance().saveGroup(groups.get(0));
        GroupInfo work = GroupInfoManager.getInstance().getGroups().get(0);
        assertEquals("grey.png", work.getGroupWallpaper());
        assertEquals(0xFF607080, work.getGroupBackgroundColor());
    }

    /**
     * Collects each app's name, so that assertions can compare whole lists in order.
     */
    private static List<String> labels(List<LaunchableInfo> apps) {
        List<String> labels = new ArrayList<>();
        for (LaunchableInfo app : apps) {
            labels.add(app.getName());
        }
        return labels;
    }

    /**
     * Collects group names in list order, so that order assertions compare the whole sequence.
     */
    private static List<String> names(List<GroupInfo> groups) {
        List<String> names = new ArrayList<>();
        for (GroupInfo group : groups) {
            names.add(group.getGroupName());
        }
        return names;
    }
}
