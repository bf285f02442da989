/*
 * Feeds a list view with domain names, one row per entry in the list given to the constructor,
 * each drawn from the domaindata layout. Rows are recycled through a ViewHolder kept in the view
 * tag, so each row's text view is looked up only once. The list is held rather than copied, so the
 * caller's changes show after a refresh.
 */
package com.driver.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.Domain_getter_setter;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.ArrayList;

public class Driver_Domain_Adapter extends BaseAdapter {
    private ArrayList<Domain_getter_setter> taxis = null;
    private LayoutInflater inflater;
    private Context context = null;

    // Creating a construction for DisPlaying Data in the Domain List view
    public Driver_Domain_Adapter(Context context, ArrayList<Domain_getter_setter> nameList) {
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
        // All rows report id 0; position is the only way to tell them apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Domain_getter_setter taxi = taxis.get(position);
        // Logs each bound name at error level; adding the empty string turns a null name into the
        // text "null" instead of failing.
        Log.e("View in domain Adapter", taxi.getDomainname() + "");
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

        // The text is set on every bind because a recycled row still shows the previous item's
        // name.
        holder.txt_domain_name.setText(taxi.getDomainname());
        holder.txt_domain_name.setTypeface(Utils.getAvailableFont(context));

        return convertView;
    }


    private static class ViewHolder {
        public TextView txt_domain_name;
    }
}
