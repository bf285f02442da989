/*
 * Binds a list of Favourite_Address_Getter_Setter entries to rows inflated from the fav_driver_new
 * layout. Recycled rows are reused through a ViewHolder stored in the row's tag. Each row shows a
 * comma-joined address line and a separate location text.
 */
package com.torvira.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.torvira.norrilio.R;

import java.util.ArrayList;

public class Favourite_address_Adapter extends BaseAdapter 
{
	/**
	 * The constructor stores the caller's list directly, so its size and contents are read live on
	 * each call.
	 */
	private ArrayList<Favourite_Address_Getter_Setter> taxis;
	private LayoutInflater inflater;
	private Context context = null;
	
	public Favourite_address_Adapter(Context context, ArrayList<Favourite_Address_Getter_Setter> taxis) 
	{		
		this.taxis = taxis;
		inflater = LayoutInflater.from(context);
		this.context = context;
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
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final Favourite_Address_Getter_Setter taxi = this.taxis.get(position);
		ViewHolder holder;
		
		// A row is inflated only when no recycled view is passed in; otherwise the cached holder
		// saves the view lookups.
		if (convertView == null) 
		{
			convertView = this.inflater.inflate( R.layout.fav_driver_new, null);
			
			holder = new ViewHolder();
			holder.favourite_address =  (TextView) convertView.findViewById(R.id.favourite_address);
			holder.location = (TextView)convertView.findViewById(R.id.location);
			
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		 // The parts are joined with a bare "," and nothing is skipped, so address "12 Elm St",
		 // city "Springfield", state "IL" and zip "62701" give "12 Elm St,Springfield,IL,62701",
		 // and a null part appears as the text "null".
		 holder.favourite_address.setText(taxi.getAddress()+","+taxi.getCity() +","+taxi.getState() +","+taxi.getZip());
		 holder.location.setText(taxi.getLocation());
		
		return convertView;
	}

	private static class ViewHolder 
	{
		public TextView favourite_address;
		public TextView location;
	}
}
