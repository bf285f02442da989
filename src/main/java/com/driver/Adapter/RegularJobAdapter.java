/*
 * Lists reserved jobs with pickup address, passenger count, drop-off address and pickup time,
 * bound into reserves_layout rows. The constructor keeps the given list itself, so getCount and
 * getView read the caller's current contents. Rows are recycled through a ViewHolder stored in the
 * view tag, so the four text views are looked up only once per row.
 */
package com.driver.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.reserved_data;
import com.torvira.norrilio.R;

import java.util.ArrayList;

public class RegularJobAdapter extends BaseAdapter {
    private ArrayList<reserved_data> taxis = null;
    private LayoutInflater inflater;
    private Context context = null;

    // Creating a construction for DisPlaying Data in the Job List view
    public RegularJobAdapter(Context context, ArrayList<reserved_data> nameList) {
        this.taxis = nameList;
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public int getCount() {
        return taxis.size();
    }

    @Override
    public Object getItem(int position) {
        return taxis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        reserved_data taxi = taxis.get(position);
        // Both addresses are logged at error level under one tag, drop-off first; adding the empty
        // string keeps a null address printable as "null".
        Log.e("Reserved Data Pick Up Address", taxi.getDropoffaddress() + "");
        Log.e("Reserved Data Pick Up Address", taxi.getPickupaddress() + "");
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters of the layout root are not
            // applied.
            convertView = inflater.inflate(R.layout.reserves_layout,
                    null);

            holder = new ViewHolder();
            holder.pickupaddress = (TextView) convertView.findViewById(R.id.pickupaddress);
            holder.nopassenger = (TextView) convertView.findViewById(R.id.nopassenger);
            holder.dropoff = (TextView) convertView.findViewById(R.id.dropoff);
            holder.between_address = (TextView) convertView.findViewById(R.id.between_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.pickupaddress.setText(taxi.getPickupaddress());
        holder.nopassenger.setText(taxi.getNoofpassenger());
        holder.dropoff.setText(taxi.getDropoffaddress());
        // The pickup time goes into the view named between_address.
        holder.between_address.setText(taxi.getPickuptime());

        return convertView;
    }

    private static class ViewHolder {
        public TextView pickupaddress;
        public TextView nopassenger;
        public TextView dropoff;
        public TextView between_address;

    }
}
