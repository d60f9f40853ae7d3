/*
 * Drives the GroupInfo model through DBFlow's query builder against the app's SQLite file. The
 * first case saves, filters, orders, updates and deletes groups. The second hand-writes a version
 * 1 database file before FlowManager.init, so that init has to upgrade it, then reads the old row
 * back and checks a table added later. FlowManager.init must run before any model call.
 */
package com.normevia.launcher.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.GroupInfo_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * GroupInfo through the DBFlow stand-in on a real SQLite file: saved, queried, updated, deleted, and an
 * old database file brought up to the current tables by the migrations.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void groupIsSavedQueriedUpdatedAndDeleted() {
        FlowManager.init(RuntimeEnvironment.getApplication());
        // The first constructor argument lands in groupIndex, as the ascending order below shows:
        // Games (0) sorts before Work (1).
        GroupInfo work = new GroupInfo(1, "Work");
        work.save();
        new GroupInfo(0, "Default").save();
        new GroupInfo(0, "Games").save();

        // notEq drops Default, and true makes the groupIndex order ascending.
        List<GroupInfo> groups = SQLite.select().from(GroupInfo.class)
                .where(GroupInfo_Table.groupName.notEq("Default"))
                .orderBy(GroupInfo_Table.groupIndex, true).queryList();
        assertEquals(2, groups.size());
        assertEquals("Games", groups.get(0).getGroupName());
        assertEquals("Work", groups.get(1).getGroupName());
        // count() ignores the filter, so all three saved rows are counted.
        assertEquals(3, SQLite.select().from(GroupInfo.class).count());

        // save() of a stored key updates the row instead of adding one
        work.setLock(true);
        work.setGroupWallpaper("/sdcard/w.png");
        // groupName is the key, so this second save of Work rewrites its row; the count stays at
        // 3.
        work.save();
        GroupInfo stored = SQLite.select().from(GroupInfo.class)
                .where(GroupInfo_Table.groupName.eq("Work")).querySingle();
        assertTrue(stored.isLock());
        assertEquals("/sdcard/w.png", stored.getGroupWallpaper());
        assertEquals(3, SQLite.select().from(GroupInfo.class).count());

        stored.delete();
        assertNull(SQLite.select().from(GroupInfo.class).where(GroupInfo_Table.groupName.eq("Work")).querySingle());
        // A delete with no condition empties the table.
        SQLite.delete(GroupInfo.class).execute();
        assertEquals(0, SQLite.select().from(GroupInfo.class).count());
    }

    @Test
    public void oldDatabaseIsMigrated() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is created at the database's own path before FlowManager.init, so init finds an
        // existing file and runs the upgrade instead of creating a fresh one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("AppDatabase.db"), null);
        // The version 1 table has no groupType or wallpaper columns; the migrations must add them.
        old.execSQL("CREATE TABLE `GroupInfo`(`groupName` TEXT, `groupIndex` INTEGER, `isLock` INTEGER, "
                + "`isVisible` INTEGER, `password` TEXT, PRIMARY KEY(`groupName`))");
        // Values follow column order: name Old, index 2, not locked, visible, no password.
        old.execSQL("INSERT INTO `GroupInfo` VALUES (?, ?, ?, ?, ?)", new Object[]{"Old", 2, 0, 1, null});
        // Version 1 is below the current version, which is what makes init run the migrations.
        old.setVersion(1);
        // Closed so that FlowManager opens the file itself.
        old.close();

        FlowManager.init(context);
        GroupInfo oldGroup = SQLite.select().from(GroupInfo.class).querySingle();
        assertEquals("Old", oldGroup.getGroupName());
        assertEquals(2, oldGroup.getGroupIndex());
        // The groupType column did not exist in version 1, so the migrated row reads 0.
        assertEquals(0, oldGroup.getGroupType());

        oldGroup.setGroupType(GroupInfo.GROUP_TYPE_SHORTCUT);
        oldGroup.update();
        assertEquals(GroupInfo.GROUP_TYPE_SHORTCUT, SQLite.select().from(GroupInfo.class).querySingle().getGroupType());
        // the tables added after version 1 are there too
        Cursor cursor = SQLiteDatabase.openDatabase(context.getDatabasePath("AppDatabase.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT `ideaType` FROM `IdeaInfo`", null);
        // A query on a missing table would throw, so an empty result shows that IdeaInfo was
        // created by the migrations.
        assertFalse(cursor.moveToFirst());
        cursor.close();
    }
}
