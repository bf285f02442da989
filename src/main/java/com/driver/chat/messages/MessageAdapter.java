/*
 * Turns chat messages into list rows of two kinds: user messages, drawn as outgoing or incoming
 * bubbles, and status lines. All rows live in one list, and a sorted set of list positions marks
 * which rows are status lines. Every add or remove keeps those positions in step with the list
 * before notifying the view. getView decides between outgoing and incoming by matching the author
 * against the driver's first name from preferences. An incoming resolved notice opens a dialog
 * that finishes the hosting MainChatActivity after a six-second countdown or when its close button
 * is pressed.
 */
package com.driver.chat.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.chat.MainChatActivity;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.twilio.chat.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MessageAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ChatMessage> messages;
    private Context context;
    private SharedPreferences preferences;
    private final int TYPE_MESSAGE = 0;
    private final int TYPE_STATUS = 1;
    /**
     * Positions in messages that hold status rows. getItemViewType looks positions up here, so the
     * set must shift whenever a row before them is removed.
     */
    private TreeSet<Integer> statusMessageSet = new TreeSet<>();
    /**
     * Non-null while a close countdown is running. It also serves as the guard that keeps getView
     * from opening a second close dialog.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the close button is pressed, so the tick and finish callbacks stand down.
     */
    private boolean isFinish = false;

    public MessageAdapter(Activity activity) {
        this.layoutInflater = activity.getLayoutInflater();
        this.messages = new ArrayList<>();
        this.context = activity;
    }

    /**
     * Replaces every row with converted user messages. No status rows survive, so the position set
     * is emptied.
     */
    public void setMessages(List<Message> messages) {
        this.messages = convertTwilioMessages(messages);
        statusMessageSet.clear();
        notifyDataSetChanged();
    }

    public void addMessage(Message message) {

        messages.add(new UserMessage(message));
        notifyDataSetChanged();
    }

    /**
     * After the add, the new row sits at size minus one. For example, a list of 4 rows puts the
     * status at position 4.
     */
    public void addStatusMessage(StatusMessage message) {
        messages.add(message);
        statusMessageSet.add(messages.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Scans backwards for the last user row whose author, body and creation date all equal the
     * message's, and stops at the first hit. Status rows fail the instanceof check.
     * TextUtils.equals treats two nulls as equal. When nothing matches, only a refresh happens.
     */
    public void removeMessage(Message message) {
        int index = -1;
        for (int i = messages.size() - 1; i >= 0 && index < 0; i--) {
            ChatMessage item = messages.get(i);
            if (item instanceof UserMessage
                    && TextUtils.equals(item.getAuthor(), message.getAuthor())
                    && TextUtils.equals(item.getMessageBody(), message.getMessageBody())
                    && TextUtils.equals(item.getDateCreated(), message.getDateCreated())) {
                index = i;
            }
        }
        if (index >= 0) {
            messages.remove(index);
            // Status positions above the removed row move down one, while lower ones stay. For
            // example, with a status at 5, removing row 3 leaves it at 4.
            TreeSet<Integer> shifted = new TreeSet<>();
            for (Integer position : statusMessageSet) {
                shifted.add(position > index ? position - 1 : position);
            }
            statusMessageSet = shifted;
        }
        notifyDataSetChanged();
    }

    private List<ChatMessage> convertTwilioMessages(List<Message> twilioMessages) {
        List<ChatMessage> messages = new ArrayList<>();

        for (Message message : twilioMessages) {
            messages.add(new UserMessage(message));
        }

        return messages;
    }

    @Override
    public int getItemViewType(int position) {
        return statusMessageSet.contains(position) ? TYPE_STATUS : TYPE_MESSAGE;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, TYPE_MESSAGE and TYPE_STATUS, so the list keeps a separate recycle pool
        // for each.
        return 2;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message;
        int type = getItemViewType(position);
        switch (type) {

            case TYPE_MESSAGE:
                // A fresh row is inflated on each call instead of reusing convertView, so every
                // bind starts from the layout's own visibilities.
                convertView = layoutInflater.inflate(R.layout.message, parent, false);
                message = messages.get(position);
                // Preferences are read on each bind, so the current driver name is used.
                preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

                TextView text_Message = convertView.findViewById(R.id.textViewMessage);
                TextView textAuthor = convertView.findViewById(R.id.textViewAuthor);
                final TextView textViewDate = convertView.findViewById(R.id.textViewDate);

                TextView text_my_Message = convertView.findViewById(R.id.textMyMessage);
                TextView text_my_Date = convertView.findViewById(R.id.textMyDate);

                LinearLayout llIncoming = convertView.findViewById(R.id.llIncoming);
                LinearLayout llOutgoing = convertView.findViewById(R.id.llOutgoing);


                // A message counts as the driver's own when its author contains the lowercased
                // first name. For example, driver "Sam" matches author "sam_42@7". Any author
                // whose text includes that name is drawn as outgoing.
                if (message.getAuthor().contains(Utils.getDriverFName(preferences).toLowerCase())) {
                    text_my_Message.setVisibility(View.VISIBLE);
                    text_my_Date.setVisibility(View.VISIBLE);

                    text_my_Message.setText(message.getMessageBody());
                    text_my_Date.setText(DateFormatter.getFormattedDateFromISOString(message.getDateCreated()));

                    text_Message.setVisibility(View.GONE);
                    textAuthor.setVisibility(View.GONE);
                    textViewDate.setVisibility(View.GONE);

                    llIncoming.setVisibility(View.GONE);
                    llOutgoing.setVisibility(View.VISIBLE);
                } else {
                    String[] Split;
                    // Author "sam_42@7" splits on '@' to "sam_42", then on '_' to "sam". Without
                    // '@', "sam_42" gives "sam". An author with neither character is shown whole.
                    if (message.getAuthor().contains("@")) {
                        Split = message.getAuthor().split("@");
                        Log.e("split2", String.valueOf(Split[0]));
                        textAuthor.setText(String.valueOf(Split[0]).split("_")[0]);
                    } else {
                        Split = message.getAuthor().split("_");
                        Log.e("Split1", Split[0]);
                        textAuthor.setText(Split[0]);
                    }

                    text_Message.setVisibility(View.VISIBLE);
                    textAuthor.setVisibility(View.VISIBLE);
                    textViewDate.setVisibility(View.VISIBLE);

                    text_Message.setText(message.getMessageBody());
                    textViewDate.setText(DateFormatter.getFormattedDateFromISOString(message.getDateCreated()));

                    text_my_Message.setVisibility(View.GONE);
                    text_my_Date.setVisibility(View.GONE);

                    llIncoming.setVisibility(View.VISIBLE);
                    llOutgoing.setVisibility(View.GONE);

                    // An incoming message with exactly this text, ignoring case, opens the close
                    // dialog once: getView runs again for the same row on every re-bind.
                    if (message.getMessageBody().equalsIgnoreCase("Your issue has been marked as resolved.")
                            && countDownTimer == null) {
                        closeChatWindowDialog();
                    }
                }
                break;

            case TYPE_STATUS:

                // The status text comes from the row's getMessageBody, such as the joined or left
                // wording.
                convertView = layoutInflater.inflate(R.layout.status_message, parent, false);
                ChatMessage statusMessage = messages.get(position);
                TextView textViewStatusMessage = convertView.findViewById(R.id.textViewStatusMessage);
                textViewStatusMessage.setText(statusMessage.getMessageBody());
                break;
        }


        return convertView;
    }

    // Shows the "chat closed" dialog and finishes the chat screen after a short countdown
    private void closeChatWindowDialog() {
        // Reset so a press from an earlier dialog cannot make the new timer's first tick cancel
        // it.
        isFinish = false;
        final Dialog dialog = new Dialog(context, com.daasuu.bl.R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside touches cannot close it. Only the button or
        // the countdown can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_close_chat);
        dialog.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinish = true;
                if (countDownTimer != null) {
                    // onFinish is called by hand while isFinish is already true, so its body does
                    // nothing. The cancel stops the real timer, and this handler then dismisses
                    // the dialog and finishes the activity itself.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                    countDownTimer = null;
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (context instanceof MainChatActivity) {
                        ((MainChatActivity) context).finish();
                    }
                }

            }
        });

        // Six seconds, ticking each second. Ticks only watch isFinish, and onFinish closes the
        // dialog and MainChatActivity unless the button already did.
        countDownTimer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                System.out.println("timer : " + seconds);
                if (isFinish)
                    cancel();
            }

            public void onFinish() {
                if (!isFinish) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    // The activity is finished only when the adapter was built with a
                    // MainChatActivity. With any other activity, only the dialog closes.
                    if (context instanceof MainChatActivity) {
                        ((MainChatActivity) context).finish();
                    }
                }

            }
        }.start();
        dialog.show();


    }
}
