/*
 * Shows the passenger's saved favourite addresses and lets them add, edit, delete or pick one, or
 * log out. onResume fetches the list. Adding and editing geocode the typed address on a worker
 * thread before the request is posted. Every request goes through RestApiCallPost with a page id
 * (1 retrieve, 2 save, 3 delete, 4 update, 5 logout). onResponse forwards that id to handler,
 * which parses the reply on the main thread and reloads the list after each successful change. The
 * record picked by a list click is kept in objcet for the later update and delete clicks.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.Favourite_address_Adapter;
import com.torvira.ArrayList.Favourite_Address_List;
import com.torvira.dialog.Delete_Address_Dialog;
import com.torvira.dialog.Delete_Update_Dialog;
import com.torvira.dialog.Favourite_address_Dialog;
import com.torvira.dialog.Update_Address_Dialog;
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.splunk.mint.Mint;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives server replies as a RestApiCallListener, and handles clicks from both its own buttons
 * and the buttons inside its dialogs.
 */
public class Passenger_favourite_Address extends Activity implements RestApiCallListener, View.OnClickListener {
    private ListView listdriver_invites;
    private Button save_favourite_address, btnBack;
    /**
     * The geocoding thread in Get_Coordinates_from_Location sets both values before it posts
     * save_favourite, which reads them. They stay 0.0 until the first successful lookup.
     */
    double latitude;
    double longitude;
    private String TAG = getClass().getSimpleName();
    /**
     * This is an index into Domain_ArrayList, not an id; save_favourite sends the id at this
     * index. When no id matches, it keeps its earlier value, which is 0 at first.
     */
    int domain;
    private Favourite_address_Adapter favourite_address_adapter;
    private Button logout;
    MediaPlayer mediaPlayer;
    /**
     * handleMessage sets this from the message it handles, so each case parses its own reply.
     */
    private String response;
    /**
     * Spinner for the retrieve request only. Each Favourite_Address call creates a new one, and
     * onResponse or onError closes it.
     */
    public ProgressDialog dialog;
    Favourite_address_Dialog favourite_address;
    Delete_Update_Dialog del_update_dialog;
    Delete_Address_Dialog del_address;
    Update_Address_Dialog update_address_dialog;
    /**
     * Holds the record chosen by the last list click outside select mode. The update dialog,
     * update_Address and Delete_Address all read it, so those actions depend on a list click
     * having happened first.
     */
    Favourite_Address_Getter_Setter objcet;
    /**
     * True when the caller opened this screen to pick an address. It is read once from the
     * "select" extra and is false when the extra is absent.
     */
    private boolean select;
    private SharedPreferences preferences;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((AppController) getApplicationContext()).getComponent().inject(this);

        Mint.leaveBreadcrumb(getClass().getSimpleName());

        setContentView(R.layout.driver_invite_list);

        select = getIntent().getBooleanExtra("select", false);
        // Every request reads the passenger id and domain ids from these preferences, so this must
        // be set before onResume runs Favourite_Address.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

        // find_Id looks views up in the layout just set, so it must follow setContentView and
        // precede the use of listdriver_invites below.
        find_Id();

