/*
 * Passenger settings screen that reads and writes its values in the shared preference file.
 * onCreate injects the HTTP client, asks the server for the domain list and wires up the views.
 * onResume refills the fields from preferences, while the save, logout, promo, domain and gallery
 * buttons all go through the one onClick switch. Server replies arrive in onResponse tagged by
 * page id (2 for the domain list, 5 for logout) and are handled in the handler's switch. The
 * domain button text and the stored domain id are kept in step through the shared Domain_ArrayList
 * entries.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.GalleryDialog;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * The activity is its own click, checkbox and REST listener, so each button and the remember box
 * is handled in one switch keyed on the view id.
 */
public class Passenger_Settings_Activity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RestApiCallListener {

    /**
     * Set by the component's inject call in onCreate. It must be filled before any RestApiCallPost
     * is built, because each request is given this client.
     */
    @Inject
    OkHttpClient okHttpClient;
    private String TAG = getClass().getName();
    GalleryDialog galleryDialog;
    private EditText save_name, save_contact, last_name,
            save_customer, save_base, save_note, save_show_time;
    private SharedPreferences preferences;
    private Button save_bulls_eye, save_settings, logout, save_domain;
    private CheckBox save_show_driver, save_arrivaltext, remember_address, save_auto_offer, save_auto_assign;
    private Domain_Dialog domain_dialog;
    private MediaPlayer mediaPlayer;
    private String response;

