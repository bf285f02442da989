/*
 * Launch screen of the driver app. Each time it becomes visible it fetches a domain list, and on
 * resume it applies the stored background theme. The login button either auto-logs the driver in,
 * using stored credentials and the last known location, or opens the manual LoginActivity. Replies
 * from RestApiCallPost reach onResponse with a page id and are forwarded as Messages to the
 * handler. For a successful login the chain runs: Login (page 15) stores settings and calls
 * InComplete_job_of_driver (page 4), which routes to job screens directly or through
 * CameraIdentityActivity and onActivityResult (4008). compositeDisposable lives from onStart to
 * onStop and collects the Rx subscriptions.
 */
package com.driver.norrilio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.di.modules.SharedPrefsHelper;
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
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.torvira.norrilio.passengerCurrentLocationActivity;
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

public class MainActivity extends BaseActivityWithoutLogout implements View.OnClickListener, RestApiCallListener, RxUtils {

    /**
     * Request code passed to startResolutionForResult when the system asks the user to change
     * location settings.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0;
    // Prefix combined with a random UUID to build the request session id
    private static final String SESSION_SALT = "YOUR_SESSION_SALT";
    /**
     * Both buttons route through onClick. btnLoginDriver starts the auto or manual login, and
     * login_close stops the location service and ends the process.
     */
    private Button btnLoginDriver, login_close;
    /**
     * Opened in onCreate under NORRILIO_PREFERENCES. onResume and every Utils getter and setter
     * here read or write through it, so it must be set before onResume runs.
     */
    private SharedPreferences preferences;
    private RelativeLayout mRelativeOne;
    /**
     * One player reused across button presses. playAudio replaces it on each press and onDestroy
     * releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * getClass().getName() gives the fully qualified class name, so log lines carry the package as
     * well as the class.
     */
    private String TAG = getClass().getName();
    /**
     * Static fields, so every instance of the activity sees the same values.
     */
    public static String deviceId = "", registrationID = "";
    /**
     * Starts empty. get_mobile_details only turns a null value back into "", so nothing in this
     * class stores a real number here.
     */
    public String imei = "";
    public String simno = "";
    /**
     * Filled by the component's inject call in onCreate. All three injected fields are null before
     * that call, and get_Domain_List in onStart depends on apiService.
     */
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    ApiService apiService;
    @Inject
    OkHttpClient okHttpClient;
    /**
     * Holds the last reply passed to onResponse, whatever its page id. onActivityResult overwrites
     * it with the reply returned from face verification.
     */
    private String response;
    /**
     * A new instance is made in each onStart and handed to decompose in onStop. The subscriptions
     * from get_Domain_List and InComplete_job_of_driver add themselves in onSubscribe, so this
     * must be non-null before either runs.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Created in onCreate and used only by InComplete_job_of_driver, both for the settings check
     * and for the location updates.
     */
    private ReactiveLocationProvider locationProvider;
    /**
     * High-accuracy request shared by the settings check and getUpdatedLocation, so the settings
     * dialog asks for what the updates need.
     */
    private LocationRequest locationRequest;
    /**
     * Set by the successful login reply (page 15) and read by page 4 when face verification is on.
     * It stays in this field only, so a new activity instance starts with "" again.
     */
    private String faceUrl = "";

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, normally
     * the main thread. handleMessage therefore runs dialogs and startActivity there, whichever
     * thread delivered onResponse.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every case parses the reply carried by this message, a copy taken when it was
            // sent.
            String response = (String) msg.obj;
            // msg.what is the page id passed to RestApiCallPost: 1 domain list, 3 passenger login,
            // 4 incomplete jobs, 5 passenger logout, 6 driver logout, 15 driver auto-login.
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(response);
                        // A domain-list reply with a Data key is parsed and stored by
                        // ParsingUtils. Any other reply shows the no-response alert, and a reply
                        // that is not JSON is dropped with no message.
                        if (object.has("Data")) {
                            ParsingUtils.parseDomainListData(response, getApplicationContext());
                        } else {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_response_from_server), new Handler()).show();
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Branches are tried in order. "true" logs in and "false" shows invalid
                        // credentials. Next comes the message check, so a reply whose message
                        // equals no_device_token_found shows that alert even if its status is
                        // "alreadyloggedin". If status is missing, getString throws and the catch
                        // prints the trace without any alert.
                        if (jsonObject.getString("status").equals("true")) {

                            // The passenger data is parsed and stored before the next screen
                            // opens, so passengerCurrentLocationActivity can read it. This
                            // activity stays beneath it on the back stack.
                            ParsingUtils.parsePassengerLogin(response, getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),
                                    passengerCurrentLocationActivity.class);
                            startActivity(intent);

                        } else if (jsonObject.getString("status").equals("false")) {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.Invalid_credentials_supplied_or_activation_is_pending), new Handler()).show();
                        } else if (jsonObject.optString("message")
                                .equals(getString(R.string.no_device_token_found))) {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_device_token_found), new Handler()).show();
                        } else if (jsonObject.getString("status")
                                .equals("alreadyloggedin")) {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.You_are_already_logged_into_some_other_device), new Handler()).show();
                        } else if (jsonObject.getString("status").equals("suspended")) {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.your_account_has_been_suspended), new Handler()).show();
                        } else if (jsonObject.getString("message").equals(
                                getString(R.string.please_use_your_registered_device))) {
                            Utils.getAlertDialog(MainActivity.this,
                                    getString(R.string.please_use_your_registered_device), new Handler()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 15:
                    try {
                        JSONObject object = new JSONObject(response);
                        // Auto-login reply. Only message "Success" stores settings. optInt and
                        // optString give 0 or "" for absent keys, while getString and getInt
                        // throw. Example: a reply without sip_username stores everything from the
                        // lines above it, then jumps to the catch, so the logged-in flag is never
                        // set.
                        if (object.getString("message").equals("Success")) {
                            sharedPrefsHelper.put("showearnings", object.optInt("showearnings"));
                            sharedPrefsHelper.put("distrestrictions", object.optInt("distrestrictions"));
                            sharedPrefsHelper.put("allowAutoRequest", object.optInt("allowAutoRequest"));
                            sharedPrefsHelper.put("driver_number", object.optString("driver_number"));
                            // optJSONObject("Data") returns null when Data is absent. The
                            // optString call on it then throws NullPointerException, and the catch
                            // below ends the branch.
                            sharedPrefsHelper.put("DRIVER_NAME", object.optJSONObject("Data").optString("driver_name"));
                            sharedPrefsHelper.put("DRIVER_LNAME", object.optJSONObject("Data").optString("driver_lname"));
                            sharedPrefsHelper.put("driver_id_new", object.optJSONObject("Data").optString("taxi_driver_info_id"));


                            sharedPrefsHelper.put("namePref", object.getString("sip_username"));
                            sharedPrefsHelper.put("domainPref", object.getString("sip_domain"));
                            sharedPrefsHelper.put("passPref", object.getString("sip_password"));
                            sharedPrefsHelper.put("allowCreateJob", object.getString("allowCreateJob"));
                            sharedPrefsHelper.put("allowCalling", object.getInt("allowCalling"));
                            sharedPrefsHelper.put(NorriLioPreferences.NEW_DOMAIN_ID, object.getString("dbid"));
                            // Integer flags become booleans. 1 gives true, and any other value or
                            // an absent key (optInt gives 0) gives false. Later code reads these
                            // with a false default.
                            sharedPrefsHelper.put("IS_MOCK_LOCATION_ALLOWED", object.optInt("allowMockLocation") == 1);
                            sharedPrefsHelper.put("IS_MQTT_ENABLED", object.optInt("allowMqtt") == 1);
                            sharedPrefsHelper.put("DOMAIN_CONTACT_NUMBER", object.optString("domainContactno"));
                            sharedPrefsHelper.put("IS_SIGN_REQUIRED", object.optInt("signRequired") == 1);
                            sharedPrefsHelper.put("IS_FACE_RECOGNIZE_ACTIVE", object.optInt("faceVerification") == 1);
                            // Kept in the field rather than in the prefs, because only page 4 of
                            // this same instance passes it on to CameraIdentityActivity.
                            faceUrl = object.optString("faceUrl");
                            sharedPrefsHelper.put("mqttPoolId", object.optString("mqttPoolId"));
                            sharedPrefsHelper.put("faceRecoPoolId", object.optString("faceRecoPoolId"));
                            sharedPrefsHelper.put("faceMaskKey", object.optString("faceMaskKey"));
                            sharedPrefsHelper.put("faceMaskSecret", object.optString("faceMaskSecret"));
                            // The rest of what the manual login (LoginActivity) stores.
                            sharedPrefsHelper.put("allowNoShow", object.optInt("allowNoShow"));
                            sharedPrefsHelper.put("showPayment", object.optInt("showPayment"));
                            sharedPrefsHelper.put("faceMask", object.optInt("faceMask"));
                            // The domain id and SIP values are written both through
                            // sharedPrefsHelper above and into preferences here. Readers of either
                            // store find them.
                            Utils.saveVouchers(preferences, object.optJSONObject("Data").optString("vouchers"));
                            Utils.saveDriverFName(preferences, object.optJSONObject("Data").optString("driver_name"));
                            Utils.setDomainId(preferences, object.getString("dbid"));
                            Utils.setSipUserName(preferences, object.getString("sip_username"));
                            Utils.setSipPassword(preferences, object.getString("sip_password"));
                            Utils.setSipDomain(preferences, object.getString("sip_domain"));
                            Utils.setSipExtension(preferences, object.getString("sip_extension"));
                            Utils.setFadeType(preferences, object.getString("fadein_fadeout"));
                            Utils.setSipDomainStatus(preferences, object.getString("sip_domain_status"));
                            // Document-expiry dates are stored only when docs_expiry_status is not
                            // "0" (ignoring case) and licReason is non-empty. Example: "1" with
                            // licReason "Expired" stores them all, while "0" skips the block and
                            // leaves the earlier stored dates as they were.
                            if (!object.getString("docs_expiry_status").equalsIgnoreCase("0")
                                    && !object.getString("licReason").equalsIgnoreCase("")) {
                                Utils.set_DriverLicenseDate(preferences, object.getString("LicExpDatetnum_monthly"));
                                Utils.set_TLCLicenseDate(preferences, object.getString("TLCExpDate_monthly"));
                                Utils.set_UrineDate(preferences, object.getString("TLCUrineExp_monthly"));
                                Utils.set_DMVRegDate(preferences, object.getString("RegExpDate_monthly"));
                                Utils.set_TLCInspectionDate(preferences, object.getString("TLCInspExpDate_monthly"));
                                Utils.set_InsuranceDate(preferences, object.getString("InsExpDate_monthly"));
                                Utils.set_TCLDiamondDate(preferences, object.getString("DiamExpDate_monthly"));
                                Utils.set_NumberPlate(preferences, object.getString("noplate_monthly"));
                                Utils.set_strLicReason(preferences, object.getString("licReason"));
                                // doc_details is written twice, once as the status and once as the
                                // document details.
                                Utils.set_status(preferences, object.getString("doc_details"));
                                Utils.set_doc_details(preferences, object.getString("doc_details"));
                            }


                            // When appVersionrequired is "1", only the update dialog appears. The
                            // login data is not parsed, the logged-in flag is not set and no job
                            // request follows. Any other value completes the login and starts the
                            // page-4 request.
                            if (object.getString("appVersionrequired").equalsIgnoreCase("1")) {
                                String vnumber = object.getString("appVersionText");
                                String exists = object.getString("appVersionExists");

                                // appVersionText becomes the dialog message and appVersionExists
                                // its title.
                                VerNumber(vnumber, exists);

                            } else {
                                ParsingUtils.parseLoginData(response, getApplicationContext());
                                Utils.setLoggedIn(preferences, true);
                                InComplete_job_of_driver();
                            }
                        } else if (object.getString("status").equals("false")) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        } else if (object.getString("message")
                                .equals(getString(R.string.no_device_token_found))) {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_device_token_found), new Handler()).show();
                        } else if (object.getString("message").equals(
                                getString(R.string.please_use_your_registered_device))) {
                            Utils.getAlertDialog(MainActivity.this,
                                    getString(R.string.please_use_your_registered_device), new Handler()).show();
                        } else if (object.getString("status").equals("Failed")) {
                            Utils.getAlertDialog(MainActivity.this, object.getString("message"), new Handler()).show();
                        } else if (object.getString("status").equals("suspended")) {
                            // The logged-in flag is cleared before the alert, so the suspended
                            // account is not treated as logged in afterwards.
                            Utils.setLoggedIn(preferences, false);
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.your_account_has_been_suspended), new Handler()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The flag was stored by page 15, with a default of false. When it is on,
                        // the reply is passed unread to CameraIdentityActivity, and the routing
                        // below happens later in onActivityResult under request code 4008.
                        if (sharedPrefsHelper.get("IS_FACE_RECOGNIZE_ACTIVE", false)) {
                            Intent intent = new Intent(MainActivity.this, CameraIdentityActivity.class);
                            intent.putExtra("FACE_URL", faceUrl);
                            intent.putExtra("RESULT_FROM_API", response);
                            startActivityForResult(intent, 4008);
                        } else {
                            if (jsonObject.has("data")) {
                                // data "Failed" opens TaxiListActivity with the auto-login domain
                                // id. Any other value opens TabActivityDriver and then
                                // RegularJobAsignmentActivity, which ends on top and gets the data
                                // string as "empty". A reply without data opens nothing.
                                if (jsonObject.getString("data").equals("Failed")) {
                                    Intent intent = new Intent(getApplicationContext(), TaxiListActivity.class);
                                    intent.putExtra("IS_NAVIGATED_FROM_LOGIN_SCREEN", true);
                                    intent.putExtra("domainid", Utils.get_domainid_auto_login(preferences));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), TabActivityDriver.class);
                                    startActivity(intent);

                                    Intent intent1 = new Intent(getApplicationContext(), RegularJobAsignmentActivity.class);
                                    intent1.putExtra("empty", jsonObject.getString("data"));
                                    startActivity(intent1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 5:
                    try {
                        JSONObject object = new JSONObject(response);
                        // Passenger logout: a success is silent. Any other message, or a reply
                        // that fails to parse, shows "Please Try Later."
                        if (!object.getString("message").equals("Logged out successfully")) {
                            Utils.getAlertDialog(MainActivity.this, "Please Try Later.", new Handler()).show();
                        }
                    } catch (Exception e) {
                        Utils.getAlertDialog(MainActivity.this, "Please Try Later.", new Handler()).show();
                    }

                    break;
                case 6:
                    try {
                        JSONObject object = new JSONObject(response);
                        // A successful driver logout ends the whole process at once through
                        // killProcess, so no later lifecycle callback of this activity runs.
                        if (object.getString("message").equals("Logged out successfully")) {

                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            Utils.getAlertDialog(MainActivity.this, getString(R.string.please_try_again), new Handler()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.getAlertDialog(MainActivity.this, getString(R.string.please_try_again), new Handler()).show();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(this.getClass().getSimpleName());

        ((AppController) getApplicationContext())
                .getComponent().inject(this);
        setContentView(R.layout.main);
        locationProvider = new ReactiveLocationProvider(getApplicationContext());
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        btnLoginDriver = (Button) findViewById(R.id.btnLoginDriver);
        mRelativeOne = (RelativeLayout) findViewById(R.id.relalive_one);
        login_close = (Button) findViewById(R.id.login_close);
        btnLoginDriver.setOnClickListener(this);
        login_close.setOnClickListener(this);

        GetCoordinates.getCurrentLocation(getApplicationContext(), this);

        // preferences must be assigned here because onResume, which always follows onCreate, reads
        // the theme from it.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        // An empty theme gives the black_main background. onResume repeats this choice every time
        // the activity returns.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            mRelativeOne.setBackgroundColor(getResources().getColor(R.color.black_main));
        }

        // The check looks for the package com.google.android.gms. Install opens the store page
        // through the market: scheme and falls back to the web store URL when no app handles that
        // scheme. setCancelable(false) leaves the two buttons as the only way out.
        if (!isGoogleMapsInstalled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Install Google Maps");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.app_icon);
            builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int choice) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.gms"));
                        startActivity(intent);

                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), getString(R.string.Android_Market_is_not_installed), Toast.LENGTH_SHORT).show();

                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms");
                        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(gotoMarket);

                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int choice) {
                    di.dismiss();
                }
            });
            AlertDialog alert1 = builder.create();
            alert1.show();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed. The catch
     * turns that into false.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.google.android.gms", 0);
            Utils.printLocCat(TAG, "Google servcies installed");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Utils.printLocCat(TAG, "Google servcies not installed");
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh container each time, because onStop handed the previous one to decompose.
        // get_Domain_List below adds to it in onSubscribe, so this line must come first.
        compositeDisposable = new CompositeDisposable();
        // The domain list is fetched again each time the activity becomes visible.
        get_Domain_List();
    }

    @Override
    protected void onResume() {
        super.onResume();
        get_mobile_details();
        // Theme names match case-insensitively. A non-empty name other than White, Black, Pink or
        // Purple leaves the background unchanged.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                mRelativeOne.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                mRelativeOne.setBackgroundResource(R.drawable.bg1);
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                mRelativeOne.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                mRelativeOne.setBackgroundColor(getResources().getColor(R.color.purple));
            }
        } else {
            mRelativeOne.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResponse(String response, int pageId) {
        // The handler parses the reply later, so each message carries its own copy.
        this.response = response;
        // Each reply is logged and forwarded with its page id. Any other id falls to default and
        // is dropped.
        switch (pageId) {
            case 1:
                Log.e("Response of Domain List", response);
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 3:
                Log.e("Response of Passenger Login", response);
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 4:
                Utils.printLocCatValue(TAG, "Incomlete JOb List", response);
                handler.obtainMessage(pageId, response).sendToTarget();
                break;

            case 5:

                Log.e("Response of Log Out Passenger", response);
                handler.obtainMessage(pageId, response).sendToTarget();

                break;
            case 6:

                Log.e("Response of Log Out Driver.", response);
                handler.obtainMessage(pageId, response).sendToTarget();

                break;
            case 15:
                Utils.printLocCatValue(TAG, "Login Activity", response);
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            default:
        }
    }

    /**
     * The dialog is not cancelable and has only the update button. Pressing it tries to open the
     * store page and then finishes this activity, even when the store could not be opened.
     */
    public void VerNumber(String strTitle, String strAlert) {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle(strAlert);

        builder.setMessage(strTitle)
                .setCancelable(false).setIcon(R.drawable.app_icon)
                .setPositiveButton(getString(R.string.Update_Now),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.torvira.norrilio&hl=en");
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(goToMarket);
                                } catch (Exception e) {
                                    Log.e(TAG, "is update url correct?" + e);
                                }
                                MainActivity.this.finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Runs only with a network, with fine or coarse location permission, and with isGpsEnabled
     * true. Any failed check returns without sending anything, and only the network check shows an
     * alert.
     */
    public void InComplete_job_of_driver() {

        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }

        // Both permissions must be missing to stop here. Coarse alone is enough to go on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isGpsEnabled(this, this)) {
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(true)
                    .build();
            // The settings check emits once and flatMap then switches to getUpdatedLocation. Each
            // location that stream emits sends its own page-4 request, until the subscription is
            // stopped.
            locationProvider
                    .checkLocationSettings(settingsRequest)
                    .doOnNext(new Consumer<LocationSettingsResult>() {
                        @Override
                        public void accept(LocationSettingsResult locationSettingsResult) throws Exception {
                            Status status = locationSettingsResult.getStatus();
                            // doOnNext runs before flatMap, so the resolution dialog is shown
                            // first, but updates are still requested whatever the user answers.
                            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                    status.startResolutionForResult(
                                            MainActivity.this,
                                            REQUEST_CHECK_SETTINGS);

                                } catch (IntentSender.SendIntentException e) {
                                    Log.e("MainActivity", "Error opening settings activity.", e);
                                }
                            }
                        }
                    })
                    .flatMap(new Function<LocationSettingsResult, Observable<Location>>() {
                        @Override
                        public Observable<Location> apply(LocationSettingsResult locationSettingsResult) throws Exception {
                            return locationProvider.getUpdatedLocation(locationRequest);
                        }
                    })
                    .subscribe(new Observer<Location>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adding the subscription here ties it to the onStop call on
                            // decompose.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Location location) {
                            Log.d(TAG, location.getProvider());

                            if (location.getProvider().equals("fused")) {
                                Log.d(TAG, "fused");
                            } else if (location.getProvider().equals("gps")) {
                                Log.d(TAG, "gps");
                            } else if (location.getProvider().equals("network")) {
                                Log.d(TAG, "Network");
                            }
                            // A location is used when isMockLocation reports it as real, or when
                            // page 15 stored IS_MOCK_LOCATION_ALLOWED as true. Otherwise the
                            // attention dialog shows and no request is sent.
                            if (!isMockLocation(MainActivity.this, location) || sharedPrefsHelper.get("IS_MOCK_LOCATION_ALLOWED", false)) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // get(0) throws when PersonaInformation holds no entry. The
                                    // catch below then prints the trace, no request is sent and
                                    // the location is not saved.
                                    jsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
                                    jsonObject.put("dbid", Utils.getDomainId(preferences));
                                    // A fresh session id for every request: SESSION_SALT plus a
                                    // random UUID, passed through Utils.encryptionMethod.
                                    jsonObject.put("sessionid", Utils.encryptionMethod(SESSION_SALT
                                            + UUID.randomUUID().toString()));

                                    String SubmitURL = AppConstants.INCOMPLETE_JOB;
                                    new RestApiCallPost(SubmitURL, MainActivity.this, jsonObject, 4, okHttpClient)
                                            .start();
                                    // The location is saved only after the request has been
                                    // started, and only when preferences is set.
                                    if (preferences != null)
                                        saveCurrentLatLong(preferences, location);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(R.string.Attention);
                                builder.setMessage(R.string.allow_mock_location);
                                builder.setPositiveButton(getString(R.string.OK),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Dismissing the mock-location warning also stops
                                                // DriverCurrentLocationService.
                                                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                                            }
                                        });
                                builder.create().show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Stream errors, including a failed settings check, go to handleError
                            // with this activity.
                            handleError(e, MainActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "Complete");
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * to play the generated audio
     */
    private void playAudio(int audio) {
        // No player is created while the activity is finishing.
        if (isFinishing()) return;
        try {
            // The old player is stopped if playing, then reset and released before a new one is
            // made, so at most one player is held.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, audio);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, audio);

            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnLoginDriver:
                playAudio(R.raw.button);
                // With the auto-login toggle on, GPS must be enabled and the last known location
                // feeds Login. With it off, the manual LoginActivity opens.
                if (Utils.get_Driver_Toggle_auto_login(preferences)) {
                    if (!isGpsEnabled(this, this)) {
                        return;
                    }
                    MyReactiveLocationProvider ipLocationProvider = new MyReactiveLocationProvider(getApplicationContext());
                    ipLocationProvider.getLastKnownLocation()
                            .subscribe(new Observer<Location>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }


                                @Override
                                public void onNext(Location location) {
                                    // Login starts the page-15 request with this location. The
                                    // same location is then saved to preferences.
                                    Login(location);
                                    saveCurrentLatLong(preferences, location);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    handleError(e, MainActivity.this);


                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                } else {
                    startActivity(new Intent(getApplicationContext(),
                            LoginActivity.class));

                }
                break;
            case R.id.login_close:
                // The location service is stopped before killProcess, since the process ends right
                // after.
                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                android.os.Process.killProcess(android.os.Process.myPid());
                this.finish();
                System.exit(0);
                break;

            default:

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.universal_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_Ok:

                // Both logouts are sent. Their replies each travel in their own message and
                // arrive as messages 5 and 6.
                Logout_Passenger();
                Logout_Driver();
                // The location service is stopped at once, without waiting for either logout
                // reply.
                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));

                return true;
            case R.id.menu_Cancel:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * user_id and usertype are sent only when a passenger email is stored. Otherwise the request
     * carries just dbid and sessionid. The reply arrives as page 5.
     */
    public void Logout_Passenger() {

        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                // Setting up JSON Object
                JSONObject jsonObject = new JSONObject();
                if (!Utils.getPassenger_Email_Id(preferences).equals("")) {
                    jsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
                    jsonObject.put("usertype", "passenger");
                }
                jsonObject.put("dbid", Utils.getDomainId(preferences));
                jsonObject.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));
                new RestApiCallPost(AppConstants.LOGOUT_USER, MainActivity.this, jsonObject, 5,
                        okHttpClient).start();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * user_id and usertype are sent only when a driver email is stored. The reply arrives as page
     * 6, whose success ends the process.
     */
    public void Logout_Driver() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                // Setting up JSON Object

                JSONObject jsonObject = new JSONObject();

                if (!Utils.getEmailId(preferences).equals("")) {
                    jsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
                    jsonObject.put("usertype", "driver");
                }
                jsonObject.put("dbid", Utils.getDomainId(preferences));
                jsonObject.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));

                new RestApiCallPost(AppConstants.LOGOUT_USER, MainActivity.this, jsonObject, 6,
                        okHttpClient).start();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike the other requests, this goes through apiService. Its reply is handled in onSuccess
     * below, not in the handler, with the same parse-or-alert logic as page 1.
     */
    public void get_Domain_List() {


        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(MainActivity.this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));

                apiService.getDomainList(AppConstants.DOMAIN_LIST, jsonObject.toString())
                        .compose(applySchedulersForSingle())
                        .subscribe(new SingleObserver<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                try {
                                    // The body is read once with string(). A body that is not JSON
                                    // is only printed.
                                    JSONObject object = new JSONObject(responseBody.string());
                                    if (object.has("Data")) {
                                        ParsingUtils.parseDomainListData(object.toString(), getApplicationContext());
                                    } else {
                                        Utils.getAlertDialog(MainActivity.this,
                                                getString(R.string.no_response_from_server), new Handler()).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network errors are printed only, with no alert.
                                e.printStackTrace();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location service is stopped here as well, and the player is released and cleared so
        // nothing uses it after destruction.
        stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The container from onStart goes to decompose here, which is why onStart builds a new
        // one.
        decompose(compositeDisposable);
    }

    /**
     * Builds the auto-login payload from stored credentials and the given location, and sends it
     * as page 15. domainid and dbid both take the auto-login domain id, eminumber repeats udid,
     * and mobilenumber, simno and app_id are sent empty.
     */
    public void Login(Location targetLocation) {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(MainActivity.this,
                    getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("email_id", Utils.getDriAutoLogin_User_Name(preferences));
                jsonObject.put("password", Utils.getDrivAutoLoginPassword(preferences));
                jsonObject.put("current_latitude", targetLocation.getLatitude());
                jsonObject.put("current_longitude", targetLocation.getLongitude());
                jsonObject.put("udid", Utils.getDeviceUniqueId(getApplicationContext()));
                jsonObject.put("device_token", Utils.getDeviceToken(preferences));
                jsonObject.put("usertype", "driver");
                jsonObject.put("devicetype", "android");
                jsonObject.put("domainid", Utils.get_domainid_auto_login(preferences));
                jsonObject.put("dbid", Utils.get_domainid_auto_login(preferences));
                jsonObject.put("eminumber", Utils.getDeviceUniqueId(this));
                jsonObject.put("mobilenumber", "");
                jsonObject.put("simno", "");
                jsonObject.put("app_id", "");
                jsonObject.put("app_current_version", getString(R.string.version_current));
                try {
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    int version = Build.VERSION.SDK_INT;
                    String versionRelease = Build.VERSION.RELEASE;
                    Log.d("MyActivity", "manufacturer " + manufacturer
                            + " \n model " + model + " \n version " + version
                            + " \n versionRelease " + versionRelease);
                    // Example: manufacturer "Acme", model "X1", SDK 30 and release "11" give "Acme
                    // X1  (30-11)", with two spaces between the parts. The fallback below uses a
                    // single space and no version.
                    jsonObject.put("manf_mod", manufacturer + "  " + model + "  (" + version + "-" + versionRelease + ")");
                } catch (Exception e) {
                    jsonObject.put("manf_mod", Build.MANUFACTURER + " " + Build.MODEL);

                    e.printStackTrace();
                }
                jsonObject.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));

                // The endpoint is built by appending this path to AppConstants.BASE_URL.
                String is_Signuprequired = AppConstants.BASE_URL + "api/17dec14_authentication.php";
                new RestApiCallPost(is_Signuprequired, MainActivity.this, jsonObject, 15,
                        okHttpClient).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early without READ_PHONE_STATE. With it, the only effect is turning a null imei or
     * simno into "".
     */
    public void get_mobile_details() {
        TelephonyManager mTelephonyManager;
        mTelephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (imei == null) {
                imei = "";
                Log.e(TAG, "Empty IMEI@@@@@@" + imei);
            }
            if (simno == null) {
                simno = "";
                Log.e(TAG, "Empty SIMNO@@@@@@" + simno);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4008 is the request that page 4 started for face verification. Only RESULT_OK is
        // handled, and the returned RESULT_FROM_API reply is routed the same way as in page 4:
        // "Failed" opens TaxiListActivity, any other data opens the two job screens.
        if (requestCode == 4008) {
            if (resultCode == RESULT_OK) {
                response = data.getStringExtra("RESULT_FROM_API");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("data")) {
                        if (jsonObject.getString("data").equals("Failed")) {
                            Intent intent = new Intent(getApplicationContext(), TaxiListActivity.class);
                            intent.putExtra("IS_NAVIGATED_FROM_LOGIN_SCREEN", true);
                            intent.putExtra("domainid", Utils.get_domainid_auto_login(preferences));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), TabActivityDriver.class);
                            startActivity(intent);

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

    private void setCallGoingOn(boolean flag) {
    }
}
