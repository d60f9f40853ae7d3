/*
 * Maps IdeaInfo to the IdeaInfo SQLite table for DBFlow. It defines eleven column properties for
 * building queries, binders that copy the model's fields into insert, update and delete
 * statements, and a cursor loader that copies them back. Every binder writes columns in the same
 * order as the SQL strings at the end of the class, so placeholders line up by position.
 * identification is the only primary key and drives exists, delete and the update WHERE clause.
 * Only contentStr is stored for the lines, so a loaded model needs IdeaInfo.init() before its
 * content list is usable.
 */
package com.normevia.launcher.model.idea;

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

public final class IdeaInfo_Table extends ModelAdapter<IdeaInfo> {
  /**
   * Primary Key
   */
  public static final Property<Long> identification = new Property<Long>(IdeaInfo.class, "identification");

  public static final Property<Long> createDate = new Property<Long>(IdeaInfo.class, "createDate");

  public static final Property<Long> lastDate = new Property<Long>(IdeaInfo.class, "lastDate");

  public static final Property<String> title = new Property<String>(IdeaInfo.class, "title");

  public static final Property<String> contentStr = new Property<String>(IdeaInfo.class, "contentStr");

  public static final Property<String> groupName = new Property<String>(IdeaInfo.class, "groupName");

  public static final Property<Integer> status = new Property<Integer>(IdeaInfo.class, "status");

  public static final Property<String> imageFilesStr = new Property<String>(IdeaInfo.class, "imageFilesStr");

  public static final Property<String> pcmFilesStr = new Property<String>(IdeaInfo.class, "pcmFilesStr");

  public static final Property<String> mergedFilename = new Property<String>(IdeaInfo.class, "mergedFilename");

  public static final Property<Integer> ideaType = new Property<Integer>(IdeaInfo.class, "ideaType");

  /**
   * Order matches the column order of the create, insert and update queries, so adding a column
   * means updating all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{identification,createDate,lastDate,title,contentStr,groupName,status,imageFilesStr,pcmFilesStr,mergedFilename,ideaType};

  public IdeaInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<IdeaInfo> getModelClass() {
    return IdeaInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`IdeaInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final IdeaInfo newInstance() {
    return new IdeaInfo();
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so both title and `title` match the cases below;
   * any other name throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`identification`":
        return identification;
      case "`createDate`":
        return createDate;
      case "`lastDate`":
        return lastDate;
      case "`title`":
        return title;
      case "`contentStr`":
        return contentStr;
      case "`groupName`":
        return groupName;
      case "`status`":
        return status;
      case "`imageFilesStr`":
        return imageFilesStr;
      case "`pcmFilesStr`":
        return pcmFilesStr;
      case "`mergedFilename`":
        return mergedFilename;
      case "`ideaType`":
        return ideaType;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, IdeaInfo model) {
    values.put("`identification`", model.identification); 
    values.put("`createDate`", model.createDate); 
    values.put("`lastDate`", model.lastDate); 
    values.put("`title`", model.title != null ? model.title : null); 
    values.put("`contentStr`", model.contentStr != null ? model.contentStr : null); 
    values.put("`groupName`", model.groupName != null ? model.groupName : null); 
    values.put("`status`", model.status); 
    values.put("`imageFilesStr`", model.imageFilesStr != null ? model.imageFilesStr : null); 
    values.put("`pcmFilesStr`", model.pcmFilesStr != null ? model.pcmFilesStr : null); 
    values.put("`mergedFilename`", model.mergedFilename != null ? model.mergedFilename : null); 
    values.put("`ideaType`", model.ideaType); 
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IdeaInfo model, int start) {
    statement.bindLong(1 + start, model.identification);
    statement.bindLong(2 + start, model.createDate);
    statement.bindLong(3 + start, model.lastDate);
    statement.bindStringOrNull(4 + start, model.title);
    statement.bindStringOrNull(5 + start, model.contentStr);
    statement.bindStringOrNull(6 + start, model.groupName);
    statement.bindLong(7 + start, model.status);
    statement.bindStringOrNull(8 + start, model.imageFilesStr);
    statement.bindStringOrNull(9 + start, model.pcmFilesStr);
    statement.bindStringOrNull(10 + start, model.mergedFilename);
    statement.bindLong(11 + start, model.ideaType);
  }

  @Override
  public final boolean exists(IdeaInfo model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to this model's identification, so the answer depends on the
    // key alone.
    return SQLite.selectCountOf()
    .from(IdeaInfo.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, IdeaInfo model) {
    statement.bindLong(1 , model.identification);
    statement.bindLong(2 , model.createDate);
    statement.bindLong(3 , model.lastDate);
    statement.bindStringOrNull(4 , model.title);
    statement.bindStringOrNull(5 , model.contentStr);
    statement.bindStringOrNull(6 , model.groupName);
    statement.bindLong(7 , model.status);
    statement.bindStringOrNull(8 , model.imageFilesStr);
    statement.bindStringOrNull(9 , model.pcmFilesStr);
    statement.bindStringOrNull(10 , model.mergedFilename);
    statement.bindLong(11 , model.ideaType);
    statement.bindLong(12 , model.identification);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IdeaInfo model) {
    // Single-column key: only identification identifies a row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(identification.eq(model.identification));
    return clause;
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, IdeaInfo model) {
    // Binds the key to the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.identification);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, IdeaInfo model) {
    model.identification = cursor.getLongOrDefault("identification");
    model.createDate = cursor.getLongOrDefault("createDate");
    model.lastDate = cursor.getLongOrDefault("lastDate");
    model.title = cursor.getStringOrDefault("title");
    model.contentStr = cursor.getStringOrDefault("contentStr");
    model.groupName = cursor.getStringOrDefault("groupName");
    model.status = cursor.getIntOrDefault("status");
    model.imageFilesStr = cursor.getStringOrDefault("imageFilesStr");
    model.pcmFilesStr = cursor.getStringOrDefault("pcmFilesStr");
    model.mergedFilename = cursor.getStringOrDefault("mergedFilename");
    model.ideaType = cursor.getIntOrDefault("ideaType");
  }

  @Override
  public final String getCreationQuery() {
    // Created only if absent, with identification as primary key, so two rows cannot share an id.
    return "CREATE TABLE IF NOT EXISTS `IdeaInfo`(`identification` INTEGER, `createDate` INTEGER, `lastDate` INTEGER, `title` TEXT, `contentStr` TEXT, `groupName` TEXT, `status` INTEGER, `imageFilesStr` TEXT, `pcmFilesStr` TEXT, `mergedFilename` TEXT, `ideaType` INTEGER, PRIMARY KEY(`identification`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Its eleven placeholders are filled positionally by bindToInsertStatement.
    return "INSERT INTO `IdeaInfo`(`identification`,`createDate`,`lastDate`,`title`,`contentStr`,`groupName`,`status`,`imageFilesStr`,`pcmFilesStr`,`mergedFilename`,`ideaType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IdeaInfo` WHERE `identification`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve placeholders: eleven SET values plus the WHERE key, all bound by
    // bindToUpdateStatement.
    return "UPDATE `IdeaInfo` SET `identification`=?,`createDate`=?,`lastDate`=?,`title`=?,`contentStr`=?,`groupName`=?,`status`=?,`imageFilesStr`=?,`pcmFilesStr`=?,`mergedFilename`=?,`ideaType`=? WHERE `identification`=?";
  }
}
