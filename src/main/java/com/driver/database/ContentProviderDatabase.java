/*
 * Exposes two local SQLite tables, RESERVED and JOBS, to other components through an Android
 * content provider addressed by the authority below. A static UriMatcher maps each table's path to
 * a numeric code, and the data methods switch on that code to pick a table, throwing
 * IllegalArgumentException for any other URI. The nested DBhelper opens driver.db, builds both
 * tables on first creation and, when the version rises, adds missing columns to RESERVED. The
 * framework must call onCreate before insert, query, update or delete, because each of them
 * reaches the database through that helper. Inserts, updates and deletes notify the
 * ContentResolver, and query cursors listen on the URI they were made from.
 */
package com.driver.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.norrilio.Utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ContentProviderDatabase extends ContentProvider {
	/**
	 * Also forms the CONTENT_URI of both nested column classes, so changing it changes the URIs
	 * that clients must use.
	 */
	private static final String AUTHORITY = "com.driver.database.ContentProviderDatabase";
	private static final String RESERVED_TABLE = "RESERVED";
	/**
	 * Match code returned by the UriMatcher for the RESERVED path; delete compares against the
	 * literal 12, so the two must stay equal.
	 */
	private static final int RESERVED_TABLE_ID = 12;
	private static final String JOB_TABLE = "JOBS";
	/**
	 * Match code returned by the UriMatcher for the JOBS path; delete compares against the literal
	 * 13.
	 */
	private static final int JOB_TABLE_ID = 13;
	/**
	 * Raising this above the version stored on the device makes SQLiteOpenHelper call
	 * DBhelper.onUpgrade, which only adds missing RESERVED columns.
	 */
	private static final int DATABASE_VERSION = 10;
	private static final String DATABASE_NAME = "driver.db";
	/**
	 * Matches only the exact paths RESERVED and JOBS, so a URI with an appended row id, such as
	 * CONTENT_URI/5, gives NO_MATCH and is rejected.
	 */
	private static final UriMatcher urimatcher;
	/**
	 * Projection maps for SQLiteQueryBuilder; each entry maps a column name to itself, and a
	 * requested column absent from the map makes the query fail, which query then catches and
	 * answers with null.
	 */
	private static final HashMap<String, String> reservedProjection;
	private static final HashMap<String, String> jobsProjection;
	/**
	 * Created in onCreate; the data methods all depend on it.
	 */
	private DBhelper dbhelper;
	/**
	 * Assigned only by delete; the other methods use local database references.
	 */
	SQLiteDatabase db;
	static {
		// NO_MATCH is the result for any URI not added below, which sends every switch to its
		// default branch.
		urimatcher = new UriMatcher(UriMatcher.NO_MATCH);
		urimatcher.addURI(AUTHORITY, RESERVED_TABLE, RESERVED_TABLE_ID);
		urimatcher.addURI(AUTHORITY, JOB_TABLE, JOB_TABLE_ID);
		reservedProjection = new HashMap<String, String>();
		reservedProjection.put(Reserved._ID, Reserved._ID);
		reservedProjection.put(Reserved.DROP_OFF_ADDRESS,
				Reserved.DROP_OFF_ADDRESS);
		reservedProjection.put(Reserved.PICK_UP_ADDRESS,
				Reserved.PICK_UP_ADDRESS);
		reservedProjection.put(Reserved.NO_OF_PASSENGER,
				Reserved.NO_OF_PASSENGER);
		reservedProjection.put(Reserved.P_ID, Reserved.P_ID);
		reservedProjection.put(Reserved.DROP_OFF_LAT, Reserved.DROP_OFF_LAT);
		reservedProjection.put(Reserved.DROP_OFF_LANG, Reserved.DROP_OFF_LANG);
		reservedProjection.put(Reserved.STATUS, Reserved.STATUS);
		reservedProjection.put(Reserved.WAITING_TIME, Reserved.WAITING_TIME);
		reservedProjection.put(Reserved.PICK_UP_BETWEEN,
				Reserved.PICK_UP_BETWEEN);
		reservedProjection.put(Reserved.DROP_OFF_BETWEEN,
				Reserved.DROP_OFF_BETWEEN);
		reservedProjection.put(Reserved.PICK_UP_TIME,
				Reserved.PICK_UP_TIME);
		reservedProjection.put(Reserved.PASS_NAME,
				Reserved.PASS_NAME);
		// Lists every JOBS column that create_table builds, so a new JOBS column must be added
		// both there and here before query can return it.
		jobsProjection = new HashMap<String, String>();
		jobsProjection.put(Save_Job._ID, Save_Job._ID);
		jobsProjection.put(Save_Job.current_latitude,
				Save_Job.current_latitude);
		jobsProjection.put(Save_Job.current_longitude,
				Save_Job.current_longitude);
		jobsProjection.put(Save_Job.passangerdeviceID,
				Save_Job.passangerdeviceID);
		jobsProjection.put(Save_Job.taxitype, 
				Save_Job.taxitype);
		jobsProjection.put(Save_Job.passangerdeviceToken,
				Save_Job.passangerdeviceToken);
		jobsProjection.put(Save_Job.pickupaddress, 
				Save_Job.pickupaddress);
		jobsProjection.put(Save_Job.pickuptime, 
				Save_Job.pickuptime);
		jobsProjection.put(Save_Job.noofpassanger,
				Save_Job.noofpassanger);
		jobsProjection.put(Save_Job.dropoflang,
				Save_Job.dropoflang);
		jobsProjection.put(Save_Job.dropoflat,
				Save_Job.dropoflat);
		jobsProjection.put(Save_Job.Name,
				Save_Job.Name);
		jobsProjection.put(Save_Job.ContactNo,
				Save_Job.ContactNo);
		jobsProjection.put(Save_Job.CurrentAddress,
				Save_Job.CurrentAddress);
		jobsProjection.put(Save_Job.DropAddress,
				Save_Job.DropAddress);
		jobsProjection.put(Save_Job.ArrivalText,
				Save_Job.ArrivalText);
		jobsProjection.put(Save_Job.ShowDriver,
				Save_Job.ShowDriver);
		jobsProjection.put(Save_Job.Customer,
				Save_Job.Customer);
		jobsProjection.put(Save_Job.Fare,
				Save_Job.Fare);
		jobsProjection.put(Save_Job.Voucher,
				Save_Job.Voucher);
		jobsProjection.put(Save_Job.BaseNote,
				Save_Job.BaseNote);
		jobsProjection.put(Save_Job.DriverNote,
				Save_Job.DriverNote);
		jobsProjection.put(Save_Job.AutoAssign,
				Save_Job.AutoAssign);
		jobsProjection.put(Save_Job.domainid,
				Save_Job.domainid);
		jobsProjection.put(Save_Job.devicetype,
				Save_Job.devicetype);
		jobsProjection.put(Save_Job.AutoOffer,
				Save_Job.AutoOffer);
		jobsProjection.put(Save_Job.AllowPets,
				Save_Job.AllowPets);
		jobsProjection.put(Save_Job.AllowChilds,
				Save_Job.AllowChilds);
		jobsProjection.put(Save_Job.fav_driver,
				Save_Job.fav_driver);
		jobsProjection.put(Save_Job.passanger_id,
				Save_Job.passanger_id);
		jobsProjection.put(Save_Job.nooftaxi,
				Save_Job.nooftaxi);
		jobsProjection.put(Save_Job.IsReserved,
				Save_Job.IsReserved);
		jobsProjection.put(Save_Job.allowsmoke,
				Save_Job.allowsmoke);
		jobsProjection.put(Save_Job.pick_up_latitude,
				Save_Job.pick_up_latitude);
		jobsProjection.put(Save_Job.pick_up_longitude,
				Save_Job.pick_up_longitude);
		
	}

	/**
	 * Copies the caller's values, or starts from an empty set when they are null, and returns the
	 * new row's URI, or null if SQLite reports a failed insert.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues contentValues;

		// With null or empty values, SQLiteDatabase.insert uses the _ID column passed as
		// nullColumnHack to write a row of NULLs, and autoincrement fills in a new id.
		if (values == null) {
			contentValues = new ContentValues();
		} else {
			contentValues = new ContentValues(values);
		}

		SQLiteDatabase sqliteDatabase = dbhelper.getWritableDatabase();
		long lastInsertedId;
		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID:
			// SQLiteDatabase.insert returns the new row id, or -1 on failure; autoincrement ids
			// start at 1, so the test against 0 separates success from failure.
			lastInsertedId = sqliteDatabase.insert(RESERVED_TABLE, Reserved._ID,
					contentValues);
			if (lastInsertedId > 0) {
				Uri insertedUri = ContentUris.withAppendedId(
						Reserved.CONTENT_URI, lastInsertedId);
				getContext().getContentResolver()
						.notifyChange(insertedUri, null);
				return insertedUri;
			}
			// A failed insert leaves the switch here and the method returns null instead of
			// throwing.
			break;
		case JOB_TABLE_ID:
			lastInsertedId = sqliteDatabase.insert(JOB_TABLE, Save_Job._ID,
					contentValues);
			if (lastInsertedId > 0) {
				Uri insertedUri = ContentUris.withAppendedId(
						Save_Job.CONTENT_URI, lastInsertedId);
				getContext().getContentResolver()
						.notifyChange(insertedUri, null);
				return insertedUri;
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI : " + uri);
		}

		return null;
	}

	@Override
	public boolean onCreate() {
		// Only builds the helper; the database file is opened or created on the first
		// getWritableDatabase or getReadableDatabase call, which is when DBhelper.onCreate or
		// onUpgrade runs.
		dbhelper = new DBhelper(getContext());
		return true;
	}

	/**
	 * Selection, its arguments and the sort order pass through unchanged; no grouping or having
	 * clause is applied.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortorder) {
		SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID:
			// With a projection map set, a null projection selects every column in the map.
			sqLiteQueryBuilder.setProjectionMap(reservedProjection);
			sqLiteQueryBuilder.setTables(RESERVED_TABLE);
			break;
		case JOB_TABLE_ID:
			sqLiteQueryBuilder.setProjectionMap(jobsProjection);
			sqLiteQueryBuilder.setTables(JOB_TABLE);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI : " + uri);
		}
		// Stays null if opening the database or running the query throws, so callers must handle a
		// null cursor.
		Cursor cursor = null;
		try {
			SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();		
			cursor = sqLiteQueryBuilder.query(sqLiteDatabase, projection, selection, selectionArgs, null, null, sortorder);
			// Ties the cursor to the requested URI so that the notifyChange calls in insert,
			// update and delete mark it changed for its observers.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Only RESERVED can be updated; a JOBS URI throws IllegalArgumentException.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {

		int count = 0;

		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID:
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			// Returns the number of rows changed; a null where updates every row of the table.
			count = db.update(RESERVED_TABLE, values, where, whereArgs);
			// Notifies on the table URI even when no row changed.
			getContext().getContentResolver().notifyChange(uri, null);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}
		return count;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		// The literal cases 12 and 13 are RESERVED_TABLE_ID and JOB_TABLE_ID.
		switch (urimatcher.match(uri)) {
		case 12:
			db = dbhelper.getReadableDatabase();
			// A null where removes every row, but SQLiteDatabase then returns 0 rather than the
			// number of rows removed.
			int count = db.delete(RESERVED_TABLE, where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		case 13:
			db = dbhelper.getReadableDatabase();
			count = db.delete(JOB_TABLE, where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		// Only the bare table URIs have a type; row-id URIs fail to match and throw like any
		// unknown URI.
		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID:
			return Reserved.CONTENT_TYPE;
		case JOB_TABLE_ID:
			return Save_Job.CONTENT_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI : " + uri);
		}
	}

	/**
	 * Column names and URI for the JOBS table; _ID comes from BaseColumns, and each name here must
	 * match both create_table and jobsProjection.
	 */
	public static class Save_Job implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/" + JOB_TABLE);
		public static final String CONTENT_TYPE = "com.example/jobs";
		public static final String current_latitude = "current_latitude";
		public static final String current_longitude = "current_longitude";
		public static final String passangerdeviceID = "passangerdeviceID";
		public static final String taxitype = "taxitype";
		public static final String passangerdeviceToken = "passangerdeviceToken";
		public static final String pickupaddress = "pickupaddress";
		public static final String pickuptime = "pickuptime";
		public static final String noofpassanger = "noofpassanger";
		public static final String dropoflang = "dropoflang";
		public static final String dropoflat = "dropoflat";
		
		public static final String Name = "Name";
		public static final String ContactNo = "ContactNo";
		public static final String CurrentAddress = "CurrentAddress";
		public static final String DropAddress = "DropAddress";
		public static final String ArrivalText = "ArrivalText";
		public static final String ShowDriver = "ShowDriver";
		public static final String Customer = "Customer";
		public static final String Fare = "Fare";
		public static final String Voucher = "Voucher";
		public static final String BaseNote = "BaseNote";
		public static final String DriverNote = "DriverNote";
		public static final String AutoAssign = "AutoAssign";
		public static final String domainid = "domainid";
		public static final String devicetype = "devicetype";
		public static final String AutoOffer = "AutoOffer";
		public static final String AllowPets = "AllowPets";
		public static final String AllowChilds = "AllowChilds";
		public static final String fav_driver = "fav_driver";
		public static final String passanger_id = "passanger_id";
		public static final String nooftaxi = "nooftaxi";
		public static final String IsReserved= "IsReserved";
		public static final String allowsmoke= "allowsmoke";
		public static final String pick_up_latitude= "pick_up_latitude";
		public static final String pick_up_longitude= "pick_up_longitude";

		/**
		 * Package-private constructor for a class that holds only constants.
		 */
		Save_Job() {}
	}

	/**
	 * Column names and URI for RESERVED; several constant names differ from their column strings,
	 * for example DROP_OFF_BETWEEN is stored as dropoff and PASS_NAME as name, so raw SQL must use
	 * the strings.
	 */
	public static class Reserved implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/" + RESERVED_TABLE);
		public static final String CONTENT_TYPE = "com.example/reserved";
		public static final String PICK_UP_ADDRESS = "pickupaddress";
		public static final String DROP_OFF_ADDRESS = "dropoffaddress";
		public static final String P_ID = "pid";
		/**
		 * These two use the same column strings as the JOBS columns dropoflat and dropoflang.
		 */
		public static final String DROP_OFF_LAT = "dropoflat";
		public static final String DROP_OFF_LANG = "dropoflang";
		public static final String STATUS = "status";
		public static final String WAITING_TIME = "waitingtime";
		public static final String PICK_UP_BETWEEN = "pickupbetween";
		public static final String NO_OF_PASSENGER = "noofpassenger";
		public static final String DROP_OFF_BETWEEN = "dropoff";
		public static final String PICK_UP_TIME = "pickuptime";
		public static final String PASS_NAME = "name";

		Reserved() {}
	}

	/**
	 * Open helper for driver.db at DATABASE_VERSION; SQLiteOpenHelper calls onCreate when the file
	 * is new and onUpgrade when the stored version is lower.
	 */
	public static class DBhelper extends SQLiteOpenHelper {
		/**
		 * Used by insert_into_created_table, which writes through the ContentResolver rather than
		 * the helper's own database handle.
		 */
		public Context context;

		public DBhelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		public void onCreate(SQLiteDatabase db) {
			Utils.printLocCat("On create()", "On create called");
			// Sets the largest size, in bytes, that the database file may grow to, before any
			// table is created.
			db.setMaximumSize(10000000000L);
			// create_table begins its own transaction, which nests inside the one SQLiteOpenHelper
			// holds around onCreate.
			create_table(db);
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("OLD", "" +oldVersion);
			Log.i("NEW", "" +newVersion);
			Utils.printLocCat("On Upgrade()", "On Upgrade called");
			// Only upward version changes add columns; exceptions are logged and not rethrown, so
			// the helper still records the new version even if an ALTER TABLE fails.
			if (newVersion > oldVersion) {
				try {
					// Adds whichever of dropoff, pickuptime and name RESERVED lacks; the JOBS
					// table is not altered here.
					ContentProviderDatabase.UpdateReservedTable(db);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * Copies each row of the given cursor into RESERVED through this provider, so each row
		 * triggers its own change notification; the cursor must hold every RESERVED column named
		 * below, since a missing one gives index -1 and getString then throws, and the cursor is
		 * left open for the caller.
		 */
		public void insert_into_created_table(Cursor cursor) {
			// An empty cursor skips the copy but still runs the count query below.
			if (cursor.moveToFirst()) {
				do {
					int pkupadd = cursor
							.getColumnIndex(Reserved.PICK_UP_ADDRESS);
					int dropadd = cursor
							.getColumnIndex(Reserved.DROP_OFF_ADDRESS);
					int noofpass = cursor
							.getColumnIndex(Reserved.NO_OF_PASSENGER);
					int pid = cursor.getColumnIndex(Reserved.P_ID);
					int lat = cursor.getColumnIndex(Reserved.DROP_OFF_LAT);
					int longg = cursor.getColumnIndex(Reserved.DROP_OFF_LANG);
					int status = cursor.getColumnIndex(Reserved.STATUS);
					int waitingtime = cursor
							.getColumnIndex(Reserved.WAITING_TIME);
					int pickupbetween = cursor
							.getColumnIndex(Reserved.PICK_UP_BETWEEN);
					int dropofbetween = cursor
							.getColumnIndex(Reserved.DROP_OFF_BETWEEN);
					int ptime = cursor.getColumnIndex(Reserved.PICK_UP_TIME);
					int pass_name = cursor.getColumnIndex(Reserved.PASS_NAME);
					
					ContentValues values = new ContentValues();
					// Every value, including the integer columns pid, status and noofpassenger, is
					// read and written as a string; SQLite's integer affinity turns numeric text
					// such as "3" back into a number when stored.
					values.put(Reserved.PICK_UP_ADDRESS, cursor.getString(pkupadd));
					values.put(Reserved.DROP_OFF_ADDRESS, cursor.getString(dropadd));
					values.put(Reserved.NO_OF_PASSENGER, cursor.getString(noofpass));
					values.put(Reserved.P_ID, cursor.getString(pid));
					values.put(Reserved.DROP_OFF_LAT, cursor.getString(lat));
					values.put(Reserved.DROP_OFF_LANG, cursor.getString(longg));
					values.put(Reserved.STATUS, cursor.getString(status));
					values.put(Reserved.WAITING_TIME, cursor.getString(waitingtime));
					values.put(Reserved.PICK_UP_BETWEEN, cursor.getString(pickupbetween));
					values.put(Reserved.DROP_OFF_BETWEEN, cursor.getString(dropofbetween));
					values.put(Reserved.PICK_UP_TIME, cursor.getString(ptime));
					values.put(Reserved.PASS_NAME, cursor.getString(pass_name));
					// _ID is not copied, so each row receives a fresh id from the provider's
					// insert.
					context.getContentResolver().insert(Reserved.CONTENT_URI,
							values);
				} while (cursor.moveToNext());
			}
			// Counts the rows now in RESERVED only to log the number, then closes that cursor.
			Cursor cursor_retrieved = context.getContentResolver().query(
					Reserved.CONTENT_URI, null, null, null, null);
			if (cursor_retrieved != null) {
				Log.e("cursor_retrieved inserted Count after deleting table",
						"" + cursor_retrieved.getCount());
				cursor_retrieved.close();
			}
		}

		/**
		 * Builds both CREATE TABLE statements inside one transaction; each statement has its own
		 * catch, so a failure in one still lets the other run and the transaction is still marked
		 * successful.
		 */
		public void create_table(SQLiteDatabase db) {
			try {

				db.beginTransaction();
				StringBuilder strbldr = new StringBuilder();
				try {
					strbldr.append("create table ");
					strbldr.append(RESERVED_TABLE);
					strbldr.append("( ");
					// Autoincrement makes ids start at 1 and never reuses the id of a deleted row.
					strbldr.append(Reserved._ID)
							.append(" integer primary key autoincrement, ");
					strbldr.append(Reserved.PICK_UP_ADDRESS)
							.append(" varchar(200), ");
					strbldr.append(Reserved.DROP_OFF_ADDRESS)
							.append(" varchar(200), ");
					strbldr.append(Reserved.P_ID).append(" integer, ");
					strbldr.append(Reserved.DROP_OFF_LAT)
							.append(" varchar(200), ");
					strbldr.append(Reserved.DROP_OFF_LANG)
							.append(" varchar(200), ");
					strbldr.append(Reserved.STATUS).append(" integer, ");
					strbldr.append(Reserved.WAITING_TIME)
							.append(" varchar(200), ");
					strbldr.append(Reserved.PICK_UP_BETWEEN)
							.append(" varchar(200), ");
					strbldr.append(Reserved.NO_OF_PASSENGER).append(
							" integer, ");
					strbldr.append(Reserved.DROP_OFF_BETWEEN).append(
							" varchar(200), ");
					strbldr.append(Reserved.PICK_UP_TIME).append(
							" varchar(200), ");
					// The last column has no trailing comma before the closing parenthesis; a new
					// column must go before it or take over the comma.
					strbldr.append(Reserved.PASS_NAME).append(
							" varchar(200) ");
					
					strbldr.append(" );");
					db.execSQL(strbldr.toString());
					Log.e("**********", "Crashreport Table Created : "
							+ strbldr.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}

				StringBuilder jobsbldr = new StringBuilder();
				try {
					jobsbldr.append("create table ");
					jobsbldr.append(JOB_TABLE);
					jobsbldr.append("( ");
					// Every JOBS column except _ID is varchar(200), including numeric ones such as
					// noofpassanger and Fare, so they all get text affinity.
					jobsbldr.append(Save_Job._ID)
							.append(" integer primary key autoincrement, ");
					jobsbldr.append(Save_Job.current_latitude)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.current_longitude)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.passangerdeviceID)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.taxitype)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.passangerdeviceToken).append(" varchar(200), ");
					jobsbldr.append(Save_Job.pickupaddress)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.pickuptime)
					.append(" varchar(200), ");
					jobsbldr.append(Save_Job.noofpassanger)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.dropoflang)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.dropoflat)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.Name)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.ContactNo)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.CurrentAddress)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.DropAddress)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.ArrivalText)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.ShowDriver)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.Customer)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.Fare)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.Voucher)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.BaseNote)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.DriverNote)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.AutoAssign)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.domainid)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.devicetype)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.AutoOffer)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.AllowPets)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.AllowChilds)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.fav_driver)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.passanger_id)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.nooftaxi)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.IsReserved)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.allowsmoke)
							.append(" varchar(200), ");
					jobsbldr.append(Save_Job.pick_up_latitude)
					.append(" varchar(200), ");
					// Last JOBS column, hence no trailing comma.
					jobsbldr.append(Save_Job.pick_up_longitude)
					.append(" varchar(200) ");
					jobsbldr.append(" );");
					db.execSQL(jobsbldr.toString());
					Log.e("**********", "JOB Table Created : "
							+ jobsbldr.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached even if a CREATE TABLE failed, because those failures are caught above.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Commits if setTransactionSuccessful ran, otherwise rolls back.
				db.endTransaction();
			}

		}

	}
	
	
	/**
	 * Reads the column names of tableName from the result header of a one-row query, so names come
	 * back even for an empty table; returns null if the query throws, for example when the table
	 * does not exist.
	 */
	public static List<String> GetColumns(SQLiteDatabase db, String tableName) {
	    List<String> ar = null;
	    Cursor c = null;
	    try {
	        // tableName is joined straight into the SQL text, so it must be a plain table name.
	        c  = db.rawQuery("select * from " + tableName + " limit 1", null);
	        if (c != null) {
	            ar = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
	        }
	    } catch (Exception e) {
	        Log.v(tableName, e.getMessage(), e);
	        e.printStackTrace();
	    } finally {
	        // The cursor is closed whether or not the lookup succeeded.
	        if (c != null)
	            c.close();
	    }
	    return ar;
	}

	/**
	 * Brings an existing RESERVED table up to the current column set by adding the three newer
	 * columns when absent; because of the contains checks, running it again adds nothing.
	 */
	public static void UpdateReservedTable(SQLiteDatabase db) {
		List<String> columns = new ArrayList<String>();
		columns = GetColumns(db, RESERVED_TABLE);
		// Added columns are declared VARCHAR without the (200) used in create_table, which SQLite
		// treats as the same text affinity; rows that already exist get NULL in them.
		if (!columns.contains(Reserved.DROP_OFF_BETWEEN)) {
			db.execSQL("ALTER TABLE " + "RESERVED" + " ADD COLUMN "
					+ Reserved.DROP_OFF_BETWEEN + " VARCHAR");
		}
		if (!columns.contains(Reserved.PICK_UP_TIME)) {
			db.execSQL("ALTER TABLE " + "RESERVED" + " ADD COLUMN "
					+ Reserved.PICK_UP_TIME + " VARCHAR");
		}
		if (!columns.contains(Reserved.PASS_NAME)) {
			db.execSQL("ALTER TABLE " + "RESERVED" + " ADD COLUMN "
					+ Reserved.PASS_NAME + " VARCHAR");
		}
	}

}
