/*
 * Runs the driver sign-in screen. When started it loads the company list; on a login tap it checks
 * the typed username, password and company, reads the last known location and posts a login
 * request. The reply is then turned into stored settings before the driver moves on to a job
 * screen. Network replies come back through onResponse, which hands each one to the handler field
 * by call number (1 login, 2 domain list, 4 incomplete jobs), so the work runs on the thread that
 * built the activity. A successful login either shows a forced-update dialog or fetches incomplete
 * jobs from a fresh location fix; that reply, directly or after face identification, picks the
 * next activity. Shared state lives in the preferences file, the injected SharedPrefsHelper and
 * the Domain_ArrayList and PersonaInformation singletons, and onStart must create the disposable
 * set before any request subscribes.
 */
package com.driver.norrilio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.Domain_Dialog;
import com.driver.manager.ApiService;
import com.driver.norrilio.rx.MyReactiveLocationProvider;
import com.driver.services.DriverCurrentLocationService;
import com.driver.ui.BaseActivityWithoutLogout;
import com.driver.ui.facereko.CameraIdentityActivity;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.FirebaseApp;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService;
import com.splunk.mint.Mint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Listens to three sources at once: REST callbacks (onResponse and onError), view clicks and
 * toggle changes. RxUtils supplies the scheduler and disposal helpers used below.
 */
public class LoginActivity extends BaseActivityWithoutLogout implements RestApiCallListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, RxUtils {

    /**
     * Request code for CameraIdentityActivity; onActivityResult matches it to resume job routing
     * after face identification.
     */
    private static final int REQUEST_FOR_LICENSE_VERIFICATION = 4008;
    private String extra;
    private Button loginDriver, registerDriver;
    /**
     * Company id chosen by get_Stored_Domain_id. It is sent as both domainid and dbid in the login
     * body, passed to TaxiListActivity and saved for auto-login.
     */
    public String domainid;
    private EditText user_Name;
    public String strManufacturer;
    public String strModel;
    /**
     * Single player reused by playAudio and released in onStop.
     */
    private MediaPlayer mediaPlayer;
    private EditText user_password;
    private Button user_domain;
    /**
     * Last company picker opened from the domain button; it stays null until that button is first
     * tapped.
     */
    private Domain_Dialog domain_dialog;
    /**
     * Progress dialog shown while the login request runs; onResponse and onError dismiss it, and
     * handler case 1 cancels and clears it.
     */
    public ProgressDialog dialog;
    private ScrollView scrollviewOne;
    private ToggleButton toggle_edit_mode;
    private ToggleButton toggle_auto_login;
    private TextView savepassword;
    private TextView savepassword1;
    private ImageView mtrLogo;
    private TextView tvPoweredBy;
    /**
     * Used by InComplete_job_of_driver for the settings check and for the stream of high-accuracy
     * updates built from locationRequest.
     */
    private ReactiveLocationProvider locationProvider;
    private LocationRequest locationRequest;

    @Inject
    ApiService apiService;

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    /**
     * Collects every Rx subscription made here. It is recreated in onStart because onStop hands
     * the previous one to decompose.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Filled by get_mobile_details only when phone-state permission is granted; otherwise it stays
     * empty.
     */
    public String imei = "";
    /**
     * Raw text of the reply currently being handled, written by the handler and by
     * onActivityResult.
     */
    public String response;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Opened in onCreate and read by the handler and most helpers below.
     */
    private SharedPreferences preferences;
    /**
     * One body object reused across login attempts. Each put replaces the earlier value for its
     * key, so every attempt sends the same set of keys with fresh values.
     */
    private JSONObject JsonObject = new JSONObject();
    /**
     * Face reference URL taken from the login reply and forwarded to CameraIdentityActivity in
     * case 4.
     */
    private String faceUrl = "";

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. onResponse routes each reply here with msg.what set to the call number and
     * msg.obj holding the body text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            response = (String) msg.obj;

