/*
 * Wraps the DB_TAXI_RIDE database and its two tables: ASSIGN_JOB_LIST holds job rows looked up by
 * user_id, and SHOW_JOB_ASSIGN_STATUS holds one status per unique trip_number. Callers build an
 * instance with a Context and must call open() first, because every query goes through
 * mSqLiteDatabase, which open() sets from the shared DatabaseHelper. Query methods hand back raw
 * Cursors that the caller must close, and most methods do nothing or return null when the database
 * is closed. close() closes the shared helper and so affects every instance.
 */
package com.driver.joblist.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseMethod {

	public static final String DATABASE_NAME = "DB_TAXI_RIDE";
	/**
	 * Raising this number makes DatabaseHelper.onUpgrade run on devices that hold an older
	 * version.
	 */
	public static final int DATABASE_VERSION = 3;
	private static final String DATABASE_TABLE = "ASSIGN_JOB_LIST";
	public SQLiteDatabase mSqLiteDatabase;
	public SQLiteDatabase mSqLiteDatabaseRead;
	private Context mCtx;

	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_TRIP_TYPE = "trip_type";
	public static final String KEY_PICK_TIME = "pickuptime";
	public static final String KEY_PICK_ADDRESS = "pickupaddress";
	public static final String KEY_NO_PASS = "noofpassanger";
	public static final String KEY_STATUS = "status";
	public static final String KEY_DRIVER_NUMBER = "driver_number";
	public static final String KEY_DISTANCE = "distance";
	public static final String KEY_DISTANCE_IN_SEC = "distance_in_sec";
	public static final String KEY_TIME_TO_REACH = "timetoreach";
	public static final String KEY_AUTO_ASSIGNE_TIME = "autoAssigntime";
	public static final String KEY_PICK_UP_BETWEEN = "pickupbetween";
	public static final String KEY_DROP_OFF_BETWEEN= "dropoffbetween";


	/**
	 * Holds the CREATE statement for ASSIGN_JOB_LIST, not a name; it has no IF NOT EXISTS, so
	 * DropCreateTable runs it only after DROP_TABLE_NAME.
	 */
	public static final String TABLE_NAME = "CREATE TABLE  "
			+ DATABASE_TABLE
			+ "(id integer PRIMARY KEY AUTOINCREMENT" + " ,"
			+ KEY_USER_ID + " integer NOT NULL" + " ,"
			+ KEY_PICK_ADDRESS + " VARCHAR" + "," + KEY_PICK_TIME
			+ " VARCHAR" + "," + KEY_NO_PASS + " VARCHAR"+ ","
			+ KEY_STATUS + " VARCHAR" + "," + KEY_DRIVER_NUMBER
			+ " VARCHAR"  + "," + KEY_DISTANCE
			+ " VARCHAR"+ "," + KEY_TIME_TO_REACH
			+ " VARCHAR"+ "," + KEY_AUTO_ASSIGNE_TIME
			+ " VARCHAR"+ "," + KEY_PICK_UP_BETWEEN
			+ " VARCHAR"+ "," + KEY_DROP_OFF_BETWEEN
			+ " VARCHAR"+ "," + KEY_DISTANCE_IN_SEC
			+ " integer" + ");";

	public static final String DROP_TABLE_NAME = "DROP TABLE IF EXISTS "+DATABASE_TABLE+";";
	/**
	 * Indexes user_id, the column that getData, getData_List and getData_Delete filter on.
	 */
	public static final String INDEX_TABLE = "CREATE INDEX " + "index_USERID"+ " ON "
			+ DATABASE_TABLE + " (" + KEY_USER_ID + ");";
	
	/*-----------------New Table For Jobs Status --------------------*/
	
	public static final String JOB_ASSIGN_STATUS_TABLE = "SHOW_JOB_ASSIGN_STATUS";
	public static final String KEY_TRIP_NUMBER = "trip_number";
	public static final String KEY_TRIP_STATUS = "trip_status";

	/**
	 * trip_number is UNIQUE, so the table holds at most one status row per trip.
	 */
	public static final String TRIP_ASSIGN_TABLE = "CREATE TABLE  "
			+ JOB_ASSIGN_STATUS_TABLE
			+ "(id integer PRIMARY KEY AUTOINCREMENT" + " ," + KEY_TRIP_NUMBER
			+ " integer NOT NULL UNIQUE" + "," + KEY_TRIP_STATUS + " VARCHAR" + ");";

	public DatabaseMethod(Context ctx) {
		this.mCtx = ctx;
	}

	public DatabaseMethod open() throws SQLException {
		// Without this call mSqLiteDatabase stays null and every other method fails on it.
		mSqLiteDatabase = DatabaseHelper.getInstance(mCtx).getWritableDatabase();
		mSqLiteDatabaseRead = DatabaseHelper.getInstance(mCtx).getReadableDatabase();
		return this;
	}

	public long insertData(String strUserID, String pickup_address,
			String pickTime, String no_pass, String status,
			String distance, String timeto_reach,String pickup_between,String dropoff_between,String distance_sec) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_USER_ID, strUserID);
		initialValues.put(KEY_PICK_ADDRESS, pickup_address);
		initialValues.put(KEY_PICK_TIME, pickTime);
		initialValues.put(KEY_NO_PASS, no_pass);
		initialValues.put(KEY_STATUS, status);
		initialValues.put(KEY_DISTANCE, distance);
		initialValues.put(KEY_TIME_TO_REACH, timeto_reach);
		initialValues.put(KEY_PICK_UP_BETWEEN, pickup_between);
		initialValues.put(KEY_DROP_OFF_BETWEEN, dropoff_between);
		initialValues.put(KEY_DISTANCE_IN_SEC, distance_sec);
		Log.i("DATA_BASE_VALUES",""+initialValues);
		// insert returns the new row id, or -1 if the insert fails; distance_sec arrives as text
		// and goes into an integer column.
		return mSqLiteDatabase.insert(DATABASE_TABLE, null, initialValues);
	}
	
	/*-------------For Status Data Insert-----------------*/
	
	public long insertJobStatusData(String strTripID, String strTripStatus) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TRIP_NUMBER, strTripID);
		initialValues.put(KEY_TRIP_STATUS, strTripStatus);
		Log.i("DATA_BASE_VALUES",""+initialValues);
		// A trip_number that is already stored violates the UNIQUE constraint, so insert returns
		// -1; use updateJobStatusData to change an existing trip's status.
		return mSqLiteDatabase.insert(JOB_ASSIGN_STATUS_TABLE, null, initialValues);
	}
	
	public void updateJobStatusData(String strTripID, String strTripStatus) {
		if (mSqLiteDatabase.isOpen()) {
            String upgradeQuery ="UPDATE SHOW_JOB_ASSIGN_STATUS SET "+KEY_TRIP_STATUS+"=? where "+KEY_TRIP_NUMBER+"=?";
            // The UPDATE goes through rawQuery, and the statement runs when the cursor is stepped,
            // so moveToFirst is what applies it; an unknown trip number changes no rows.
            Cursor cursor = mSqLiteDatabase.rawQuery(upgradeQuery,
                    new String[]{String.valueOf(strTripStatus), String.valueOf(strTripID)});
            cursor.moveToFirst();
			cursor.close();
		}

	}
	public Cursor statusCheck(){
		if (mSqLiteDatabase.isOpen()) {
			// Returns every status row; the caller must close the cursor.
			Cursor cursor1 = mSqLiteDatabase.rawQuery("select * from SHOW_JOB_ASSIGN_STATUS", null);
			return cursor1;
		} 
		return null;
	}
	
	public Cursor getData(String StrACNJobId) {
		Cursor cursor = null;
		if (mSqLiteDatabase.isOpen()) {
			// getData and getData_List run the same query on the same column.
			String getQuery = "SELECT  * FROM " + DATABASE_TABLE
					+ " where " + KEY_USER_ID + " =?";
			cursor = mSqLiteDatabase.rawQuery(getQuery, new String[]{String.valueOf(StrACNJobId)});
		}
		return cursor;
	}
	
	public Cursor getData_List(String StrACNJobId) {
		Cursor cursor = null;
		if (mSqLiteDatabase.isOpen()) {
			String getQuery = "SELECT  * FROM " + DATABASE_TABLE
					+ " where " + KEY_USER_ID + " =?";
			cursor = mSqLiteDatabase.rawQuery(getQuery, new String[]{String.valueOf(StrACNJobId)});
		} 

		return cursor;
	}
	
	public Cursor coloumCount(String trip_number) {
			if (mSqLiteDatabase.isOpen()) {
				// At most one row can match because trip_number is unique, so a count of 0 means
				// the trip has no status yet.
				Cursor cur = mSqLiteDatabase.rawQuery(
						"SELECT * FROM SHOW_JOB_ASSIGN_STATUS where trip_number=?",
						new String[]{String.valueOf(trip_number)});
				return cur;
			}
			return null;
	}
	public void getData_Delete(String StrACNJobId) {
		if (mSqLiteDatabase.isOpen()) {
			// Removes every job row stored for that user id.
			mSqLiteDatabase.delete(DATABASE_TABLE,
					KEY_USER_ID + "=?", new String[]{String.valueOf(StrACNJobId)});
		}

	}
	
	public void deleteTripTable(String StrTripId) {
		if (mSqLiteDatabase.isOpen()) {
			// Removes the status row for that trip number, if there is one.
			mSqLiteDatabase.delete(JOB_ASSIGN_STATUS_TABLE,
					KEY_TRIP_NUMBER + "=?", new String[]{String.valueOf(StrTripId)});
		}

	}
	public boolean emptyTable() {
		boolean empty = false;
		if (mSqLiteDatabase.isOpen()) {
			// COUNT(*) always yields one row, and a count of 0 sets empty to true; when the
			// database is closed the result is false, so false does not prove that rows exist.
			Cursor dataCount = mSqLiteDatabase.rawQuery(
					"SELECT COUNT(*) FROM ASSIGN_JOB_LIST", null);
			if (dataCount != null && dataCount.moveToFirst()) {
				if (dataCount.getInt(0) == 0) {
					empty = true;
				} else {
					empty = false;
				}
			}
			dataCount.close();
		} else {
			empty = false;
		}

		return empty;

	}
	public void DropCreateTable(){
		if (mSqLiteDatabase.isOpen()) {
			// Order matters: the drop must come first because the create and index statements lack
			// IF NOT EXISTS, and dropping the table also removes its old index.
			mSqLiteDatabase.execSQL(DatabaseMethod.DROP_TABLE_NAME);
			mSqLiteDatabase.execSQL(DatabaseMethod.TABLE_NAME);
			mSqLiteDatabase.execSQL(DatabaseMethod.INDEX_TABLE);
		}
	}
	

	public void close() {
		// Closes the connection shared through the singleton helper; call open() again before any
		// further query.
		DatabaseHelper.getInstance(mCtx).close();
	}

}
