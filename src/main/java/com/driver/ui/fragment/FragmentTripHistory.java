/*
 * Lists driver records fetched from the DRIVER_INVITES endpoint and opens a detail screen for a
 * tapped row. Each onResume sends the request through RestApiCallPost with page id 1. onResponse
 * keeps the body in the response field and posts the page id to handler. The handler parses page 1
 * into the shared Driver_invites_List singleton and builds the adapter from it, and the item
 * listener indexes that same singleton. A progress dialog is shown for each request and closed by
 * the handler or by onError.
 */
package com.driver.ui.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.driver.Adapter.Driver_invites_Adapter;
import com.driver.ArrayLists.Driver_invites_List;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Driver_full_history_dialog;
import com.driver.model.Driver_invites;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.norrilio.LoginActivity;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

 public class FragmentTripHistory extends Fragment implements RestApiCallListener, View.OnClickListener, RxUtils{
    private ListView listdriver_invites;
    private String TAG = getClass().getSimpleName();
    /**
     * Latest response body, written by onResponse and read by handler, because the posted message
     * carries only the page id.
     */
    public String response;
    private Driver_invites_Adapter driverAdapter;
    private SharedPreferences preferences;
    /**
     * Kept so a new request can cancel a dialog that is still showing and so the handler can close
     * it.
     */
    public ProgressDialog dialog;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_trip_history, container, false);
        ((AppController)getActivity().getApplicationContext()).getComponent().inject(this);

         preferences = getActivity().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
                Context.MODE_PRIVATE);

        listdriver_invites = (ListView) view.findViewById(R.id.listdriver_invites);

        // With an empty theme the list gets a white two-pixel divider here; onResume sets the
        // divider again for every theme.
        if(Utils.getThemes(preferences).equalsIgnoreCase("")) {
            ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.white));
            listdriver_invites.setDivider(sage);
            listdriver_invites.setDividerHeight(2);
        }
       return view;

    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so the UI
     * work below runs there whatever thread calls onResponse.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the page id passed to onResponse: 1 for the list request made in
            // driver_invites, 5 for a logout reply.
            switch (msg.what) {
                case 1:
                    try {
                        // A body without a Data key means nothing to list and only shows a toast;
                        // invalid JSON or a parsing failure goes to the catch, which also closes
                        // the dialog.
                        if(new JSONObject(response).has("Data")){
                            ParsingUtils.parseDriversInvites(response,getActivity());
                            for(int i=0; i<Driver_invites_List.getInstance().size();i++){
                                Utils.printLocCatValue(TAG,"Job History with sorting", Driver_invites_List.getInstance().get(i).getId());
                            }

                            // A new adapter is built on each response rather than refreshing the
                            // old one.
                            driverAdapter = new Driver_invites_Adapter(getActivity(), Driver_invites_List.getInstance());
                            listdriver_invites.setAdapter(driverAdapter);
                        }
                        else {
                            Toast.makeText(getActivity(),getString(R.string.No_history_Avalable),Toast.LENGTH_SHORT).show();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    } catch (Exception e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 5:
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only this exact message text counts as success; the activity finishes
                        // before LoginActivity is started.
                        if(object.getString("message").equals("Logged out successfully")){
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(),LoginActivity.class);
                            startActivity(intent);
                        }else{
                            Utils.getAlertDialog(getActivity(), getString(R.string.please_try_again), new Handler()).show();

                        }

                    } catch (Exception e) {
                        Utils.getAlertDialog(getActivity(), getString(R.string.please_try_again), new Handler()).show();
                    }
                    break;
            }
        }
    };



     @Override
     public void onResume() {
         super.onResume();
         driver_invites();
         // White gets a black_main divider; Pink, Purple and an empty theme get white; each is two
         // pixels high. Black and any other name leave the divider as it was.
         if(!Utils.getThemes(preferences).equalsIgnoreCase("")) {
             if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                 ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.black_main));
                 listdriver_invites.setDivider(sage);
                 listdriver_invites.setDividerHeight(2);
             } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {

             } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                 ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.white));
                 listdriver_invites.setDivider(sage);
                 listdriver_invites.setDividerHeight(2);
             } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                 ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.white));
                 listdriver_invites.setDivider(sage);
                 listdriver_invites.setDividerHeight(2);
             }
         }
         else{
             ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.white));
             listdriver_invites.setDivider(sage);
             listdriver_invites.setDividerHeight(2);
         }
         // position indexes the singleton list that the adapter was built from, so the tapped row
         // and the item passed on match.
         listdriver_invites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 Driver_invites invite = Driver_invites_List.getInstance().get(position);
                 Intent intent=new Intent(getActivity(), Driver_full_history_dialog.class);
                 // The whole item goes as an extra, which needs Driver_invites to be Serializable
                 // or Parcelable.
                 intent.putExtra("object",invite);
                 startActivity(intent);

             }
         });


     }




    /**
     * Only stores the body and posts the page id; all parsing and UI work happens in handler.
     */
    @Override
    public void onResponse(String responsePost, int pageId) {
        this.response = responsePost;
        Utils.printLocCatValue(TAG, "Driver's Invites@@@@@@@@@@@@@@@@@", responsePost);
        handler.sendEmptyMessage(pageId);

    }

    @Override
    public void onError(String error) {
        // The callback can arrive after the fragment has left its activity, and getString needs an
        // attached fragment, so the dialog and alert are skipped in that case.
        if (getActivity() != null && isAdded()) {
            Utils.dismissDialog(dialog);
            Utils.getAlertDialog(getActivity(), getString(R.string.no_response_from_server), new Handler()).show();
        }
    }

    /**
     * Without a network connection only an alert is shown, and no dialog or request starts.
     */
    public void driver_invites() {
        if (!Utils.isNetWorking(getActivity())) {
            Utils.getAlertDialog(getActivity(), getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            // A dialog left from an earlier request is cancelled before a new one is made, so the
            // field tracks only the newest dialog.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = Utils.showDialog(getString(R.string.please_wait), getActivity());
            try {
                // The body carries the driver id plus the domain and database ids from
                // preferences, and a session id encrypted from a fixed string joined with a random
                // UUID, so each request's session id differs.
                JSONObject jobObject = new JSONObject();
                jobObject.put("driverid", getTaxiDriverInfoId(preferences));
                jobObject.put("domainid", Utils.getDriver_Domain(preferences));
                jobObject.put("dbid", Utils.getDomainId(preferences));
                jobObject.put("sessionid", Utils.encryptionMethod("SESSION_SECRET_PLACEHOLDER" + UUID.randomUUID().toString()));
                // Page id 1 sends the reply to case 1 of handler.
                new RestApiCallPost(AppConstants.DRIVER_INVITES, this, jobObject, 1,okHttpClient).start();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
