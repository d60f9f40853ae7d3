/*
 * Maps the LauncherWidget model to a SQLite table for the DBFlow library, with one typed column
 * Property per model field used to build queries. The bind methods copy model fields into prepared
 * statements or ContentValues in one fixed column order, and loadFromCursor copies a row back into
 * a model. That order has to match the column lists in the insert, update and creation SQL
 * strings, because placeholders are filled by position. appWidgetId is the only key column, so
 * exists, update and delete all find a row by that value alone.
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

public final class LauncherWidget_Table extends ModelAdapter<LauncherWidget> {
  /**
   * Primary Key appWidgetId
   */
  public final static Property<Integer> appWidgetId = new Property<Integer>(LauncherWidget.class, "appWidgetId");

  public final static Property<String> identification = new Property<String>(LauncherWidget.class, "identification");

  public final static Property<Integer> widgetType = new Property<Integer>(LauncherWidget.class, "widgetType");

  public final static Property<String> packageName = new Property<String>(LauncherWidget.class, "packageName");

  public final static Property<String> className = new Property<String>(LauncherWidget.class, "className");

  public final static Property<Integer> orderIndex = new Property<Integer>(LauncherWidget.class, "orderIndex");

  public final static Property<Integer> locationX = new Property<Integer>(LauncherWidget.class, "locationX");

  public final static Property<Integer> locationY = new Property<Integer>(LauncherWidget.class, "locationY");

  public final static Property<Integer> width = new Property<Integer>(LauncherWidget.class, "width");

  public final static Property<Integer> height = new Property<Integer>(LauncherWidget.class, "height");

  /**
   * The order here is the same as the column list in getCompiledStatementQuery;
   * getAllColumnProperties hands out this same shared array instance.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{appWidgetId,identification,widgetType,packageName,className,orderIndex,locationX,locationY,width,height};

  public LauncherWidget_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LauncherWidget> getModelClass() {
    return LauncherWidget.class;
  }

  @Override
  public final String getTableName() {
    return "`LauncherWidget`";
  }

  @Override
  public final LauncherWidget newInstance() {
    return new LauncherWidget();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first means a bare name and a backtick-quoted name reach the same case, e.g. both
    // width and `width` become `width`.
    String orId = QueryBuilder.quoteIfNeeded(name);
    switch(orId) {
      case "`appWidgetId`": {
        return appWidgetId;
      }
      case "`identification`": {
        return identification;
      }
      case "`widgetType`": {
        return widgetType;
      }
      case "`packageName`": {
        return packageName;
      }
      case "`className`": {
        return className;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      case "`locationX`": {
        return locationX;
      }
      case "`locationY`": {
        return locationY;
      }
      case "`width`": {
        return width;
      }
      case "`height`": {
        return height;
      }
      default: {
        // Unknown names throw instead of returning null; matching is case-sensitive, so a
        // differently cased name also lands here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LauncherWidget model,
      int start) {
    // start shifts every placeholder, so with start 0 the ten fields fill placeholders 1 to 10 in
    // the insert query's column order; int fields are widened to long for binding.
    statement.bindLong(1 + start, model.appWidgetId);
    // A null string field is bound as SQL NULL rather than failing.
    statement.bindStringOrNull(2 + start, model.identification);
    statement.bindLong(3 + start, model.widgetType);
    statement.bindStringOrNull(4 + start, model.packageName);
    statement.bindStringOrNull(5 + start, model.className);
    statement.bindLong(6 + start, model.orderIndex);
    statement.bindLong(7 + start, model.locationX);
    statement.bindLong(8 + start, model.locationY);
    statement.bindLong(9 + start, model.width);
    statement.bindLong(10 + start, model.height);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LauncherWidget model) {
    // Keys carry the same backtick quoting as the column names in the SQL strings.
    values.put("`appWidgetId`", model.appWidgetId);
    values.put("`identification`", model.identification != null ? model.identification : null);
    values.put("`widgetType`", model.widgetType);
    values.put("`packageName`", model.packageName != null ? model.packageName : null);
    values.put("`className`", model.className != null ? model.className : null);
    values.put("`orderIndex`", model.orderIndex);
    values.put("`locationX`", model.locationX);
    values.put("`locationY`", model.locationY);
    values.put("`width`", model.width);
    values.put("`height`", model.height);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LauncherWidget model) {
    // Placeholders 1 to 10 follow the SET list of getUpdateStatementQuery, which rewrites every
    // column, the key included.
    statement.bindLong(1, model.appWidgetId);
    statement.bindStringOrNull(2 , model.identification);
    statement.bindLong(3, model.widgetType);
    statement.bindStringOrNull(4 , model.packageName);
    statement.bindStringOrNull(5 , model.className);
    statement.bindLong(6, model.orderIndex);
    statement.bindLong(7, model.locationX);
    statement.bindLong(8, model.locationY);
    statement.bindLong(9, model.width);
    statement.bindLong(10, model.height);
    // Placeholder 11 is the WHERE key; since 1 and 11 get the same value, an update rewrites the
    // row with the model's current key and cannot move it to another key.
    statement.bindLong(11, model.appWidgetId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LauncherWidget model) {
    // The delete query's only placeholder is the key.
    statement.bindLong(1, model.appWidgetId);
  }

  @Override
  public final boolean exists(LauncherWidget model, DatabaseWrapper wrapper) {
    // Counts rows whose appWidgetId equals the model's, so the result is true when a row with that
    // key is already stored.
    return SQLite.selectCountOf()
    .from(LauncherWidget.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LauncherWidget model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(appWidgetId.eq(model.appWidgetId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LauncherWidget`(`appWidgetId`,`identification`,`widgetType`,`packageName`,`className`,`orderIndex`,`locationX`,`locationY`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LauncherWidget model) {
    // In DBFlow, getIntOrDefault gives 0 and getStringOrDefault gives null when the column is
    // missing from the cursor or holds NULL, so absent values load as 0 or null.
    model.appWidgetId = cursor.getIntOrDefault("appWidgetId");
    model.identification = cursor.getStringOrDefault("identification");
    model.widgetType = cursor.getIntOrDefault("widgetType");
    model.packageName = cursor.getStringOrDefault("packageName");
    model.className = cursor.getStringOrDefault("className");
    model.orderIndex = cursor.getIntOrDefault("orderIndex");
    model.locationX = cursor.getIntOrDefault("locationX");
    model.locationY = cursor.getIntOrDefault("locationY");
    model.width = cursor.getIntOrDefault("width");
    model.height = cursor.getIntOrDefault("height");
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; the PRIMARY KEY makes a plain INSERT of an
    // already stored appWidgetId violate the key constraint.
    return "CREATE TABLE IF NOT EXISTS `LauncherWidget`(`appWidgetId` INTEGER, `identification` TEXT, `widgetType` INTEGER, `packageName` TEXT, `className` TEXT, `orderIndex` INTEGER, `locationX` INTEGER, `locationY` INTEGER, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`appWidgetId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Column order here must stay in step with bindToUpdateStatement, which binds by position.
    return "UPDATE `LauncherWidget` SET `appWidgetId`=?,`identification`=?,`widgetType`=?,`packageName`=?,`className`=?,`orderIndex`=?,`locationX`=?,`locationY`=?,`width`=?,`height`=? WHERE `appWidgetId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LauncherWidget` WHERE `appWidgetId`=?";
  }
}
