/*
 * Shows the passenger's favourite drivers from the shared `Favourite_Driver_List` and lets the
 * user save, update, delete or remove one, or log out. Each action is a POST built from preference
 * values. Every request carries a numeric id, and `onResponse` hands the body to the handler under
 * that id; after a successful change the handler calls `Favourite_Driver()` to reload the list.
 * Opened with the "selectDriver" extra true, a row tap returns that driver as result 1 and
 * finishes. Otherwise the tap stores the row in `objcet` and opens the delete/update dialog, and
 * `onClick` then handles the dialog button ids using the fields set by those earlier steps.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.Favourite_Driver_Adapter;
import com.torvira.ArrayList.Favourite_Driver_List;
import com.torvira.dialog.Delete_Driver_Dialog;
import com.torvira.dialog.Delete_Update_Driver;
import com.torvira.dialog.Save_Driver_Dialog;
import com.torvira.dialog.Update_Driver_Dialog;
import com.torvira.modal.Favourite_Drivers_modal;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Favourite_Driver extends Activity implements RestApiCallListener, OnClickListener {

    private ListView listdriver_invites;
    private Button logout;
    private Button save_favourite_driver;
    private Button delete_favourite_driver;
    private Button update_favourite_driver;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Save_Driver_Dialog save_driver_dialog;
    private Delete_Update_Driver del_update_driver;
    private Update_Driver_Dialog update_driver_dialog;
    private Delete_Driver_Dialog del_driver;
    private Favourite_Driver_Adapter favourite_driver_adapter;
    /**
     * The driver from the last row tap in edit mode. `updateDriver`, `deleteDriver` and the update
     * dialog read it, so a row tap must come first.
     */
    private Favourite_Drivers_modal objcet;
    /**
     * Read from the "selectDriver" intent extra in `onCreate`, false when absent. It decides
     * whether a row tap returns a result or opens the edit dialog.
     */
    private boolean selectDriver;
    /**
     * msg.what is the request id passed to RestApiCallPost: 1 retrieve list (driverDelete also
     * uses 1), 2 save, 3 delete, 4 update, 5 logout. The body is carried in msg.obj, so each
     * message is parsed with its own reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            switch (msg.what) {

                case 1:
                    try {
                        JSONObject jobj = new JSONObject(response);

                        // The list body is keyed "Data" with a capital D. A driverDelete reply
                        // ("data") sends another retrieve request; any other body means no
                        // favourites.
                        if (jobj.has("Data")) {
                            // Parsing runs before the adapter is reattached, and `setAdapter`
                            // makes the list read the singleton again, so the rows show whatever
                            // the parse left in it.
                            ParsingUtils.parsePassenger_Favourite_Drivers(response, getApplicationContext());
                            listdriver_invites.setAdapter(mBaseAdapter);
                        } else if (jobj.has("data")) {
                            Favourite_Driver();
                        } else {
                            // Clearing before reattaching means a reply without a list shows an
                            // empty screen rather than the previous rows.
                            Favourite_Driver_List.getInstance().clear();
                            listdriver_invites.setAdapter(mBaseAdapter);
                        }

                    } catch (Exception e) {
                    }

                    break;

                case 2:
                    try {
                        JSONObject jobj = new JSONObject(response);

                        // A reply without a "data" key is ignored, and a body that is not JSON is
                        // swallowed by the catch below, so the screen stays as it was.
                        if (jobj.has("data")) {
                            String data = jobj.getString("data");
                            if (data.equals("Success")) {

                                Utils.printLocCatValue(TAG, "message", data);
                                // The adapter is reattached at once and the list is reloaded; the
                                // reload's reply (id 1) then rebinds the rows with the saved
                                // driver.
                                listdriver_invites.setAdapter(mBaseAdapter);
                                Favourite_Driver();
                            } else {

                                // Any value other than "Success" is shown to the user as the alert
                                // text.
                                Dialog dialog = Utils.getAlertDialog(Favourite_Driver.this, jobj.getString("data"), new Handler());
                                dialog.show();
                            }
                        }


                    } catch (Exception e) {
                    }

                    break;
                case 3:
                	
                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.has("data")) {
                            String data = jobj.getString("data");
                            // Only an exact "Success" reloads the list; any other reply leaves the
                            // rows unchanged and shows nothing.
                            if (data.equals("Success")) {
                            	
                            	 Utils.printLocCatValue(TAG,"message", data);
                                 Favourite_Driver();
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;
                case 4:
                	
                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.has("data")) {
                            String data = jobj.getString("data");
                            // As for delete, only an exact "Success" triggers the reload.
                            if (data.equals("Success")) {
                            												
                            	 Utils.printLocCatValue(TAG, "message", data);
                                 Favourite_Driver();
                                                           }
                        }

                    } catch (Exception e) {
                    }
                    break;
                    
                    
                case 5 :
                	
                	
                    try {
                        JSONObject inputObject = new JSONObject(response);
                        // `getString` throws when "message" is missing, which lands in the catch
                        // and shows the same retry alert as an unexpected message.
                        String msg1 = inputObject.getString("message");
                        if (msg1.equals("Logged out successfully")) {
                            // `finish` only schedules the close, so the following start of
                            // `PassengerMainActivity` still runs, and this screen is not left
                            // behind it in the back stack.
                            finish();
                            Intent intent = new Intent(getApplicationContext(), PassengerMainActivity.class);
                            startActivity(intent);
                          
                        } else {
                            Dialog dialog = Utils.getAlertDialog(Favourite_Driver.this, "Please Try Later.", new Handler());
                            dialog.show();
                        }
                    } catch (Exception e) {
                        Dialog dialog = Utils.getAlertDialog(Favourite_Driver.this, "Please Try Later.", new Handler());
                        dialog.show();
                    }

                    break;
            }

        }
    };

    /**
     * Set in onResponse before the handler message is sent.
     */
    private String response;
    /**
     * Reads every row straight from the `Favourite_Driver_List` singleton on each call. Changes to
     * that list appear after `notifyDataSetChanged` or a new `setAdapter`.
     */
    private BaseAdapter mBaseAdapter = new BaseAdapter() {

        // Shared by all rows and reassigned on every `getView` call; only the local `v` and the
        // captured `position` tie the listeners to one row.
        public TextView pickupaddress, favourite_address, location,driver_number;
        public Button btnDelete;

        @Override
        public int getCount() {

            return Favourite_Driver_List.getInstance().size();
        }

        @Override
        public Object getItem(int position) {

            return Favourite_Driver_List.getInstance().get(position);
        }

        @Override
        public long getItemId(int position) {

            // Every row reports id 0, so rows can't be told apart by id.
            return 0;
        }

        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {

            // A new row view is inflated on every call; the recycled view passed in `arg1` is not
            // used.
            View v = LayoutInflater.from(arg2.getContext()).inflate(R.layout.favourite_address, null);
            pickupaddress = (TextView) v.findViewById(R.id.pickupaddress);
            favourite_address = (TextView) v.findViewById(R.id.favourite_address);
            location = (TextView) v.findViewById(R.id.location);
            btnDelete = (Button) v.findViewById(R.id.btnDelete);
            driver_number =(TextView)v.findViewById(R.id.driver_number);

            pickupaddress.setText(Favourite_Driver_List.getInstance().get(position).getDriver_name());
            
            // Written for each row as it is bound, so the editor ends up holding the name of the
            // row bound last, not of a tapped one.
            editor.putString("FAV_PASSENGER_NAME", Favourite_Driver_List.getInstance().get(position).getDriver_name());
            favourite_address.setText(Favourite_Driver_List.getInstance().get(position).getEmail_id());
            location.setText(Favourite_Driver_List.getInstance().get(position).getMobile_number());
            driver_number.setText(Favourite_Driver_List.getInstance().get(position).getDriver_number());
            
            btnDelete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // `driverDelete` must run before `remove`, because it reads the driver id from
                    // the list at `position`. After removal that index holds the next driver or is
                    // out of range.
                    driverDelete(position);
                    Favourite_Driver_List.getInstance().remove(position);
                    // The row disappears at once. The server's reply comes back under id 1, and
                    // its "data" key makes the handler reload the list.
                    notifyDataSetChanged();

                }
            });

            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (selectDriver) {
                        // `MediaPlayer.create` returns null when the sound can't be prepared,
                        // hence the checks. The completion listener releases each player once it
                        // finishes playing.
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                        Favourite_Drivers_modal obj = Favourite_Driver_List.getInstance().get(position);

                        Intent intent = new Intent();
                        // The chosen driver travels under "favDriver" with result code 1.
                        // `isShown` is a static flag that this class only ever sets to true.
                        intent.putExtra("favDriver", obj);
                        isShown = true;
                        setResult(1, intent);
                        finish();
                    } else {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        mediaPlayer.start();
                        // Stored for the update and delete paths, which read its id after the
                        // dialog choice.
                        objcet = Favourite_Driver_List.getInstance().get(position);
                        del_update_driver = new Delete_Update_Driver(Favourite_Driver.this);
                        del_update_driver.show();
                    }
                }
            });
            return v;
        }
    };

    private String TAG = getClass().getSimpleName();
    @Inject
    OkHttpClient okHttpClient;
    int domain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((AppController) getApplicationContext()).getComponent().inject(this);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.fav_driver);
              
        selectDriver = getIntent().getBooleanExtra("selectDriver", false);

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        // The editor must exist before any row is bound, since `getView` writes through it; rows
        // are first bound when the handler attaches the adapter.
        editor = preferences.edit();
        find_Id();

        // Runs after injection, preferences and `find_Id`, because the request needs
        // `okHttpClient` and preference values, and its reply needs `listdriver_invites`.
        Favourite_Driver();

    }

    /**
     * Only the logout and save buttons are looked up here; the other ids in `onClick` are not
     * looked up in this layout.
     */
    public void find_Id() {

        listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
       
        logout = (Button) findViewById(R.id.logout);
        save_favourite_driver = (Button) findViewById(R.id.save_favourite_driver);
        logout.setOnClickListener(this);
        save_favourite_driver.setOnClickListener(this);

    }

    /**
     * Holds only the latest click sound. Each tap replaces the reference, while earlier players
     * release themselves on completion.
     */
    MediaPlayer mediaPlayer;

    @Override
    public void onClick(View v) {

        // The dialog cases rely on fields set by earlier steps. `save_driver` and `cancel_driver`
        // need `save_driver_dialog`. `update_favourite_driver` and `delete_favourite_driver` need
        // `del_update_driver` from a row tap. `update_driver` and `update_cancel_driver` need
        // `update_driver_dialog`. `delete_add` and `cancel_add` need `del_driver`.
        switch (v.getId()) {

            case R.id.save_favourite_driver:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                save_driver_dialog = new Save_Driver_Dialog(this);
                save_driver_dialog.show();
                break;
            case R.id.save_driver:
                save_driver_dialog.dismiss();
                // The dialog is dismissed first; `save_fav_driver` then reads the number through
                // `Save_Driver_Dialog`'s static accessor.
                save_fav_driver();
                break;
            case R.id.cancel_driver:
                save_driver_dialog.dismiss();
                break;
            case R.id.update_favourite_driver:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
                del_update_driver.dismiss();
                // The dialog receives `objcet`, the driver picked by the row tap.
                update_driver_dialog = new Update_Driver_Dialog(this, objcet);
                update_driver_dialog.show();
                break;
            case R.id.delete_favourite_driver:
                del_update_driver.dismiss();
                del_driver = new Delete_Driver_Dialog(this);
                del_driver.show();
                break;
            case R.id.update_driver:
                update_driver_dialog.dismiss();
                updateDriver();
                break;
            case R.id.update_cancel_driver:
                update_driver_dialog.dismiss();
                break;
            case R.id.delete_add:
            	del_driver.dismiss();
            	deleteDriver();
            	break;
            case R.id.cancel_add:
            	 del_driver.dismiss();
            	
            	break;
            case R.id.logout:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                Logout_User();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
     
    }

    /**
     * Sends the new number as save does: "D" and at least four digits ("7" gives "D0007"). The
     * reply arrives as id 4.
     */
    public void updateDriver() {
        try {

            JSONObject jobj = new JSONObject();
            jobj.put("id", objcet.getId());
            jobj.put("favtype", "driver");
            jobj.put("action", "update");
            // `%4s` right-aligns to width 4 with spaces, and `replace` turns every space into 0.
            // So "" gives "D0000", "12345" stays "D12345", and a space inside the text also
            // becomes 0 ("1 2" gives "D0102").
            jobj.put("driver_number", "D" + String.format("%4s", Update_Driver_Dialog.get_update_edit().getText().toString().trim()).replace(' ', '0'));
            jobj.put("dbid", Utils.getDomainId(preferences));
            // Each request gets a fresh sessionid: a new random UUID after a fixed prefix, passed
            // through `Utils.encryptionMethod`. The other requests here build it the same way.
            jobj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            RestApiCallPost api = new RestApiCallPost(AppConstants.PASSENGER_SAVE_DRIVERS, Favourite_Driver.this, jobj, 4,okHttpClient);
            api.start();

        } catch (Exception e) {
        }

    }

    /**
     * Static, so the values outlive this activity and are visible to other code; this class only
     * ever sets them to true.
     */
    public static boolean isShown, isBackPress;
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Set after `super.onBackPressed()`, which finishes the activity; nothing in this class
        // resets it.
        isBackPress = true;
    }
    
    /**
     * Deletes the driver held in `objcet` through the save endpoint with action "delete", and the
     * reply arrives as id 3. If no row was tapped, `objcet` is null, and the exception is caught
     * so no request is sent.
     */
    public void deleteDriver(){
    	 try {

             JSONObject jobj = new JSONObject();
             jobj.put("id", objcet.getId());
             jobj.put("favtype", "driver");
             jobj.put("action", "delete");
             jobj.put("dbid", Utils.getDomainId(preferences));
             jobj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
             RestApiCallPost api = new RestApiCallPost(AppConstants.PASSENGER_SAVE_DRIVERS, Favourite_Driver.this, jobj, 3,okHttpClient);
             api.start();

         } catch (Exception e) {
         }
    	
    }

    /**
     * Builds a new favourite from the passenger's pid and domainid plus the typed driver number.
     * The reply arrives as id 2, and "Success" reloads the list.
     */
    public void save_fav_driver() {
        try {

            JSONObject jobj = new JSONObject();
            jobj.put("pid", Utils.getPassenger_Info_ID(preferences));
            jobj.put("domainid", Utils.getPassenger_Domain(preferences));
            jobj.put("favtype", "driver");
            jobj.put("action", "save");
            String dr_num =Save_Driver_Dialog.get_add_driver_Number_Edit().getText().toString().trim();
            int len = dr_num.length();

            // left-pad the driver number with zeros to four digits
            StringBuffer buffer = new StringBuffer();

            // Inputs shorter than four characters get leading zeros: "42" gives "0042" and so
            // "D0042", and an empty field gives "D0000". Inputs of four or more characters pass
            // unchanged.
            if (len < 4) {
                for (int i = 0; i < 4 - len; i++) {
                    buffer.append("0");
                }
                dr_num = buffer.append(dr_num).toString();

            }
            jobj.put("driver_number", "D" + dr_num);
            jobj.put("dbid", Utils.getDomainId(preferences));
            jobj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            RestApiCallPost api = new RestApiCallPost(AppConstants.PASSENGER_SAVE_DRIVERS, Favourite_Driver.this, jobj, 2,okHttpClient);
            api.start();

        } catch (Exception e) {
        }
    }
    
    public void Logout_User() {
        // Without a network only the no-connection alert is shown and nothing is sent. Otherwise
        // the reply returns as id 5, which on success finishes this screen and opens
        // `PassengerMainActivity`.
        if (!Utils.isNetWorking(getApplicationContext())) {

            Dialog dialog = Utils.getAlertDialog(Favourite_Driver.this, getString(R.string.no_internet_connection), new Handler());
            dialog.show();
            return;
        }
        try {

            JSONObject jobjt = new JSONObject();
            jobjt.put("user_id", Utils.getPassenger_Info_ID(preferences));
            jobjt.put("usertype", "passenger");
            jobjt.put("dbid", Utils.getDomainId(preferences));
            jobjt.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            RestApiCallPost api = new RestApiCallPost(AppConstants.LOGOUT_USER, Favourite_Driver.this, jobjt, 5,okHttpClient);
            api.start();

        } catch (Exception e) {

        }
    }

    /**
     * Reloads the list; it is called from `onCreate` and by the handler after each successful
     * change or removal, and the reply arrives as id 1. With no network only an alert is shown and
     * the current rows stay.
     */
    public void Favourite_Driver() {
        if (!Utils.isNetWorking(getApplicationContext())) {

            Dialog dialog = Utils.getAlertDialog(Favourite_Driver.this, getString(R.string.no_internet_connection), new Handler());
            dialog.show();
            return;
        }


        try {

            JSONObject jobj = new JSONObject();
            jobj.put("pid", Utils.getPassenger_Info_ID(preferences));
            jobj.put("dbid", Utils.getDomainId(preferences));
            jobj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            RestApiCallPost api = new RestApiCallPost(AppConstants.PASSENGER_RETRIEVE_DRIVERS, Favourite_Driver.this, jobj, 1,okHttpClient);
            api.start();

        } catch (Exception e) {
        }

    }

    /**
     * The body is stored and also sent with the message posted to the handler. UI work is left
     * to the handler.
     */
    @Override
    public void onResponse(String data, int responseID) {

        this.response = data;
        
        switch (responseID) {
		
		case 1:
			Utils.printLocCatValue(TAG, "Passenger Favourite Drivers", data);
			// The handler was created with the activity on the main thread, so `handleMessage`
			// runs there whatever thread delivered this reply.
			handler.obtainMessage(responseID, data).sendToTarget();
			break;
			
		case 2:
			
			 Utils.printLocCatValue(TAG, "Passenger Save Driver", data);
			 handler.obtainMessage(responseID, data).sendToTarget();
			break;
			
		case 3:
			Utils.printLocCatValue(TAG, "Passenger Delete Driver", data);
			handler.obtainMessage(responseID, data).sendToTarget();
			break;
			
		case 4:
			Utils.printLocCatValue(TAG, "Passenger Update Driver", data);
			handler.obtainMessage(responseID, data).sendToTarget();
			break;
			
		// Logout replies are the only ones not logged.
		case 5:
			handler.obtainMessage(responseID, data).sendToTarget();
			break;
		}
        
    }

    @Override
    public void onError(String errormsg) {

      
    }
    
    /**
     * Sends the passenger id and the row's taxi driver id to `PASS_DELETE_DRIVER`. The row itself
     * is removed by the caller, and a failure while building the request is swallowed so nothing
     * is sent.
     */
    public void driverDelete(int pos) {
        try {

            JSONObject jobj = new JSONObject();
            jobj.put("pid", Utils.getPassenger_Info_ID(preferences));
            jobj.put("driverid", Favourite_Driver_List.getInstance().get(pos).getTaxi_driver_info_id());
            jobj.put("dbid", Utils.getDomainId(preferences));
            jobj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            RestApiCallPost api = new RestApiCallPost(AppConstants.PASS_DELETE_DRIVER, Favourite_Driver.this, jobj, 1, okHttpClient);
            api.start();

        } catch (Exception e) {
        }

    }
}
