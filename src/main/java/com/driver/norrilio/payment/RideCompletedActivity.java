/*
 * Shows the driver the fare for a finished trip and collects an optional tip. onCreate reads the
 * job id, fare and card type from the launching intent. initView then shows the fare and either a
 * paid mark or the payment section, and the click handler either finishes the activity or opens
 * the tip dialog. A non-empty tip is sent with the job id and fare through the injected
 * ApiService, and the activity closes only when the response status is "success". Pending requests
 * are held in a CompositeDisposable that onDestroy clears.
 */
package com.driver.norrilio.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.driver.manager.ApiService;
import com.driver.model.tip.NewTipRequest;
import com.driver.model.tip.NewTipResponse;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import javax.inject.Inject;

public class RideCompletedActivity extends AppCompatActivity implements View.OnClickListener, RxUtils {

    private TextView tvTotalFare, fareBreak;
    private ImageView ivEditIcon, ivPaidTrip;
    private ConstraintLayout clCashBtn, clPaymentSection;
    private Button btnSubmit;

    private String jobid;
    private String fare;

    @Inject
    ApiService apiService;

    /**
     * Collects the subscription of each tip request so onDestroy can drop them all in one step;
     * clear() disposes them but leaves the container usable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPreferences preferences;
    double total_price;
    private String strPassID;
    private String strAvailableCredit;
    private String cardType;
    private MediaPlayer mediaPlayer;
    private boolean isClickedOksBtn = false;
    static final int REQ_CODE = 1;
    /**
     * Shared by every click that plays the sound: each click creates a new MediaPlayer, and this
     * listener releases each one as soon as its clip ends.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-adjusted context is built first and ViewPump then wraps it, so both the
        // chosen language and ViewPump's view inflation apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppController controller = (AppController) getApplicationContext();
        // Injection must run before any click can reach newTipFareApi, which uses apiService.
        controller.getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Records this screen's class name as a breadcrumb in Mint's crash reporting.
        Mint.leaveBreadcrumb(this.getClass().getSimpleName());
        setContentView(R.layout.activity_ride_completed);

        // The extra is read under the key "jon_id"; if it is missing, jobid stays null and is sent
        // that way in the tip request.
        jobid = getIntent().getStringExtra("jon_id");

        // The fare, passenger id and card type are read only when a non-empty fare is present;
        // otherwise all three stay null, and a null cardType counts as unpaid in initView and
        // onClick because "5".equalsIgnoreCase(null) is false.
        if (getIntent() != null && getIntent().hasExtra("fare") && !getIntent().getStringExtra("fare").equalsIgnoreCase("")) {
            fare = getIntent().getStringExtra("fare");
            strPassID = getIntent().getStringExtra("passid");
            cardType = getIntent().getStringExtra("crdType");
        }

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        initView();
        setOnClickListener();

    }


    @Override
    protected void onDestroy() {
        // Clearing disposes an in-flight tip request so its callbacks cannot show toasts or
        // dismiss a dialog after the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void initView() {
        tvTotalFare = findViewById(R.id.tvTotalFare);
        fareBreak = findViewById(R.id.fareBreak);
        ivEditIcon = findViewById(R.id.ivEditIcon);
        clCashBtn = findViewById(R.id.clCashBtn);
        btnSubmit = findViewById(R.id.btnSubmit);
        ivPaidTrip = findViewById(R.id.ivPaidTrip);
        clPaymentSection = findViewById(R.id.clPaymentSection);

        // ORs in the underline flag so the label's existing paint flags are kept.
        fareBreak.setPaintFlags(fareBreak.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvTotalFare.setText(fare);


        // card type "5" marks an already paid trip
        if ("5".equalsIgnoreCase(cardType)) {
            ivPaidTrip.setVisibility(View.VISIBLE);
            clPaymentSection.setVisibility(View.GONE);
        } else {
            ivPaidTrip.setVisibility(View.GONE);
            clPaymentSection.setVisibility(View.VISIBLE);
        }

    }

    private void setOnClickListener() {
        fareBreak.setOnClickListener(this);
        clCashBtn.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // On a paid trip (card type "5") Submit just closes the screen; otherwise it opens the tip
        // dialog, as the cash button always does. Both play the cash register sound first, while
        // the fare breakup link plays nothing.
        switch (view.getId()) {
            case R.id.btnSubmit:
                mediaPlayer = MediaPlayer.create(this, R.raw.cashreg);
                mediaPlayer.setOnCompletionListener(releaseOnCompletion);
                mediaPlayer.start();
                if ("5".equalsIgnoreCase(cardType)) {
                    finish();
                } else {
                    showTipDialog();
                }
                break;

            case R.id.clCashBtn:
                mediaPlayer = MediaPlayer.create(this, R.raw.cashreg);
                mediaPlayer.setOnCompletionListener(releaseOnCompletion);
                mediaPlayer.start();
                showTipDialog();
                break;

            case R.id.fareBreak:
                showFareBreakupDialog();
                break;
        }
    }

    private void showTipDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.ScaleFromCenter;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside closes the tip dialog without sending anything and leaves the driver on
        // this screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_tip_fare);

        final EditText etTipFare = dialog.findViewById(R.id.editText20);
        final View buttonOk = dialog.findViewById(R.id.button25);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the dialog open; any non-empty text,
                // including non-numeric input, is passed on unchanged as the tip.
                if (!TextUtils.isEmpty(etTipFare.getText().toString())) {
                    newTipFareApi(dialog, etTipFare.getText().toString());
                } else {
                    Toast.makeText(RideCompletedActivity.this, getString(R.string.enter_tip), Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();

    }



    /**
     * Builds the request from the dialog's tip text and the stored job id and fare, all as
     * strings. With no network only an alert is shown, and the tip dialog stays open.
     */
    private void newTipFareApi(final Dialog dialog, String etTipFare) {
        final NewTipRequest request = new NewTipRequest();
        request.setTripid(jobid);
        request.setTip(etTipFare);
        request.setAmount(fare);

        if (!Utils.isNetWorking(this)) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            apiService.tipFareApi(AppConstants.NEW_TIP_REQUEST, request)
                    .compose(applySchedulers())
                    .subscribe(new Observer<NewTipResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription here lets onDestroy cancel the call.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(NewTipResponse tipResponse) {
                            // Only a status of "success", in any letter case, closes the activity;
                            // any other status is shown as a toast and only the dialog closes, so
                            // the driver can open it again and retry.
                            if (tipResponse.getStatus().equalsIgnoreCase("success")) {
                                dialog.dismiss();
                                finish();
                            } else {
                                Toast.makeText(RideCompletedActivity.this, tipResponse.getStatus(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed call shows the exception message and closes the dialog, but
                            // the activity stays open.
                            Toast.makeText(RideCompletedActivity.this, "Failed Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }
    }

    private void showFareBreakupDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.ScaleFromCenter;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the tip dialog, this one ignores taps outside, and the OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_fare_breakup);

        final TextView ridePrice = dialog.findViewById(R.id.ride_price);
        final TextView tip = dialog.findViewById(R.id.tip);
        final TextView mtrFee = dialog.findViewById(R.id.mtrfee);
        final TextView total = dialog.findViewById(R.id.total);

        // The ride price shows the same fare string as the main screen.
        ridePrice.setText(fare);

        final View buttonOk = dialog.findViewById(R.id.btnOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }



}
