/*
 * Lists vehicle makes by name in the domaindata row layout, one row per entry in the given list.
 * Each row recycles its view through a ViewHolder in the view tag, and the bound
 * Make_Getter_Setter is also stored on the text view's tag, so the item can be recovered from the
 * view alone. The list is held rather than copied.
 */
package com.driver.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.Make_Getter_Setter;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.ArrayList;

public class MakeAdapter extends BaseAdapter {
    private ArrayList<Make_Getter_Setter> taxis = null;
    private LayoutInflater inflater;
    private Context context = null;

    // Creating a construction for DisPlaying Data in the Make List view
    public MakeAdapter(Context context, ArrayList<Make_Getter_Setter> nameList) {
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
        Make_Getter_Setter taxi = taxis.get(position);

        // Logs the make's id on each bind, under the same tag and message as the taxi list
        // adapter.
        Utils.printLocCatValue("Driver Adapter", "Taxi Number in List View",taxi.getId());
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.domaindata,
                    null);

            holder = new ViewHolder();
            holder.txt_domain_name = (TextView) convertView.findViewById(R.id.txt_domain_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is re-tagged on every bind so a recycled text view never carries the previous
        // row's item.
        holder.txt_domain_name.setTag(taxi);
        holder.txt_domain_name.setText(taxi.getMakename());

        return convertView;
    }


    private static class ViewHolder {
        public TextView txt_domain_name;
    }
}
