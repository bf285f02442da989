/*
 * Asks the driver to confirm a no-show on the reservation screen, and takes one of two paths
 * depending on noshowallowed. When it is zero, Request opens a chat channel through a Volley POST,
 * connects the chat client and then launches MainChatActivity with the request message. When it is
 * non-zero, a sound plays, and Accept posts the given extras as a job-status update with page id
 * 5, closes the dialog, leaves the reservation screen and clears the stored reserved job.
 * onDetachedFromWindow frees the media player and request queue.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.ChatClientManager;
import com.driver.chat.MainChatActivity;
import com.driver.chat.listeners.TaskCompletionListener;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.norrilio.DriverReservation;
import com.driver.norrilio.ReservationDetails;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is used to display No Show Dialog.
 */
public class Dialog_No_Show extends Dialog implements RestApiCallListener {

    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    private Button accept_noshow, cancel_noshow;
    /**
     * Progress spinner shown while the chat request runs; each success and failure path of
     * callNewApi and initializeChatClient dismisses it.
     */
    private ProgressDialog dialog;
    private TextView tvWarning;
    private SharedPreferences preferences;
    private String response;
    private MediaPlayer mediaPlayer;
    private DriverReservation reservation;
    private OkHttpClient client;
    ChatClientManager clientManager;
    /**
     * Created lazily in callNewApi and stopped and cleared in onDetachedFromWindow, so a later
     * request builds a new queue.
     */
    private RequestQueue requestQueue;


    /**
     * The constructor to call Super class and get and display UI elements to work on
     */
    public Dialog_No_Show(final DriverReservation context, final String extras, int noshowallowed) {
        super(context);
        reservation = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_no_show);
        client = new OkHttpClient();
        clientManager = AppController.getChatClientManager();
        preferences = getContext().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        accept_noshow = (Button) findViewById(R.id.accept);
        cancel_noshow = (Button) findViewById(R.id.cancelNoshow);
        dialog = new ProgressDialog(getContext());
        tvWarning = (TextView) this.findViewById(R.id.enter_address);
        accept_noshow.setOnClickListener(reservation);
        cancel_noshow.setOnClickListener(reservation);

        // Zero means a no-show cannot be recorded directly, so the button is relabelled Request
        // and starts the chat flow instead.
        if (noshowallowed == 0) {

            tvWarning.setText(R.string.Request_No_Show_Warning);
            accept_noshow.setText(R.string.Request);
            accept_noshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNewApi("Request no show");
                    dialog.show();
                }
            });
        } else {
            accept_noshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("GETEXTRAS>>", extras);
                    try {
                        // extras must be a JSON object string; if it does not parse, the empty
                        // catch means nothing is sent and the dialog stays open.
                        JSONObject jsonObject = new JSONObject(extras);
                        // Replies come back to this dialog's onResponse, tagged with page id 5.
                        RestApiCallPost restApiCallPost_dropoff = new RestApiCallPost(AppConstants.JOB_STATUS, Dialog_No_Show.this, jsonObject, 5, client);
                        restApiCallPost_dropoff.start();
                        // Dismissal, navigation back and clearing of the reserved job id and type
                        // happen right after the request starts, without waiting for the reply.
                        dismiss();
                        ReservationDetails.obj.goBack();
                        Utils.setReservedJobId(preferences, "");
                        Utils.setReservedJobType(preferences, "");
                    } catch (Exception e) {
                    }
                }
            });
            // The no-show sound plays only in this branch, which is why onDetachedFromWindow
            // checks the player for null.
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.noshow);
            mediaPlayer.start();
        }
        cancel_noshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Posts a form-encoded request to chat/create-channel/. Only a "status" of "success", in any
     * case, moves on to connecting the chat client; a different status, a parse error or a network
     * error just hides the spinner.
     */
    private void callNewApi(final String message) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "chat/create-channel/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("PresetChatMessages.onResponse");
                        Log.e("RESS>>", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                initializeChatClient(message);
                            } else {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The identity is the lowercased first name, an underscore, the driver number, "@"
                // and the domain id. For example, "Sam", "42" and "7" give "sam_42@7".
                params.put("identity", Utils.getDriverFName(preferences).toLowerCase() + "_" + Utils.getDriver_Number(preferences) + "@" + Utils.getDomainId(preferences));
                params.put("driverid", Utils.getDriver_id_Accept(preferences));
                params.put("message", message);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void initializeChatClient(final String strMessage) {
        // On success, opens the chat screen with the same message text and closes both the spinner
        // and this dialog. On error, only the spinner is closed, so the driver can tap Request
        // again.
        clientManager.connectClient(new TaskCompletionListener<Void, String>() {
            @Override
            public void onSuccess(Void aVoid) {
                Intent intent = new Intent(getContext(), MainChatActivity.class);
                intent.putExtra("message", strMessage);
                getContext().startActivity(intent);
                dialog.dismiss();
                dismiss();
            }

            @Override
            public void onError(String exception) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops, resets and releases the player, then clears the field, so the release runs at
        // most once.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (requestQueue != null) {
            // Stopping the queue drops any pending channel request, so its callbacks do not run
            // against a detached dialog.
            requestQueue.stop();
            requestQueue = null;
        }

    }

    @Override
    public void onResponse(String response, int page_id) {
        Log.i("RESPONSE---->", response);
        switch (page_id) {
            // Only replies tagged 5, from the Accept path, are handled. The exact-case "Success"
            // check calls dismiss again, although the dialog was already dismissed when the
            // request started.
            case 5:
                Log.e("Response of No Show", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("Success")) {
                        dismiss();
                    }
                    Log.i("DROP_OFF_RESPONSE", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String error) {

    }

}
