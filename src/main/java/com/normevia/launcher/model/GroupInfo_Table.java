/*
 * DBFlow adapter that maps GroupInfo to the GroupInfo table. It declares one typed Property per
 * column, supplies the SQL for create, insert, update and delete, binds model fields to those
 * statements in column order, and fills models back from cursors. groupName is the primary key, so
 * existence checks, updates and deletes all match rows by name. The nine columns in
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind positions must stay in the same order.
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

public final class GroupInfo_Table extends ModelAdapter<GroupInfo> {
  /**
   * Column references for building queries; each one ties the GroupInfo class to the column name
   * it carries.
   */
  public final static Property<String> groupName = new Property<String>(GroupInfo.class, "groupName");

  public final static Property<Integer> groupIndex = new Property<Integer>(GroupInfo.class, "groupIndex");

  public final static Property<Boolean> isLock = new Property<Boolean>(GroupInfo.class, "isLock");

  public final static Property<Boolean> isVisible = new Property<Boolean>(GroupInfo.class, "isVisible");

  public final static Property<String> password = new Property<String>(GroupInfo.class, "password");

  public final static Property<Long> groupIdentifier = new Property<Long>(GroupInfo.class, "groupIdentifier");

  public final static Property<String> groupWallpaper = new Property<String>(GroupInfo.class, "groupWallpaper");

  public final static Property<Integer> groupBackgroundColor = new Property<Integer>(GroupInfo.class, "groupBackgroundColor");

  public final static Property<Integer> groupType = new Property<Integer>(GroupInfo.class, "groupType");

  /**
   * The same nine columns, in the order the creation and insert SQL list them.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{groupName, groupIndex, isLock, isVisible, password, groupIdentifier, groupWallpaper, groupBackgroundColor, groupType};

  public GroupInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<GroupInfo> getModelClass() {
    return GroupInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`GroupInfo`";
  }

  @Override
  public final GroupInfo newInstance() {
    return new GroupInfo();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either groupName or `groupName`. Any name outside the nine
    // columns throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`groupName`": {
        return groupName;
      }
      case "`groupIndex`": {
        return groupIndex;
      }
      case "`isLock`": {
        return isLock;
      }
      case "`isVisible`": {
        return isVisible;
      }
      case "`password`": {
        return password;
      }
      case "`groupIdentifier`": {
        return groupIdentifier;
      }
      case "`groupWallpaper`": {
        return groupWallpaper;
      }
      case "`groupBackgroundColor`": {
        return groupBackgroundColor;
      }
      case "`groupType`": {
        return groupType;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GroupInfo model, int start) {
    statement.bindStringOrNull(1 + start, model.groupName);
    statement.bindLong(2 + start, model.groupIndex);
    statement.bindLong(3 + start, model.isLock ? 1L : 0L);
    statement.bindLong(4 + start, model.isVisible ? 1L : 0L);
    statement.bindStringOrNull(5 + start, model.password);
    statement.bindLong(6 + start, model.groupIdentifier);
    statement.bindStringOrNull(7 + start, model.groupWallpaper);
    statement.bindLong(8 + start, model.groupBackgroundColor);
    statement.bindLong(9 + start, model.groupType);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, GroupInfo model) {
    statement.bindStringOrNull(1, model.groupName);
    statement.bindLong(2, model.groupIndex);
    statement.bindLong(3, model.isLock ? 1L : 0L);
    statement.bindLong(4, model.isVisible ? 1L : 0L);
    statement.bindStringOrNull(5, model.password);
    statement.bindLong(6, model.groupIdentifier);
    statement.bindStringOrNull(7, model.groupWallpaper);
    statement.bindLong(8, model.groupBackgroundColor);
    statement.bindLong(9, model.groupType);
    statement.bindStringOrNull(10, model.groupName);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, GroupInfo model) {
    // The delete query's single placeholder is the groupName key.
    statement.bindStringOrNull(1, model.groupName);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, GroupInfo model) {
    // Fills ContentValues with the same quoted column names and 1/0 booleans as the statement
    // binds, so both insert paths store identical values.
    values.put("`groupName`", (model.groupName != null ? model.groupName : null));
    values.put("`groupIndex`", model.groupIndex);
    values.put("`isLock`", model.isLock ? 1 : 0);
    values.put("`isVisible`", model.isVisible ? 1 : 0);
    values.put("`password`", (model.password != null ? model.password : null));
    values.put("`groupIdentifier`", model.groupIdentifier);
    values.put("`groupWallpaper`", (model.groupWallpaper != null ? model.groupWallpaper : null));
    values.put("`groupBackgroundColor`", model.groupBackgroundColor);
    values.put("`groupType`", model.groupType);
  }

  @Override
  public final boolean exists(GroupInfo model, DatabaseWrapper wrapper) {
    // Checks, through a count query, for a row with the same groupName key.
    return SQLite.selectCountOf().from(GroupInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(GroupInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(groupName.eq(model.groupName));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Text fields become TEXT, and ints, longs and booleans become INTEGER. IF NOT EXISTS lets
    // this run on every open without failing when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `GroupInfo`(`groupName` TEXT, `groupIndex` INTEGER, `isLock` INTEGER, `isVisible` INTEGER, `password` TEXT, `groupIdentifier` INTEGER, `groupWallpaper` TEXT, `groupBackgroundColor` INTEGER, `groupType` INTEGER, PRIMARY KEY(`groupName`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `GroupInfo`(`groupName`,`groupIndex`,`isLock`,`isVisible`,`password`,`groupIdentifier`,`groupWallpaper`,`groupBackgroundColor`,`groupType`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `GroupInfo` SET `groupName`=?,`groupIndex`=?,`isLock`=?,`isVisible`=?,`password`=?,`groupIdentifier`=?,`groupWallpaper`=?,`groupBackgroundColor`=?,`groupType`=? WHERE `groupName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `GroupInfo` WHERE `groupName`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, GroupInfo model) {
    // Columns that are missing from the cursor or NULL fall back to defaults through the OrDefault
    // getters: null for text and 0 for numbers.
    model.groupName = cursor.getStringOrDefault("groupName");
    model.groupIndex = cursor.getIntOrDefault("groupIndex");
    // Booleans are read explicitly. A missing or NULL isLock or isVisible column sets the field to
    // false, which overrides the true that isVisible has on a new object.
    int columnIndex_isLock = cursor.getColumnIndex("isLock");
    if (columnIndex_isLock != -1 && !cursor.isNull(columnIndex_isLock)) {
      model.isLock = cursor.getBoolean(columnIndex_isLock);
    } else {
      model.isLock = false;
    }

    int columnIndex_isVisible = cursor.getColumnIndex("isVisible");
    if (columnIndex_isVisible != -1 && !cursor.isNull(columnIndex_isVisible)) {
      model.isVisible = cursor.getBoolean(columnIndex_isVisible);
    } else {
      model.isVisible = false;
    }

    model.password = cursor.getStringOrDefault("password");
    model.groupIdentifier = cursor.getLongOrDefault("groupIdentifier");
    model.groupWallpaper = cursor.getStringOrDefault("groupWallpaper");
    model.groupBackgroundColor = cursor.getIntOrDefault("groupBackgroundColor");
    model.groupType = cursor.getIntOrDefault("groupType");
  }
}
