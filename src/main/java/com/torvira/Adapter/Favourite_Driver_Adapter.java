/*
 * Binds a list of Favourite_Drivers_modal entries to rows inflated from the favourite_address
 * layout. The list view calls getCount and getView. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag and fills four text views from the entry. As a side effect, it
 * also writes the entry's driver name to the default SharedPreferences under "FAV_PASSENGER_NAME".
 */
package com.torvira.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvira.modal.Favourite_Drivers_modal;
import com.torvira.norrilio.R;

import java.util.ArrayList;

public class Favourite_Driver_Adapter extends BaseAdapter {
	/**
	 * The constructor assigns the caller's list directly, so later changes to that list show up on
	 * the next getCount or getView.
	 */
	private ArrayList<Favourite_Drivers_modal> taxis = null;
	private LayoutInflater inflater;
	private Context context = null;

	@SuppressWarnings("unused")
	private SharedPreferences mSharedPreferences;
	@SuppressWarnings("unused")
	private SharedPreferences.Editor editor;

	/**
	 * The preference editor is created once here and then shared by every getView call.
	 */
	public Favourite_Driver_Adapter(Context context,
			ArrayList<Favourite_Drivers_modal> taxis) {
		super();
		this.taxis = taxis;
		inflater = LayoutInflater.from(context);
		this.context = context;

		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = mSharedPreferences.edit();
	}

	@Override
	public int getCount() {
		return this.taxis.size();
	}

	@Override
	public Object getItem(int position) {
		return this.taxis.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final Favourite_Drivers_modal taxi = this.taxis.get(position);

		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are looked up once; otherwise the holder stored in the tag skips the findViewById
		// calls.
		if (convertView == null) {
			convertView = this.inflater.inflate( R.layout.favourite_address, null);

			holder = new ViewHolder();
			holder.favourite_address = (TextView) convertView
					.findViewById(R.id.favourite_address);

			holder.location = (TextView) convertView
					.findViewById(R.id.location);
			holder.pickupaddress = (TextView) convertView
					.findViewById(R.id.pickupaddress);

			holder.driver_number = (TextView) convertView
					.findViewById(R.id.driver_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The pickupaddress view shows the driver name, favourite_address the email, location the
		// mobile number and driver_number the driver number.
		holder.pickupaddress.setText(taxi.getDriver_name());
		
		// This runs on every bind, so the stored name ends up being that of whichever row was
		// bound last, which depends on scrolling; apply writes asynchronously.
		editor.putString("FAV_PASSENGER_NAME", taxi.getDriver_name());
		editor.apply();
		
		holder.favourite_address.setText(taxi.getEmail_id());
		holder.location.setText(taxi.getMobile_number());
		holder.driver_number.setText(taxi.getDriver_number());
		return convertView;
	}

	/**
	 * Caches the four text views looked up for one row.
	 */
	private static class ViewHolder {
		public TextView favourite_address;
		public TextView location;
		public TextView pickupaddress;
		public TextView driver_number;
	}
}