            switch (msg.what) {
                case 1:
                    try {
                        // Any key read with getString that is missing throws JSONException. That
                        // jumps to this case's catch and skips the rest, including the dialog
                        // cancel at the end.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("message").equals("Success")) {
                            String domainId = jsonObject.getString("dbid");
                            String sip_user_name = jsonObject.getString("sip_username");
                            Log.d("SIP_USER_NAME", sip_user_name);
                            String sip_password = jsonObject.getString("sip_password");
                            String sip_domain = jsonObject.getString("sip_domain");
                            Log.d("SIP_DOMAIN", sip_domain);

                            String sip_domain_status = jsonObject.getString("sip_domain_status");
                            String sip_fadein_fadeout = jsonObject.getString("fadein_fadeout");
                            String sip_extension = jsonObject.getString("sip_extension");

                            String allowCreateJob = jsonObject.getString("allowCreateJob");
                            int allowCalling = jsonObject.getInt("allowCalling");


                            // The opt reads fall back to 0 or an empty string when a key is
                            // absent, so these stores never abort parsing.
                            sharedPrefsHelper.put("showearnings",
                                    jsonObject.optInt("showearnings"));
                            sharedPrefsHelper.put("distrestrictions",
                                    jsonObject.optInt("distrestrictions"));
                            sharedPrefsHelper.put("allowNoShow",
                                    jsonObject.optInt("allowNoShow"));
                            sharedPrefsHelper.put("allowAutoRequest",
                                    jsonObject.optInt("allowAutoRequest"));
                            sharedPrefsHelper.put("showPayment",
                                    jsonObject.optInt("showPayment"));
                            sharedPrefsHelper.put("faceMask",
                                    jsonObject.optInt("faceMask"));


                            // These flags become booleans by testing for 1. For example,
                            // allowMockLocation 1 stores true, while 0, 2 or a missing key stores
                            // false. InComplete_job_of_driver and case 4 read two of them back.
                            sharedPrefsHelper.put("IS_MOCK_LOCATION_ALLOWED",
                                    jsonObject.optInt("allowMockLocation") == 1);
                            sharedPrefsHelper.put("IS_MQTT_ENABLED",
                                    jsonObject.optInt("allowMqtt") == 1);
                            sharedPrefsHelper.put("IS_SIGN_REQUIRED",
                                    jsonObject.optInt("signRequired") == 1);
                            sharedPrefsHelper.put("IS_FACE_RECOGNIZE_ACTIVE",
                                    jsonObject.optInt("faceVerification") == 1);
                            faceUrl = jsonObject.optString("faceUrl");
                            sharedPrefsHelper.put("DOMAIN_CONTACT_NUMBER", jsonObject.optString("domainContactno"));

                            sharedPrefsHelper.put("mqttPoolId", jsonObject.optString("mqttPoolId"));
                            sharedPrefsHelper.put("faceRecoPoolId", jsonObject.optString("faceRecoPoolId"));
                            sharedPrefsHelper.put("faceMaskKey", jsonObject.optString("faceMaskKey"));
                            sharedPrefsHelper.put("faceMaskSecret", jsonObject.optString("faceMaskSecret"));


                            Utils.setLoggedIn(preferences, true);
                            sharedPrefsHelper.put("namePref", sip_user_name.trim());
                            sharedPrefsHelper.put("domainPref", sip_domain.trim());
                            sharedPrefsHelper.put("passPref", sip_password.trim());
                            sharedPrefsHelper.put("allowCreateJob", allowCreateJob);
                            sharedPrefsHelper.put("allowCalling", allowCalling);
                            // optJSONObject returns null when "Data" is missing, so the chained
                            // optString throws; the catch below then ends processing of this
                            // reply.
                            sharedPrefsHelper.put("driver_id_new",
                                    jsonObject.optJSONObject("Data").optString("taxi_driver_info_id"));

                            sharedPrefsHelper.put("driver_number",
                                    jsonObject.optString("driver_number"));
                            sharedPrefsHelper.put("DRIVER_NAME",
                                    jsonObject.optJSONObject("Data").optString("driver_name"));

                            sharedPrefsHelper.put("DRIVER_LNAME",
                                    jsonObject.optJSONObject("Data").optString("driver_lname"));

                            Utils.saveVouchers(preferences,
                                    jsonObject.optJSONObject("Data").optString("vouchers"));

                            // The domain id is kept both in the helper and in the plain
                            // preferences. The incomplete-job request later reads it back through
                            // Utils.getDomainId.
                            sharedPrefsHelper.put(
                                    NorriLioPreferences.NEW_DOMAIN_ID, domainId);

                            Utils.setDomainId(preferences, domainId);
                            Utils.setSipUserName(preferences, sip_user_name);
                            Utils.setSipPassword(preferences, sip_password);
                            Utils.setSipDomain(preferences, sip_domain);
                            Utils.setSipExtension(preferences, sip_extension);
                            Utils.setFadeType(preferences, sip_fadein_fadeout);
                            Utils.setSipDomainStatus(preferences, sip_domain_status);

                            Utils.saveDriverFName(preferences,
                                    jsonObject.optJSONObject("Data").optString("driver_name"));

                            // Auto-login values are refreshed only if a password is already saved,
                            // which happens when the auto-login toggle is switched on. Trace:
                            // switching the toggle on stores the typed password, so the next
                            // Success reply passes this test, sets the auto-login flag true and
                            // saves name, password and domainid. With the toggle off the saved
                            // password is empty and this block is skipped.
                            if (!Utils.getDrivAutoLoginPassword(preferences).equals("")) {
                                Utils.set_Driver_Toggle_auto_login(preferences, true);
                                Utils.setDrivAutoLoginPassword(preferences, user_password.getText().toString().trim());
                                Utils.setDriAutoLogin_User_Name(preferences, user_Name.getText().toString().trim());
                                Utils.set_domainid_auto_login(preferences, domainid);
                            }

                        } else {
                            // Any reply whose message is not exactly "Success" wipes the
                            // auto-login flag and all saved auto-login values.
                            Utils.set_Driver_Toggle_auto_login(preferences, false);
                            Utils.setDrivAutoLoginPassword(preferences, "");
                            Utils.setDriAutoLogin_User_Name(preferences, "");
                            Utils.set_domainid_auto_login(preferences, "");
                        }
                        // This second Success test separates the two jobs: the block above stores
                        // account settings, and this one decides the next step.
                        if (jsonObject.getString("message").equals("Success")) {

                            String strLicReason = jsonObject.getString("licReason");
                            Log.d("LIC_REASON", strLicReason);
                            String strDriverDocDetails = jsonObject.getString("doc_details");
                            // Document dates are stored only when docs_expiry_status is anything
                            // but "0" and licReason is non-empty. For example, status "1" with a
                            // reason stores them, while status "0" skips them. Both branches then
                            // run the same version check.
                            if (!jsonObject.getString("docs_expiry_status").equalsIgnoreCase("0")
                                    && !strLicReason.equalsIgnoreCase("")) {

                                String strLincenseDate = jsonObject.getString("LicExpDatetnum_monthly");
                                String strTLCLincenseDate = jsonObject.getString("TLCExpDate_monthly");
                                String strUrineDate = jsonObject.getString("TLCUrineExp_monthly");
                                String strDMVRegDate = jsonObject.getString("RegExpDate_monthly");
                                String strTLCirectionDate = jsonObject.getString("TLCInspExpDate_monthly");
                                String strInsurancceDate = jsonObject.getString("InsExpDate_monthly");
                                String strTLCDiamondDate = jsonObject.getString("DiamExpDate_monthly");
                                String strNumberPlate = jsonObject.getString("noplate_monthly");

                                Utils.set_DriverLicenseDate(preferences, strLincenseDate);
                                Utils.set_TLCLicenseDate(preferences, strTLCLincenseDate);
                                Utils.set_UrineDate(preferences, strUrineDate);
                                Utils.set_DMVRegDate(preferences, strDMVRegDate);
                                Utils.set_TLCInspectionDate(preferences, strTLCirectionDate);
                                Utils.set_InsuranceDate(preferences, strInsurancceDate);
                                Utils.set_TCLDiamondDate(preferences, strTLCDiamondDate);
                                Utils.set_NumberPlate(preferences, strNumberPlate);
                                Utils.set_strLicReason(preferences, strLicReason);
                                Utils.set_status(preferences, strDriverDocDetails);
                                Utils.set_doc_details(preferences, strDriverDocDetails);

                                // An appVersionrequired of "1" (any case) stops login at the
                                // update dialog. Otherwise the login data is parsed and incomplete
                                // jobs are fetched, which leads on to case 4.
                                if (jsonObject.getString("appVersionrequired").equalsIgnoreCase("1")) {
                                    jsonObject.getString("appVersionText");
                                    VerNumber(jsonObject.getString("appVersionText"), jsonObject.getString("appVersionExists"));
                                } else {
                                    ParsingUtils.parseLoginData(response, getApplicationContext());
                                    InComplete_job_of_driver();
                                }
                            } else {
                                if (jsonObject.getString("appVersionrequired").equalsIgnoreCase("1")) {
                                    jsonObject.getString("appVersionText");
                                    VerNumber(jsonObject.getString(
                                            "appVersionText"), jsonObject.getString("appVersionExists"));
                                } else {
                                    ParsingUtils.parseLoginData(response, getApplicationContext());
                                    InComplete_job_of_driver();
                                }
                            }
                        } else if (jsonObject.getString("status").equals("false")) {
                            Utils.getAlertDialog(LoginActivity.this,
                                    getString(R.string.invalid_credential_supplied),
                                    new Handler()).show();
                        } else if (jsonObject.getString("message").equals(
                                getString(R.string.no_device_token_found))) {
                            Utils.getAlertDialog(LoginActivity.this, getString(
                                    R.string.no_device_token_found), new Handler()).show();
                        } else if (jsonObject.getString("status").equals("suspended")) {
                            Utils.getAlertDialog(LoginActivity.this,
                                    jsonObject.getString("message"),
                                    new Handler()).show();
                        } else if (jsonObject.getString("message").equals(
                                getString(R.string.please_use_your_registered_device))) {
                            Utils.getAlertDialog(LoginActivity.this,
                                    getString(R.string.please_use_your_registered_device),
                                    new Handler()).show();
                        } else if (jsonObject.getString("status").equals("Failed")) {
                            Utils.getAlertDialog(LoginActivity.this,
                                    jsonObject.getString("message"),
                                    new Handler()).show();
                        }

                        // Cancels only a dialog that is showing, and nulls the field so later
                        // checks see no dialog.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                            dialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Domain list delivered through the REST callback path, parsed the same way as in
                // get_Domain_List's onSuccess. Without "Data" an alert reports no response from
                // the server.
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("Data")) {
                            ParsingUtils.parseDomainListData(jsonObject.toString(),
                                    getApplicationContext());
                        } else {
                            Utils.getAlertDialog(LoginActivity.this,
                                    getString(R.string.no_response_from_server),
                                    new Handler()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reason list, parsed only when "Data" is present; any other reply is dropped
                // silently.
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("Data")) {
                            ParsingUtils.getReasinList(response, getApplicationContext());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to the incomplete-job request from InComplete_job_of_driver. With face
                // identification on, routing waits for CameraIdentityActivity, which receives the
                // raw reply and hands it back in onActivityResult; otherwise routing happens here.
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (sharedPrefsHelper.get("IS_FACE_RECOGNIZE_ACTIVE", false)) {
                            Intent faceRecoIntent = new Intent(LoginActivity.this, CameraIdentityActivity.class);
                            faceRecoIntent.putExtra("FACE_URL", faceUrl);
                            faceRecoIntent.putExtra("RESULT_FROM_API", response);
                            startActivityForResult(faceRecoIntent, REQUEST_FOR_LICENSE_VERIFICATION);
                        } else {
                            if (jsonObject.has("data")) {
                                // A data value of "Failed" opens TaxiListActivity, marked as
                                // coming from login and carrying the company id. Any other value
                                // opens TabActivityDriver and then RegularJobAsignmentActivity on
                                // top of it, carrying that value. A reply without "data" leaves
                                // the screen as it is.
                                if (jsonObject.getString("data").equals("Failed")) {
                                    Intent intent = new Intent(getApplicationContext(),
                                            TaxiListActivity.class);
                                    if (Utils.getPopUpValue(preferences).equals("1")) {
                                        intent.putExtra("", extra);
                                    }
                                    intent.putExtra(
                                            "IS_NAVIGATED_FROM_LOGIN_SCREEN", true);
                                    intent.putExtra("domainid", domainid);
                                    startActivity(intent);
                                } else {
                                    Intent intent2 = new Intent(getApplicationContext(),
                                            TabActivityDriver.class);
                                    startActivity(intent2);
                                    Intent intent1 = new Intent(getApplicationContext(),
                                            RegularJobAsignmentActivity.class);
                                    intent1.putExtra("empty", jsonObject.getString("data"));
                                    startActivity(intent1);
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs right after super, so apiService, okHttpClient and sharedPrefsHelper are
        // set before anything below or onStart uses them.
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        FirebaseApp.initializeApp(LoginActivity.this);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());

        setContentView(R.layout.login);
        GetCoordinates.getCurrentLocation(getApplicationContext(), LoginActivity.this);
        locationProvider = new ReactiveLocationProvider(getApplicationContext());
        // This high-accuracy request is shared by the settings check and the update stream in
        // InComplete_job_of_driver.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        find_Id();
        // preferences is opened after find_Id; the theme test below and every later read depend on
        // it.
        preferences = getSharedPreferences(
                NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

        // With no saved theme the background is black. onResume repeats this and also applies
        // saved themes.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            scrollviewOne.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
        // A launch carrying REASON_GPS_OFF set to true shows the non-cancelable turn-on-location
        // dialog.
        if (getIntent() != null && getIntent().hasExtra("REASON_GPS_OFF")) {
            boolean isGpsOnFromReceiver = getIntent().getBooleanExtra("REASON_GPS_OFF", false);
            if (isGpsOnFromReceiver) {
                createDialogForGps();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Created before get_Domain_List so that its subscription has a live set to join. onStop
        // disposes the previous set.
        compositeDisposable = new CompositeDisposable();
        // The company list is reloaded on every start, not only when the activity is created.
        get_Domain_List();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, this recreates the dialog only when one was built before and is not
        // showing. If gpsDialog is still null, no dialog appears.
        if (intent != null && intent.hasExtra("REASON_GPS_OFF")) {
            boolean isGpsOnFromReceiver = intent.getBooleanExtra("REASON_GPS_OFF", false);
            if (isGpsOnFromReceiver) {
                if (gpsDialog != null && !gpsDialog.isShowing()) {
                    createDialogForGps();
                }
            }
        }
    }

    /**
     * Binds the views and applies the app font. Click and checked listeners for the main controls
     * are attached later, in onResume.
     */
    public void find_Id() {
        mtrLogo = findViewById(R.id.mtrLogo);
        tvPoweredBy = findViewById(R.id.tvPoweredBy);
        scrollviewOne = findViewById(R.id.scrollviewOne);
        user_Name = findViewById(R.id.user_Name);
        user_password = findViewById(R.id.user_password);
        loginDriver = findViewById(R.id.loginDriver);
        registerDriver = findViewById(R.id.registerDriver);
        user_domain = findViewById(R.id.user_domain);
        toggle_edit_mode = findViewById(R.id.toggle_edit_mode);
        toggle_auto_login = findViewById(R.id.toggle_auto_login);

        user_Name.setWidth(user_Name.getWidth());
        user_password.setWidth(user_password.getWidth());
        user_domain.setWidth(user_domain.getWidth());
        Button forgetPassword = findViewById(R.id.forgetPassword);
        forgetPassword.setOnClickListener(this);
        Button login_close = findViewById(R.id.login_close);
        login_close.setOnClickListener(this);

        savepassword = findViewById(R.id.savepassword);
        savepassword1 = findViewById(R.id.savepassword1);

        user_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        user_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        user_domain.setTypeface(Utils.getAvailableFont(getApplicationContext()));

        savepassword.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        savepassword1.setTypeface(Utils.getAvailableFont(getApplicationContext()));

        getIntent().getBundleExtra("");
    }

    /**
     * Plays a raw sound for a tap, and plays nothing once the activity is finishing. An existing
     * player is stopped if playing, then reset and released before a new one is created, so at
     * most one player is held at a time.
     */
    private void playAudio(int resId) {

        if (isFinishing()) {
            return;
        }

        try {

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, resId);
            } else {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                mediaPlayer.reset();
                mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(this, resId);
            }

            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Checks run in order and stop at the first failure: empty username, empty password,
            // empty company, then GPS off. Only after all pass, and only if the company list
            // singleton holds entries, is the last known location requested. An empty list shows
            // the checking-connection toast instead.
            case R.id.loginDriver:
                playAudio(R.raw.button);
                if (user_Name.getText().toString().equals("")) {
                    Utils.getAlertDialog(this, getString(R.string.Please_Enter_User_Name),
                            new Handler()).show();
                } else if (user_password.getText().toString().equals("")) {
                    Utils.getAlertDialog(this, getString(R.string.Please_Enter_Password),
                            new Handler()).show();
                } else if (user_domain.getText().toString().equals("")) {
                    Utils.getAlertDialog(this, getString(R.string.Please_Select_Company),
                            new Handler()).show();
                } else if (!isGpsEnabled(LoginActivity.this, this)) {

                    // A false result from isGpsEnabled ends the click here, with no dialog from
                    // this method.
                    return;
                }
                else {
                    if (Domain_ArrayList.getInstance().size() > 0) {
                        // Each emitted location triggers the login request and is then saved as
                        // the current coordinates. Errors go to handleError and no request is
                        // sent.
                        new MyReactiveLocationProvider(getApplicationContext()).getLastKnownLocation()
                                .subscribe(new Observer<Location>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(Location location) {
                                        Login(location);
                                        saveCurrentLatLong(preferences, location);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        handleError(e, LoginActivity.this);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.Checking_Internet_Connection),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.login_close:
                // Closing stops the location service before opening MainActivity.
                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.user_domain:
                // The dialog receives the domain button so that a selection can be written into
                // it. get_Stored_Domain_id may later read the chosen object back from this dialog.
                domain_dialog = new Domain_Dialog(LoginActivity.this, user_domain);
                domain_dialog.show();
                break;
            case R.id.registerDriver:
                startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
                break;

        }
    }


    @Override
    protected void onPause() {

        super.onPause();



    }

    /**
     * Builds and posts the login request for the given fix. It resolves domainid first and saves
     * the typed credentials when the remember status is "true". It also needs a network
     * connection; without one an alert shows and nothing is sent. The reply arrives in onResponse
     * with call number 1.
     */
    public void Login(Location location) {

        String device = Build.BOARD;
        int lengthBoard = device.length() % 10;
        device = Build.BRAND;
        int lengthBrand = device.length() % 10;
        device = Build.DEVICE;
        int lengthDevice = device.length() % 10;
        int lengthDisplay = Build.DISPLAY.length() % 10;
        int lengthHost = Build.HOST.length() % 10;
        int lengthId = Build.ID.length() % 10;
        int lengthManifacturer = Build.MANUFACTURER.length() % 10;
        int lengthModel = Build.MODEL.length() % 10;
        int lengthProduct = Build.PRODUCT.length() % 10;
        int lengthTags = Build.TAGS.length() % 10;
        int lengthType = Build.TYPE.length() % 10;
        int lengthUser = Build.USER.length() % 10;
        String baseBand = Build.getRadioVersion();
        strManufacturer = Build.MANUFACTURER;
        strModel = Build.MODEL;

        // domainid must be resolved before the body is built, since it fills both the domainid and
        // dbid keys.
        get_Stored_Domain_id();
        if (Utils.get_Driver_Toggle_Button_Status(preferences).equals("true")) {
            Utils.setDriv_User_Name(preferences, user_Name.getText().toString().trim());
            Utils.setDriv_User_Password(preferences, user_password.getText().toString().trim());
            Utils.setDriv_Company(preferences, user_domain.getText().toString().trim());
        }
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection),
                    new Handler()).show();
        } else {
            // Shown before the post; onResponse or onError dismisses it.
            dialog = Utils.showDialog("Please Wait.....", this);
            try {
                JsonObject.put("email_id", user_Name.getText().toString().trim());
                JsonObject.put("password", user_password.getText().toString().trim());
                JsonObject.put("current_latitude", location.getLatitude());
                JsonObject.put("current_longitude", location.getLongitude());
                // The same device id fills both udid and eminumber.
                JsonObject.put("udid", Utils.getDeviceUniqueId(getApplicationContext()));
                JsonObject.put("device_token", Utils.getDeviceToken(preferences));
                JsonObject.put("usertype", "driver");
                JsonObject.put("devicetype", "android");
                JsonObject.put("domainid", domainid);
                JsonObject.put("dbid", domainid);
                JsonObject.put("eminumber", Utils.getDeviceUniqueId(getApplicationContext()));
                JsonObject.put("mobilenumber", "");
                JsonObject.put("simno", "");
                JsonObject.put("app_id", "");
                JsonObject.put("app_current_version", getString(R.string.version_current));
                Log.i("APP_VERSION", getResources().getString(R.string.version_current));
                String manf_mod = strManufacturer + " " + strModel;
                manf_mod = Utils.capitalize_upper(manf_mod);
                // manf_mod normally holds manufacturer, model, SDK level and release, for example
                // "Maker  M1  (30-11)". If building that throws, the capitalized "manufacturer
                // model" string made above is sent instead.
                try {
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    int version = Build.VERSION.SDK_INT;
                    String versionRelease = Build.VERSION.RELEASE;

                    Log.d("MyActivity", "manufacturer " + manufacturer + " \n"
                            + " model " + model + " \n" +
                            " version " + version + " \n" +
                            " versionRelease " + versionRelease);
                    JsonObject.put("manf_mod", manufacturer + "  " + model + "  (" + version + "-" + versionRelease + ")");
                } catch (Exception e) {
                    JsonObject.put("manf_mod", manf_mod);
                    e.printStackTrace();
                }
                // Each request gets a new session id from Utils.encryptionMethod applied to a
                // fixed prefix plus a random UUID, so no two calls share one.
                JsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

                // Math.random() is appended as the query string, so each login URL differs. Call
                // number 1 routes the reply to handler case 1.
                new RestApiCallPost(AppConstants.BASE_URL + "api/17dec14_authentication.php?" + Math.random(),
                        LoginActivity.this, JsonObject, 1, okHttpClient).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops replies once the activity is finishing, dismisses the progress dialog, then forwards
     * the body to the handler by call number. Call number 3 and unknown numbers are discarded
     * without reaching the handler.
     */
    @Override
    public void onResponse(String response, int whichCall) {
        if (isFinishing()) {
            return;
        }
        Utils.dismissDialog(dialog);
        switch (whichCall) {
            case 1:
                Utils.printLocCatValue(TAG, "Login Activity", response);
                handler.obtainMessage(1, response).sendToTarget();
                break;
            case 2:
                Utils.printLocCatValue(TAG, "Domain List", response);
                handler.obtainMessage(2, response).sendToTarget();
                break;
            case 3:
                break;
            case 4:
                Utils.printLocCatValue(TAG, "Incomlete JOb List", response);
                handler.obtainMessage(4, response).sendToTarget();
                break;
        }

    }

    /**
     * A failure only dismisses the progress dialog; the handler receives nothing.
     */
    @Override
    public void onError(String response) {
        if (isFinishing()) {

            return;
        }
        Utils.dismissDialog(dialog);
    }

    /**
     * Fetches incomplete jobs for the logged-in driver. It needs a network connection, at least
     * one location permission and GPS on; a missing permission or GPS returns quietly. It checks
     * location settings, subscribes to location updates and posts the job request with call number
     * 4 for each accepted fix.
     */
    public void InComplete_job_of_driver() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection),
                    new Handler()).show();
        } else {

            // Returns only when both permissions are denied; either one alone is enough to
            // continue.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            else if (!isGpsEnabled(LoginActivity.this, this)) {
                return;
            }
            locationProvider.checkLocationSettings(
                    new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                            .setAlwaysShow(true)
                            .build()
            ).doOnNext(new Consumer<LocationSettingsResult>() {
                @Override
                public void accept(LocationSettingsResult locationSettingsResult)
                        throws Exception {
                    Status status = locationSettingsResult.getStatus();
                    // When settings need user action, the system resolution screen is launched
                    // with request code 0. The flatMap below still starts the update stream
                    // whatever the status was.
                    if (status.getStatusCode()
                            == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            status.startResolutionForResult(LoginActivity.this, 0);
                        } catch (IntentSender.SendIntentException th) {
                            Log.e("MainActivity",
                                    "Error opening settings activity.", th);
                        }
                    }
                }
            }).flatMap(new Function<LocationSettingsResult, Observable<Location>>() {
                @Override
                public Observable<Location> apply(LocationSettingsResult locationSettingsResult)
                        throws Exception {
                    // getUpdatedLocation keeps emitting as the position changes, so onNext below
                    // can run more than once until onStop disposes the subscription.
                    return locationProvider.getUpdatedLocation(locationRequest);
                }
            }).subscribe(new Observer<Location>() {


                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(Location location) {
                    // A mock fix is accepted only when the login reply allowed mock locations.
                    // Otherwise an alert is shown, its OK button stops the location service, and
                    // no job request goes out for that fix.
                    if (isMockLocation(LoginActivity.this, location)) {
                        if (!sharedPrefsHelper.get("IS_MOCK_LOCATION_ALLOWED", false)) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                            alertDialog.setTitle(R.string.Attention);
                            alertDialog.setMessage(R.string.allow_mock_location);
                            alertDialog.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                                }
                            });
                            AlertDialog alertDialog1 = alertDialog.create();
                            alertDialog1.show();
                            return;
                        }
                    }
                    try {
                        JSONObject jObject = new JSONObject();
                        // The driver id comes from the first PersonaInformation entry; an empty
                        // list throws, the catch below handles it, and no request is sent. The
                        // domain id is the one stored by handler case 1.
                        jObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
                        jObject.put("dbid",
                                Utils.getDomainId(preferences));
                        jObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                        new RestApiCallPost(AppConstants.INCOMPLETE_JOB, LoginActivity.this,
                                jObject, 4, okHttpClient).start();


                        // The fix is saved only after the request has been started.
                        if (preferences != null) {
                            saveCurrentLatLong(preferences, location);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    handleError(e, LoginActivity.this);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Handles a pending accept notification. Only when the stored popup flag is "1" and the launch
     * intent carries the empty-named extra is that extra's value stored. Without a saved accept
     * driver id the user is asked to log in first. Otherwise the accept dialog opens and the flag
     * is reset to "0", so the dialog does not appear again on the next resume.
     */
    public void Accept_or_Login() {
        if (Utils.getPopUpValue(preferences).equals("1")) {
            if (getIntent().hasExtra("")) {
                Log.e("PUSH_NOTIFICATION_DRIVER_ACCEPT", "PUSH_NOTIFICATION_DRIVER_ACCEPT");
                Utils.setExtraValue(getIntent().getStringExtra(""));
                if (Utils.getDriver_id_Accept(preferences).equals("")) {
                    Utils.getAlertDialog(this, getString(R.string.please_login_first),
                            new Handler()).show();
                } else {

                    Accept_notification_Dialog pro_alert = new Accept_notification_Dialog(this, Utils.getExtraValue());
                    pro_alert.show();
                    Utils.setPopUpValue(preferences, "0");
                }
            }
        } else {
            Log.e("Value of popup when body is null", "" + Utils.getPopUpValue(preferences));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Background, label color and logo follow the saved theme name, compared without case. A
        // non-empty name other than the four listed leaves the background as onCreate set it; an
        // empty name gives black.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {

                scrollviewOne.setBackgroundColor(getResources().getColor(R.color.white));
                tvPoweredBy.setTextColor(ContextCompat.getColor(this, R.color.black_main));
                mtrLogo.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.mtr_net_black));

            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {

                tvPoweredBy.setTextColor(ContextCompat.getColor(this, R.color.white));
                mtrLogo.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.mtr_net_white));
                scrollviewOne.setBackgroundResource(R.drawable.bg1);

            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                scrollviewOne.setBackgroundColor(getResources().getColor(R.color.pink));

            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                scrollviewOne.setBackgroundColor(getResources().getColor(R.color.purple));
            }
        } else {
            scrollviewOne.setBackgroundColor(getResources().getColor(R.color.black_main));
        }

        // Remember-password labels are dark on White and white on every other non-empty theme;
        // with no theme their color is left unchanged.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                savepassword.setTextColor(getResources().getColor(R.color.black_main));
                savepassword1.setTextColor(getResources().getColor(R.color.black_main));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                savepassword.setTextColor(getResources().getColor(R.color.white));
                savepassword1.setTextColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                savepassword.setTextColor(getResources().getColor(R.color.white));
                savepassword1.setTextColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                savepassword.setTextColor(getResources().getColor(R.color.white));
                savepassword1.setTextColor(getResources().getColor(R.color.white));
            } else {
                savepassword.setTextColor(getResources().getColor(R.color.white));
                savepassword1.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // A static flag on the messaging service requests the logged-out alert. Clearing it after
        // showing makes the alert appear only once.
        if (MyFirebaseMessagingService.isLogout) {

            String message = "";
            try {
                message = getString(R.string.you_have_been_logged_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();

            alertDialog.setTitle("Alert Dialog");


            alertDialog.setMessage(message);
            alertDialog.setIcon(R.drawable.app_icon);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            alertDialog.show();

            MyFirebaseMessagingService.isLogout = false;
        }
        // Saved credentials refill the fields and switch the remember toggle image on, while an
        // empty saved name clears all three fields. Only the background drawable changes here, not
        // the toggle's checked state.
        if (Utils.getDriv_User_Name(preferences).equals("")) {
            user_Name.setText("");
            user_password.setText("");
            user_domain.setText("");
            toggle_edit_mode.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.off_toggle));
            Utils.printLocCatValue(TAG, "Null Value", "Null");
        } else {
            user_Name.setText(Utils.getDriv_User_Name(preferences));
            user_password.setText(Utils.getDriv_User_Password(preferences));
            user_domain.setText(Utils.getDriv_Company(preferences));
            toggle_edit_mode.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.on_toggle));
        }
        if (Utils.get_Driver_Toggle_auto_login(preferences)) {
            toggle_auto_login.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.on_toggle));
        } else {
            toggle_auto_login.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.off_toggle));
        }
        Accept_or_Login();
        // Listeners are attached on each resume, after the fields above have been filled.
        loginDriver.setOnClickListener(this);

        registerDriver.setOnClickListener(this);

        user_domain.setOnClickListener(this);

        toggle_edit_mode.setOnCheckedChangeListener(this);

        toggle_auto_login.setOnCheckedChangeListener(this);
        // Document dates and reasons from the last login reply are wiped on every resume. They
        // therefore hold values only between a successful login and the next time this screen
        // resumes.
        Utils.set_DriverLicenseDate(preferences, "");
        Utils.set_TLCLicenseDate(preferences, "");
        Utils.set_UrineDate(preferences, "");
        Utils.set_DMVRegDate(preferences, "");
        Utils.set_TLCInspectionDate(preferences, "");
        Utils.set_InsuranceDate(preferences, "");
        Utils.set_TCLDiamondDate(preferences, "");
        Utils.set_doc_details(preferences, "");
        Utils.set_strLicReason(preferences, "");
        Utils.set_status(preferences, "");

        get_mobile_details();



    }

    /**
     * Reads the device id into imei when READ_PHONE_STATE is granted. A null id becomes an empty
     * string, and any exception is ignored, leaving imei unchanged.
     */
    public void get_mobile_details() {
        TelephonyManager phone_details = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            imei = phone_details.getDeviceId();
            Log.i(TAG, "IMEI NUMBER" + imei);
            if (imei == null) {
                imei = new String("");
                Log.i(TAG, "Empty IMEI@@@@@@" + imei);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Sets domainid by matching the trimmed company text exactly against Domain_ArrayList names;
     * the first match wins, and no match keeps the previous value. With no saved company and an
     * empty field, the id comes from the selection in domain_dialog. Exceptions are ignored.
     */
    public void get_Stored_Domain_id() {
        try {
            Utils.printLocCatValue(TAG, "Size Of Array List", Domain_ArrayList.getInstance().size() + "");
            if (Utils.getDriv_Company(preferences).equals("")) {

                if (!user_domain.getText().toString().trim().equals("")) {
                    for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
                        if (Domain_ArrayList.getInstance().get(i).getDomainname()
                                .equals(user_domain.getText().toString().trim())) {
                            Utils.printLocCatValue(TAG, "Domain Id In Json", Domain_ArrayList.getInstance().get(i).getId());
                            domainid = Domain_ArrayList.getInstance().get(i).getId();
                            break;
                        }
                    }
                } else {
                    domainid = domain_dialog.getSelectedDomainObject().getId();
                }
            } else {

                for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
                    if (Domain_ArrayList.getInstance().get(i).getDomainname()
                            .equals(user_domain.getText().toString().trim())) {
                        Utils.printLocCatValue(TAG, "Domain Id In Json@@@@@@", Domain_ArrayList.getInstance().get(i).getId());
                        domainid = Domain_ArrayList.getInstance().get(i).getId();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs for both toggles and plays the tap sound first. Turning auto-login on stores the typed
     * name and password but leaves the auto-login flag for the next successful login to set;
     * turning it off clears the flag, name and password. Turning remember on sets status "true"
     * and saves name, password and company, which Login then refreshes on each attempt; turning it
     * off clears all four.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Utils.printLocCat(TAG, "OnChecked called");

        playAudio(R.raw.button);
        switch (compoundButton.getId()) {
            case R.id.toggle_auto_login:
                if (toggle_auto_login.isChecked()) {
                    Utils.setDriAutoLogin_User_Name(preferences, user_Name.getText().toString().trim());
                    Utils.setDrivAutoLoginPassword(preferences, user_password.getText().toString().trim());
                    toggle_auto_login.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.on_toggle));
                } else if (!toggle_auto_login.isChecked()) {

                    Utils.set_Driver_Toggle_auto_login(preferences, false);
                    Utils.setDriAutoLogin_User_Name(preferences, "");
                    Utils.setDrivAutoLoginPassword(preferences, "");

                    toggle_auto_login.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.off_toggle));
                }
                break;
            case R.id.toggle_edit_mode:
                if (toggle_edit_mode.isChecked()) {
                    Utils.set_Driver_Toggle_Button_Status(preferences, "true");
                    Utils.printLocCatValue(TAG, "Toggle Value When On", "");
                    Utils.setDriv_User_Name(preferences, user_Name.getText().toString().trim());
                    Utils.setDriv_User_Password(preferences, user_password.getText().toString().trim());
                    Utils.setDriv_Company(preferences, user_domain.getText().toString().trim());
                    if (!Utils.getDriv_Company(preferences).equals("")) {
                        Utils.setDriv_Company(preferences, user_domain.getText().toString().trim());
                    }
                    toggle_edit_mode.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.on_toggle));
                } else if (!toggle_edit_mode.isChecked()) {
                    Utils.set_Driver_Toggle_Button_Status(preferences, "");
                    Utils.printLocCatValue(TAG, "Toggle Value When OFF", "");
                    Utils.setDriv_User_Name(preferences, "");
                    Utils.setDriv_User_Password(preferences, "");
                    Utils.setDriv_Company(preferences, "");
                    toggle_edit_mode.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.off_toggle));
                }
                break;
        }

    }

    /**
     * Loads the company list through apiService on the schedulers from applySchedulersForSingle. A
     * reply with "Data" goes to parseDomainListData, any other reply raises a no-response alert,
     * and request errors are only logged.
     */
    public void get_Domain_List() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection),
                    new Handler()).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                // The subscription joins compositeDisposable, so onStop cancels a list load that
                // is still pending.
                apiService.getDomainList(AppConstants.DOMAIN_LIST, jsonObject.toString())
                        .compose(this.<ResponseBody>applySchedulersForSingle())
                        .subscribe(new SingleObserver<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(ResponseBody response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.string());
                                    if (jsonObject.has("Data")) {
                                        ParsingUtils.parseDomainListData(jsonObject.toString(),
                                                getApplicationContext());
                                    } else {
                                        Utils.getAlertDialog(LoginActivity.this,
                                                getString(R.string.no_response_from_server),
                                                new Handler()).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does not call super, so Back keeps the activity open and only stops the location service.
     */
    @Override
    public void onBackPressed() {
        stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
    }


    /**
     * Stops the location service again on destroy, as the close button and Back do.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
    }

    /**
     * Disposes pending Rx work and releases the player. stop is guarded because it throws
     * IllegalStateException in some player states, and reset and release still run after it.
     * Nulling the field lets playAudio create a fresh player.
     */
    @Override
    protected void onStop() {
        super.onStop();
        decompose(compositeDisposable);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows a non-cancelable update prompt titled with status and worded with vernumber. Its
     * single button opens the app's store listing and finishes this activity even if opening the
     * listing fails.
     */
    public void VerNumber(String vernumber, final String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(status);
        builder.setMessage(vernumber).setCancelable(
                false).setIcon( R.drawable.app_icon).setPositiveButton(getString(R.string.Update_Now),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Uri url_uri = Uri.parse("https://play.google.com/store/apps/details?id=com.torvira.norrilio&hl=en");
                            Intent urlintent = new Intent(Intent.ACTION_VIEW, url_uri);
                            startActivity(urlintent);
                        } catch (Exception ex) {
                            Log.e(TAG, "is update url correct?" + ex);
                        }

                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Kept so that onNewIntent can tell whether a GPS dialog was ever built and whether it is
     * showing.
     */
    private Dialog gpsDialog;

    /**
     * Builds and shows a non-cancelable turn-on-location alert that only its OK button dismisses.
     */
    private void createDialogForGps() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
        alertDialog.setTitle(R.string.Attention);
        alertDialog.setMessage(R.string.Turn_On_Location);
        alertDialog.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        gpsDialog = alertDialog.create();
        gpsDialog.setCancelable(false);
        gpsDialog.show();

    }

    /**
     * Resumes routing after face identification. On RESULT_OK the reply text passed back under
     * RESULT_FROM_API is routed exactly as handler case 4 routes it without face identification.
     * Any other request code or result leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FOR_LICENSE_VERIFICATION) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("RESULT_FROM_API");
                response = result;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("data")) {
                        if (jsonObject.getString("data").equals("Failed")) {
                            Intent intent = new Intent(getApplicationContext(), TaxiListActivity.class);
                            if (Utils.getPopUpValue(preferences).equals("1")) {
                                intent.putExtra("", extra);
                            }
                            intent.putExtra("IS_NAVIGATED_FROM_LOGIN_SCREEN", true);
                            intent.putExtra("domainid", domainid);
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), TabActivityDriver.class);
                            startActivity(intent2);
                            Intent intent1 = new Intent(getApplicationContext(), RegularJobAsignmentActivity.class);
                            intent1.putExtra("empty", jsonObject.getString("data"));
                            startActivity(intent1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
