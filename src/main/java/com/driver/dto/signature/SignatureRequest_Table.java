/*
 * Maps SignatureRequest objects to and from rows of the SignatureRequest table for DBFlow. The
 * static properties name the eleven columns. The bind methods copy a model's fields into insert,
 * update and delete statements, and loadFromCursor reads a row back into a model. Column order has
 * to match across ALL_COLUMN_PROPERTIES, the insert, update and create SQL strings and the bind
 * methods, so reordering one means reordering all of them. localId is the only primary key and
 * drives getPrimaryConditionClause, exists, delete and the update WHERE clause, and a null device
 * type is written and read back as "android".
 */
package com.driver.dto.signature;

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

public final class SignatureRequest_Table extends ModelAdapter<SignatureRequest> {

  /**
   * Database Table Columns (Properties)
   */
  public static final Property<String> localId =
      new Property<String>(SignatureRequest.class,"localId");
  public static final Property<String> id =
      new Property<String>(SignatureRequest.class,"id");
  public static final Property<String> devicetype = new Property<String>(SignatureRequest.class,"devicetype");
  public static final Property<String> dbid =
      new Property<String>(SignatureRequest.class,"dbid");
  public static final Property<String> img_name =
      new Property<String>(SignatureRequest.class,"img_name");
  public static final Property<String> signature =
      new Property<String>(SignatureRequest.class,"signature");
  public static final Property<String> signature_type =
      new Property<String>(SignatureRequest.class,"signature_type");
  public static final Property<String> type =
      new Property<String>(SignatureRequest.class,"type");
  public static final Property<String> sessionid =
      new Property<String>(SignatureRequest.class,"sessionid");
  /**
   * Boolean flag held in an INTEGER column as 1 or 0.
   */
  public static final Property<Boolean> isSavedToServer = new Property<Boolean>(SignatureRequest.class,"isSavedToServer");
  public static final Property<String> localPath =
      new Property<String>(SignatureRequest.class,"localPath");

  /**
   * Array Select Columns From Database
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {localId, id, devicetype, dbid, img_name, signature, signature_type, type, sessionid, isSavedToServer, localPath};

  /**
   * Constructor
   * @param databaseDefinition : Models Database Information
   */
  public SignatureRequest_Table(DatabaseDefinition databaseDefinition) {
    // Hands the database definition to ModelAdapter, which ties this adapter to that database.
    super(databaseDefinition);
  }

  /**
   *
   * @return : DataBase Table Class For A Model
   */
  @Override
  public final Class<SignatureRequest> getModelClass() {
    return SignatureRequest.class;
  }

  /**
   *
   * @return : New Empty Signature Request Model
   */
  @Override
  public final SignatureRequest newInstance() {
    return new SignatureRequest();
  }

