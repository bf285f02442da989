/*
 * Shows a driver's history screen whose container holds one of three fragments (trip history,
 * earnings or messages), chosen with three tab buttons, along with logout and a chat shortcut.
 * onCreate injects dependencies, binds views through find_Id and adds the first fragment; later
 * tab taps replace it. Network calls go through RestApiCallPost with this activity as listener.
 * onResponse stores the body in the shared response field and posts the request code to handler,
 * which parses it on the main thread. A single MediaPlayer field plays a click sound and is
 * released in onStop.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.driver.Adapter.Driver_invites_Adapter;
import com.driver.ArrayLists.Driver_invites_List;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.application.AlertDialogHandler;
import com.driver.chat.PresetChatMessages;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.model.Driver_invites;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.ui.fragment.FragmentEarning;
import com.driver.ui.fragment.FragmentTripHistory;
import com.driver.ui.fragment.MessagesFragment;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Comparator;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Driver_History_Activity extends Activity implements RestApiCallListener, View.OnClickListener, RxUtils {
    /**
     * Private NORRILIO_PREFERENCES store, read by the Utils getters for theme, ids and domain
     * values; it is assigned in onCreate and is null before that.
     */
    private SharedPreferences preferences;
    private String TAG = this.getClass().getSimpleName();

    private ListView listdriver_invites;
    /**
     * Last body handed to onResponse; handler reads it after the posted message arrives, so each
     * body must be stored here before its message is sent.
     */
    public String response;
    /**
     * Wait dialog for the invites request; driver_invites replaces the one made in onCreate with
     * the dialog from Utils.showDialog, and handler case 1 or onError closes it.
     */
    public ProgressDialog dialog;

    private Button btEarning, btTripHistory, btMesghistory;
    @Inject
    OkHttpClient okHttpClient;
    /**
     * At most one live player exists: playAudio releases any previous player before creating the
     * next, and onStop releases it and sets the field back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created only in showActivityIndicator, so stopStatusDialog needs that call to have run
     * first.
     */
    ProgressDialog progressDialog;
    final Context context = this;

    private ConstraintLayout linear_one;

    private ImageView chatWithBase;


    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    /**
     * Wraps the base context twice, first with LocaleChanger's configured locale and then with
     * ViewPump, so both apply to the resources and views this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.driver_history);

        dialog = new ProgressDialog(this);
        // showearnings reads as 0 when unset; 0 hides the earnings tab and starts on trip history,
        // and any other value shows it and starts on earnings.
        int raiseHandFlag = sharedPrefsHelper.get("showearnings", 0);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);

        // Binds views and listeners; it must run before the theme and tab code below, which use
        // linear_one and the buttons.
        find_Id();


        // An empty stored theme falls back to the black_main background; onResume repeats this and
        // also handles named themes.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));

            new ColorDrawable(getResources().getColor(R.color.white));
        }
        if (raiseHandFlag == 0) {
            btTripHistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundyellow));
            btEarning.setVisibility(View.GONE);
        } else {
            btEarning.setVisibility(View.VISIBLE);
        }
        setDefaultFragment(raiseHandFlag);


    }

    /**
     * First styles earnings as the selected tab, then for a flag of 0 restyles trip history as
     * selected and adds FragmentTripHistory; otherwise it adds FragmentEarning. It uses add rather
     * than replace because the container is still empty here, and commitAllowingStateLoss so the
     * commit does not throw if state was already saved.
     */
    private void setDefaultFragment(int raiseHandFlag) {
        btEarning.setBackground(null);
        btTripHistory.setBackground(null);
        btEarning.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundyellow));
        btTripHistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
        btEarning.setTextColor(Color.parseColor("#000000"));
        btTripHistory.setTextColor(Color.parseColor("#ffffffff"));
        if (raiseHandFlag == 0) {
            btTripHistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundyellow));
            btMesghistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btMesghistory.setTextColor(Color.parseColor("#ffffffff"));
            FragmentTripHistory fragmentTripHistory = new FragmentTripHistory();
            getFragmentManager().beginTransaction().add(R.id.container, fragmentTripHistory, "history").commitAllowingStateLoss();
        } else {
            btMesghistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btMesghistory.setTextColor(Color.parseColor("#ffffffff"));
            FragmentEarning fragmentEarning = new FragmentEarning();
            getFragmentManager().beginTransaction().add(R.id.container, fragmentEarning, "earning").commitAllowingStateLoss();
        }
    }

    /**
     * Looks up the tab buttons, logout button, root layout and chat icon, and routes the four
     * buttons to this activity's onClick. The chat icon has its own listener, which plays the
     * click sound and opens PresetChatMessages.
     */
    public void find_Id() {

        btEarning = (Button) findViewById(R.id.btearning);
        btTripHistory = (Button) findViewById(R.id.bttriphistory);
        btMesghistory = (Button) findViewById(R.id.btMesghistory);

        Button logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);

        btEarning.setOnClickListener(this);
        btTripHistory.setOnClickListener(this);
        btMesghistory.setOnClickListener(this);


        linear_one = (ConstraintLayout) findViewById(R.id.linear_one);

        chatWithBase = (ImageView) findViewById(R.id.chatWithBase);
        chatWithBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio(R.raw.button);
                Intent intent = new Intent(Driver_History_Activity.this, PresetChatMessages.class);
                startActivity(intent);
            }
        });

    }

    private void displayAllFieldsRequiredMessage() {
        String message = getStringResource(R.string.login_all_fields_required);
        showAlertWithMessage(message);
    }

    private void startStatusDialogWithMessage(String message) {
        showActivityIndicator(message);
    }

    /**
     * Assumes showActivityIndicator has already created progressDialog; it dismisses only while
     * the dialog is showing.
     */
    private void stopStatusDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each call builds a fresh dialog; because back presses and outside taps cannot cancel it,
     * only stopStatusDialog closes it.
     */
    private void showActivityIndicator(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();

        progressDialog.setCanceledOnTouchOutside(false); // TO STOP DIALOG FORM CANCELLING WHEN CLICK ELSEWHERE
        progressDialog.setCancelable(false); // TO STOP DIALOG FORM CANCELLING
    }

    private String getStringResource(int stringId) {
        return getResources().getString(stringId);
    }

    private void showAlertWithMessage(String message) {
        AlertDialogHandler.displayAlertWithMessage(message, context);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Theme names match regardless of case: White, Pink and Purple set colours, Black sets the
        // bg1 drawable, and any other non-empty value leaves the current background as it is.
        // Running this in onResume lets a theme chosen on another screen show on return.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                linear_one.setBackgroundResource(R.drawable.bg1);
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.purple));
            }
        } else {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));

            new ColorDrawable(getResources().getColor(R.color.white));
        }

    }

    /**
     * Sends the driver, domain and database ids from preferences plus a session id to
     * DRIVER_INVITES under request code 1, which handler case 1 handles. With no network it shows
     * an alert and sends nothing; any exception while building the body is swallowed and no
     * request starts.
     */
    public void driver_invites() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(getParent(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }


        dialog = Utils.showDialog("Please Wait.....", getParent());
        try {
            JSONObject jobj = new JSONObject();

            jobj.put("driverid", getTaxiDriverInfoId(preferences));
            jobj.put("domainid", Utils.getDriver_Domain(preferences));
            jobj.put("dbid", Utils.getDomainId(preferences));
            // The session id is a fixed prefix plus a random UUID, passed through
            // Utils.encryptionMethod, so it differs on every request.
            jobj.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_KEY" + UUID.randomUUID().toString()));


            new RestApiCallPost(AppConstants.DRIVER_INVITES, this, jobj, 1, okHttpClient).start();
        } catch (Exception ex) {
        }
    }

    /**
     * Stores the body, then forwards the request code as the message's what value, leaving parsing
     * and view changes to handler, which runs on the main thread. The body must be stored first
     * because handler reads the field.
     */
    @Override
    public void onResponse(String Response, int method) {
        response = Response;
        Utils.printLocCatValue(TAG, "Driver's Invites@@@@@@@@@@@@@@@@@", Response);
        handler.sendEmptyMessage(method);

    }

    /**
     * Closes the invites wait dialog and shows a no-response alert; no request code arrives here,
     * so a failed logout shows the same alert.
     */
    @Override
    public void onError(String error) {
        Utils.dismissDialog(dialog);
        Utils.getAlertDialog(getParent(), getString(R.string.no_response_from_server), new Handler()).show();
    }

    /**
     * Created while the activity is constructed, so its no-argument constructor binds it to the
     * main thread's looper. Cases 1 and 5 match the request codes passed to RestApiCallPost for
     * invites and logout; other codes are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    try {
                        JSONObject temp = new JSONObject(response);

                        // Only a body with a Data key is parsed; ParsingUtils fills the shared
                        // Driver_invites_List instance, and the adapter is built over that same
                        // list.
                        if (temp.has("Data")) {
                            ParsingUtils.parseDriversInvites(response, getApplicationContext());

                            for (int i = 0; i < Driver_invites_List.getInstance().size(); i++) {
                                Utils.printLocCatValue(TAG, "Job History with sorting", Driver_invites_List.getInstance().get(i).getId());
                            }
                            Driver_invites_Adapter adapter = new Driver_invites_Adapter(Driver_History_Activity.this, Driver_invites_List.getInstance());
                            listdriver_invites.setAdapter(adapter);
                        }

                        // The dialog is cancelled whether or not Data was present, but a parse
                        // exception skips this line and is swallowed.
                        if (dialog != null && dialog.isShowing())
                            dialog.cancel();

                    } catch (Exception ex) {
                    }
                    break;

                case 5:
                    try {
                        JSONObject driver_Logout = new JSONObject(response);
                        // Logout counts as done only when message equals this exact text; any
                        // other text, a missing key or bad JSON shows the try-again alert.
                        if (driver_Logout.getString("message").equals("Logged out successfully")) {
                            // The location and job-list services are stopped and the auto-request
                            // settings cleared (time empty, toggle 0) before this screen finishes
                            // and the login screen opens.
                            stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                            stopService(new Intent(getApplicationContext(), GetJobListService.class));
                            Utils.setSettingsAutoRequestTime(preferences, "");
                            Utils.setAutoRequestToggle(preferences, "0");
                            finish();
                            Intent mainIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(mainIntent);
                        } else {
                            Utils.getAlertDialog(getParent(), getString(R.string.please_try_again), new Handler()).show();
                        }

                    } catch (Exception ex) {
                        Utils.getAlertDialog(getParent(), getString(R.string.please_try_again), new Handler()).show();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Tab buttons go through openFragment, which plays the click sound itself; logout plays it
     * here before sending its request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bttriphistory:
                openFragment("history");
                break;
            case R.id.btearning:
                openFragment("earning");
                break;
            case R.id.btMesghistory:
                openFragment("messages");
                break;
            case R.id.logout:
                playAudio(R.raw.button);
                Logout_User();
                break;
        }
    }

    /**
     * Compares type regardless of case: earning and history select those tabs, and any other value
     * selects messages. Each branch clears all three backgrounds, marks the chosen tab yellow with
     * black text and the others transparent with white text, then replaces the container's
     * fragment under the matching tag so only one fragment is shown.
     */
    private void openFragment(String type) {
        if (type.equalsIgnoreCase("earning")) {
            playAudio(R.raw.button);
            btEarning.setBackground(null);
            btTripHistory.setBackground(null);
            btMesghistory.setBackground(null);
            btEarning.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundyellow));
            btTripHistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btMesghistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btEarning.setTextColor(Color.parseColor("#000000"));
            btMesghistory.setTextColor(Color.parseColor("#ffffffff"));
            btTripHistory.setTextColor(Color.parseColor("#ffffffff"));
            FragmentEarning fragmentEarning = new FragmentEarning();
            getFragmentManager().beginTransaction().replace(R.id.container, fragmentEarning, "earning").commitAllowingStateLoss();
        } else if (type.equalsIgnoreCase("history")) {
            playAudio(R.raw.button);
            btEarning.setBackground(null);
            btTripHistory.setBackground(null);
            btMesghistory.setBackground(null);
            btEarning.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btTripHistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundyellow));
            btMesghistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btEarning.setTextColor(Color.parseColor("#ffffffff"));
            btTripHistory.setTextColor(Color.parseColor("#000000"));
            btMesghistory.setTextColor(Color.parseColor("#ffffffff"));
            FragmentTripHistory fragmentTripHistory = new FragmentTripHistory();
            getFragmentManager().beginTransaction().replace(R.id.container, fragmentTripHistory, "history").commitAllowingStateLoss();
        } else {
            playAudio(R.raw.button);
            btEarning.setBackground(null);
            btTripHistory.setBackground(null);
            btMesghistory.setBackground(null);
            btEarning.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btTripHistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundtransparent));
            btMesghistory.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonbackgroundyellow));
            btEarning.setTextColor(Color.parseColor("#ffffffff"));
            btTripHistory.setTextColor(Color.parseColor("#ffffffff"));
            btMesghistory.setTextColor(Color.parseColor("#000000"));
            MessagesFragment messagesFragment = new MessagesFragment();
            getFragmentManager().beginTransaction().replace(R.id.container, messagesFragment, "messages").commitAllowingStateLoss();
        }
    }

    /**
     * Posts the driver id, user type driver, database id and a fresh session id to LOGOUT_USER
     * under request code 5, which handler case 5 handles. With no network it shows an alert and
     * sends no request; errors while building the body are swallowed.
     */
    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(getParent(), getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }


        try {
            JSONObject job = new JSONObject();

            job.put("user_id", Utils.getDriver_id_Accept(preferences));
            job.put("usertype", "driver");
            job.put("dbid", Utils.getDomainId(preferences));
            job.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_KEY" + UUID.randomUUID().toString()));

            new RestApiCallPost(AppConstants.LOGOUT_USER, this, job, 5, okHttpClient).start();
        } catch (Exception ex) {
        }
    }


    /**
     * Clears the stored from and to values after the default back handling, then calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sharedPrefsHelper.put("from", "");
        sharedPrefsHelper.put("to", "");
        finish();
    }

    /**
     * Orders Driver_invites by the natural order of their getId values; INSTANCE is one shared
     * comparator with no state.
     */
    public static class PersonComparator implements Comparator<Driver_invites> {
        static final PersonComparator INSTANCE = new PersonComparator();

        @Override
        public int compare(Driver_invites o1, Driver_invites o2) {
            return (o1.getId()).compareTo(o2.getId());
        }
    }

    /**
     * stop can throw IllegalStateException when the player is not in a stoppable state; catching
     * it lets reset and release still run, and nulling the field makes the next playAudio create a
     * new player.
     */
    @Override
    protected void onStop() {
        super.onStop();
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
     * Plays a raw sound resource unless the activity is finishing. An existing player is stopped
     * if playing, then reset and released before a new one is made, so taps never stack players;
     * an IllegalStateException from the player is printed and ignored.
     */
    private void playAudio(int path) {
        if (isFinishing()) {
            return;
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, path);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, path);
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
