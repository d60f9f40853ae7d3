/*
 * Maps LaunchableInfo objects to and from rows of the `LaunchableInfo` SQLite table through
 * DBFlow's ModelAdapter contract. The same 21 columns appear, in one fixed order, in
 * ALL_COLUMN_PROPERTIES, the CREATE, INSERT and UPDATE statements, both statement binders, the
 * ContentValues binder and loadFromCursor. `identification` is the primary key, and it alone
 * drives the WHERE clauses for update, delete and exists. Booleans are written as 1/0 into INTEGER
 * columns and read back as booleans, with false used for missing or NULL cells. Any column added,
 * removed or reordered must change in every one of these places at once, or the bound values will
 * land in the wrong columns.
 */
package com.normevia.launcher.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LaunchableInfo_Table extends ModelAdapter<LaunchableInfo> {
    /**
     * Each Property names both the LaunchableInfo field and its table column, and the two names
     * are identical. Its type parameter gives the Java type used when the column is compared in
     * queries.
     */
    public static final Property<String> launchClassName = new Property<String>(LaunchableInfo.class, "launchClassName");
    public static final Property<String> identification = new Property<String>(LaunchableInfo.class, "identification");
    public static final Property<String> packageName = new Property<String>(LaunchableInfo.class, "packageName");
    public static final Property<Integer> launchableType = new Property<Integer>(LaunchableInfo.class, "launchableType");
    public static final Property<String> name = new Property<String>(LaunchableInfo.class, "name");
    public static final Property<String> replaceName = new Property<String>(LaunchableInfo.class, "replaceName");
    public static final Property<String> replaceIcon = new Property<String>(LaunchableInfo.class, "replaceIcon");
    public static final Property<Integer> icon = new Property<Integer>(LaunchableInfo.class, "icon");
    public static final Property<Integer> priority = new Property<Integer>(LaunchableInfo.class, "priority");
    public static final Property<Long> lastLaunchTime = new Property<Long>(LaunchableInfo.class, "lastLaunchTime");
    public static final Property<Integer> usagesQuantity = new Property<Integer>(LaunchableInfo.class, "usagesQuantity");
    public static final Property<Boolean> wasUsed = new Property<Boolean>(LaunchableInfo.class, "wasUsed");
    public static final Property<String> pinyin = new Property<String>(LaunchableInfo.class, "pinyin");
    public static final Property<String> alphabet4Pinyin = new Property<String>(LaunchableInfo.class, "alphabet4Pinyin");
    public static final Property<Integer> status = new Property<Integer>(LaunchableInfo.class, "status");
    public static final Property<Boolean> shareable = new Property<Boolean>(LaunchableInfo.class, "shareable");
    public static final Property<String> groupName = new Property<String>(LaunchableInfo.class, "groupName");
    public static final Property<String> extraData = new Property<String>(LaunchableInfo.class, "extraData");
    public static final Property<Boolean> isShowNotify = new Property<Boolean>(LaunchableInfo.class, "isShowNotify");
    public static final Property<Boolean> isShowOverlaysNotify = new Property<Boolean>(LaunchableInfo.class, "isShowOverlaysNotify");
    public static final Property<Long> serialNumberForUser = new Property<Long>(LaunchableInfo.class, "serialNumberForUser");
    /**
     * The order here matches the column order in the creation and insert queries, 21 entries in
     * all. Callers that iterate all columns rely on this order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{launchClassName, identification, packageName, launchableType, name, replaceName, replaceIcon, icon, priority, lastLaunchTime, usagesQuantity, wasUsed, pinyin, alphabet4Pinyin, status, shareable, groupName, extraData, isShowNotify, isShowOverlaysNotify, serialNumberForUser};

    /**
     * Only passes the database definition on to ModelAdapter. Nothing is cached here.
     */
    public LaunchableInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, LaunchableInfo launchableInfo, int i) {
        // Placeholder indexes are 1-based and shifted by i. With i = 0, launchClassName goes to
        // index 1 and serialNumberForUser to index 21, matching the 21 placeholders of
        // getCompiledStatementQuery in the same order.
        databaseStatement.bindStringOrNull(1 + i, launchableInfo.launchClassName);
        databaseStatement.bindStringOrNull(1 + (i + 1), launchableInfo.identification);
        databaseStatement.bindStringOrNull(1 + (i + 2), launchableInfo.packageName);
        // int fields are widened to long because the statement binds integers only as long. The
        // stored value is unchanged, so 7 is stored as 7.
        databaseStatement.bindLong(1 + (i + 3), (long) launchableInfo.launchableType);
        databaseStatement.bindStringOrNull(1 + (i + 4), launchableInfo.name);
        databaseStatement.bindStringOrNull(1 + (i + 5), launchableInfo.replaceName);
        databaseStatement.bindStringOrNull(1 + (i + 6), launchableInfo.replaceIcon);
        databaseStatement.bindLong(1 + (i + 7), (long) launchableInfo.icon);
        databaseStatement.bindLong(1 + (i + 8), (long) launchableInfo.priority);
        databaseStatement.bindLong(1 + (i + 9), launchableInfo.lastLaunchTime);
        databaseStatement.bindLong(1 + (i + 10), (long) launchableInfo.usagesQuantity);
        // Booleans become 1 for true and 0 for false. loadFromCursor turns them back into booleans
        // with getBoolean.
        databaseStatement.bindLong(1 + (i + 11), launchableInfo.wasUsed ? 1 : 0);
        databaseStatement.bindStringOrNull(1 + (i + 12), launchableInfo.pinyin);
        databaseStatement.bindStringOrNull(1 + (i + 13), launchableInfo.alphabet4Pinyin);
        databaseStatement.bindLong(1 + (i + 14), (long) launchableInfo.status);
        databaseStatement.bindLong(1 + (i + 15), launchableInfo.shareable ? 1 : 0);
        databaseStatement.bindStringOrNull(1 + (i + 16), launchableInfo.groupName);
        databaseStatement.bindStringOrNull(1 + (i + 17), launchableInfo.extraData);
        databaseStatement.bindLong(1 + (i + 18), launchableInfo.isShowNotify ? 1 : 0);
        databaseStatement.bindLong(1 + (i + 19), launchableInfo.isShowOverlaysNotify ? 1 : 0);
        databaseStatement.bindLong(1 + (i + 20), launchableInfo.serialNumberForUser);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LaunchableInfo launchableInfo) {
        // The clause has one condition, identification equal to the object's current
        // identification. It therefore identifies the row by the primary key declared in
        // getCreationQuery.
        OperatorGroup result = OperatorGroup.clause();
        result.and(identification.eq(launchableInfo.identification));
        return result;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column list and placeholder count must stay in step with bindToInsertStatement. A
        // missing `?` or a reordered column shifts every value after it into the wrong column.
        return "INSERT INTO `LaunchableInfo`(`launchClassName`,`identification`,`packageName`,`launchableType`,`name`,`replaceName`,`replaceIcon`,`icon`,`priority`,`lastLaunchTime`,`usagesQuantity`,`wasUsed`,`pinyin`,`alphabet4Pinyin`,`status`,`shareable`,`groupName`,`extraData`,`isShowNotify`,`isShowOverlaysNotify`,`serialNumberForUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, LaunchableInfo launchableInfo) {
        // Indexes 1 to 21 fill the SET list in the same column order as the insert. Index 22 fills
        // the WHERE placeholder.
        databaseStatement.bindStringOrNull(1, launchableInfo.launchClassName);
        databaseStatement.bindStringOrNull(2, launchableInfo.identification);
        databaseStatement.bindStringOrNull(3, launchableInfo.packageName);
        databaseStatement.bindLong(4, (long) launchableInfo.launchableType);
        databaseStatement.bindStringOrNull(5, launchableInfo.name);
        databaseStatement.bindStringOrNull(6, launchableInfo.replaceName);
        databaseStatement.bindStringOrNull(7, launchableInfo.replaceIcon);
        databaseStatement.bindLong(8, (long) launchableInfo.icon);
        databaseStatement.bindLong(9, (long) launchableInfo.priority);
        databaseStatement.bindLong(10, launchableInfo.lastLaunchTime);
        databaseStatement.bindLong(11, (long) launchableInfo.usagesQuantity);
        databaseStatement.bindLong(12, launchableInfo.wasUsed ? 1 : 0);
        databaseStatement.bindStringOrNull(13, launchableInfo.pinyin);
        databaseStatement.bindStringOrNull(14, launchableInfo.alphabet4Pinyin);
        databaseStatement.bindLong(15, (long) launchableInfo.status);
        databaseStatement.bindLong(16, launchableInfo.shareable ? 1 : 0);
        databaseStatement.bindStringOrNull(17, launchableInfo.groupName);
        databaseStatement.bindStringOrNull(18, launchableInfo.extraData);
        databaseStatement.bindLong(19, launchableInfo.isShowNotify ? 1 : 0);
        databaseStatement.bindLong(20, launchableInfo.isShowOverlaysNotify ? 1 : 0);
        databaseStatement.bindLong(21, launchableInfo.serialNumberForUser);
        // The key is bound twice, once as a SET value and once here as the WHERE value, both from
        // the same field. The matched row therefore keeps its key. If the object's identification
        // has been changed, the update targets the row holding the new value, and the row with the
        // old value is left as it was.
        databaseStatement.bindStringOrNull(22, launchableInfo.identification);
    }

    @Override
    public final boolean exists(LaunchableInfo launchableInfo, DatabaseWrapper databaseWrapper) {
        // Runs a COUNT query restricted by getPrimaryConditionClause. The result shows whether a
        // row with this identification is stored, and other columns do not affect it.
        return SQLite.selectCountOf()
        .from(LaunchableInfo.class)
        .where(getPrimaryConditionClause(launchableInfo))
        .hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation calls leave an existing table and its data
        // untouched. Only identification is constrained, as primary key. No column is NOT NULL,
        // and booleans use INTEGER storage.
        return "CREATE TABLE IF NOT EXISTS `LaunchableInfo`(`launchClassName` TEXT, `identification` TEXT, `packageName` TEXT, `launchableType` INTEGER, `name` TEXT, `replaceName` TEXT, `replaceIcon` TEXT, `icon` INTEGER, `priority` INTEGER, `lastLaunchTime` INTEGER, `usagesQuantity` INTEGER, `wasUsed` INTEGER, `pinyin` TEXT, `alphabet4Pinyin` TEXT, `status` INTEGER, `shareable` INTEGER, `groupName` TEXT, `extraData` TEXT, `isShowNotify` INTEGER, `isShowOverlaysNotify` INTEGER, `serialNumberForUser` INTEGER, PRIMARY KEY(`identification`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The 22 placeholders are filled by bindToUpdateStatement, which puts the 21 SET values
        // first and the key last.
        return "UPDATE `LaunchableInfo` SET `launchClassName`=?,`identification`=?,`packageName`=?,`launchableType`=?,`name`=?,`replaceName`=?,`replaceIcon`=?,`icon`=?,`priority`=?,`lastLaunchTime`=?,`usagesQuantity`=?,`wasUsed`=?,`pinyin`=?,`alphabet4Pinyin`=?,`status`=?,`shareable`=?,`groupName`=?,`extraData`=?,`isShowNotify`=?,`isShowOverlaysNotify`=?,`serialNumberForUser`=? WHERE `identification`=?";
    }

    @Override
    public final Class<LaunchableInfo> getModelClass() {
        return LaunchableInfo.class;
    }

    @Override
    public final LaunchableInfo newInstance() {
        return new LaunchableInfo();
    }

    @Override
    public final Property getProperty(String s) {
        // quoteIfNeeded wraps a bare name in backticks, so both "name" and "`name`" reach the
        // "`name`" case. Matching is exact and case-sensitive.
        switch (QueryBuilder.quoteIfNeeded(s)) {
            case "`launchClassName`":
                return launchClassName;
            case "`identification`":
                return identification;
            case "`packageName`":
                return packageName;
            case "`launchableType`":
                return launchableType;
            case "`name`":
                return name;
            case "`replaceName`":
                return replaceName;
            case "`replaceIcon`":
                return replaceIcon;
            case "`icon`":
                return icon;
            case "`priority`":
                return priority;
            case "`lastLaunchTime`":
                return lastLaunchTime;
            case "`usagesQuantity`":
                return usagesQuantity;
            case "`wasUsed`":
                return wasUsed;
            case "`pinyin`":
                return pinyin;
            case "`alphabet4Pinyin`":
                return alphabet4Pinyin;
            case "`status`":
                return status;
            case "`shareable`":
                return shareable;
            case "`groupName`":
                return groupName;
            case "`extraData`":
                return extraData;
            case "`isShowNotify`":
                return isShowNotify;
            case "`isShowOverlaysNotify`":
                return isShowOverlaysNotify;
            case "`serialNumberForUser`":
                return serialNumberForUser;
            default:
                // Any name that is not one of the 21 columns is rejected here rather than returned
                // as null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, LaunchableInfo launchableInfo) {
        // The OrDefault readers look a column up by name and fall back to a default when the
        // column is absent from the cursor or holds NULL. For strings that default is null, and
        // for numbers it is 0. A projection that selects only some columns therefore still loads,
        // with defaults in the rest.
        launchableInfo.launchClassName = flowCursor.getStringOrDefault("launchClassName");
        launchableInfo.identification = flowCursor.getStringOrDefault("identification");
        launchableInfo.packageName = flowCursor.getStringOrDefault("packageName");
        launchableInfo.launchableType = flowCursor.getIntOrDefault("launchableType");
        launchableInfo.name = flowCursor.getStringOrDefault("name");
        launchableInfo.replaceName = flowCursor.getStringOrDefault("replaceName");
        launchableInfo.replaceIcon = flowCursor.getStringOrDefault("replaceIcon");
        launchableInfo.icon = flowCursor.getIntOrDefault("icon");
        launchableInfo.priority = flowCursor.getIntOrDefault("priority");
        launchableInfo.lastLaunchTime = flowCursor.getLongOrDefault("lastLaunchTime");
        launchableInfo.usagesQuantity = flowCursor.getIntOrDefault("usagesQuantity");
        // Boolean columns are read by hand. An index of -1 means the cursor lacks the column, and
        // in that case, or when the cell is NULL, the field is set to false. The field is always
        // assigned, so a reused instance does not keep an old value.
        int index_wasUsed = flowCursor.getColumnIndex("wasUsed");
        if (index_wasUsed != -1 && !flowCursor.isNull(index_wasUsed)) {
            launchableInfo.wasUsed = flowCursor.getBoolean(index_wasUsed);
        } else {
            launchableInfo.wasUsed = false;
        }
        launchableInfo.pinyin = flowCursor.getStringOrDefault("pinyin");
        launchableInfo.alphabet4Pinyin = flowCursor.getStringOrDefault("alphabet4Pinyin");
        launchableInfo.status = flowCursor.getIntOrDefault("status");
        // This uses the same missing-or-NULL-to-false rule as wasUsed.
        int index_shareable = flowCursor.getColumnIndex("shareable");
        if (index_shareable != -1 && !flowCursor.isNull(index_shareable)) {
            launchableInfo.shareable = flowCursor.getBoolean(index_shareable);
        } else {
            launchableInfo.shareable = false;
        }
        launchableInfo.groupName = flowCursor.getStringOrDefault("groupName");
        launchableInfo.extraData = flowCursor.getStringOrDefault("extraData");
        // This uses the same missing-or-NULL-to-false rule as wasUsed.
        int index_isShowNotify = flowCursor.getColumnIndex("isShowNotify");
        if (index_isShowNotify != -1 && !flowCursor.isNull(index_isShowNotify)) {
            launchableInfo.isShowNotify = flowCursor.getBoolean(index_isShowNotify);
        } else {
            launchableInfo.isShowNotify = false;
        }
        // This uses the same missing-or-NULL-to-false rule as wasUsed.
        int index_isShowOverlaysNotify = flowCursor.getColumnIndex("isShowOverlaysNotify");
        if (index_isShowOverlaysNotify != -1 && !flowCursor.isNull(index_isShowOverlaysNotify)) {
            launchableInfo.isShowOverlaysNotify = flowCursor.getBoolean(index_isShowOverlaysNotify);
        } else {
            launchableInfo.isShowOverlaysNotify = false;
        }
        // lastLaunchTime and serialNumberForUser are read as long, so values above the int range
        // survive the round trip.
        launchableInfo.serialNumberForUser = flowCursor.getLongOrDefault("serialNumberForUser");
    }

    @Override
    public final String getTableName() {
        // The name is returned already quoted with backticks, in the same form the SQL strings in
        // this class use.
        return "`LaunchableInfo`";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is filled by bindToDeleteStatement with the object's
        // identification. Each call removes at most the one row holding that key.
        return "DELETE FROM `LaunchableInfo` WHERE `identification`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, LaunchableInfo launchableInfo) {
        // Keys carry backticks to match the quoted column names. A null string is stored as SQL
        // NULL, not as an empty string.
        contentValues.put("`launchClassName`", launchableInfo.launchClassName != null ? launchableInfo.launchClassName : null);
        contentValues.put("`identification`", launchableInfo.identification != null ? launchableInfo.identification : null);
        contentValues.put("`packageName`", launchableInfo.packageName != null ? launchableInfo.packageName : null);
        // Numeric fields go in as their own types. ContentValues keeps int and long apart, so
        // lastLaunchTime and serialNumberForUser stay long.
        contentValues.put("`launchableType`", launchableInfo.launchableType);
        contentValues.put("`name`", launchableInfo.name != null ? launchableInfo.name : null);
        contentValues.put("`replaceName`", launchableInfo.replaceName != null ? launchableInfo.replaceName : null);
        contentValues.put("`replaceIcon`", launchableInfo.replaceIcon != null ? launchableInfo.replaceIcon : null);
        contentValues.put("`icon`", launchableInfo.icon);
        contentValues.put("`priority`", launchableInfo.priority);
        contentValues.put("`lastLaunchTime`", launchableInfo.lastLaunchTime);
        contentValues.put("`usagesQuantity`", launchableInfo.usagesQuantity);
        // Booleans are stored as 1/0 here, the same encoding the statement binders use.
        contentValues.put("`wasUsed`", launchableInfo.wasUsed ? 1 : 0);
        contentValues.put("`pinyin`", launchableInfo.pinyin != null ? launchableInfo.pinyin : null);
        contentValues.put("`alphabet4Pinyin`", launchableInfo.alphabet4Pinyin != null ? launchableInfo.alphabet4Pinyin : null);
        contentValues.put("`status`", launchableInfo.status);
        contentValues.put("`shareable`", launchableInfo.shareable ? 1 : 0);
        contentValues.put("`groupName`", launchableInfo.groupName != null ? launchableInfo.groupName : null);
        contentValues.put("`extraData`", launchableInfo.extraData != null ? launchableInfo.extraData : null);
        contentValues.put("`isShowNotify`", launchableInfo.isShowNotify ? 1 : 0);
        contentValues.put("`isShowOverlaysNotify`", launchableInfo.isShowOverlaysNotify ? 1 : 0);
        contentValues.put("`serialNumberForUser`", launchableInfo.serialNumberForUser);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, LaunchableInfo launchableInfo) {
        // This is the only value the delete needs. Other fields of the object do not affect which
        // row is removed.
        databaseStatement.bindStringOrNull(1, launchableInfo.identification);
    }
}
