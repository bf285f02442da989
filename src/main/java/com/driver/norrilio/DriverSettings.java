/*
 * Settings screen that shows and edits the driver's display, sound, map, language and auto-request
 * preferences. onCreate injects dependencies, binds the views and click listeners in initial() and
 * wires the volume slider. onResume rereads the stored values each time the screen comes to the
 * front, so choices made in the screens it launches show up without extra callbacks. onClick
 * either opens another screen or swaps a pair of on/off icons and writes "1" or "0" through Utils.
 * The auto-request time comes back through onActivityResult, which Android runs before onResume,
 * and one MediaPlayer plays the click sounds until onStop releases it.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dialog.AppFontSize;
import com.driver.dialog.AppFontSizeTab;
import com.driver.dialog.AutoRequst;
import com.driver.dialog.DateExpire;
import com.driver.dialog.JobListThemes;
import com.driver.dialog.JobListTimeDialog;
import com.driver.ui.BaseActivity;
import com.driver.ui.dialog.Dialog_Map_Settings;
import com.driver.ui.dialog.LanguageDialog;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import javax.inject.Inject;

/**
 * Each on/off setting uses two ImageViews, where the one ending in "1" is the "on" icon; the code
 * keeps exactly one of each pair visible, in step with the stored "1"/"0" value.
 */
public class DriverSettings extends BaseActivity implements View.OnClickListener {
    /**
     * Reused for each screen launched from onClick; it holds no state that is read later.
     */
    private Intent mIntent;
    /**
     * Last auto-request time returned by the AutoRequst screen; onActivityResult stores it in
     * preferences.
     */
    private String strTime;
    /**
     * At most one player exists at a time; playAudio replaces it on each sound and onStop releases
     * it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager = null;
    // initial layouts
    private RelativeLayout mRelativeLayoutDocumentsStatus, mRelativeLayoutFonts, mRelativeLayoutColors,
            mRelativeLayoutThemes, mRelativeLayoutJoblistTime, linear_one;
    /**
     * Filled by the inject call in onCreate, which must run before initial() reads the language
     * and MQTT flags from it. It is a separate store from the preferences field below.
     */
    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    //initial Buttons
    private Button btnBack;
    private ImageView toggle_send_request, toggle_send_request1, toggle_HideIns1, toggle_HideIns,
            toggle_send_request_fade, toggle_send_request_fade1;
    private TextView txtJobListFontSize,txtRequestTime, txtJobListTime, txtHideIns, txtAutoRequest, txtJoblistfade, txtColors,
            txtThemes, txtFontsSize, txtFonts, txtDocument, txtThemesDefault, txtVolume,
            txtJoblistTime, txtJoblistTime1, tvChooseMap, tvChoosenMap, tvChooseLanguage, tvChoosenLanguage;
    /**
     * The NORRILIO_PREFERENCES file that the Utils getters and setters read and write; assigned in
     * initial(), so it is null until then.
     */
    private SharedPreferences preferences;
    /**
     * Cached in onResume from sharedPrefsHelper; onClick reads it to decide whether the
     * auto-request toggle may be switched on (0 means it may not).
     */
    private int allowAutoRequest;
    private RelativeLayout mRelativeLayoutAutoRequest, mRelativeLayoutFontSize;
    private SeekBar seekbarVolume;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before setContentView and initial() because initial() calls
        // sharedPrefsHelper.
        super.onCreate(savedInstanceState);
        (((AppController) getApplicationContext()).getComponent()).inject(this);
        // Keeps the display on while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());

        setContentView(R.layout.screen_driver_settings);
        initial();
        // Relies on initial() having set preferences. An empty theme means the default dark
        // background; onResume repeats this choice along with the other themes.
        if(Utils.getThemes(preferences).equalsIgnoreCase("")){
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
    }

