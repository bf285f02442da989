/*
 * Feeds a list view with chat channels, one row per channel showing its friendly name. The adapter
 * keeps the caller's list object itself, so setChannels and addChannel sort that same list in
 * place with CustomChannelComparator, and deleteChannel removes from it. Each change then notifies
 * the view. The list given to the constructor is shown in its arriving order, since sorting
 * happens only on later set or add calls.
 */
package com.driver.chat.channels;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvira.norrilio.R;
import com.twilio.chat.Channel;

import java.util.Collections;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<Channel> channels;

    public ChannelAdapter(Activity activity, List<Channel> channels) {
        this.layoutInflater = activity.getLayoutInflater();
        this.channels = channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        Collections.sort(channels, new CustomChannelComparator());
        notifyDataSetChanged();
    }

    public void addChannel(Channel channel) {
        channels.add(channel);
        Collections.sort(channels, new CustomChannelComparator());
        notifyDataSetChanged();
    }

    /**
     * Removing an element keeps the remaining order, so no re-sort is needed. A channel that is
     * not in the list leaves it unchanged, but the view still refreshes.
     */
    public void deleteChannel(Channel channel) {
        channels.remove(channel);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so a channel's id shifts whenever channels before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a row is inflated only when none is offered.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.channel, parent, false);
        }

        Channel channelsIndex = channels.get(position);

        TextView tvUserName = convertView.findViewById(R.id.textViewChannel);
        tvUserName.setText(channelsIndex.getFriendlyName());

        return convertView;
    }
}
