/*
 * Keeps one process-wide SQLiteOpenHelper for the database named and versioned in DatabaseMethod.
 * On first creation it drops ASSIGN_JOB_LIST if present and creates SHOW_JOB_ASSIGN_STATUS. When
 * the version rises, it tries to create SHOW_JOB_ASSIGN_STATUS again and only prints failures.
 */
package com.driver.joblist.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norrilio.Utils.Utils;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper mInstance = null;

	public static DatabaseHelper getInstance(Context ctx) {

		// Created lazily on the first call; later calls return the same helper even when passed a
		// different Context.
		if (mInstance == null) {
			mInstance = new DatabaseHelper(ctx);
		}
		return mInstance;
	}
	private DatabaseHelper(Context context) {
		super(context, DatabaseMethod.DATABASE_NAME, null,
				DatabaseMethod.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The drop runs before the create.
		db.execSQL(DatabaseMethod.DROP_TABLE_NAME);
		db.execSQL(DatabaseMethod.TRIP_ASSIGN_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		Log.i("OLD", "" + oldVersion);
	    Log.i("NEW", "" + newVersion);
        Utils.printLocCat("On Upgrade()", "On Upgrade called");
        
        // An exception from the create, such as the table already existing, is caught and printed,
        // so onUpgrade still returns normally.
        if (newVersion > oldVersion) {
			try {
				db.execSQL(DatabaseMethod.TRIP_ASSIGN_TABLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}

}
