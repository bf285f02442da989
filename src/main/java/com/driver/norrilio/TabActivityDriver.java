/*
 * Hosts the driver's main screen as four tabs (History, Job Request, Driver Location, Reserved
 * Jobs) and opens on Job Request. onCreate reads the SIP credentials from the injected
 * preferences, opens a SIP profile whose incoming-call PendingIntent broadcasts the action that
 * callReceiver listens for, and starts the MQTT service when that setting is on. It then
 * subscribes to the application bus. A mock location that is not allowed shows a dialog whose OK
 * logs the driver out, and GPS turning off logs out at once. logOutUser posts the request and, on
 * confirmation, stops the background services and opens the login screen. onStart and onStop
 * register and unregister the GPS receiver, and onDestroy releases the subscriptions, the SIP
 * profile and the call receiver.
 */
package com.driver.norrilio;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.sip.SipAudioCall;
import android.net.sip.SipException;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.net.sip.SipRegistrationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.LogOutRequest;
import com.driver.gps.GpsLocationProvider;
import com.driver.gps.GpsLocationReceiver;
import com.driver.manager.ApiService;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.services.MqttService;
import com.driver.sip.IncomingCallReceiver;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TabActivityDriver extends TabActivity implements RxUtils {

    @Inject
    ApiService apiService;
    private String TAG = TabActivityDriver.class.getSimpleName();
    /**
     * Receives the incoming-call broadcast fired by the SIP PendingIntent; registered in onCreate
     * and unregistered in onDestroy.
     */
    public IncomingCallReceiver callReceiver;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    private SharedPreferences sharedPreferences;
    /**
     * Stays null until initializeManager runs, and stays null where SipManager.newInstance reports
     * no SIP support; the SIP methods below check it before use.
     */
    public SipManager sipManager = null;
    /**
     * Built by initializeLocalProfile from the stored credentials; its URI string keys both the
     * registration listener and the close call.
     */
    public SipProfile sipProfile = null;
    /**
     * The current instance
     *
     */
    private static TabActivityDriver tabContext;
    /**
     * The CompositeDisposable
     *
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The SipUserName
     *
     */
    private String sipUserName;
    /**
     * The SipDomain
     *
     */
    private String sipDomain;
    /**
     * The SipPassword
     *
     */
    private String sipPassword;
    /**
     * The dialogShown
     *
     */
    private boolean dialogShown;
    /**
     * The GpsLocationReceivers
     *
     */
    private GpsLocationReceiver gpsLocationReceiver;

    /**
     * Lets the locale-changer library's helper check on each resume whether the activity must be
     * recreated for a changed language.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityRecreationHelper.onResume(this);
    }

    /**
     * Undoes the registration made in onStart; the receiver object is kept, so the next onStart
     * registers the same instance again.
     */
    @Override
    protected void onStop() {
        super.onStop();

        try {
            if (gpsLocationReceiver != null) {
                unregisterReceiver(gpsLocationReceiver);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.maptab);
        // Stores this instance in the static field that holds the current activity.
        tabContext = this;
        ((AppController) getApplicationContext()).getComponent().inject(this);
        // Must exist before the bus subscriptions further down, because their onSubscribe
        // callbacks add to it and onDestroy disposes it.
        compositeDisposable = new CompositeDisposable();
        // Mode 0 is MODE_PRIVATE; logOutUser reads the driver id and domain id from these
        // preferences.
        sharedPreferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

        /*** SIP credentials from shared preferences */
        sipUserName = sharedPrefsHelper.get("namePref", "");
        sipDomain = sharedPrefsHelper.get("domainPref", "");
        sipPassword = sharedPrefsHelper.get("passPref", "");
        // Runs only after the three credential fields are read, since initializeLocalProfile
        // builds the SIP profile from them.
        initializeManager();

        /*** Start the MQTT service if it is enabled */
        if (sharedPrefsHelper.get("IS_MQTT_ENABLED", false)) {
            Intent intentMqtt = new Intent(getApplicationContext(), MqttService.class);
            startService(intentMqtt);
        }
        /*** GPS receiver is registered in onStart; the incoming SIP call receiver is registered here */
        gpsLocationReceiver = new GpsLocationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action set on the PendingIntent in initializeLocalProfile, or incoming
        // calls would not reach callReceiver.
        intentFilter.addAction("android.SipDemo.INCOMING_CALL");
        callReceiver = new IncomingCallReceiver();
        registerReceiver(callReceiver, intentFilter);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TabHost tabHost = getTabHost();
        Intent tabOneIntent = new Intent().setClass(this, Driver_History_Activity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Tabs are added in the order History (0), Job Request (1), Driver Location (2), Reserved
        // Jobs (3); setCurrentTab below depends on this order.
        tabHost.addTab(tabHost.newTabSpec("History").setIndicator(
                getString(R.string.history), getResources().
                        getDrawable(R.drawable.tab_history)).setContent(tabOneIntent));
        Intent tabTwoIntent = new Intent().setClass(this, Driver_Request_JobActivity.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tabHost.addTab(tabHost.newTabSpec("Job Required").setIndicator(getString(R.string.Job_Request),
                getResources().
                        getDrawable(R.drawable.assigned_jobs)).setContent(tabTwoIntent));
        Intent tabThreeIntent = new Intent().setClass(this, DriverLocationActivity.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        tabHost.addTab(tabHost.newTabSpec("driverlocation").setIndicator(getString(R.string.Driver_Location),
                getResources().getDrawable(R.drawable.tab_map)).
                setContent(tabThreeIntent));
        Intent tabFourIntent = new Intent().setClass(this, DriverReservation.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tabHost.addTab(tabHost.newTabSpec("reservedjobs").setIndicator(getString(R.string.Reserved_Jobs),
                getResources().getDrawable(R.drawable.reserve_jobs)).setContent(tabFourIntent));


        // Restyles each tab's title as white 10sp text; it assumes every tab indicator contains a
        // TextView with id android.R.id.title.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            TextView tv = (TextView) ((TabWidget) tabHost.findViewById(android.R.id.tabs)).getChildTabViewAt(i)
                    .findViewById(android.R.id.title); //Unselected Tabs
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

        }


        // Given the add order above, index 1 is the Job Request tab, so the screen opens on job
        // requests.
        tabHost.setCurrentTab(1);

        ((AppController) getApplicationContext()).getBus().toObservableLocation().subscribe(new Observer<Location>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Collected so that onDestroy disposes this subscription together with the
                // GPS-provider one.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Location location) {
                // Acts only when the fix is flagged as mocked, IS_MOCK_LOCATION_ALLOWED is false
                // (its default), and no dialog has been shown yet; dialogShown is never reset, so
                // one activity instance shows this dialog at most once.
                if (isMockLocation(TabActivityDriver.this, location) && !sharedPrefsHelper.get("IS_MOCK_LOCATION_ALLOWED", false)
                        && !dialogShown) {
                    dialogShown = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(TabActivityDriver.this);
                    builder.setTitle(R.string.Attention);
                    builder.setMessage(R.string.allow_mock_location);
                    builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Logs out with the GPS reason false and stops the location service;
                            // the login screen opens only if the server confirms the logout.
                            logOutUser(false);
                            stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

        ((AppController) getApplicationContext()).getBus().toObservableGpsProvider().subscribe(new Observer<GpsLocationProvider>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GpsLocationProvider gpsLocationProvider) {
                // Every report that GPS is off triggers a logout with REASON_GPS_OFF true, with no
                // dialog and no guard against repeated events.
                if (!gpsLocationProvider.isGpsLocationProviderEnabled()) {
                    logOutUser(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Only posts a log line (tag status, error level) to the UI thread; the SIP registration
     * callbacks call it, and no view is updated.
     */
    public void updateStatus(final String status) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("status", status);
            }
        });
    }

    /**
     * Formats the peer as name@domain, preferring the display name and falling back to the SIP
     * user name; e.g. display name null, user 1001 and domain pbx give 1001@pbx.
     */
    public void updateStatus(SipAudioCall call) {
        String useName = call.getPeerProfile().getDisplayName();
        if (useName == null) {
            useName = call.getPeerProfile().getUserName();
        }
        updateStatus(useName + "@" + call.getPeerProfile().getSipDomain());
    }


    /**
     * Sends a driver logout for the ids stored in preferences and ends the session only when the
     * server's message matches exactly; isReasonGps is forwarded to the login screen.
     */
    private void logOutUser(final boolean isReasonGps) {
        LogOutRequest logOutRequest = new LogOutRequest();
        logOutRequest.setUser_id(Utils.getDriver_id_Accept(sharedPreferences));
        logOutRequest.setUsertype("driver");
        logOutRequest.setDbid(Utils.getDomainId(sharedPreferences));
        // The session id is a fixed prefix plus a random UUID passed through
        // Utils.encryptionMethod, so each call sends a new value.
        logOutRequest.setSessionid(Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
        apiService.logOutUser(AppConstants.LOGOUT_USER, new Gson().toJson(logOutRequest))
                .compose(this.applySchedulersForSingle())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            // The body is read once here; a non-JSON body or a missing message
                            // field throws into the catch, which shows the same retry dialog as a
                            // different message.
                            if (new JSONObject(responseBody.string()).getString("message").equals("Logged out successfully")) {
                                /*** user is logged out, so the background services are stopped */
                                stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                                stopService(new Intent(getApplicationContext(), GetJobListService.class));
                                // Resets the stored auto-request time to empty and the
                                // auto-request toggle to 0 before leaving the session.
                                Utils.setSettingsAutoRequestTime(sharedPreferences, "");
                                Utils.setAutoRequestToggle(sharedPreferences, "0");
                                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                                i.putExtra("REASON_GPS_OFF", isReasonGps);
                                startActivity(i);
                                // Finishing closes the tab host; the subscriptions and SIP profile
                                // are then released in onDestroy.
                                finish();

                            } else {
                                Handler handler = new Handler();
                                AlertDialog alertDialog = Utils.getAlertDialog(TabActivityDriver.this, "Please Try Later.", handler);
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Handler handler = new Handler();
                            AlertDialog alertDialog = Utils.getAlertDialog(TabActivityDriver.this, "Please Try Later.", handler);
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request leaves this screen open and only shows the retry
                        // dialog; no service is stopped.
                        Handler handler = new Handler();
                        AlertDialog alertDialog = Utils.getAlertDialog(TabActivityDriver.this, "Please Try Later.", handler);
                        alertDialog.show();
                    }
                });
    }


    /**
     * Listens for location-provider changes while started and starts the location service only if
     * it is not already running; on Android 8.0 and later it uses startForegroundService, which
     * obliges the service to call startForeground soon after starting.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (gpsLocationReceiver != null) {
            registerReceiver(gpsLocationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
        if (!isServiceRunning(DriverCurrentLocationService.class, this)) {
            Intent intent = new Intent(this, DriverCurrentLocationService.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        }
    }

    /**
     * Releases what onCreate set up: the bus subscriptions collected in compositeDisposable, the
     * SIP profile, and the call receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        decompose(compositeDisposable);
        closeLocalProfile();

        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
    }

    /**
     * Creates the manager only once and opens a profile only when a manager exists; where SIP is
     * unsupported, nothing is opened.
     */
    public void initializeManager() {
        if (sipManager == null) {
            sipManager = SipManager.newInstance(this);
        }
        if (sipManager != null) {
            initializeLocalProfile();
        }
    }

    /**
     * Logs you into your SIP provider, registering this device as the location to
     * send SIP calls to for your SIP address.
     */
    public void initializeLocalProfile() {
        // Closes a previously opened profile first, so a second call replaces the registration
        // instead of opening another.
        if (sipProfile != null) {
            closeLocalProfile();
        }

        try {
            // The builder throws ParseException when the user name and domain do not form a valid
            // SIP URI; it is caught below.
            SipProfile.Builder builder = new SipProfile.Builder(sipUserName, sipDomain);

            builder.setPassword(sipPassword);
            builder.setSendKeepAlive(true);
            sipProfile = builder.build();
            Intent intent = new Intent();
            intent.setAction("android.SipDemo.INCOMING_CALL");
            // Limits the broadcast to this app's package, so only its own receivers get incoming
            // calls.
            intent.setPackage(getPackageName());
            // Uses request code 0; the mutable flag lets the SIP service add the call details to
            // this intent when it fires.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, Intent.FILL_IN_DATA | PendingIntent.FLAG_MUTABLE);
            // No listener is passed to open; registration progress comes through the listener set
            // next, keyed by the profile URI.
            sipManager.open(sipProfile, pi, null);
            sipManager.setRegistrationListener(sipProfile.getUriString(), new SipRegistrationListener() {
                public void onRegistering(String localProfileUri) {
                    updateStatus("Registering with SIP Server...");
                }

                public void onRegistrationDone(String localProfileUri, long expiryTime) {
                    updateStatus("Ready");
                }

                // The error code and message are dropped; only a generic status line is logged.
                public void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage) {
                    updateStatus("Registration failed.  Please check settings.");
                }
            });
        } catch (ParseException pe) {
            // Both failures only log a status, so the activity keeps running without SIP.
            updateStatus("Connection Error.");
        } catch (SipException se) {
            updateStatus("Connection error.");
        }
    }

    /**
     * Closes out your local profile and unregisters your device from the server.
     */
    public void closeLocalProfile() {

        // Without a manager no profile was opened, so there is nothing to close.
        if (sipManager == null) {
            return;
        }
        try {
            if (sipProfile != null) {
                sipManager.close(sipProfile.getUriString());
            }
        } catch (Exception ee) {
            // Errors are logged and swallowed, so onDestroy still goes on to unregister the call
            // receiver.
            Log.d("onDestroy", "Failed to close local profile.", ee);
        }

    }

    /**
     * Does not call super, so Back only logs and never closes this screen.
     */
    @Override
    public void onBackPressed() {
        Log.e("BACK-->", "TABDRIVER");
    }


}
