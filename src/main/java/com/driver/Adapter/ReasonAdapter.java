/*
 * Shows each RegularJobAsignmentActivity.Movie in a list_item_reason row as its number followed by
 * a dash, next to a trimmed part of its reason text. The same list backs the superclass and the
 * lookup in getView.
 */
package com.driver.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.driver.norrilio.RegularJobAsignmentActivity;
import com.torvira.norrilio.R;

import java.util.ArrayList;
import java.util.List;

public class ReasonAdapter extends ArrayAdapter<RegularJobAsignmentActivity.Movie> {
    private Context mContext;
    /**
     * Holds the very list passed to the superclass, so the count from ArrayAdapter and the lookup
     * here read one list.
     */
    private List<RegularJobAsignmentActivity.Movie> moviesList = new ArrayList<>();

    public ReasonAdapter(Context context, int textViewResourceId, ArrayList<RegularJobAsignmentActivity.Movie> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        this.moviesList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_reason, parent, false);

        RegularJobAsignmentActivity.Movie currentMovie = moviesList.get(position);

        try {
            TextView textViewName = (TextView) convertView.findViewById(R.id.textView_name);
            // A reason number of 3 shows as "3-".
            textViewName.setText(String.format("%s-", currentMovie.getReasonNum()));

            TextView textViewRelease = (TextView) convertView.findViewById(R.id.textView_release);
            // "3 - Traffic - late" shows "Traffic". Text without a dash is shown whole.
            String[] reasonParts = currentMovie.getReasonTxt().split("-");
            textViewRelease.setText(String.format("%s", reasonParts.length > 1 ? reasonParts[1] : currentMovie.getReasonTxt()).trim());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
