/*
 * Lists the reserved jobs held in the Reserved content-provider table. Once the user confirms one
 * in a start dialog, it opens RegularJobAsignmentActivity with that job's details. Each onResume
 * empties the shared Reserved_Array_List singleton and refills it row by row through
 * getReservedList, then either binds a RegularJobAdapter to the list or shows a no-reservations
 * alert. A list tap stores the chosen row in data and shows Start_ReservedJob_Dialog. onClick
 * handles the cancel and quit views, and both depend on that tap having happened first.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.driver.Adapter.RegularJobAdapter;
import com.driver.ArrayLists.Reserved_Array_List;
import com.driver.database.ContentProviderDatabase;
import com.driver.dialog.Start_ReservedJob_Dialog;
import com.driver.model.reserved_data;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

public class ReservedJobsActivity extends Activity implements View.OnClickListener {

	private ListView reservedData;
	private RegularJobAdapter resAdapter;
	/**
	 * Used only during one onResume load and closed there once every row has been read.
	 */
	private Cursor cursor;
	/**
	 * Assigned only in the item-click listener, so onClick can dismiss it only after a row has
	 * been tapped.
	 */
	private Start_ReservedJob_Dialog start_reservedjob;
	/**
	 * The row picked last. The quit branch builds its intent entirely from this object.
	 */
	private reserved_data data;
	private SharedPreferences preferences;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.reserved_list);
		// Mode 0 is MODE_PRIVATE. The same preferences object is updated again in the quit branch
		// of onClick.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		reservedData = findViewById(R.id.reservedData);

		// A tap records the selected row in data and opens the start dialog, whose quit action in
		// onClick reads data.
		reservedData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
				data = (reserved_data) adapterView.getItemAtPosition(position);
				start_reservedjob = new Start_ReservedJob_Dialog(ReservedJobsActivity.this);
				start_reservedjob.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The singleton is emptied first because every resume re-adds all rows from the database.
		// Without this, the same jobs would pile up as duplicates on each return to the screen.
		Reserved_Array_List.getInstance().clear();
		// Shown before the query runs and dismissed in both branches of the size check below.
		progressDialog = new ProgressDialog(this);
		progressDialog.show();

		for (int j = 0; j < Reserved_Array_List.getInstance().size(); j++) {
			Log.i("RESERV_ID", "RESER" + Reserved_Array_List.getInstance().get(j).getPid());
		}

		if (resAdapter != null) {
			resAdapter.notifyDataSetChanged();
		}

		// A null projection, selection and sort order ask for every column of every row, in the
		// provider's default order.
		cursor = getContentResolver().query(ContentProviderDatabase.Reserved.CONTENT_URI, null, null, null, null);
		try {
			if (cursor.getCount() > 0) {
				// The cursor starts before the first row, so moveToNext visits each row exactly
				// once.
				while (cursor.moveToNext()) {
					reserved_data reservedJobs = getReservedList(cursor);
					if (reservedJobs != null) {
						Reserved_Array_List.getInstance().add(reservedJobs);
					}
				}
			}

			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The progress dialog is dismissed in both cases. With no rows, the
		// "No Pending Reservations." alert is shown instead.
		if (Reserved_Array_List.getInstance().size() > 0) {
			// A new adapter is built over the refilled list on every resume that finds rows.
			resAdapter = new RegularJobAdapter(getApplicationContext(), Reserved_Array_List.getInstance());
			reservedData.setAdapter(resAdapter);

			progressDialog.dismiss();
		} else {
			progressDialog.dismiss();
			Handler synchronizeDataHandler = new Handler();
			Utils.getAlertDialog(ReservedJobsActivity.this, "No Pending Reservations.", synchronizeDataHandler).show();
		}
	}

	/**
	 * Copies the current cursor row into a new reserved_data, reading each column by name. A
	 * column missing from the cursor has index -1, so its field is left unset rather than
	 * throwing. For example, a cursor without "name" yields an object whose passenger name was
	 * never set. Returns null only for a null cursor, and never moves the cursor itself.
	 */
	private static reserved_data getReservedList(final Cursor cursorPdf) {

		if (cursorPdf == null) {
			return null;
		}

		reserved_data ReservedJobs = new reserved_data();

		int pickup = cursorPdf.getColumnIndex("pickupaddress");
		int dropoff = cursorPdf.getColumnIndex("dropoffaddress");
		int noofpassenger = cursorPdf.getColumnIndex("noofpassenger");
		int pid = cursorPdf.getColumnIndex("pid");
		// The column names do not match the setters one to one. dropoflat and dropoflang fill the
		// drop-off coordinates, while pickupbetween and dropoff fill the pick-up and drop-off
		// between fields.
		int lat = cursorPdf.getColumnIndex("dropoflat");
		int lang = cursorPdf.getColumnIndex("dropoflang");
		int status = cursorPdf.getColumnIndex("status");
		int waiting_time = cursorPdf.getColumnIndex("waitingtime");
		int between = cursorPdf.getColumnIndex("pickupbetween");
		int drop_off_between = cursorPdf.getColumnIndex("dropoff");
		int pick_up_time = cursorPdf.getColumnIndex("pickuptime");
		int strPassName = cursorPdf.getColumnIndex("name");

		if (pickup != -1) {
			ReservedJobs.setPickupaddress(cursorPdf.getString(pickup));
		}
		if (dropoff != -1) {
			ReservedJobs.setDropoffaddress(cursorPdf.getString(dropoff));
		}
		if (noofpassenger != -1) {
			ReservedJobs.setNoofpassenger(cursorPdf.getString(noofpassenger));
		}
		if (pid != -1) {
			ReservedJobs.setPid(cursorPdf.getString(pid));
		}
		if (lat != -1) {
			ReservedJobs.setDropoflat(cursorPdf.getString(lat));
		}
		if (lang != -1) {
			ReservedJobs.setDropoflang(cursorPdf.getString(lang));
		}
		if (status != -1) {
			ReservedJobs.setStatus(cursorPdf.getString(status));
		}
		if (waiting_time != -1) {
			ReservedJobs.setWaiting_time(cursorPdf.getString(waiting_time));
		}
		if (between != -1) {
			ReservedJobs.setPick_up_between(cursorPdf.getString(between));
		}
		if (drop_off_between != -1) {
			ReservedJobs.setDrop_of_between(cursorPdf.getString(drop_off_between));
		}
		if (pick_up_time != -1) {
			ReservedJobs.setPickuptime(cursorPdf.getString(pick_up_time));
		}
		if (strPassName != -1) {
			ReservedJobs.setStrPassName(cursorPdf.getString(strPassName));
		}
		return ReservedJobs;
	}

	@Override
	public void onClick(final View view) {

		// Both branches dismiss the dialog, but only quit continues on to the assignment screen.
		switch (view.getId()) {
		case R.id.cancel:
			start_reservedjob.dismiss();

			break;
		case R.id.quit:
			start_reservedjob.dismiss();

			Utils.printLocCat("ID+++++++++", data.getPid());
			Utils.printLocCat("Drop Off address+++++++++", data.getDropoffaddress());
			Utils.printLocCat("Pick up address+++++++++", data.getPickupaddress());
			Utils.printLocCat("reserved_waiting_time+++++++++", data.getWaiting_time());
			Utils.printLocCat("reserved_status+++++++++", data.getStatus());
			Utils.printLocCat("reserved_drop_of_lat+++++++++", data.getDropoflat());
			Utils.printLocCat("reserved_drop_of_lang+++++++++", data.getDropoflang());

			// The reserved_started key is removed through Utils before the next screen starts.
			Utils.setRemove_reserved_job(preferences, "reserved_started");
			// Each field of the tapped job is sent as a string extra under the keys below.
			Intent reservedIntent = new Intent(getApplicationContext(), RegularJobAsignmentActivity.class);

			reservedIntent.putExtra("pid", data.getPid());
			reservedIntent.putExtra("pick_up", data.getPickupaddress());
			reservedIntent.putExtra("drop_off", data.getDropoffaddress());
			reservedIntent.putExtra("time", data.getWaiting_time());
			reservedIntent.putExtra("lat", data.getDropoflat());
			reservedIntent.putExtra("lang", data.getDropoflang());
			reservedIntent.putExtra("status", data.getStatus());
			reservedIntent.putExtra("status", data.getStatus());
			reservedIntent.putExtra("between", data.getPick_up_between());
			reservedIntent.putExtra("drop_between", data.getDrop_of_between());
			reservedIntent.putExtra("pick_up_time", data.getPickuptime());
			reservedIntent.putExtra("pass_name", data.getStrPassName());

			reservedIntent.putExtra("between", data.getPick_up_between());

			reservedIntent.putExtra("empty", "empty");

			// This activity is not finished here, so going back returns to the list, where
			// onResume reloads it from the database.
			startActivity(reservedIntent);
			break;

		}

	}
}