        listdriver_invites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // In select mode the tapped record goes back to the caller under "result" with
                // result code 1, and the screen closes. Otherwise the record is kept and the
                // update/delete choice dialog opens.
                if (select) {
                    playSelectSound();
                    // position indexes Favourite_Address_List directly. This matches the rows
                    // because handleMessage case 1 builds the adapter over that same list.
                    Favourite_Address_Getter_Setter object = Favourite_Address_List.getInstance().get(position);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", object);
                    setResult(1, returnIntent);
                    finish();
                } else {
                    // Media Player
                    playSelectSound();
                    objcet = Favourite_Address_List.getInstance().get(position);
                    del_update_dialog = new Delete_Update_Dialog(Passenger_favourite_Address.this);
                    del_update_dialog.show();
                }
            }
        });
    }

    /**
     * here we find the id of all edittexts, textviews etc.
     */
    public void find_Id() {
        // List View
        listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
        save_favourite_address = (Button) findViewById(R.id.save_favourite_address);
        logout = (Button) findViewById(R.id.logout);
        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        logout.setOnClickListener(this);
        // Button Back
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        // Click Event on Save Add Button
        save_favourite_address.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the list every time the screen returns to the front, including the
        // first start after onCreate.
        Favourite_Address();
    }

    /**
     * click event of all the buttons present on screen.
     */
    @Override
    public void onClick(View v) {
        // Ids from views inside the dialogs also arrive here, so several cases dismiss a dialog
        // field set by an earlier case. For example, R.id.delete_add needs del_address from
        // R.id.delete_favourite_address, and R.id.update_address needs update_address_dialog from
        // R.id.update_favourite_address.
        switch (v.getId()) {
            // Press Event on Logout Button
            case R.id.logout:
                playSelectSound();
                Logout_User();
                break;
            // Press Event on Back Button
            case R.id.btnBack:
                finish();
                break;
            // Press Event on Save Add Button
            case R.id.save_favourite_address:
                // Media Player
                playSelectSound();
                // Add Favourite Address Dialog
                favourite_address = new Favourite_address_Dialog(this, Passenger_favourite_Address.this);
                favourite_address.show();
                break;
            // Press Event on Save Button of Add Favourite address
            case R.id.save_address:
                // Media Player
                playSelectSound();

                // The five fields are checked in this order and only the first empty one is
                // reported, with the dialog left open. Text that is only spaces counts as empty
                // after trim.
                if (Favourite_address_Dialog.get_address_edit().getText().toString().trim().equals("")) {
                    // Alert Dialog For Address
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter Address." + "", new Handler()).show();
                } else if (Favourite_address_Dialog.get_location_edit().getText().toString().trim().equals("")) {
                    // Alert Dialog For Location
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter Location." + "", new Handler()).show();
                } else if (Favourite_address_Dialog.get_city_edit().getText().toString().trim().equals("")) {
                    // Alert Dialog For City
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter City." + "", new Handler()).show();
                } else if (Favourite_address_Dialog.get_state_edit().getText().toString().trim().equals("")) {
                    // Alert Dialog For State
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter State." + "", new Handler()).show();
                } else if (Favourite_address_Dialog.get_state_Zip().getText().toString().trim().equals("")) {
                    // Alert Dialog For Zip
                    Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Enter Zip." + "", new Handler()).show();
                } else {
                    // With every field filled the dialog closes, and saving goes on only if
                    // geocoding finds a match. save_favourite then reads the same static dialog
                    // fields again, so they must still hold the typed text.
                    favourite_address.dismiss();
                    Get_Coordinates_from_Location();
                }
                break;
            // Press Event on Cancel Button of Add Favourite address
            case R.id.cancel_favourite:
                // Cancel only closes the dialog; nothing is geocoded or sent.
                favourite_address.dismiss();
                break;
            // Press Event on Update Favourite address
            case R.id.update_favourite_address:
                del_update_dialog.dismiss();
                // The choice dialog gives way to the edit dialog, which is built with the record
                // kept in objcet.
                update_address_dialog = new Update_Address_Dialog(Passenger_favourite_Address.this, objcet);
                update_address_dialog.show();
                break;
            // Press Event on Update Favourite address
            case R.id.update_address:
                update_address_dialog.dismiss();
                // update_Address reads the edit fields after this dismiss through
                // Update_Address_Dialog's static getters.
                update_Address();
                break;
            // Press Event on Cancel Update
            case R.id.update_cancel:
                update_address_dialog.dismiss();
                break;
            // Press Event on Delete Favourite address
            case R.id.delete_favourite_address:
                del_update_dialog.dismiss();
                // Delete Dialog
                del_address = new Delete_Address_Dialog(Passenger_favourite_Address.this);
                // A confirmation dialog opens; Delete_Address runs only from its R.id.delete_add
                // button.
                del_address.show();
                break;
            // Press Event on Cancel Button of Delete Favourite address
            case R.id.cancel_add:
                del_address.dismiss();
                break;
            // Press Event on Delete Button of Delete Favourite address
            case R.id.delete_add:
                del_address.dismiss();
                // The confirmation closes before the request, and the list refreshes only if the
                // server answers Success.
                Delete_Address();
                break;
            default:
                break;

        }

    }

    /**
     * CONVERTING FAVOURITE ADDRESS INTO LATITUDE & LONGITUDE
     */
    public void Get_Coordinates_from_Location() {
        final Geocoder geoCoder = new Geocoder(Passenger_favourite_Address.this, Locale.getDefault());
        // The query joins address, state, city and zip with commas in that order, for example "12
        // Main St,Ohio,Columbus,43004".
        final String query = Favourite_address_Dialog.get_address_edit().getText().toString().trim() + ","
                + Favourite_address_Dialog.get_state_edit().getText().toString().trim() + ","
                + Favourite_address_Dialog.get_city_edit().getText().toString().trim() + ","
                + Favourite_address_Dialog.get_state_Zip().getText().toString().trim();
        // The lookup waits on the network, so it runs on its own thread; saving goes back to the
        // UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Up to three matches are requested and only the first is used. An empty
                    // result throws at get(0) and ends in the catch below, so nothing is saved.
                    List<Address> addresses = geoCoder.getFromLocationName(query, 3);
                    Address address = addresses.get(0);
                    Log.e(TAG, "Addresses" + address);
                    if (addresses.size() > 0) {
                        latitude = addresses.get(0).getLatitude();
                        longitude = addresses.get(0).getLongitude();
                        Log.e(TAG, "Addresses Latitude" + addresses.get(0).getLatitude());
                        Log.e(TAG, "Addresses Longitude" + addresses.get(0).getLongitude());
                        // save_favourite shows dialogs and reads views, so it is posted back to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                save_favourite();
                            }
                        });
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * METHOD FOR UPDATE FAVOURITE ADDRESS
     */
    public void update_Address() {
        // Without a network an alert is shown, and no geocoding or request starts.
        if (!Utils.isNetWorking(getApplicationContext())) {
            // NO Internet
            Utils.getAlertDialog(Passenger_favourite_Address.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        try {
            final JSONObject object = new JSONObject();
            // id names the server record picked in onItemClick. Unlike save, this request sends no
            // pid or domainid.
            object.put("id", objcet.getId());
            object.put("location", Update_Address_Dialog.get_location_edit().getText().toString().trim());
            object.put("favtype", "location");
            object.put("address", Update_Address_Dialog.get_address_edit().getText().toString().trim());
            object.put("action", "update");
            object.put("city", Update_Address_Dialog.get_city_edit().getText().toString().trim());
            object.put("state", Update_Address_Dialog.get_state_edit().getText().toString().trim());
            object.put("zip", Update_Address_Dialog.get_state_Zip().getText().toString().trim());
            object.put("dbid", Utils.getDomainId(preferences));
            // A new sessionid is built for every request by passing a random UUID through
            // Utils.encryptionMethod.
            object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SECRET"+UUID.randomUUID().toString()));
            final String query = Update_Address_Dialog.get_address_edit().getText().toString().trim() + ","
                    + Update_Address_Dialog.get_state_edit().getText().toString().trim() + ","
                    + Update_Address_Dialog.get_city_edit().getText().toString().trim() + ","
                    + Update_Address_Dialog.get_state_Zip().getText().toString().trim();
            // The edited address is geocoded as Get_Coordinates_from_Location does, on its own
            // thread; no match sends nothing.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Only one match is requested here. Its coordinates are added as strings,
                        // the same form the save request uses.
                        Address found = new Geocoder(Passenger_favourite_Address.this, Locale.getDefault()).getFromLocationName(query, 1).get(0);
                        object.put("lat", String.valueOf(found.getLatitude()));
                        object.put("long", String.valueOf(found.getLongitude()));
                        // The request starts from this worker thread with page id 4, and handler
                        // later moves the reply onto the main thread.
                        new RestApiCallPost(AppConstants.PASSENGER_SAVE_ADDRESS, Passenger_favourite_Address.this, object, 4, okHttpClient).start();
                    } catch (Exception e) {
                    }
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * METHOD FOR DELETE FAVOURITE ADDRESS
     */
    public void Delete_Address() {
        // objcet must already be set by a list click; its id is logged even when there is no
        // network.
        Log.e("Delete Address", "Id to Delete" + objcet.getId());
        if (!Utils.isNetWorking(getApplicationContext())) {
            // No Internet Connection
            Utils.getAlertDialog(Passenger_favourite_Address.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("id", objcet.getId());
            object.put("action", "delete");
            object.put("favtype", "location");
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SECRET"+UUID.randomUUID().toString()));
            // Page id 3 routes the reply to handler's delete case, which reloads the list on
            // success.
            new RestApiCallPost(AppConstants.PASSENGER_SAVE_ADDRESS, this, object, 3, okHttpClient).start();
        } catch (Exception e) {
        }
    }

    /**
     * METHOD FOR SAVE FAVOURITE ADDRESS
     */
    public void save_favourite() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            // No Internet Connection
            Utils.getAlertDialog(Passenger_favourite_Address.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        // The passenger's company, by its index in the list; the request below sends its id.
        for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
            // The stored passenger domain id is compared with each entry's id, and the loop stops
            // at the first match. If the list is empty, get(domain) below throws into the catch
            // and nothing is sent.
            if (Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getPassenger_Domain(preferences))) {
                Utils.printLocCatValue(TAG, "Domain Id In passenger Screen", Domain_ArrayList.getInstance().get(i).getId());
                domain = i;
                break;
            }
        }

        try {
            JSONObject object = new JSONObject();
            object.put("pid", Utils.getPassenger_Info_ID(preferences));
            object.put("location", Favourite_address_Dialog.get_location_edit().getText().toString().trim());
            object.put("favtype", "location");
            object.put("address", Favourite_address_Dialog.get_address_edit().getText().toString().trim());
            // These are the coordinates from the last successful geocoding run, turned into text
            // by String.valueOf.
            object.put("lat", String.valueOf(latitude));
            object.put("long", String.valueOf(longitude));
            object.put("action", "save");
            object.put("domainid", Domain_ArrayList.getInstance().get(domain).getId());
            object.put("city", Favourite_address_Dialog.get_city_edit().getText().toString().trim());
            object.put("state", Favourite_address_Dialog.get_state_edit().getText().toString().trim());
            object.put("zip", Favourite_address_Dialog.get_state_Zip().getText().toString().trim());
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SECRET"+UUID.randomUUID().toString()));
            // Page id 2; on success handler calls Favourite_Address, which reloads the list with
            // the new entry.
            new RestApiCallPost(AppConstants.PASSENGER_SAVE_ADDRESS, this, object, 2, okHttpClient).start();
        } catch (Exception e) {
        }
    }

    /**
     * METHOD TO LOGOUT THE USER
     */
    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            // No Internet
            Utils.getAlertDialog(Passenger_favourite_Address.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", Utils.getPassenger_Info_ID(preferences));
            object.put("usertype", "passenger");
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SECRET"+UUID.randomUUID().toString()));

            // Page id 5; handler case 5 compares the reply's "message" text exactly.
            new RestApiCallPost(AppConstants.LOGOUT_USER, this, object, 5, okHttpClient).start();
        } catch (Exception e) {
        }
    }

    /**
     * METHOD TO SHOW FAVOURITE ADDRESS
     */
    public void Favourite_Address() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            // No Internet
            Utils.getAlertDialog(Passenger_favourite_Address.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        // The spinner appears before the request so the reply or an error can close it. The
        // no-network return above leaves it unshown.
        dialog = Utils.showDialog("Getting Favourite Addresses....", Passenger_favourite_Address.this);
        try {
            JSONObject object = new JSONObject();
            object.put("pid", Utils.getPassenger_Info_ID(preferences));
            Utils.printLocCatValue(TAG, "P Id", Utils.getPassenger_Info_ID(preferences));
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SECRET"+UUID.randomUUID().toString()));
            // Page id 1 fetches the full list for this passenger.
            new RestApiCallPost(AppConstants.PASSENGER_RETRIEVE_ADDRESS, this, object, 1, okHttpClient).start();
        } catch (Exception e) {
        }
    }

    /**
     * The no-argument Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there. onResponse posts every reply through it, so parsing and view
     * updates run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            response = (String) msg.obj;
            switch (msg.what) {
                // 1: RESPONSE OF PASSENGER FAVOURITE ADDRESS
                case 1:
                    try {
                        // A reply with "Data" is parsed, then a new adapter is built over the
                        // shared list and set on the ListView, replacing any earlier adapter.
                        JSONObject job_getPassengerInvite = new JSONObject(response);
                        // A missing "Data" key means there are no records: the list is emptied and
                        // the alert is shown.
                        if (job_getPassengerInvite.has("Data")) {
                            ParsingUtils.parsePassenger_Favourite_Address(response, getApplicationContext());
                            favourite_address_adapter = new Favourite_address_Adapter(Passenger_favourite_Address.this, Favourite_Address_List.getInstance());
                            listdriver_invites.setAdapter(favourite_address_adapter);
                        } else {
                            Favourite_Address_List.getInstance().clear();
                            // The adapter is still null if no earlier reply had data, and then
                            // nothing is redrawn.
                            if (favourite_address_adapter != null) favourite_address_adapter.notifyDataSetChanged();
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "No Data Found.", new Handler()).show();
                        }
                    } catch (Exception e) {
                    }
                    break;
                // 2: RESPONSE OF SAVE FAVOURITE ADDRESS
                case 2:
                    try {
                        JSONObject object = new JSONObject(response);
                        // Cases 2 to 4 read the lowercase key "data", while case 1 checks "Data".
                        // A missing key throws JSONException, which is printed and shows no alert.
                        if (object.getString("data").equals("Success"))
                            Favourite_Address();
                        else
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Try Later." + "", new Handler()).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 3: RESPONSE OF DELETE FAVOURITE ADDRESS
                case 3:
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("data").equals("Success"))
                            Favourite_Address();
                        else
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Try Later." + "", new Handler()).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 4: RESPONSE OF UPDATE FAVOURITE ADDRESS
                case 4:
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("data").equals("Success"))
                            Favourite_Address();
                        else
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Try Later." + "", new Handler()).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 5: RESPONSE OF LOGOUT USER
                case 5:
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only this exact message counts as logged out. Any other message, a
                        // missing key or a reply that is not JSON shows the retry alert.
                        String str = object.getString("message");
                        if (str.equals("Logged out successfully")) {
                            Intent intent = new Intent(getApplicationContext(), PassengerMainActivity.class);
                            startActivity(intent);
                            // The process is killed right after startActivity, so in-memory state
                            // such as the shared lists ends with it.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            // Alert Dialog
                            Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Try Later." + "", new Handler()).show();
                        }
                    } catch (Exception e) {
                        Utils.getAlertDialog(Passenger_favourite_Address.this, "Please Try Later." + "", new Handler()).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue(TAG, "Passenger Favourite Address", response);
        // The spinner is closed for every page id, though only Favourite_Address shows it.
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
        // Page ids other than 1 to 5 are ignored.
        switch (pageId) {
            case 1:
                // obtainMessage puts the page id in what and the reply in obj, which handleMessage
                // reads back.
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 2:
                Utils.printLocCatValue("Favourite Dialog", "Response of Save Address", response.toString());
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 3:
                // Delete Favourite Address
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 4:
                Utils.printLocCatValue("Favourite Dialog", "Response of Save Address", response.toString());
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 5:
                // Logout User
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
        }
    }

    /**
     * A failed request closes the retrieve spinner and shows an alert.
     */
    @Override
    public void onError(String error) {
        Utils.dismissDialog(dialog);
        Utils.getAlertDialog(Passenger_favourite_Address.this, "No Response from server.", new Handler()).show();
    }

    /**
     * Plays the select sound and releases the player once the sound ends.
     */
    private void playSelectSound() {
        Utils.playSound(getApplicationContext(), R.raw.select);
    }
}
