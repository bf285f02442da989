/*
 * Lets a driver pick one of seven preset chat messages and opens the chat screen with it. Each tap
 * on a message row shows a progress dialog and posts a create-channel form request through a
 * Volley queue that is built on first use. A reply whose status field is "success" leads to
 * connecting the shared chat client. Only when that connection succeeds does the screen start
 * MainChatActivity with the chosen text and finish itself. Any network, parse, status or connect
 * failure dismisses the dialog and shows a short toast, leaving the screen open for another try.
 */
package com.driver.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.driver.chat.listeners.TaskCompletionListener;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PresetChatMessages extends Activity {

    /**
     * Shared chat client taken from AppController in onCreate. It is fetched after init() wires
     * the listeners, but no tap can arrive before onCreate returns.
     */
    private ChatClientManager clientManager;
    private TextView tvOther, tvEdp,tvAccident,tvPolice,tvCarProblem,tvNoShow,tvCallCust;
    /**
     * One progress dialog is reused for every tap. showDialog shows it, and showChatError or a
     * successful connect dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Filled by PresetChatMessages_MembersInjector, which can assign it because the field is
     * package-private rather than private.
     */
    @Inject
    OkHttpClient okHttpClient;
    /**
     * Holds the driver details that getParams reads when it builds each request.
     */
    private SharedPreferences preferences;
    private Button loginClose;
    String checkNoShow = "";
    /**
     * Null until the first tap, then reused for every later tap, which is why onDestroy checks it
     * before stopping.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presetmessage);
        // Keeps the display on while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Mode 0 is MODE_PRIVATE. This must be set before any tap, because getParams reads the
        // driver details from it.
        preferences = getApplicationContext().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

        // init() looks up views, so it must come after setContentView.
        init();

        dialog = new ProgressDialog(this);
        clientManager = AppController.getChatClientManager();

    }

    /**
     * Left empty so the back key does nothing. The screen closes only through the close button or
     * after a successful chat connection.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers once the screen goes away.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Every failure path ends here. The progress dialog is dismissed before the toast so the
     * preset rows can be tapped again.
     */
    private void showChatError(String msg) {
        dialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the seven message rows and the close button from the presetmessage layout, then
     * attaches their click listeners.
     */
    private void init(){
        tvOther =  findViewById(R.id.tvOther);
        tvEdp = findViewById(R.id.tvEdp);
        tvAccident = findViewById(R.id.tvAccident);
        tvPolice = findViewById(R.id.tvPolice);
        tvCarProblem = findViewById(R.id.tvCarProblem);
        tvNoShow = findViewById(R.id.tvNoShow);
        tvCallCust = findViewById(R.id.tvCallCust);
        loginClose = findViewById(R.id.login_close);
        listners();
    }

    // Creates the chat channel on the server, then connects the chat client on success
    private void callNewApi(String Message) {
        // The queue is shared by all taps; each tap builds its own request, so every tap sends its
        // own create-channel call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The POST body is form-encoded from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, com.driver.norrilio.AppConstants.BASE_URL + "chat/create-channel/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("PresetChatMessages.onResponse");
                        Log.e("RESS>>", response.toString());
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // getString throws JSONException when "status" is missing, so a
                            // missing field ends in the same error toast as a non-success value.
                            if(jObject.getString("status").equalsIgnoreCase("success")) {
                                initializeChatClient(Message);
                            } else {
                                showChatError("Unable to connect to chat");
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            showChatError("Unable to connect to chat");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showChatError("Unable to connect to chat");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Identity is the lowercased first name, an underscore, the driver number, '@' and
                // the domain id. For example, first name "Sam", number "42" and domain "7" give
                // "sam_42@7". MessageAdapter splits authors of this shape back into a display
                // name.
                params.put("identity", Utils.getDriverFName(preferences).toLowerCase()+"_"+Utils.getDriver_Number(preferences)+"@"+Utils.getDomainId(preferences));
                params.put("driverid",Utils.getDriver_id_Accept(preferences));
                // The tapped preset text is sent here, and the same text is later passed to
                // MainChatActivity.
                params.put("message",Message);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Matches the form encoding that StringRequest uses for the getParams body.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        requestQueue.add(stringRequest);

    }

    /**
     * Runs only after the server reported success. The dialog is dismissed before finish() so it
     * is not left attached to a closing activity. The text travels under the "message" extra.
     */
    private void initializeChatClient(String strMessage) {
        clientManager.connectClient(new TaskCompletionListener<Void, String>() {
            @Override
            public void onSuccess(Void aVoid) {
                Intent intent = new Intent(PresetChatMessages.this, MainChatActivity.class);
                intent.putExtra("message",strMessage);
                startActivity(intent);

                dialog.dismiss();
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                showChatError("Unable to connect to chat");
            }
        });
    }

    /**
     * Each preset row sends its own displayed text and then shows the dialog. The request is only
     * queued here, and Volley delivers responses on the main thread after onClick returns, so
     * showDialog runs before any response handler can dismiss the dialog.
     */
    private void listners(){
        loginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending any request.
                finish();
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNewApi(tvOther.getText().toString());
                showDialog();
            }
        });

        tvEdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNewApi(tvEdp.getText().toString());
                showDialog();
            }
        });

        tvAccident.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNewApi(tvAccident.getText().toString());
                showDialog();
            }
        });

        tvPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNewApi(tvPolice.getText().toString());
                showDialog();
            }
        });

        tvCarProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNewApi(tvCarProblem.getText().toString());
                showDialog();
            }
        });

        tvNoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callNewApi(tvNoShow.getText().toString());
               showDialog();
            }
        });

        tvCallCust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callNewApi(tvCallCust.getText().toString());
               showDialog();
            }
        });
    }

    private void showDialog(){
        dialog.setMessage("Connecting to chat!");
        dialog.show();
    }
}
