/*
 * Shows a list of taxis as rows with plate, make, year and model, and reports the chosen taxi back
 * through a TaxiSelectedListener. getView binds each row and tags both the whole row layout and
 * its button with the row position. onClick reads that tag back to find the taxi, plays a short
 * click sound, stores the taxi's type in the shared preferences and then calls the listener. The
 * list given to the constructor is held, not copied, so the caller's changes show after the list
 * view refreshes.
 */
package com.driver.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.model.TaxiDetails;
import com.driver.norrilio.TaxiSelectedListener;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The adapter is its own click listener, so one onClick serves both clickable views in every row.
 */
public class DriverTaxisAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<TaxiDetails> taxis = null;
    private LayoutInflater inflater;
    private Context context = null;
    private TaxiSelectedListener taxiSelectedListener;

    private SharedPrefsHelper sharedPrefsHelper;
    private SharedPreferences preferences;

    // Creating a construction for DisPlaying Data in the Taxi List view
    public DriverTaxisAdapter(Context context,SharedPrefsHelper sharedPrefsHelper, ArrayList<TaxiDetails> nameList, TaxiSelectedListener taxiSelectedListener) {
        this.taxis = nameList;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.sharedPrefsHelper = sharedPrefsHelper;
        this.taxiSelectedListener = taxiSelectedListener;
        // Mode 0 opens the app-private preferences file; onClick writes the selected taxi's type
        // into it.
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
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
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaxiDetails taxi = taxis.get(position);

        Utils.printLocCatValue("Driver Adapter", "Taxi Number in List View",taxi.getTaxi_number());
        final ViewHolder holder;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // kept in the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listoftaxis,
                    null);

            holder = new ViewHolder();
            holder.taxiname = (TextView) convertView.findViewById(R.id.txtTaxiNo);
            holder.mak = (TextView) convertView.findViewById(R.id.mak);
            holder.year = (TextView) convertView.findViewById(R.id.year);
            holder.model = (TextView) convertView.findViewById(R.id.model);
            holder.listoftaxis = (LinearLayout) convertView.findViewById(R.id.linear_new);
            holder.btnClickHere = (Button) convertView.findViewById(R.id.btnClickHere);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is tagged on every bind, not only at inflation, because a recycled row may
        // now show a different taxi; onClick casts this tag to Integer.
        holder.listoftaxis.setTag(position);
        holder.btnClickHere.setTag(position);

        holder.listoftaxis.setOnClickListener(this);
        holder.btnClickHere.setOnClickListener(this);

        holder.taxiname.setText(taxi.getNoplate());
        holder.taxiname.setTypeface(Utils.getAvailableFont(context));

        holder.mak.setText(taxi.getMak());
        holder.mak.setTypeface(Utils.getAvailableFont(context));

        holder.year.setText(taxi.getVyear());
        holder.year.setTypeface(Utils.getAvailableFont(context));

        holder.model.setText(taxi.getModel());
        holder.model.setTypeface(Utils.getAvailableFont(context));

        return convertView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClickHere:
            case R.id.linear_new:
                // create returns null if the sound cannot be prepared, so both the listener and
                // start are guarded and the selection still goes ahead without sound.
                final MediaPlayer button_player = MediaPlayer.create(context,R.raw.button);
                if(button_player!=null){
                    button_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // A new player is created on each click, so each one is released once
                            // its sound ends.
                            mp.release();
                        }
                    });
                }
                if(button_player!=null){
                    button_player.start();
                }
                int positon = (Integer) view.getTag();
                // The type is saved before the listener runs, so code reacting to the selection
                // can already read it from the preferences.
                Utils.setTaxiType_Plate(preferences,taxis.get(positon).getTaxitype());
                taxiSelectedListener.onTaxiSelected(taxis.get(positon));
                break;
        }
    }

    private static class ViewHolder {
        public Button btnClickHere;
        public TextView taxiname;
        public TextView mak,model,year;
        public LinearLayout listoftaxis;
    }

    /**
     * Joins the current year, the full English month name (Locale.US) and the day of month with
     * the domain id and the stored driver number, separated by slashes and ending in .jpg; a
     * missing driver number falls back to UN_KNOWN_DRIVER_ID.
     */
    private String getS3Key(SharedPreferences preferences) {
        Calendar calendar = Calendar.getInstance();
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DATE);

        return year + "/" + month + "/" + day + "/" + Utils.getDomainId(preferences) + "/"
                + sharedPrefsHelper.get("driver_number", "UN_KNOWN_DRIVER_ID") + ".jpg";
    }
}
