/*
 * Fills a list of invites, showing for each the pickup address, the pickup time (optionally with
 * the fare), and the pickup and drop-off windows. Text colors follow the theme name stored in the
 * app's preferences, and whether the fare is shown comes from the injected SharedPrefsHelper. The
 * constructor finishes the Dagger injection before any row can be bound, because getView reads the
 * injected helper.
 */
package com.driver.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.model.Driver_invites;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class Driver_invites_Adapter extends BaseAdapter {
    private ArrayList<Driver_invites> taxis = null;
    private LayoutInflater inflater;
    private Context context = null;
    private SharedPreferences preferences;

    /**
     * Filled by Driver_invites_Adapter_MembersInjector, which writes this field directly, so it
     * has package access rather than private.
     */
    @Inject
    SharedPrefsHelper sharedPreferences;

    // Creating a construction for DisPlaying Data in the Invites List view
    public Driver_invites_Adapter(Context context, ArrayList<Driver_invites> nameList) {
        this.taxis = nameList;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Mode 0 opens the app-private preferences file from which getView reads the theme name.
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        ((AppController)context.getApplicationContext()).getComponent().inject(Driver_invites_Adapter.this);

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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Driver_invites taxi = taxis.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drivre_history,
                    null);

            holder = new ViewHolder();
            holder.taxiname = (TextView) convertView.findViewById(R.id.txtTaxiNo);
            holder.nopassenger = (TextView) convertView.findViewById(R.id.nopassenger);
            holder.passenger = (TextView) convertView.findViewById(R.id.passenger);
            holder.dropoff = (TextView) convertView.findViewById(R.id.dropoff);
            holder.txtPickUp = (TextView)convertView.findViewById(R.id.txtPickup);
            holder.txtDropOff = (TextView)convertView.findViewById(R.id.txtDropOff);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // An empty theme name gives white text; "White" gives black text and "Black", "Pink" or
        // "Purple" give white text, all compared without case. Any other name leaves the colors as
        // they were, which on a recycled row means the previous row's colors.
        if (!Utils.getThemes(preferences).equalsIgnoreCase(""))  {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White"))  {
                holder.taxiname.setTextColor(context.getResources().getColor(R.color.black_main));
                holder.nopassenger.setTextColor(context.getResources().getColor(R.color.black_main));
                holder.dropoff.setTextColor(context.getResources().getColor(R.color.black_main));
                holder.txtPickUp.setTextColor(context.getResources().getColor(R.color.black_main));
                holder.txtDropOff.setTextColor(context.getResources().getColor(R.color.black_main));
            }else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                holder.taxiname.setTextColor(context.getResources().getColor(R.color.white));
                holder.nopassenger.setTextColor(context.getResources().getColor(R.color.white));
                holder.dropoff.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtPickUp.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtDropOff.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            holder.taxiname.setTextColor(context.getResources().getColor(R.color.white));
            holder.nopassenger.setTextColor(context.getResources().getColor(R.color.white));
            holder.dropoff.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtPickUp.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtDropOff.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Splitting at the first comma only puts the street on one line and the rest on the next;
        // for example "12 Main St, Springfield, IL" shows "12 Main St" over " Springfield, IL",
        // keeping the space after the comma.
        String address[] = taxi.getPickupaddress().split(",", 2);
        if (address.length > 1) {
            holder.taxiname.setText(address[0] + "\n" + address[1]);
        } else {
            holder.taxiname.setText(address[0]);
        }

        // A stored showearnings of 0 shows only the time and sets the label to "Pick up time"; any
        // other value shows time and fare, such as "10:30 & $25", and leaves the label text as it
        // is.
        if (sharedPreferences.get("showearnings",0) == 0) {
            holder.passenger.setText("Pick up time");
            holder.nopassenger.setText(taxi.getPickuptime());
        } else {
            try {
                holder.nopassenger.setText(taxi.getPickuptime()+" & $"+taxi.getFare());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The text "false", in any case, marks a missing window and is shown as N/A; any other
        // value is shown as given.
        if(!taxi.getDropoffbetween().equalsIgnoreCase("false")){
            holder.txtDropOff.setText(taxi.getDropoffbetween());
        }else{
            holder.txtDropOff.setText("N/A");
        }
        if(!taxi.getPickupbetween().equalsIgnoreCase("false")){
            holder.txtPickUp.setText(taxi.getPickupbetween());
        }else{
            holder.txtPickUp.setText("N/A");
        }
        return convertView;
    }


    private static class ViewHolder {
        public TextView taxiname;
        public TextView nopassenger;
        public TextView passenger;
        public TextView dropoff;
        public TextView txtPickUp, txtDropOff;
    }
}