    private void initial() {
        linear_one = (RelativeLayout) findViewById(R.id.linear_one);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        toggle_send_request = (ImageView) findViewById(R.id.toggle_send_request);
        toggle_send_request.setOnClickListener(this);

        toggle_send_request1 = (ImageView) findViewById(R.id.toggle_send_request1);
        toggle_send_request1.setOnClickListener(this);

        toggle_send_request_fade = (ImageView) findViewById(R.id.toggle_send_request_fade);
        toggle_send_request_fade.setOnClickListener(this);

        toggle_send_request_fade1 = (ImageView) findViewById(R.id.toggle_send_request_fade1);
        toggle_send_request_fade1.setOnClickListener(this);

        toggle_HideIns = (ImageView) findViewById(R.id.toggle_HideIns);
        toggle_HideIns.setOnClickListener(this);

        toggle_HideIns1 = (ImageView) findViewById(R.id.toggle_HideIns1);
        toggle_HideIns1.setOnClickListener(this);

        /*MAP*/
        tvChooseMap = (TextView) findViewById(R.id.tvChooseMap);
        tvChooseLanguage = (TextView) findViewById(R.id.tvChooseLanguage);
        tvChoosenMap = (TextView) findViewById(R.id.tvChoosenMap);
        tvChoosenMap.setOnClickListener(this);
        tvChoosenLanguage = (TextView) findViewById(R.id.tvChoosenLanguage);
        tvChoosenLanguage.setOnClickListener(this);
        // Any stored language other than "english", including an unexpected value, is shown as
        // Spanish.
        if(sharedPrefsHelper.get("SELECTED_LANGUAGE", "english").equalsIgnoreCase("english"))
            tvChoosenLanguage.setText(getString(R.string.english));
        else
            tvChoosenLanguage.setText(getString(R.string.spanish));

        mRelativeLayoutAutoRequest = (RelativeLayout) findViewById(R.id.relative_auto_request);
        mRelativeLayoutAutoRequest.setOnClickListener(this);

        mRelativeLayoutJoblistTime = (RelativeLayout) findViewById(R.id.relative_job_list);
        mRelativeLayoutJoblistTime.setOnClickListener(this);
        // When MQTT is enabled, the job-list refresh time row is hidden, so its dialog cannot be
        // opened.
        if(sharedPrefsHelper.get("IS_MQTT_ENABLED",false))
            mRelativeLayoutJoblistTime.setVisibility(View.GONE);
        else
            mRelativeLayoutJoblistTime.setVisibility(View.VISIBLE);

        mRelativeLayoutThemes = (RelativeLayout) findViewById(R.id.relative_Themes);
        mRelativeLayoutThemes.setOnClickListener(this);

        mRelativeLayoutColors = (RelativeLayout) findViewById(R.id.relative_Colors);
        mRelativeLayoutColors.setOnClickListener(this);

        mRelativeLayoutDocumentsStatus = (RelativeLayout) findViewById(R.id.relative_Document);
        mRelativeLayoutDocumentsStatus.setOnClickListener(this);

        mRelativeLayoutFonts = (RelativeLayout) findViewById(R.id.relative_Fonts);
        mRelativeLayoutFonts.setOnClickListener(this);

        mRelativeLayoutFontSize = (RelativeLayout) findViewById(R.id.relative_Fonts_size);
        mRelativeLayoutFontSize.setOnClickListener(this);

        txtJobListFontSize = (TextView) findViewById(R.id.txtJobListFontSize);
        txtJobListTime = (TextView) findViewById(R.id.txtJobListTime);
        txtRequestTime = (TextView) findViewById(R.id.txtRequestTime);

        // Must be set before onCreate checks the theme and before onResume runs; the Utils calls
        // there read this object.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        txtHideIns = (TextView) findViewById(R.id.txtHideIns);
        txtAutoRequest = (TextView) findViewById(R.id.txtAutoRequest);
        txtJoblistfade = (TextView) findViewById(R.id.txtJoblistfade);
        txtThemes = (TextView) findViewById(R.id.txtThemes1);
        txtColors = (TextView) findViewById(R.id.txtColors);
        txtFontsSize = (TextView) findViewById(R.id.txtFontsSize);
        txtFonts = (TextView) findViewById(R.id.txtFonts);
        txtDocument = (TextView) findViewById(R.id.txtDocument);
        txtThemesDefault = (TextView) findViewById(R.id.txtThemesDefault);
        txtVolume = (TextView) findViewById(R.id.txtVolume);
        txtJoblistTime1 = (TextView) findViewById(R.id.txtJoblistTime1);
        seekbarVolume = (SeekBar) findViewById(R.id.seekbarVolume);
        // The slider sets the media volume, on which the app's sounds play.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // audioManager has to be assigned first because initBar reads the stream's maximum and
        // current volume from it.
        initBar(seekbarVolume, AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onResume() {
        // Everything below is recomputed on every resume, so returning from a dialog or screen
        // refreshes the labels and icons.
        super.onResume();

        // Refreshed here rather than once in onCreate, so a change made elsewhere takes effect
        // when the user comes back.
        allowAutoRequest = sharedPrefsHelper.get("allowAutoRequest", 0);

        //**********Map**********//
           if(String.valueOf(sharedPrefsHelper.get("map", "")).equalsIgnoreCase("googlemap"))
            tvChoosenMap.setText("Google Map");
           else
            tvChoosenMap.setText("Waze Map");

         //***********FONTS*******//
        if (!Utils.getFontSize(preferences).equalsIgnoreCase("")) {
            // A stored font size is only shown when the wheel position is 0 or more; a negative
            // position falls back to the Default label.
            if(Utils.getWheelPosition(preferences) >= 0){
                txtJobListFontSize.setText(Utils.getFontSize(preferences));
            }else{
                txtJobListFontSize.setText(getString(R.string.Default));
            }
        } else {
            txtJobListFontSize.setText(getString(R.string.Default));
        }

        if (!Utils.getJobListTime(preferences).equalsIgnoreCase("")) {
            // For example, a stored "10" is shown as "10 " followed by the localized word for
            // second. An empty value shows the seven-second default text.
            txtJobListTime.setText(Utils.getJobListTime(preferences).toString() + " " + getString(R.string.second));
        } else {
            txtJobListTime.setText(getString(R.string.seven_sec));
        }

        // The label maps stored keys to display strings: a stored "Black" shows R.string.Blue, and
        // an empty value shows R.string.Black. A non-empty key that matches none of the four
        // leaves the label unchanged.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                txtThemesDefault.setText(getString(R.string.White));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                txtThemesDefault.setText(getString(R.string.Blue));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                txtThemesDefault.setText(getString(R.string.Pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                txtThemesDefault.setText(getString(R.string.Purple));
            }
        }else{
            txtThemesDefault.setText(getString(R.string.Black));
        }

        // If the toggle was never stored (empty), neither icon's visibility is changed here, so
        // the layout's own defaults stay.
        if (!Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("")) {
            if (Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("1")) {

                if(!Utils.getSettingsAutoRequestTime(preferences).equalsIgnoreCase("")) {
                    // The label depends on the stored time: "0" shows Any_Time, empty shows the
                    // plain auto-request text, and a value such as "15" shows "( 15 Min)".
                    if(Utils.getSettingsAutoRequestTime(preferences).equalsIgnoreCase("0")){
                        txtRequestTime.setText("( "+getString(R.string.Any_Time)+" )");
                    }else{
                        txtRequestTime.setText("( "+Utils.getSettingsAutoRequestTime(preferences)+" Min)");
                    }
                }else{
                    txtRequestTime.setText("( "+getString(R.string.Auto_Request_Without_Colon)+" )");
                }
                toggle_send_request1.setVisibility(View.VISIBLE);
                toggle_send_request.setVisibility(View.GONE);
            } else {
                toggle_send_request1.setVisibility(View.GONE);
                toggle_send_request.setVisibility(View.VISIBLE);
            }
        }

        if (!Utils.getAutoRequestToggleFade(preferences).equalsIgnoreCase("")) {
            if (Utils.getAutoRequestToggleFade(preferences).equalsIgnoreCase("1")) {
                toggle_send_request_fade1.setVisibility(View.VISIBLE);
                toggle_send_request_fade.setVisibility(View.GONE);
            } else {
                toggle_send_request_fade1.setVisibility(View.GONE);
                toggle_send_request_fade.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing fade value is saved as "1", but the icons keep their layout visibility
            // until the next resume reads it.
            Utils.setAutoRequestToggleFade(preferences , "1");
        }

        if (!Utils.getHidePickUp(preferences).equalsIgnoreCase("")) {
            if (Utils.getHidePickUp(preferences).equalsIgnoreCase("1")) {
                toggle_HideIns1.setVisibility(View.VISIBLE);
                toggle_HideIns.setVisibility(View.GONE);
            } else {
                toggle_HideIns1.setVisibility(View.GONE);
                toggle_HideIns.setVisibility(View.VISIBLE);
            }
        }
        /*Back pressed on the auto request screen without choosing a time: switch auto request off*/
        if (AutoRequst.isBackpressClick && Utils.getSettingsAutoRequestTime(preferences).equalsIgnoreCase("")) {
            Utils.setAutoRequestToggle(preferences, "0");
            toggle_send_request1.setVisibility(View.GONE);
            toggle_send_request.setVisibility(View.VISIBLE);
            AutoRequst.isBackpressClick = false;
        }

        // The same theme keys as the label above choose the background: "Black" uses the bg1
        // drawable, the others use plain colours, and empty uses black_main. An unknown non-empty
        // key leaves the background as it was.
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
        }else{
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }

        // The White theme gets dark text throughout. Black, Pink and Purple use white captions
        // with yellow values, and the empty default uses the same scheme as those.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                txtJobListFontSize.setTextColor(getResources().getColor(R.color.black_main));
                txtJobListTime.setTextColor(getResources().getColor(R.color.black_main));
                txtRequestTime.setTextColor(getResources().getColor(R.color.black_main));
                txtHideIns.setTextColor(getResources().getColor(R.color.black_main));
                txtAutoRequest.setTextColor(getResources().getColor(R.color.black_main));
                txtJoblistfade.setTextColor(getResources().getColor(R.color.black_main));
                txtThemes.setTextColor(getResources().getColor(R.color.black_main));
                txtColors.setTextColor(getResources().getColor(R.color.black_main));
                txtFontsSize.setTextColor(getResources().getColor(R.color.black_main));
                txtFonts.setTextColor(getResources().getColor(R.color.black_main));
                txtDocument.setTextColor(getResources().getColor(R.color.black_main));
                txtThemesDefault.setTextColor(getResources().getColor(R.color.black_main));
                txtVolume.setTextColor(getResources().getColor(R.color.black_main));
                txtJoblistTime1.setTextColor(getResources().getColor(R.color.black_main));

                tvChooseMap.setTextColor(getResources().getColor(R.color.black_main));
                tvChoosenMap.setTextColor(getResources().getColor(R.color.black_main));
                tvChooseLanguage.setTextColor(getResources().getColor(R.color.black_main));
                tvChoosenLanguage.setTextColor(getResources().getColor(R.color.black_main));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                txtJobListFontSize.setTextColor(getResources().getColor(R.color.yellow));
                txtJobListTime.setTextColor(getResources().getColor(R.color.yellow));
                txtRequestTime.setTextColor(getResources().getColor(R.color.white));
                txtHideIns.setTextColor(getResources().getColor(R.color.white));
                txtAutoRequest.setTextColor(getResources().getColor(R.color.white));
                txtJoblistfade.setTextColor(getResources().getColor(R.color.white));
                txtThemes.setTextColor(getResources().getColor(R.color.white));
                txtColors.setTextColor(getResources().getColor(R.color.white));
                txtFontsSize.setTextColor(getResources().getColor(R.color.white));
                txtFonts.setTextColor(getResources().getColor(R.color.white));
                txtDocument.setTextColor(getResources().getColor(R.color.white));
                txtThemesDefault.setTextColor(getResources().getColor(R.color.yellow));
                txtVolume.setTextColor(getResources().getColor(R.color.white));
                txtJoblistTime1.setTextColor(getResources().getColor(R.color.white));

                tvChooseMap.setTextColor(getResources().getColor(R.color.white));
                tvChoosenMap.setTextColor(getResources().getColor(R.color.yellow));
                tvChooseLanguage.setTextColor(getResources().getColor(R.color.white));
                tvChoosenLanguage.setTextColor(getResources().getColor(R.color.yellow));
            }
        }else{
            txtJobListFontSize.setTextColor(getResources().getColor(R.color.yellow));
            txtJobListTime.setTextColor(getResources().getColor(R.color.yellow));
            txtRequestTime.setTextColor(getResources().getColor(R.color.white));
            txtHideIns.setTextColor(getResources().getColor(R.color.white));
            txtAutoRequest.setTextColor(getResources().getColor(R.color.white));
            txtJoblistfade.setTextColor(getResources().getColor(R.color.white));
            txtThemes.setTextColor(getResources().getColor(R.color.white));
            txtColors.setTextColor(getResources().getColor(R.color.white));
            txtFontsSize.setTextColor(getResources().getColor(R.color.white));
            txtFonts.setTextColor(getResources().getColor(R.color.white));
            txtDocument.setTextColor(getResources().getColor(R.color.white));
            txtThemesDefault.setTextColor(getResources().getColor(R.color.yellow));
            txtVolume.setTextColor(getResources().getColor(R.color.white));
            txtJoblistTime1.setTextColor(getResources().getColor(R.color.white));

            tvChooseMap.setTextColor(getResources().getColor(R.color.white));
            tvChoosenMap.setTextColor(getResources().getColor(R.color.yellow));
            tvChooseLanguage.setTextColor(getResources().getColor(R.color.white));
            tvChoosenLanguage.setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChoosenMap:
                startActivity(new Intent(getApplicationContext(), Dialog_Map_Settings.class));
                break;
            // requestWindowFeature has to come before show(), because a window feature cannot be
            // requested once the dialog's content has been added. setLayout is applied after
            // show() so the wrap-content size is set on the window that is now showing.
            case R.id.tvChoosenLanguage: Dialog dialog = new LanguageDialog(DriverSettings.this);
                                         dialog.setTitle(getString(R.string.change_language));
                                         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                         dialog.show();
                                         dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                 break;
            case R.id.relative_Document:
                startActivity(new Intent(DriverSettings.this, DateExpire.class));
                break;
            case R.id.relative_Fonts_size:
                // Any device type other than "TABLET", including an empty value, opens the phone
                // font-size screen.
                if (!Utils.get_Mobile_Type(preferences).equalsIgnoreCase("TABLET"))
                    startActivity(new Intent(DriverSettings.this, AppFontSize.class));
                else
                    startActivity(new Intent(DriverSettings.this, AppFontSizeTab.class));
                break;
            case R.id.relative_Themes:
                mIntent = new Intent(DriverSettings.this, JobListThemes.class);
                startActivity(mIntent);
                break;
            case R.id.relative_job_list:
                mIntent = new Intent(DriverSettings.this, JobListTimeDialog.class);
                startActivity(mIntent);
                break;
            case R.id.btnBack:
                // The sound is started before finish(), because playAudio returns without playing
                // once isFinishing() is true.
                playAudio(R.raw.select);
                finish();
                break;
            case R.id.toggle_send_request:
                // When allowAutoRequest is 0 the user only hears a sound and nothing is stored.
                if (allowAutoRequest == 0) {
                    playAudio(R.raw.autorequestsound);
                } else {
                    playAudio(R.raw.button);
                    // The stored toggle stays "0" while the "on" icon is shown; onActivityResult
                    // writes "1" only if a time comes back. If the user leaves without a time,
                    // onResume shows the "off" icon again from the stored "0".
                    Utils.setAutoRequestToggle(preferences, "0");
                    toggle_send_request1.setVisibility(View.VISIBLE);
                    toggle_send_request.setVisibility(View.GONE);
                    mIntent = new Intent(DriverSettings.this, AutoRequst.class);
                    // Request code 999 is matched in onActivityResult.
                    startActivityForResult(mIntent, 999);
                }
                break;
            case R.id.toggle_send_request1:
                playAudio(R.raw.button);
                Utils.setAutoRequestToggle(preferences, "0");
                toggle_send_request1.setVisibility(View.GONE);
                toggle_send_request.setVisibility(View.VISIBLE);
                // Turning auto request off also clears the stored time, so the next onResume shows
                // the plain auto-request label instead of a minute count.
                Utils.setSettingsAutoRequestTime(preferences, "");
                txtRequestTime.setText("( "+getString(R.string.Auto_Request_Without_Colon)+" )");
                break;
            case R.id.toggle_HideIns:
                playAudio(R.raw.button);
                Utils.setHidePickUp(preferences, "1");
                toggle_HideIns1.setVisibility(View.VISIBLE);
                toggle_HideIns.setVisibility(View.GONE);
                break;
            case R.id.toggle_HideIns1:
                playAudio(R.raw.button);
                Utils.setHidePickUp(preferences, "0");
                toggle_HideIns1.setVisibility(View.GONE);
                toggle_HideIns.setVisibility(View.VISIBLE);
                break;
            case R.id.toggle_send_request_fade:
                playAudio(R.raw.button);
                Utils.setAutoRequestToggleFade(preferences, "1");
                // Logs the value just written, read back through Utils.
                Log.i("Green",Utils.getAutoRequestToggleFade(preferences));
                toggle_send_request_fade1.setVisibility(View.VISIBLE);
                toggle_send_request_fade.setVisibility(View.GONE);
                break;

            case R.id.toggle_send_request_fade1:
                playAudio(R.raw.button);
                Utils.setAutoRequestToggleFade(preferences, "0");
                Log.i("Yellow",Utils.getAutoRequestToggleFade(preferences));
                toggle_send_request_fade1.setVisibility(View.GONE);
                toggle_send_request_fade.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the stored time and toggle untouched. When the result
        // is RESULT_OK, data must carry an AUTO_REQUEST_TIME extra, since strTime is used without
        // a null check.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            strTime = data.getStringExtra("AUTO_REQUEST_TIME");
            // The time is saved even when it is empty, but the toggle is switched on only for a
            // non-empty time; onResume, which runs next, then shows the matching icon and label.
            Utils.setSettingsAutoRequestTime(preferences, strTime);
            if (!strTime.equalsIgnoreCase("")) {
                Utils.setAutoRequestToggle(preferences, "1");
            }
        }

    }

    /**
     * Sets the slider's range to the stream's maximum volume and its position to the current
     * volume before the listener is attached. As a result these two setup calls do not trigger
     * setStreamVolume.
     */
    private void initBar (SeekBar bar, final int stream) {
        bar.setMax(audioManager.getStreamMaxVolume(stream));
        bar.setProgress(audioManager.getStreamVolume(stream));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress,
                                          boolean fromUser) {
                // This runs for every progress change, whether it comes from a drag or from code.
                // FLAG_SHOW_UI shows the system volume panel as the slider moves.
                audioManager.setStreamVolume(stream, progress,
                        AudioManager.FLAG_SHOW_UI);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop() can throw IllegalStateException if the player is in a state that does not allow
        // it. That exception is caught, so reset and release still run, and the field is set back
        // to null so that playAudio builds a new player next time.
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
     * Releases any earlier player and creates a new one for the requested raw resource, so a new
     * sound cuts off the previous one. For example, two quick taps play only the start of the
     * first sound.
     */
    private void playAudio(int audio) {
        if (isFinishing()) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(DriverSettings.this, audio);
            } else {
                // Stopping is only done while the player is playing; the reset and release that
                // follow run in either case.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = MediaPlayer.create(DriverSettings.this, audio);
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands this activity to the localechanger helper, which recreates the screen if the locale
     * has changed since it was created, so that every string is reloaded.
     */
    public void changeLocale(){
        ActivityRecreationHelper.onResume(this);
    }
}