    // For Promo Code
    private Button btnPromo;
    private Button btnPromoCode;
    private TextView txtPromoCode;
    private String strPromoAmount;
    /**
     * Request code for the promo screen. onActivityResult never compares it, so any RESULT_OK
     * result updates the promo label.
     */
    static final int REQ_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.passenger_setting);

        // The same preference file is read and written through the Utils getters and setters
        // everywhere on this screen. Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        // The request is asynchronous, so the first onResume can run before the list arrives. Then
        // the id lookup in initiate_Values finds no match and the domain button keeps its layout
        // text.
        get_Domain_List();
        find_Id(savedInstanceState);
    }

    /*************************************
     * Domain List
     */
    public void get_Domain_List() {
        // With no network, only the alert is shown: no request is sent and no handler message
        // follows.
        if (!Utils.isNetWorking(getApplicationContext())) {/** For Checking Network Connection */
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // A new random UUID per call makes every sessionid different. Logout builds its
            // sessionid the same way.
            object.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // Page id 2 is the key that onResponse and the handler use to treat this reply as the
            // domain list.
            new RestApiCallPost(AppConstants.DOMAIN_LIST, this, object, 2, okHttpClient).start();
        } catch (Exception e) {
        }
    }

    // Find Id's
    public void find_Id(Bundle savedInstanceState) {

        // Promo Ccode
        btnPromoCode = (Button) findViewById(R.id.btnPromoCode);
        btnPromoCode.setOnClickListener(this);

        save_name = (EditText) findViewById(R.id.save_name);
        save_contact = (EditText) findViewById(R.id.save_contact);
        last_name = (EditText) findViewById(R.id.last_name);
        save_bulls_eye = (Button) findViewById(R.id.save_bulls_eye);

        remember_address = (CheckBox) findViewById(R.id.remember_address);
        save_settings = (Button) findViewById(R.id.save_settings);
        save_domain = (Button) findViewById(R.id.save_domain);
        save_settings.setOnClickListener(this);
        save_domain.setOnClickListener(this);
        save_bulls_eye.setOnClickListener(this);
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);
        save_domain.setWidth(save_domain.getWidth());
        // The listener is registered before onResume, so the setChecked calls in initiate_Values
        // fire onCheckedChanged whenever they change the box state. That call rewrites both
        // remember values.
        remember_address.setOnCheckedChangeListener(this);

        txtPromoCode = (TextView) findViewById(R.id.txtPromoCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. The text fields are replaced with the stored values,
        // so edits that were never saved are lost.
        initiate_Values();
    }

    // Initial Values
    public void initiate_Values() {
        save_name.setText(Utils.getPassengerName(preferences));
        save_contact.setText(Utils.getPassengerContact(preferences));
        last_name.setText(Utils.getPassengerLast_Name(preferences));

        // The stored value is a domain id, but the button shows a name. Example: stored id "3" and
        // a list entry with id "3" and name "North" make the button read "North".
        if (!Utils.getPassenger_Domain(preferences).equals("")) {
            for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
                if (Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getPassenger_Domain(preferences))) {
                    Utils.printLocCatValue("Passenger Setting", "Domain Id", Domain_ArrayList.getInstance().get(i).getDomainname());
                    save_domain.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
                    break;
                }
            }
        } else {
            save_domain.setText("");
        }

        if (Utils.getPassengerRemember_Address(preferences).equals("")) {
            remember_address.setChecked(false);
        } else if (Utils.getPassengerRemember_Address(preferences).equals("rememberme")) {
            remember_address.setChecked(true);
        }

        // This check runs after the address check, so when the two stored values disagree, the
        // info value decides the final state. A value other than "" or "Checkrememberme" keeps
        // whatever the address check set.
        if (Utils.getPassengerRemember_Info(preferences).equals("")) {
            remember_address.setChecked(false);
        } else if (Utils.getPassengerRemember_Info(preferences).equals("Checkrememberme")) {
            remember_address.setChecked(true);
        }
    }

    /* Setting a  CheckBox */
    public void set_Initial_CheckBox(String checkBox_value, CheckBox checkBox) {
        // Any non-empty value counts as checked, not only one marker string.
        if (checkBox_value.equals("")) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    // OnCLickListener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_settings:

                // create returns null when the sound can't be loaded. Playback is then skipped,
                // but saving still happens. The completion listener releases each player after it
                // plays once.
                MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer = player;

                if (player != null) {
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();

                        }
                    });
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }

                save_value_preferences();
                break;
            case R.id.logout:
                Utils.playSound(getApplicationContext(), R.raw.select);
                Logout_User();
                break;

            // Promo Code
            case R.id.btnPromoCode:
                Intent intent = new Intent(this, PromoCode.class);
                // The result comes back through onActivityResult with the extra "promoamount".
                startActivityForResult(intent, REQ_CODE);
                break;

            case R.id.save_domain:
                // Each tap makes a new dialog. saveDomain reads the selection of the most recently
                // opened one.
                domain_dialog = new Domain_Dialog(this, save_domain);
                domain_dialog.show();
                break;
            case R.id.save_bulls_eye:
                galleryDialog = new GalleryDialog(this);
                galleryDialog.show();
                break;
        }
    }


    /*************************************
     * On Activity Result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK changes the label. Any other result leaves the previous amount shown.
        if (resultCode == RESULT_OK) {
            strPromoAmount = data.getStringExtra("promoamount");
            txtPromoCode.setText(strPromoAmount);
        }

    }

    /***********************************
     * Log Out
     */
    // Logout User
    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {/** For Checking Network Connection */
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // user_id and dbid are read from preferences, and usertype marks the request as a
            // passenger logout.
            object.put("user_id", Utils.getPassenger_Info_ID(preferences));
            object.put("usertype", "passenger");
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // Page id 5 sends the reply to the logout branch of the handler.
            new RestApiCallPost(AppConstants.LOGOUT_USER, this, object, 5, okHttpClient).start();
        } catch (Exception e) {
        }
    }

    //Save value in preference
    public void save_value_preferences() {
        // Name, contact and last name are stored exactly as typed, with no trimming or checks.
        Utils.setPassengerName(preferences, save_name.getText().toString());
        Utils.setPassengerContact(preferences, save_contact.getText().toString());
        Utils.setPassengerLast_Name(preferences, last_name.getText().toString());
        // Runs after the text fields are stored and before the alert. The confirmation therefore
        // shows even when no domain id could be resolved.
        saveDomain();
        // Shown on every save, because no step before it reports a failure.
        Utils.getAlertDialog(this, "Information Saved in settings.", new Handler()).show();
    }

    // Save Domain
    public void saveDomain() {
        // With a domain already stored, the new id is found by matching the trimmed button text
        // against domain names. If nothing matches, the stored id stays. With none stored, the id
        // comes from the dialog's selection. If the dialog was never opened or closed without a
        // choice, nothing is stored.
        if(!Utils.getPassenger_Domain(preferences).equals("")){
            for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
                if (Domain_ArrayList.getInstance().get(i).getDomainname().equals(save_domain.getText().toString().trim())) {
                    Utils.printLocCatValue("Passenger Setting", "Domain Id", Domain_ArrayList.getInstance().get(i).getId());
                    save_domain.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
                    Utils.setPassenger_Domain(preferences, Domain_ArrayList.getInstance().get(i).getId());
                    break;
                }
            }
        }else if (domain_dialog != null && domain_dialog.getSelectedDomainObject() != null) {
            // The domain dialog only exists once the user has opened it
            Utils.setPassenger_Domain(preferences, domain_dialog.getSelectedDomainObject().getId());
        }
    }

    //CheckBox CheckedChange Listener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {

            case R.id.remember_address:
                // When checked, both markers are written. When unchecked, both are cleared to "",
                // which initiate_Values reads as unchecked.
                if (remember_address.isChecked()) {
                    Log.e("Check Box is On", "");
                    Utils.setPassengerRemember_Address(preferences, "rememberme");
                    Utils.setPassengerRemember_Info(preferences, "Checkrememberme");
                }
                if (!remember_address.isChecked()) {
                    Log.e("Check Box is Off", "");
                    Utils.setPassengerRemember_Address(preferences, "");
                    Utils.setPassengerRemember_Info(preferences, "");
                }
                break;
        }
    }

    //Handler message
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            switch (msg.what) {
                case 2:
                    try {
                        // Parses the reply that onResponse put in the message together with the
                        // page id.
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without a "Data" key, or one that is not JSON, gets the
                        // no-response alert and leaves the list unparsed.
                        if (jsonObject.has("Data")) {
                            ParsingUtils.parseDomainListData(response, getApplicationContext());
                        } else {
                            Utils.getAlertDialog(Passenger_Settings_Activity.this, getString(R.string.no_response_from_server), new Handler()).show();
                        }
                    } catch (Exception e) {
                        Utils.getAlertDialog(Passenger_Settings_Activity.this, getString(R.string.no_response_from_server), new Handler()).show();
                    }
                    break;

                // Logout From Server
                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        // Only this exact message text counts as success. Then this screen closes
                        // and PassengerMainActivity opens. A reply without "message" throws and
                        // the retry alert shows.
                        if (message.equals("Logged out successfully")) {
                            finish();
                            Intent intent = new Intent(getApplicationContext(), PassengerMainActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.getAlertDialog(Passenger_Settings_Activity.this, "Please Try Later.", new Handler()).show();
                        }
                    } catch (Exception e) {
                        Utils.getAlertDialog(Passenger_Settings_Activity.this, "Please Try Later.", new Handler()).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onResponse(String response, int pageId) {
        // The reply is stored and posted inside the message, so views are touched only in the handler. The
        // handler was created with the activity on the main thread. Page ids other than 2 and 5
        // are ignored.
        this.response = response;
        switch (pageId) {

            // Domain List
            case 2:
                Utils.printLocCatValue(TAG, "Domain List In Passenger Settings", response);
                handler.sendMessage(handler.obtainMessage(pageId, response));
                break;
            // Log Out
            case 5:
                handler.sendMessage(handler.obtainMessage(pageId, response));
                break;
        }
    }

    @Override
    public void onError(String error) {
        // The same alert is used for any failed request, domain list or logout. The error text
        // itself is not shown.
        Utils.getAlertDialog(this, "No Response From Server", new Handler()).show();
    }
}
