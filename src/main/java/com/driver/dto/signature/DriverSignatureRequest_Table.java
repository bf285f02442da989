/*
 * Maps DriverSignatureRequest onto an SQLite table of eleven columns keyed by localId, for the
 * DBFlow library. The static Property constants name each column for building queries; the bind
 * methods copy model fields into insert, update and delete statements in the same column order the
 * SQL strings use, and loadFromCursor copies a row back into a model. A null devicetype is written
 * as "android" by every insert and update path and is read as "android" when the column is null or
 * absent, so callers never see it unset after a round trip.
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

public final class DriverSignatureRequest_Table extends ModelAdapter<DriverSignatureRequest> {
    /**
     * Primary Key
     */
    public static final Property<String> localId = new Property<String>(DriverSignatureRequest.class, "localId");

    public static final Property<String> id = new Property<String>(DriverSignatureRequest.class, "id");

    public static final Property<String> devicetype = new Property<String>(DriverSignatureRequest.class, "devicetype");

    public static final Property<String> dbid = new Property<String>(DriverSignatureRequest.class, "dbid");

    public static final Property<String> img_name = new Property<String>(DriverSignatureRequest.class, "img_name");

    public static final Property<String> signature = new Property<String>(DriverSignatureRequest.class, "signature");

    public static final Property<String> signature_type = new Property<String>(DriverSignatureRequest.class, "signature_type");

    public static final Property<String> type = new Property<String>(DriverSignatureRequest.class, "type");

    public static final Property<String> sessionid = new Property<String>(DriverSignatureRequest.class, "sessionid");

    public static final Property<Boolean> isSavedToServer = new Property<Boolean>(DriverSignatureRequest.class, "isSavedToServer");

    public static final Property<String> localPath = new Property<String>(DriverSignatureRequest.class, "localPath");

    /**
     * Column order here matches the creation, insert and update queries, from localId through
     * localPath.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{localId, id, devicetype, dbid, img_name, signature, signature_type, type, sessionid, isSavedToServer, localPath};

    public DriverSignatureRequest_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DriverSignatureRequest> getModelClass() {
        return DriverSignatureRequest.class;
    }

    @Override
    public final String getTableName() {
        return "`DriverSignatureRequest`";
    }

    @Override
    public final DriverSignatureRequest newInstance() {
        return new DriverSignatureRequest();
    }

    /**
     * quoteIfNeeded adds backticks when they are missing, so both "type" and "`type`" resolve to
     * the type property; any other name, including one that differs only in case such as "`Type`",
     * throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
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
            case "`isSavedToServer`": {
                return isSavedToServer;
            }
            case "`localPath`": {
                return localPath;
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

    /**
     * Keys are the quoted column names; the boolean becomes 1 or 0 to fit the INTEGER column.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, DriverSignatureRequest model) {
        values.put("`localId`", model.localId);

        values.put("`id`", model.getId());

        values.put("`devicetype`", model.getDevicetype() != null ? model.getDevicetype() : "android");

        values.put("`dbid`", model.getDbid());

        values.put("`img_name`", model.getImg_name());

        values.put("`signature`", model.getSignature());

        values.put("`signature_type`", model.getSignature_type());

        values.put("`type`", model.getType());

        values.put("`sessionid`", model.getSessionid());

        values.put("`isSavedToServer`", model.isSavedToServer() ? 1 : 0);

        values.put("`localPath`", model.getLocalPath());
    }

    /**
     * Parameter positions 1 to 11 follow the VALUES order of getCompiledStatementQuery, shifted by
     * start; with start 0, localId binds at 1 and localPath at 11.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DriverSignatureRequest model, int start) {
        statement.bindStringOrNull(1 + start, model.localId);

        statement.bindStringOrNull(2 + start, model.getId());

        // Plain bindString is enough here because this branch always has a non-null value, either
        // the field or the "android" default.
        if (model.getDevicetype() != null) {
            statement.bindString(3 + start, model.getDevicetype());
        } else {
            statement.bindString(3 + start, "android");
        }

        statement.bindStringOrNull(4 + start, model.getDbid());

        statement.bindStringOrNull(5 + start, model.getImg_name());

        statement.bindStringOrNull(6 + start, model.getSignature());

        statement.bindStringOrNull(7 + start, model.getSignature_type());

        statement.bindStringOrNull(8 + start, model.getType());

        statement.bindStringOrNull(9 + start, model.getSessionid());

        statement.bindLong(10 + start, model.isSavedToServer() ? 1 : 0);

        statement.bindStringOrNull(11 + start, model.getLocalPath());
    }

    /**
     * Positions 1 to 11 fill the SET list of getUpdateStatementQuery in column order, and position
     * 12 fills its WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DriverSignatureRequest model) {
        statement.bindStringOrNull(1, model.localId);

        statement.bindStringOrNull(2, model.getId());

        if (model.getDevicetype() != null) {
            statement.bindString(3, model.getDevicetype());
        } else {
            statement.bindString(3, "android");
        }

        statement.bindStringOrNull(4, model.getDbid());

        statement.bindStringOrNull(5, model.getImg_name());

        statement.bindStringOrNull(6, model.getSignature());

        statement.bindStringOrNull(7, model.getSignature_type());

        statement.bindStringOrNull(8, model.getType());

        statement.bindStringOrNull(9, model.getSessionid());

        statement.bindLong(10, model.isSavedToServer() ? 1 : 0);

        statement.bindStringOrNull(11, model.getLocalPath());
        // The WHERE key is the model's current localId, so the row updated is the one carrying
        // that value; a model whose localId changed since loading does not reach its old row.
        statement.bindStringOrNull(12, model.localId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DriverSignatureRequest model) {
        // Only the primary key is bound, matching the single placeholder in
        // getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.localId);
    }

    /**
     * Reads each column by name, so the cursor's column order does not matter; a missing or null
     * text column yields null, except devicetype, which yields "android".
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DriverSignatureRequest model) {
        model.localId = cursor.getStringOrDefault("localId");
        model.setId(cursor.getStringOrDefault("id"));
        model.setDevicetype(cursor.getStringOrDefault("devicetype", "android"));
        model.setDbid(cursor.getStringOrDefault("dbid"));
        model.setImg_name(cursor.getStringOrDefault("img_name"));
        model.setSignature(cursor.getStringOrDefault("signature"));
        model.setSignature_type(cursor.getStringOrDefault("signature_type"));
        model.setType(cursor.getStringOrDefault("type"));
        model.setSessionid(cursor.getStringOrDefault("sessionid"));
        // getColumnIndex returns -1 when the query did not select this column; that case and a
        // NULL value both leave the flag false.
        int index_isSavedToServer = cursor.getColumnIndex("isSavedToServer");
        if (index_isSavedToServer != -1 && !cursor.isNull(index_isSavedToServer)) {
            model.setSavedToServer(cursor.getBoolean(index_isSavedToServer));
        } else {
            model.setSavedToServer(false);
        }
        model.setLocalPath(cursor.getStringOrDefault("localPath"));
    }

    /**
     * Counts rows whose localId equals the model's and reports whether at least one exists.
     */
    @Override
    public final boolean exists(DriverSignatureRequest model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
            .from(DriverSignatureRequest.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    /**
     * The clause holds only the localId equality, so matching ignores every other field.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(DriverSignatureRequest model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(localId.eq(model.localId));
        return clause;
    }

    /**
     * IF NOT EXISTS lets this run on a database that already has the table without failing; no
     * column carries a NOT NULL constraint.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DriverSignatureRequest`(`localId` TEXT, `id` TEXT, `devicetype` TEXT, `dbid` TEXT, `img_name` TEXT, `signature` TEXT, `signature_type` TEXT, `type` TEXT, `sessionid` TEXT, `isSavedToServer` INTEGER, `localPath` TEXT, PRIMARY KEY(`localId`))";
    }

    /**
     * The eleven placeholders here are what bindToInsertStatement fills, so their order must stay
     * in step with it.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DriverSignatureRequest`(`localId`,`id`,`devicetype`,`dbid`,`img_name`,`signature`,`signature_type`,`type`,`sessionid`,`isSavedToServer`,`localPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Twelve placeholders: eleven for SET and one for the WHERE key, matching
     * bindToUpdateStatement.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DriverSignatureRequest` SET `localId`=?,`id`=?,`devicetype`=?,`dbid`=?,`img_name`=?,`signature`=?,`signature_type`=?,`type`=?,`sessionid`=?,`isSavedToServer`=?,`localPath`=? WHERE `localId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DriverSignatureRequest` WHERE `localId`=?";
    }

}
