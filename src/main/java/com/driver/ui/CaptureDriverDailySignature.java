/*
 * Collects a driver's daily signature on a drawing pad, requires the disclaimer to be accepted,
 * and uploads the signature as a Base64 JPEG. onCreate builds the pad and a tappable disclaimer
 * link, then opens DisclaimerActivity straight away. That screen's result sets isAcceptedEarlier,
 * which the sign button checks before doing anything else. Submitting snapshots the pad container
 * and writes it to an internal file named after the driver number. provideObservable then reads
 * that file back, encodes it and feeds the upload call. The outcome goes back to the caller
 * through setResult and the activity finishes; the subscription is kept in compositeDisposable
 * until onDestroy.
 */
package com.driver.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.UploadDriverSignResponse;
import com.driver.dto.UploadSignatureRequest;
import com.driver.norrilio.AppController;
import com.driver.norrilio.DisclaimerActivity;
import com.driver.norrilio.DriverReservation;
import com.driver.ui.widgets.SignatureView;
import com.driver.utils.Base64_new;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

public class CaptureDriverDailySignature extends BaseActivityForTabActivity implements OnClickListener, RxUtils {

    /**
     * Container that holds the SignatureView; its drawing cache is what gets captured as the
     * signature image.
     */
    private LinearLayout mContent;
    private Button mGetSign;
    public int count = 1;
    private SignatureView mSignatureView;
    @BindView(R.id.signature_agreement)
    TextView signature_agreement;
    /**
     * True once DisclaimerActivity reports acceptance. The sign path in onClick uploads only while
     * this is set, and the value is passed back into the disclaimer screen and dialog so they show
     * the earlier choice.
     */
    private boolean isAcceptedEarlier;

    /**
     * File name for the saved signature: the stored driver number plus ".jpg", so driver 1234
     * gives "1234.jpg". It is set in onCreate before any capture can happen.
     */
    public String current = null;
    /**
     * Static, so every instance shares it. It is assigned in initial(), which must run before any
     * theme or id lookup reads it.
     */
    private static SharedPreferences preferences;

    /**
     * Public static flag raised to true in onClick when a signature capture starts.
     */
    public static boolean isScreenOrentationHas = false;
    private String TAG = CaptureDriverDailySignature.class.getSimpleName();
    /**
     * Holds the upload subscription added in onSubscribe; it is handed to decompose in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    private RelativeLayout relative_one;
    /**
     * A single player reused for the confirmation sound; playAudio replaces it and onStop releases
     * it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        setContentView(R.layout.signature_driver);
        ButterKnife.bind(this);
        // initial() assigns preferences and relative_one, and the theme check just below depends
        // on both.
        initial();
        // An empty theme value means the default dark background.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            relative_one.setBackgroundColor(ContextCompat.getColor(this, R.color.black_main));
        }

        this.current = sharedPrefsHelper.get("driver_number", "UN_KNOWN_DRIVER_ID") + ".jpg";
        mSignatureView = new SignatureView(this, null, mGetSign);
        mSignatureView.setBackgroundColor(Color.WHITE);
        mContent.addView(mSignatureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The sign button starts disabled; the SignatureView created above was given a reference
        // to it.
        mGetSign.setEnabled(false);


        //set disclaimer link

        SpannableString ss = new SpannableString(getString(R.string.Disclaimer));
        // Makes the whole disclaimer string tappable; a tap reopens the disclaimer screen.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showActivityForDisclaimer();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline so the text keeps a plain look.
                ds.setUnderlineText(false);
            }
        };

        // Both spans cover the full string, from index 0 to its length.
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, getString(R.string.Disclaimer).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan, 0, getString(R.string.Disclaimer).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signature_agreement.setText(ss);
        // LinkMovementMethod is needed for taps on a ClickableSpan to be delivered.
        signature_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        signature_agreement.setHighlightColor(ContextCompat.getColor(this, R.color.yellow));
        // The disclaimer opens automatically each time the activity is created, so the driver sees
        // it before signing.
        showActivityForDisclaimer();
    }

    /**
     * Opens DisclaimerActivity with the current acceptance so it can show the earlier choice;
     * request code 1 is the one onActivityResult reads.
     */
    private void showActivityForDisclaimer() {
        Intent i = new Intent(this, DisclaimerActivity.class);
        i.putExtra("IS_DISCLAIMER_ACCEPTED", isAcceptedEarlier);
        startActivityForResult(i, 1);
    }