  /**
   *
   * @param columnName
   * @return Database Column Property
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "type" and "`type`" both reach the "`type`"
    // case; names that differ in case, such as "LocalId", match no case and fall to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`localId`": {
        return localId;
      }
      case "`id`": {
        return id;
      }
      case "`devicetype`": {
        return devicetype;
      }
      case "`dbid`": {
        return dbid;
      }
      case "`img_name`": {
        return img_name;
      }
      case "`signature`": {
        return signature;
      }
      case "`signature_type`": {
        return signature_type;
      }
      case "`type`": {
        return type;
      }
      case "`sessionid`": {
        return sessionid;
      }
      case "`isSavedToServer`" : {
        return isSavedToServer;
      }
      case "`localPath`" : {
        return localPath;
      }
      default: {
        // Fails loudly instead of returning null, so a caller using a column from another table
        // finds out at once.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   *
   * @return All Columns Of Signature Request Table
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so every caller sees the same eleven properties in
    // table column order.
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Method To Get All Columns Value
   * @param contentValues :  Content Values
   * @param signatureRequest : Signature Request Data Model Object
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, SignatureRequest signatureRequest) {
    // Keys carry backticks to match the quoted column names; localId is read straight from the
    // public field because the model is given no getter for it here.
    contentValues.put("`localId`", signatureRequest.localId);
    contentValues.put("`id`", signatureRequest.getId());
    // A null device type becomes "android", the same default loadFromCursor applies on reading, so
    // this path never stores NULL in that column.
    contentValues.put("`devicetype`", (signatureRequest.getDevicetype() != null)?signatureRequest.getDevicetype():"android");
    contentValues.put("`dbid`",signatureRequest.getDbid());
    contentValues.put("`img_name`", signatureRequest.getImg_name());
    contentValues.put("`signature`", signatureRequest.getSignature());
    contentValues.put("`signature_type`", signatureRequest.getSignature_type());
    contentValues.put("`type`",signatureRequest.getType());
    contentValues.put("`sessionid`", signatureRequest.getSessionid());
    // true is stored as 1 and false as 0.
    contentValues.put("`isSavedToServer`", signatureRequest.isSavedToServer() ? 1 : 0 );
    contentValues.put("`localPath`", signatureRequest.getLocalPath());
  }

  /**
   * Method To Bind Signature Request Data Model Object To Database Statement
   * @param databaseStatement : Database Statement
   * @param signatureRequest : Signature Request Data Model Object
   * @param i : Offset Of The First Bind Index
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, SignatureRequest signatureRequest, int i) {
    // Positions 1 to 11 follow the column order of getCompiledStatementQuery, shifted by i; with i
    // = 0 localId fills the first ?, and with i = 11 it fills the twelfth.
    databaseStatement.bindStringOrNull(1 + i, signatureRequest.localId);
    databaseStatement.bindStringOrNull(2 + i, signatureRequest.getId());
    // bindString is used without a null fallback here, so the null check must pick "android"
    // before binding.
    if(signatureRequest.getDevicetype()!= null)
      databaseStatement.bindString(3 + i, signatureRequest.getDevicetype());
    else
      databaseStatement.bindString(3 + i, "android");
    databaseStatement.bindStringOrNull(4 + i, signatureRequest.getDbid());
    databaseStatement.bindStringOrNull(5 + i, signatureRequest.getImg_name());
    databaseStatement.bindStringOrNull(6 + i, signatureRequest.getSignature());
    databaseStatement.bindStringOrNull(7 + i, signatureRequest.getSignature_type());
    databaseStatement.bindStringOrNull(8 + i, signatureRequest.getType());
    databaseStatement.bindStringOrNull(9 + i, signatureRequest.getSessionid());
    // Same 1/0 encoding as bindToInsertValues, so both insert paths store identical values.
    databaseStatement.bindLong(10 + i, signatureRequest.isSavedToServer() ? 1 : 0);
    databaseStatement.bindStringOrNull(11 + i, signatureRequest.getLocalPath());
  }

  /**
   * Method To Bind Signature Request Data Model Object To Update Statement
   * @param databaseStatement : Database Statement
   * @param signatureRequest : Signature Request Data Model Object
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SignatureRequest signatureRequest) {
    // Indexes 1 to 11 fill the SET list of getUpdateStatementQuery in column order.
    databaseStatement.bindStringOrNull(1, signatureRequest.localId);
    databaseStatement.bindStringOrNull(2, signatureRequest.getId());
    if(signatureRequest.getDevicetype()!= null)
      databaseStatement.bindString(3, signatureRequest.getDevicetype());
    else
      databaseStatement.bindString(3, "android");
    databaseStatement.bindStringOrNull(4, signatureRequest.getDbid());
    databaseStatement.bindStringOrNull(5, signatureRequest.getImg_name());
    databaseStatement.bindStringOrNull(6, signatureRequest.getSignature());
    databaseStatement.bindStringOrNull(7, signatureRequest.getSignature_type());
    databaseStatement.bindStringOrNull(8, signatureRequest.getType());
    databaseStatement.bindStringOrNull(9, signatureRequest.getSessionid());
    databaseStatement.bindLong(10, signatureRequest.isSavedToServer() ? 1 : 0);
    databaseStatement.bindStringOrNull(11, signatureRequest.getLocalPath());
    // Index 12 is the WHERE localId=? parameter and gets the same localId as index 1, so the
    // update rewrites the row whose key equals the model's key and leaves the key itself
    // unchanged.
    databaseStatement.bindStringOrNull(12, signatureRequest.localId);

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SignatureRequest category) {
    // Fills the single ? of getDeleteStatementQuery, so the row is found only by localId; the
    // parameter named category is a SignatureRequest.
    databaseStatement.bindStringOrNull(1, category.localId);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, SignatureRequest signatureRequest) {
	  // Columns are looked up by name, so a cursor holding only some of the columns still loads;
	  // an absent or NULL column yields the default instead of throwing.
	  signatureRequest.localId =flowCursor.getStringOrDefault("localId");
    signatureRequest.setId(flowCursor.getStringOrDefault("id"));
    // Absent or NULL device type reads back as "android", which mirrors the write side.
    signatureRequest.setDevicetype(flowCursor.getStringOrDefault("devicetype","android"));
    signatureRequest.setDbid(flowCursor.getStringOrDefault("dbid"));
    signatureRequest.setImg_name(flowCursor.getStringOrDefault("img_name"));
    signatureRequest.setSignature(flowCursor.getStringOrDefault("signature"));
    signatureRequest.setSignature_type(flowCursor.getStringOrDefault("signature_type"));
    signatureRequest.setType(flowCursor.getStringOrDefault("type"));
    signatureRequest.setSessionid(flowCursor.getStringOrDefault("sessionid"));
    // getColumnIndex gives -1 when the column is not in the cursor, and both that case and a NULL
    // value load as false.
    int index = flowCursor.getColumnIndex("isSavedToServer");
    if( index != -1 && !flowCursor.isNull(index)) {
      // Reads the stored 1/0 integer as the boolean flag.
      signatureRequest.setSavedToServer(flowCursor.getBoolean(index));
    } else {
    	signatureRequest.setSavedToServer(false);
    }
    signatureRequest.setLocalPath(flowCursor.getStringOrDefault("localPath"));
  }

  @Override
  public final boolean exists(SignatureRequest signatureRequest, DatabaseWrapper databaseWrapper) {
    // Runs a COUNT query restricted to the model's localId and reports whether a matching row is
    // present.
    return SQLite.selectCountOf()
        .from(SignatureRequest.class)
        .where(getPrimaryConditionClause(signatureRequest))
        .hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SignatureRequest signatureRequest) {
    // The condition group holds one equality on localId, matching the table's single-column
    // primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(localId.eq(signatureRequest.localId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The eleven ? placeholders are filled in this column order by bindToInsertStatement.
    return "INSERT INTO `SignatureRequest`(`localId`,`id`,`devicetype`,`dbid`,`img_name`,`signature`,`signature_type`,`type`,`sessionid`,`isSavedToServer`,`localPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so changing columns here does not alter a
    // table already on the device.
    return "CREATE TABLE IF NOT EXISTS `SignatureRequest`(`localId` TEXT, `id` TEXT, `devicetype` TEXT, `dbid` TEXT, `img_name` TEXT, `signature` TEXT, `signature_type` TEXT, `type` TEXT, `sessionid` TEXT, `isSavedToServer` INTEGER, `localPath` TEXT, PRIMARY KEY(`localId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one ? is bound by bindToDeleteStatement.
    return "DELETE FROM `SignatureRequest` WHERE `localId`=?";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted, matching the form used in the SQL strings above.
    return "`SignatureRequest`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve placeholders: eleven SET values, then the localId of the WHERE clause, bound in that
    // order by bindToUpdateStatement.
    return "UPDATE `SignatureRequest` SET `localId`=?,`id`=?,`devicetype`=?,`dbid`=?,`img_name`=?,`signature`=?,`signature_type`=?,`type`=?,`sessionid`=?,`isSavedToServer`=?,`localPath`=? WHERE `localId`=?";
  }
}
