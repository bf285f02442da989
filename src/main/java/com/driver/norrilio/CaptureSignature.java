/*
 * Shows a signature pad and, when the user confirms, snapshots the pad's container into a bitmap.
 * That bitmap is stored both as a Base64 PNG in a SignatureRequest row and as a PNG file in
 * app-private storage. The row replaces any earlier one for the same reserved job, a WorkManager
 * job running SignatureFirebaseDispatcherService is queued, and the screen closes. The radio
 * buttons pick the signer type kept in strType, and onResume repaints the background and radio
 * text from the theme stored in the shared preferences. initial() must run in onCreate before any
 * theme or database code, because it loads preferences and binds the views those steps use.
 */
package com.driver.norrilio;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.driver.dto.signature.SignatureRequest;
import com.driver.dto.signature.SignatureRequest_Table;
import com.driver.services.SignatureFirebaseDispatcherService;
import com.driver.ui.BaseActivityForTabActivity;
import com.driver.ui.widgets.SignatureView;
import com.driver.utils.AppDatabase;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CaptureSignature extends BaseActivityForTabActivity implements View.OnClickListener, RxUtils {
    private SignatureView mSignatureView;
    private Button mGetSign;
    private LinearLayout mContent;
    private RadioButton radioFacility, radioMember, radioRepersantative;
    /**
     * Static, so it is shared by every instance; it is assigned in initial() and read by the theme
     * logic and by the domain id written into the record.
     */
    private static SharedPreferences preferences;

    public int count = 1;

    /**
     * Built once in onCreate as fileNameToSave() plus ".png"; the same name is used for the local
     * file and for the record's img_name.
     */
    public String current = null;
    /**
     * strReservedJobId comes from the RESERVED_JOB_ID extra and is both the delete key and the
     * record id; strType holds "1", "2" or "3" for member, facility or representative.
     */
    private String strReservedJobId, strType;

    /**
     * At most one player is held at a time; it is released in onStop and before each new sound.
     */
    private MediaPlayer mediaPlayer;
    private RelativeLayout relative_one;

    @Override
    protected void onStop() {
        super.onStop();

        // stop() throws IllegalStateException when the player is not in a stoppable state;
        // catching it lets reset and release still run, and nulling the field makes playAudio
        // build a fresh player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop(); //java.lang.IllegalStateException avoided
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing while the activity is finishing; otherwise it discards any existing player and
     * creates a new one for the given raw resource, so a second tap restarts the sound instead of
     * overlapping it.
     */
    private void playAudio(int audioKey) {
        if (isFinishing()) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(CaptureSignature.this, audioKey);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(CaptureSignature.this, audioKey);
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Keeps the display awake while the user is signing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.signature);
        initial();
        // An empty theme name means the default dark background.
        if (Utils.getThemes(preferences).equalsIgnoreCase(""))
            relative_one.setBackgroundColor(getResources().getColor(R.color.black_main));


        strReservedJobId = getIntent().getStringExtra("RESERVED_JOB_ID");

        current = fileNameToSave() + ".png";

        // The pad view receives the confirm button; this activity disables it on the next lines
        // and never re-enables it itself.
        mSignatureView = new SignatureView(this, null, mGetSign);
        mSignatureView.setBackgroundColor(Color.WHITE);

        // Dynamically generating Layout through java code
        mContent.addView(mSignatureView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mGetSign.setEnabled(false);
    }

    private void initial() {
        // Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences(
                NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        relative_one = (RelativeLayout) findViewById(R.id.relative_one);
        mContent = (LinearLayout) findViewById(R.id.linearLayout);
        Button mClear = (Button) findViewById(R.id.clear);
        mClear.setOnClickListener(this);
        mGetSign = (Button) findViewById(R.id.getsign);
        mGetSign.setOnClickListener(this);

        Button mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);

        radioFacility = (RadioButton) findViewById(R.id.radioFacility);
        radioFacility.setOnClickListener(this);
        radioMember = (RadioButton) findViewById(R.id.radioMember);
        radioMember.setOnClickListener(this);
        radioRepersantative = (RadioButton) findViewById(R.id.radioRepersantative);
        radioRepersantative.setOnClickListener(this);

        // Default signer type is member ("1") until a radio button is tapped.
        strType = "1";
    }

    /**
     * Repaints on every resume, so a theme changed elsewhere takes effect on return. Names are
     * compared case-insensitively, so "pink" matches Pink. A name matching none of the four leaves
     * the background and text colours unchanged.
     */
    protected void onResume() {
        super.onResume();
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White"))
                relative_one.setBackgroundColor(getResources().getColor(R.color.white));
            else if (Utils.getThemes(preferences).equalsIgnoreCase
                    ("Black"))
                relative_one.setBackgroundResource(R.drawable.bg1);
            else if (Utils.getThemes(preferences).equalsIgnoreCase
                    ("Pink")) {
                relative_one.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase
                    ("Purple")) {
                relative_one.setBackgroundColor(getResources().getColor(R.color.purple));
            }
        } else {
            relative_one.setBackgroundResource(R.drawable.bg1);
            relative_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
        // White gets dark radio text; Black, Pink, Purple and the empty default get white text.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                radioMember.setTextColor(getResources().getColor(R.color.black_main));
                radioRepersantative.setTextColor(getResources().getColor(R.color.black_main));
                radioFacility.setTextColor(getResources().getColor(R.color.black_main));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils.getThemes
                    (preferences).equalsIgnoreCase("Purple")) {
                radioMember.setTextColor(getResources().getColor(R.color.white));
                radioRepersantative.setTextColor(getResources().getColor(R.color.white));
                radioFacility.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            radioMember.setTextColor(getResources().getColor(R.color.white));
            radioRepersantative.setTextColor(getResources().getColor(R.color.white));
            radioFacility.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear:
                mSignatureView.clear();
                break;

            case R.id.getsign:

                // Plays a confirmation sound before saving.
                playAudio(R.raw.cashreg);

                // The drawing cache of the container is enabled and copied with createBitmap, so
                // the snapshot is independent of the cache and includes the white pad background.
                mContent.setDrawingCacheEnabled(true);

                Bitmap bm = Bitmap.createBitmap(mContent.getDrawingCache(true));

                int destWidth = 650;
                // Passes 650 as the target width to the shared resize helper.
                bm = Utils.getResizedBitmap(bm, destWidth);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);

                isScreenOrentationHas = true;

                // The resized bitmap is encoded twice: as a Base64 PNG for the database row, and
                // as a PNG file whose absolute path is kept.
                String base64 = bitmapToBase64(bm);
                final String localPath = saveImageToLocal(bm, current);

                // Removing earlier rows for this job id first means signing again replaces the
                // pending signature instead of adding a second one.
                SQLite.delete(SignatureRequest.class).where(SignatureRequest_Table.id.eq(strReservedJobId)).execute();

                // Saving the row, queuing the upload and closing all happen inside one DBFlow
                // transaction callback.
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        SignatureRequest signatureReq = new SignatureRequest();

                        // A random local id tells rows apart even though the job id repeats across
                        // re-signs.
                        signatureReq.setLocalId(UUID.randomUUID().toString());
                        signatureReq.setId(strReservedJobId);
                        signatureReq.setSignature(base64);
                        signatureReq.setDevicetype("android");
                        signatureReq.setDbid(Utils.getDomainId(preferences));
                        signatureReq.setImg_name(current);
                        signatureReq.setType("signature");
                        signatureReq.setSignature_type(strType);
                        signatureReq.setLocalPath(localPath);
                        // false marks the row as not yet sent, for the dispatcher to pick up.
                        signatureReq.setSavedToServer(false);

                        signatureReq.save(databaseWrapper);

                        // One-shot work started after one second, with no charging requirement.
                        OneTimeWorkRequest signatureFirebaseWorkRequest = new OneTimeWorkRequest.Builder(SignatureFirebaseDispatcherService.class)
                                .setInitialDelay(1L, TimeUnit.SECONDS)
                                .setConstraints(new Constraints.Builder().setRequiresCharging(false).build())
                                .build();

                        WorkManager.getInstance(CaptureSignature.this).enqueue(signatureFirebaseWorkRequest);
                        ReservationDetails reservationDetails = new ReservationDetails();
                        String signature = reservationDetails.signature;

                        finish();
                    }
                });

                break;

            // Each radio handler checks its own button and unchecks the other two, so exactly one
            // stays selected and strType matches it.
            case R.id.radioMember:
                strType = "1";
                radioFacility.setChecked(false);
                radioMember.setChecked(true);
                radioRepersantative.setChecked(false);
                break;

            case R.id.radioFacility:
                strType = "2";
                radioFacility.setChecked(true);
                radioMember.setChecked(false);
                radioRepersantative.setChecked(false);

                break;
            case R.id.radioRepersantative:
                strType = "3";
                radioFacility.setChecked(false);
                radioMember.setChecked(false);
                radioRepersantative.setChecked(true);

                break;

            // Leaves without writing a file or a row.
            case R.id.cancel:
                finish();

                break;

        }
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. With Base64.DEFAULT the output
     * contains line breaks every 76 characters.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    //Save signature image to local
    private String saveImageToLocal(Bitmap finalBitmap, String image_name) {

        // The file lives in the app's internal files directory under the given name. A failed
        // createNewFile is only logged, and the stream then creates or overwrites the file.
        File myDir = new File(this.getFilesDir(), image_name);
        if (!myDir.exists()) {
            try {
                myDir.createNewFile();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(myDir);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The path is returned even if writing failed, since errors are only printed.
        return myDir.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        Log.w("GetSignature", "onDestory");
        super.onDestroy();
    }

    /**
     * Public and static, so it is shared by the whole process; confirming a signature sets it to
     * true.
     */
    public static boolean isScreenOrentationHas;
}