    /**
     * Dialog form of the disclaimer: a full-screen agreement that cannot be cancelled. It shows
     * the company name, contact number, driver id and driver name, and it closes only when the
     * accept box is ticked.
     */
    private void showDialogForDisclaimer() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.alert_dialog_agreement, null);
        builder.setView(view);
        TextView signature_agreement = (TextView) view.findViewById(R.id.signature_agreement);
        // Exceptions thrown while setting justification are only logged, so the dialog is still
        // built.
        try {
            signature_agreement.setJustificationMode(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The agreement template receives the upper-cased company name twice and then the domain
        // contact number, which defaults to a single space when unset.
        signature_agreement.setText(String.format(
                getString(R.string.signature_agreement),
                (Utils.getDriv_Company(preferences)).toUpperCase(),
                (Utils.getDriv_Company(preferences)).toUpperCase(),
                "" + sharedPrefsHelper.get("DOMAIN_CONTACT_NUMBER", " ")));
        ((TextView) view.findViewById(R.id.driverId)).setText(getDriverNumber(preferences));
        ((TextView) view.findViewById(R.id.driverName)).setText(sharedPrefsHelper.get("DRIVER_NAME", "UN-KNOWN"));
        AppCompatCheckBox cbAccept = (AppCompatCheckBox) view.findViewById(R.id.cbAccept);
        // Pre-ticks the box when the disclaimer was already accepted.
        cbAccept.setChecked(isAcceptedEarlier);
        final Button button = (Button) view.findViewById(R.id.btnIAgree);

        final AlertDialog alertDialog = builder.create();
        // Neither the back key nor a tap outside closes the dialog; only the agree button can.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the box is ticked, acceptance is recorded and the dialog closes. If it is
                // unticked, acceptance is cleared, the dialog stays open and a hint is shown.
                if (cbAccept.isChecked()) {
                    isAcceptedEarlier = true;
                    alertDialog.dismiss();
                } else {
                    isAcceptedEarlier = false;
                    Toast.makeText(CaptureDriverDailySignature.this, getString(R.string.please_accept_disclaimer), Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.show();
    }

    /**
     * Only request code 1, the disclaimer, is handled; the date-settings request uses code 0 and
     * is ignored here. Both OK and CANCELED take the flag from the returned extra, defaulting to
     * false, while any other result code leaves the flag unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                isAcceptedEarlier = data.getBooleanExtra("IS_DISCLAIMER_ACCEPTED", false);
            }
            if (resultCode == RESULT_CANCELED) {
                isAcceptedEarlier = data.getBooleanExtra("IS_DISCLAIMER_ACCEPTED", false);
            }
        }
    }

    private void initial() {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        relative_one = (RelativeLayout) findViewById(R.id.relative_one);
        mContent = (LinearLayout) findViewById(R.id.linearLayout);
        Button mClear = (Button) findViewById(R.id.clear);
        // These listeners replace the debouncing ones that ButterKnife.bind set on the same
        // buttons just before, so taps on clear and sign reach onClick without debouncing.
        mClear.setOnClickListener(this);
        mGetSign = (Button) findViewById(R.id.getsign);
        mGetSign.setOnClickListener(this);
    }

    /**
     * Reapplies the theme on every resume, so a theme changed elsewhere shows on return. White,
     * Pink and Purple set plain colors and Black uses the bg1 drawable; an unrecognised name
     * leaves the background as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                relative_one.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                relative_one.setBackgroundResource(R.drawable.bg1);
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                relative_one.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                relative_one.setBackgroundColor(getResources().getColor(R.color.purple));
            }
        } else {
            // With no theme, the color set on the next line replaces the bg1 drawable, so the
            // visible result is plain black_main.
            relative_one.setBackgroundResource(R.drawable.bg1);
            relative_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }

        // Text color contrasts with the background: black on the White theme, and white on the
        // other themes and on the default.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                signature_agreement.setTextColor(ContextCompat.getColor(this, R.color.black_main));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")
                    || Utils.getThemes(preferences).equalsIgnoreCase("Pink")
                    || Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                signature_agreement.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        } else {
            signature_agreement.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Handles three buttons. Sign first requires acceptance, otherwise it reopens the disclaimer.
     * It then checks the clock setting, captures the pad, saves it and uploads it. It finishes
     * with RESULT_OK on a success status, or RESULT_CANCELED on any other status or on an error.
     */
    @Override
    @OnClick({R.id.clear, R.id.getsign, R.id.btnDisAgree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDisAgree:
                this.finish();
                break;

            case R.id.clear:
                mSignatureView.clear();
                break;

            case R.id.getsign:
                if (isAcceptedEarlier) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // The automatic-time check applies only when a SIM is present; when the SIM is
                    // absent or its state is unknown, it is skipped. If time is set manually, the
                    // driver is sent to date settings and the break leaves onClick without
                    // uploading.
                    if (!(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN
                    ) && !DriverReservation.isTimeAutomatic(this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.Attention);
                        builder.setMessage(R.string.please_set_time_to_automatic);
                        builder.setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // Request code 0 is not handled in onActivityResult, so
                                        // returning from settings does not retry; the driver has
                                        // to tap sign again.
                                        startActivityForResult(new Intent(
                                                android.provider.Settings.ACTION_DATE_SETTINGS), 0);
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                        break;
                    }


                    final ProgressDialog pd = new ProgressDialog(this);
                    pd.setMessage("Please wait..");
                    // Cannot be cancelled, so the driver must wait for the upload to end; it is
                    // dismissed in onNext or onError.
                    pd.setCancelable(false);
                    pd.show();

                    playAudio(R.raw.cashreg);

                    // Turns on the container's drawing cache so getDrawingCache can render the pad
                    // into the bitmap.
                    mContent.setDrawingCacheEnabled(true);
                    android.graphics.Bitmap bitmap = Bitmap.createBitmap(mContent.getDrawingCache(true));
                    // Passes 650 as the size argument to the shared resize helper.
                    bitmap = Utils.getResizedBitmap(bitmap, 650);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
                    isScreenOrentationHas = true;
                    // Writes the snapshot to internal storage under the driver-number file name,
                    // replacing any earlier file with that name; the returned path is what the
                    // upload step reads back.
                    String path = saveImageToLocal(bitmap, current);

                    final UploadSignatureRequest uploadSignatureRequest = new UploadSignatureRequest();
                    // Domain id and driver id are stored as strings and must be plain integers;
                    // otherwise Integer.parseInt throws NumberFormatException before anything is
                    // uploaded.
                    uploadSignatureRequest.setDomainid(Integer.parseInt(Utils.getDomainId(preferences)));
                    uploadSignatureRequest.setDriverid(Integer.parseInt(getTaxiDriverInfoId(preferences)));
                    uploadSignatureRequest.setDriverno(getDriverNumber(preferences));
                    uploadSignatureRequest.setLocalPath(path);
                    // The file is read and encoded first, then flatMapSingle calls the upload
                    // endpoint under the base URL. Scheduler switching is applied only to that
                    // Single, so the encode step runs on the subscribing thread, which here is the
                    // UI thread.
                    provideObservable(uploadSignatureRequest)
                            .flatMapSingle(new Function<UploadSignatureRequest, SingleSource<UploadDriverSignResponse>>() {
                                @Override
                                public SingleSource<UploadDriverSignResponse> apply(UploadSignatureRequest uploadSignatureRequest) throws Exception {
                                    return apiService.uploadDriverSignature(com.driver.norrilio.AppConstants.BASE_URL + "v1/uploaddriversign", uploadSignatureRequest)
                                            .compose(CaptureDriverDailySignature.this.applySchedulersForSingle());
                                }
                            }).subscribe(new Observer<UploadDriverSignResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered so the request can be released in onDestroy if the
                            // activity ends first.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(UploadDriverSignResponse responseBody) {

                            // A response that arrives after the activity has started finishing is
                            // dropped.
                            if (isFinishing()) {
                                return;
                            }

                            if (pd.isShowing())
                                pd.dismiss();

                            // Status is compared with "success" ignoring case; any other status
                            // shows the server message and reports RESULT_CANCELED.
                            if (responseBody.getStatus().equalsIgnoreCase("success")) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                CaptureDriverDailySignature.this.finish();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        responseBody.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED, intent);
                                CaptureDriverDailySignature.this.finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failures and failures in the read and encode step, such as a
                            // missing image, end here and report RESULT_CANCELED.
                            e.printStackTrace();
                            if (pd.isShowing())
                                pd.dismiss();
                            Intent intent = new Intent();
                            setResult(RESULT_CANCELED, intent);
                            CaptureDriverDailySignature.this.finish();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                } else {
                    showActivityForDisclaimer();
                    Toast.makeText(this, getString(R.string.please_accept_disclaimer), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop() throws IllegalStateException in some player states. It is caught so that reset
        // and release still run and the field is cleared.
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
     * Plays a raw sound resource, releasing any previous player first so that at most one exists;
     * it does nothing while the activity is finishing.
     */
    private void playAudio(int audio) {
        if (isFinishing()) {
            return;
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(CaptureDriverDailySignature.this, audio);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(CaptureDriverDailySignature.this, audio);
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the saved file in an Observable. On subscribe it decodes the file, re-encodes it as
     * JPEG at quality 60, stores the Base64 text on the request and emits that same request
     * object. If decoding returned null, compress throws, and create passes the exception to
     * onError.
     */
    private Observable<UploadSignatureRequest> provideObservable(final UploadSignatureRequest request) {
        return Observable.create(emitter -> {
            Bitmap bitmap = loadImageFromStorage(request.getLocalPath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            request.setSignature(Base64_new.encodeBytes(baos.toByteArray()));
            emitter.onNext(request);
        });
    }

    /**
     * Decodes the file as ARGB_8888. It returns null when the file is missing, unreadable or not
     * an image, and try-with-resources closes the stream.
     */
    private Bitmap loadImageFromStorage(String path) {

        File f = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = null;
        try (FileInputStream fis = new FileInputStream(f)) {
            b = BitmapFactory.decodeStream(fis, null, options);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Writes the bitmap as PNG into the app's internal files directory and returns its absolute
     * path. The quality value has no effect on lossless PNG. Write errors are only logged, so the
     * path is returned even if writing failed.
     */
    private String saveImageToLocal(Bitmap finalBitmap, String imageName) {

        File mediaFile = new File(getFilesDir(), imageName);
        if (!mediaFile.exists()) {
            try {
                mediaFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FileOutputStream side;
        try {
            side = new FileOutputStream(mediaFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, side);
            side.flush();
            side.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaFile.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        // The subscriptions collected in onSubscribe go to decompose before super.onDestroy runs.
        decompose(compositeDisposable);
        Log.w("GetSignature", "onDestory");
        super.onDestroy();
    }

}
