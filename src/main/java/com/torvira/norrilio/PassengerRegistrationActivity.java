/*
 * Runs the passenger sign-up screen: it wires up the form views, checks the fields in a fixed
 * order, builds a JSON request and posts it through RestApiCallPost, then handles the reply
 * through a Handler. The post goes out with call code 1. onResponse stores the body in the
 * response field and sends message 1, and the handler parses it, saves the chosen company's domain
 * id in preferences and opens PassengerMainActivity once the user confirms. A profile picture can
 * come from a built-in icon, the camera or the gallery. Camera and gallery pictures are cropped to
 * 80x80, PNG-compressed and kept as Base64 in image_str for the request.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.Base64_new;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ImageFileManipulation;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.PhotoUtil;
import com.norrilio.Utils.Utils;
import com.norrilio.Utils.Validator;
import com.torvira.dialog.Image_Passenger_Dialog;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the form buttons and the picture choices, and as the
 * RestApiCallListener that receives the registration reply.
 */
public class PassengerRegistrationActivity extends Activity implements
        View.OnClickListener, RestApiCallListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, so
     * changeView must launch each intent with the matching code.
     */
    private static final int IMAGE_GALLERY = 0;
    private static final int IMAGE_CAMERA = 1;
    /**
     * Form inputs bound in find_Id; check_Validations and Passenger_Registation read their trimmed
     * text.
     */
    private EditText passenger_Name, passenger_E_mail, passenger_phoneno,
            passenger_password, passenger_fav_deriver, passenger_address,
            passenger_city, passenger_state, passenger_zip,
            passenger_Last_Name;
    /**
     * The handler matches passenger_domain's text against Domain_ArrayList names, and
     * check_Validations requires that text to be non-empty.
     */
    private Button passenger_domain, driver_btn_submit;
    /**
     * Created while the activity is constructed, so handleMessage runs on that thread and
     * onResponse posts here instead of touching views itself. Only message 1, the registration
     * call, is handled, and it reads the response field that onResponse set just before sending.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject obj = new JSONObject(response);

                    // A "Data" key marks success. Any other body is treated as a failure and must
                    // carry a "message" string; otherwise getString throws and the catch shows the
                    // generic failure alert.
                    if (obj.has("Data")) {

                        ParsingUtils.parsePassengerRegistration(response, getApplicationContext());

                        // Finds the domain whose name equals the button text and stores its id in
                        // preferences; the first match wins, and with no match nothing is stored.
                        for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
                            if (Domain_ArrayList.getInstance().get(i).getDomainname().equals(passenger_domain.getText().toString().trim())) {
                                Utils.printLocCatValue("Passenger Setting", "Domain Id", Domain_ArrayList.getInstance().get(i).getId());
                                Utils.setPassenger_Domain(preferences, Domain_ArrayList.getInstance().get(i).getId());
                                break;
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                PassengerRegistrationActivity.this);
                        builder.setTitle("My Taxi Ride")
                                .setIcon(R.drawable.app_icon)
                                .setCancelable(false)
                                .setMessage(
                                        "Registered Successfully.To activate your account,please login to your E-Mail ID.")
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            // The app moves to the passenger main screen only
                                            // after OK is tapped, and since the dialog is not
                                            // cancelable this button is the only way on.
                                            public void onClick(
                                                    DialogInterface dialog, int id) {

                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        PassengerMainActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                        builder.create().show();

                    } else {
                        String failureMessage = obj.getString("message");
                        // Only two server messages get their own alert, and they are checked
                        // independently; a message containing neither phrase shows no alert at
                        // all.
                        if (failureMessage.contains("exists")) {
                            AlertDialog alertDialog = Utils.getAlertDialog(
                                    PassengerRegistrationActivity.this,
                                    "Email address already exists",
                                    new Handler());
                            alertDialog.show();
                        }
                        if (failureMessage.contains("Invalid Driver Id")) {

                            AlertDialog alertDialog = Utils.getAlertDialog(
                                    PassengerRegistrationActivity.this,
                                    "Invalid Driver Number", new Handler());
                            alertDialog.show();
                        }
                    }

                    // Runs for both success and handled failure. The catch repeats it because an
                    // exception skips this line.
                    Utils.dismissDialog(dialog);

                } catch (Exception e) {
                    // Any parse or lookup failure lands here, for example a body that is not JSON.
                    Utils.dismissDialog(dialog);
                    Utils.getAlertDialog(PassengerRegistrationActivity.this,
                            "Registration Failed.Please Try Again.", new Handler()).show();
                }

            }
        }
    };
    private TextView txtselectimage;
    /**
     * Filled by PassengerRegistrationActivity_MembersInjector when onCreate calls inject, and
     * handed to RestApiCallPost for the registration post.
     */
    @Inject
    OkHttpClient okHttpClient;
    private SharedPreferences preferences;
    /**
     * Holds the trimmed favourite-driver input, or an empty string, and is sent as fav_driver.
     */
    private String fav_driver = "";
    private ProgressDialog dialog;
    private String address = "";
    private ImageView image_passenger;
    /**
     * Last body passed to onResponse, read by handler.
     */
    private String response;
    private Image_Passenger_Dialog image_Passenger_dialog;
    /**
     * Base64 PNG of the 80x80 profile thumbnail. It stays empty if no camera or gallery picture
     * was processed, because choosing the male or female icon only changes the ImageView. It is
     * sent as profile_image either way.
     */
    private String image_str = "";
    /**
     * Static so the camera target Uri set in changeView is still there when onActivityResult runs;
     * the gallery branch overwrites it with the picked Uri.
     */
    static Uri imageUri;
    /**
     * Created when the company button is tapped; Passenger_Registation reads the selected domain
     * id from it.
     */
    private Domain_Dialog domain_dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake. The inject call that follows sets okHttpClient, which must
        // happen before any registration post.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.passengerregistration);
        // Starts a location lookup; check_Validations refuses to go on while both stored
        // coordinates read 0.0.
        GetCoordinates.getCurrentLocation(getApplicationContext(),this);
        find_Id(savedInstanceState);
        // Assigned after find_Id, which does not use it; it must be set before any click reaches
        // check_Validations.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
    }

    public void find_Id(Bundle savedInstanceState) {
        passenger_Name = (EditText) findViewById(R.id.passenger_Name);
        passenger_E_mail = (EditText) findViewById(R.id.passenger_E_mail);
        passenger_phoneno = (EditText) findViewById(R.id.passenger_phoneno);
        passenger_password = (EditText) findViewById(R.id.passenger_password);
        passenger_domain = (Button) findViewById(R.id.passenger_domain);
        image_passenger = (ImageView) findViewById(R.id.image_passenger);
        driver_btn_submit = (Button) findViewById(R.id.driver_btn_submit);
        passenger_fav_deriver = (EditText) findViewById(R.id.passenger_fav_deriver);
        passenger_address = (EditText) findViewById(R.id.passenger_address);
        passenger_city = (EditText) findViewById(R.id.passenger_city);
        passenger_state = (EditText) findViewById(R.id.passenger_state);
        passenger_zip = (EditText) findViewById(R.id.passenger_zip);
        passenger_Last_Name = (EditText) findViewById(R.id.passenger_Last_Name);

        passenger_fav_deriver.setWidth(passenger_fav_deriver.getWidth());
        passenger_address.setWidth(passenger_address.getWidth());
        passenger_domain.setWidth(passenger_domain.getWidth());
        passenger_E_mail.setWidth(passenger_E_mail.getWidth());
        passenger_city.setWidth(passenger_city.getWidth());
        passenger_state.setWidth(passenger_state.getWidth());
        passenger_zip.setWidth(passenger_zip.getWidth());
        passenger_Last_Name.setWidth(passenger_Last_Name.getWidth());


        image_passenger.setOnClickListener(this);
        driver_btn_submit.setOnClickListener(this);
        passenger_domain.setOnClickListener(this);



        // On recreation the saved "uri" entry is only logged; the picture itself is not restored.
        if (savedInstanceState != null) {

            Log.v("uri", "uri= " + savedInstanceState.getString("uri"));

        }


        txtselectimage = (TextView) findViewById(R.id.txtselectimage);
        // The font from Utils.getAvailableFont is applied to this label and to all eleven form
        // inputs, but not to the submit button.
        txtselectimage.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_Last_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_E_mail.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_phoneno.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_domain.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_fav_deriver.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_city.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_state.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        passenger_zip.setTypeface(Utils.getAvailableFont(getApplicationContext()));


    }

    @Override
    protected void onResume() {
        super.onResume();
        get_mobile_details();
    }


    public void get_mobile_details() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onClick(View v) {
        MediaPlayer mp;
        // A single switch on the view id routes every click this activity listens for.
        switch (v.getId()) {

            case R.id.driver_btn_submit:
                // MediaPlayer.create returns null when the sound cannot be prepared, hence the
                // null checks; the player releases itself when playback ends. Validation starts at
                // once without waiting for the sound.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mp != null) {
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                if (mp != null)
                    mp.start();

                check_Validations();
                break;

            // This case and the female, cameraLayout and galleryLayout cases dismiss
            // image_Passenger_dialog, which is only assigned in the image_passenger case, so they
            // depend on that dialog having been opened first. The icon changes only the ImageView,
            // and image_str keeps its value.
            case R.id.male:

                image_Passenger_dialog.dismiss();
                Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(
                        R.drawable.male_icon)).getBitmap();

                image_passenger.setImageBitmap(bitmap1);
                break;

            case R.id.female:

                image_Passenger_dialog.dismiss();
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
                        R.drawable.female_icon)).getBitmap();

                image_passenger.setImageBitmap(bitmap);
                break;

            // Each tap builds a new dialog and replaces the previous reference.
            case R.id.image_passenger:

                image_Passenger_dialog = new Image_Passenger_Dialog(PassengerRegistrationActivity.this);

                image_Passenger_dialog.show();

                break;
            case R.id.cameraLayout:

                image_Passenger_dialog.dismiss();
                changeView(0);


                break;
            case R.id.galleryLayout:

                image_Passenger_dialog.dismiss();
                changeView(1);


                break;

            case R.id.passenger_domain:

                // The dialog receives the button itself, and the reference is kept so
                // Passenger_Registation can read the selected domain.
                domain_dialog = new Domain_Dialog(PassengerRegistrationActivity.this, passenger_domain);

                domain_dialog.show();

                break;

            default:
                break;
        }
    }


    /**
     * The checks run in a fixed order and stop at the first failure, each showing its own alert:
     * location, first name, phone, password, company, address, city, zip, state, email, last name,
     * device token, then email format. Passenger_Registation runs only when every check passes.
     */
    public void check_Validations() {


        // Only when both coordinates are exactly 0.0 is there treated as no fix; a reading with
        // just one zero coordinate passes.
        if (GetCoordinates.getLatitude(preferences) == 0.0 && GetCoordinates.getLongitude(preferences) == 0.0) {
            AlertDialog alertDialog__location = Utils
                    .getAlertDialog(
                            PassengerRegistrationActivity.this,
                            "Unbale to get Location.Please Try Again.",
                            new Handler());
            alertDialog__location.show();
        }else if (passenger_Name.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_Name = Utils.getAlertDialog(
                    PassengerRegistrationActivity.this,
                    "Please Enter Name", new Handler());
            alertDialog_Name.show();
        } else if (passenger_phoneno.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_phoneno = Utils
                    .getAlertDialog(
                            PassengerRegistrationActivity.this,
                            "Please Enter Phone Number.",
                            new Handler());
            alertDialog_phoneno.show();

        } else if (passenger_password.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passwd = Utils.getAlertDialog(
                    PassengerRegistrationActivity.this,
                    "Please Enter Password", new Handler());
            alertDialog_passwd.show();

        } else if (passenger_domain.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passwd = Utils
                    .getAlertDialog(
                            PassengerRegistrationActivity.this,
                            "Please Select Company.",
                            new Handler());
            alertDialog_passwd.show();
        } else if (passenger_address.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passenger_address = Utils
                    .getAlertDialog(PassengerRegistrationActivity.this,
                            "Please Enter Address.", new Handler());
            alertDialog_passenger_address.show();

        } else if (passenger_city.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passenger_city = Utils
                    .getAlertDialog(
                            PassengerRegistrationActivity.this,
                            "Please Enter City.",
                            new Handler());
            alertDialog_passenger_city.show();

        } else if (passenger_zip.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passenger_zip = Utils.getAlertDialog(
                    PassengerRegistrationActivity.this,
                    "Please Enter Zip.", new Handler());
            alertDialog_passenger_zip.show();

        } else if (passenger_state.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passenger_stae = Utils
                    .getAlertDialog(
                            PassengerRegistrationActivity.this,
                            "Please Enter State.",
                            new Handler());
            alertDialog_passenger_stae.show();

        } else if (passenger_E_mail.getText().toString().trim().equals("")) {

            AlertDialog alertDialog_passenger_email = Utils
                    .getAlertDialog(
                            PassengerRegistrationActivity.this,
                            "Please Enter Email.",
                            new Handler());
            alertDialog_passenger_email.show();

        } else if (passenger_Last_Name.getText().toString().trim().equals("")) {
            AlertDialog alertDialog_passenger_lastName = Utils.getAlertDialog(PassengerRegistrationActivity.this,
                    "Please Enter Last Name.", new Handler());
            alertDialog_passenger_lastName.show();

        } else if (Utils.getDeviceToken(preferences).equals("")) {

            AlertDialog alertDialog_passenger_email = Utils.getAlertDialog(
                    PassengerRegistrationActivity.this,
                    "Device Token is Unavailable.", new Handler());
            alertDialog_passenger_email.show();

        } else if (passenger_E_mail.length() != 0) {
            if (!Validator.isValidEmail(passenger_E_mail.getText().toString().trim())) {
                AlertDialog alertDialogEmail = Utils.getAlertDialog(PassengerRegistrationActivity.this,
                        "Not a Valid Email.", new Handler());
                alertDialogEmail.show();
            } else {
                Passenger_Registation();
            }
        }


    }


    /**
     * Builds the registration JSON from the form and posts it with RestApiCallPost under call code
     * 1; the reply arrives in onResponse or onError. Without a network it only shows the
     * no-connection alert.
     */
    public void Passenger_Registation() {

        Log.e(TAG, "Registration Button");

        // fav_driver is reset on every call, so a cleared field does not resend an earlier value.
        if (!(passenger_fav_deriver.getText().toString().equals(""))) {
            fav_driver = passenger_fav_deriver.getText().toString().trim();
        } else {
            fav_driver = "";
        }

        if (Utils.isNetWorking(getApplicationContext())) {

            // The progress dialog stays up until onResponse, onError or the catch below dismisses
            // it.
            dialog = Utils.showDialog("Registering........",
                    PassengerRegistrationActivity.this);

            try {

                JSONObject json = new JSONObject();
                json.put("passenger_name", passenger_Name.getText().toString()
                        .trim());
                json.put("email_id", passenger_E_mail.getText().toString()
                        .trim());
                json.put("mobile_number", passenger_phoneno.getText().toString()
                        .trim());

                json.put("password", passenger_password.getText().toString()
                        .trim());
                json.put("current_latitude",
                        GetCoordinates.getLatitude(preferences));
                json.put("current_longitude",
                        GetCoordinates.getLongitude(preferences));

                // Empty unless a camera or gallery picture was processed.
                json.put("profile_image", image_str);

                // The name is built from System.currentTimeMillis(), so requests made at different
                // moments carry different names.
                json.put("img_name",
                        "pic_" + String.valueOf(System.currentTimeMillis())
                                + ".jpg");
                json.put("devicetype", "android");

                json.put("fav_driver", fav_driver);
                json.put("address",
                        passenger_address.getText().toString().trim());
                // City and zip share one field, joined by a space: city "Springfield" and zip
                // "12345" give "Springfield 12345". The state is sent separately.
                json.put("city", passenger_city.getText().toString().trim()
                        + " " + passenger_zip.getText().toString().trim());

                json.put("state", passenger_state.getText().toString().trim());

                json.put("passenger_lname", passenger_Last_Name.getText()
                        .toString().trim());

                // eminumber carries Utils.getDeviceUniqueId, while mobilenumber and simno are sent
                // empty.
                json.put("eminumber", Utils.getDeviceUniqueId(this));
                json.put("mobilenumber", "");
                json.put("simno", "");

                // Reads the domain chosen in domain_dialog, which exists only after the company
                // button was tapped. An exception here falls into the catch and shows the failure
                // alert.
                json.put("dbid", domain_dialog.getSelectedDomainObject().getId());

                // Each request gets a new session id built from a fixed prefix plus a random UUID
                // and passed through Utils.encryptionMethod.
                json.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                // onResponse switches on call code 1 to hand the reply to the handler.
                new RestApiCallPost(AppConstants.PASSENGER_REGISTRATION, this, json, 1, okHttpClient).start();

            } catch (Exception e) {
                // A JSON or request-setup error dismisses the progress dialog and shows a retry
                // alert.
                Utils.dismissDialog(dialog);
                Utils.getAlertDialog(PassengerRegistrationActivity.this,
                        "Registration Failed.Please Try Again.", new Handler()).show();
            }
        } else {

            AlertDialog alertDialog_Internet = Utils.getAlertDialog(
                    PassengerRegistrationActivity.this,
                    getString(R.string.no_internet_connection), new Handler());
            alertDialog_Internet.show();

        }
    }

    // 0 opens the camera, 1 opens the gallery picker
    public void changeView(int caller) {

        // For the camera, the output Uri is prepared first and stored in the static imageUri so
        // onActivityResult can read the picture from it. The intent itself receives the Uri from
        // Utils.getCameraUri. Any caller value other than 0 or 1 does nothing.
        if (caller == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = Utils.getImageUri(this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getCameraUri(this, imageUri));
            startActivityForResult(intent, IMAGE_CAMERA);
        } else if (caller == 1) {
            // Asks for any image type; the picked Uri comes back in the result data.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, IMAGE_GALLERY);
        }
    }

    /**
     * Both branches follow the same steps. They read the picture's orientation, measure it, decode
     * a sampled copy and call PhotoUtil.rotate on the Uri. Then they build an 80x80 thumbnail,
     * store it as Base64 in image_str and show it. Results other than RESULT_OK, and other request
     * codes, are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_GALLERY && resultCode == RESULT_OK) {
            // The gallery path replaces imageUri with the picked content Uri.
            imageUri = data.getData();

            InputStream in = null;
            InputStream boundsIn = null;
            try {
                // The orientation is read before PhotoUtil.rotate so that it can be passed to that
                // call.
                int orientation = PhotoUtil.getImageOrientation(imageUri);
                in = getContentResolver()
                        .openInputStream(imageUri);
                int scale = 1;
                BitmapFactory.Options o = new BitmapFactory.Options();
                // A 16 KB scratch buffer for decoding.
                o.inTempStorage = new byte[16384];
                o.inJustDecodeBounds = true;
                // Bounds-only pass: only outWidth and outHeight are filled and no pixels are
                // allocated. The gallery Uri is a content Uri, so it is opened through the resolver.
                boundsIn = getContentResolver()
                        .openInputStream(imageUri);
                BitmapFactory.decodeStream(boundsIn, null, o);

                // Picks a power-of-two sample size that brings the longer side near 640. For
                // 2560x1920, 640/2560 = 0.25 and log(0.25)/log(0.5) = 2, so scale = 4. For
                // 1000x800, log(0.64)/log(0.5) ≈ 0.64 rounds to 1, so scale = 2. An image no
                // larger than 640 on either side keeps scale 1.
                if (o.outHeight > 640 || o.outWidth > 640) {
                    scale = (int) Math.pow(
                            2,
                            (int) Math.round(Math
                                    .log(640
                                            / (double) Math.max(
                                            o.outHeight,
                                            o.outWidth))
                                    / Math.log(0.5)));

                }
                // inSampleSize = scale decodes at 1/scale of each dimension; outHeight and
                // outWidth are output fields that the decode fills in.
                BitmapFactory.Options mBitmapOptionsBeforeRotation = new BitmapFactory.Options();
                mBitmapOptionsBeforeRotation.inSampleSize = scale;
                mBitmapOptionsBeforeRotation.inPurgeable = true;
                mBitmapOptionsBeforeRotation.outHeight = 480;
                mBitmapOptionsBeforeRotation.outWidth = 640;

                // The sampled bitmap is recycled straight away. The thumbnail shown later is built
                // from imageUri by ImageFileManipulation.
                BitmapFactory.decodeStream(in, null,
                        mBitmapOptionsBeforeRotation).recycle();
                PhotoUtil.rotate(imageUri, orientation, this);

            } catch (FileNotFoundException e) {
                // Errors are only printed, and the thumbnail step below still runs.
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Both streams are closed whether or not decoding succeeded, and either may still
                // be null.
                closeQuietly(in);
                closeQuietly(boundsIn);
            }

            ImageFileManipulation imageFile = new ImageFileManipulation(this);
            Bitmap photo = null;
            try {
                // getThumbnail is asked for size 80, then extractThumbnail scales and center-crops
                // the result to exactly 80x80.
                photo = imageFile.getThumbnail(imageUri,
                        80);

                photo = ThumbnailUtils
                        .extractThumbnail(photo, 80, 80);

                ByteArrayOutputStream im = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 90 has no effect. The bytes are
                // Base64-encoded into image_str for the request.
                photo.compress(Bitmap.CompressFormat.PNG, 90, im);
                image_str = Base64_new.encodeBytes(im.toByteArray());

                addImageToView(photo, imageUri);
            } catch (IOException e) {
                // An IOException from the thumbnail steps is only printed, and the ImageView is
                // not updated in that case.
                e.printStackTrace();
            }

        } else if (requestCode == IMAGE_CAMERA && resultCode == RESULT_OK) {
            // The camera path reads imageUri, which changeView set before launching the camera.
            try {
                Log.e("image uri", "image uri" + imageUri);
                InputStream in = null;
                InputStream boundsIn = null;
                try {

                    int orientation = PhotoUtil.getImageOrientation(imageUri);
                    in = getContentResolver().openInputStream(imageUri);
                    int scale = 1;
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inTempStorage = new byte[16384];
                    o.inJustDecodeBounds = true;
                    // Unlike the gallery path, the bounds pass opens imageUri's path as a plain
                    // file, so this branch expects a file-backed Uri.
                    boundsIn = new FileInputStream(imageUri.getPath());
                    BitmapFactory.decodeStream(boundsIn, null, o);

                    if (o.outHeight > 640 || o.outWidth > 640) {
                        scale = (int) Math.pow(
                                2,
                                (int) Math.round(Math.log(640
                                        / (double) Math.max(o.outHeight, o.outWidth))
                                        / Math.log(0.5)));
                    }

                    BitmapFactory.Options mBitmapOptionsBeforeRotation = new BitmapFactory.Options();
                    mBitmapOptionsBeforeRotation.inSampleSize = scale;
                    mBitmapOptionsBeforeRotation.inPurgeable = true;
                    mBitmapOptionsBeforeRotation.outHeight = 480;
                    mBitmapOptionsBeforeRotation.outWidth = 640;

                    BitmapFactory
                            .decodeStream(in, null,
                                    mBitmapOptionsBeforeRotation).recycle();
                    PhotoUtil.rotate(imageUri, orientation, this);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(in);
                    closeQuietly(boundsIn);
                }

                ImageFileManipulation imageFile = new ImageFileManipulation(
                        this);
                Bitmap photo = imageFile.getThumbnail(imageUri,
                        80);

                photo = ThumbnailUtils.extractThumbnail(photo, 80, 80);
                ByteArrayOutputStream im = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 90, im);
                image_str = Base64_new.encodeBytes(im.toByteArray());
                addImageToView(photo, imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Closes a stream if there is one and drops any IOException, so a failed close does not stop
     * the second stream from being closed.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Shows the thumbnail and tags the view with the literal string "uri", not with the uri
     * argument; onSaveInstanceState saves that tag. The two sizes read from the bitmap are only
     * logged.
     */
    void addImageToView(Bitmap bmp, Uri uri) {


        int newH = bmp.getWidth();
        int newW = bmp.getHeight();
        Log.v("image view width ", "image view width = " + newH);
        Log.v("image view height ", "image view height = " + newW);

        Log.e(TAG, "Add Image To View" + bmp);
        image_passenger.setImageBitmap(bmp);
        image_passenger.setTag("uri");
    }


    @Override
    public void onResponse(String response, int callCode) {
        // The body is stored before the message is sent because the handler reads it from this
        // field.
        this.response = response;
        Log.e("Response of Passenger Registration activity", response);
        switch (callCode) {
            case 1:
                // Dismisses the progress dialog shown by Passenger_Registation; other call codes
                // are ignored.
                dialog.dismiss();
                Log.e("Response of Passenger Registration", response);
                handler.sendEmptyMessage(callCode);
                break;
        }

    }

    @Override
    public void onError(String response) {
        // Cancels the progress dialog only if it exists and is still showing, then shows a generic
        // server alert.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        AlertDialog alertDialog = Utils.getAlertDialog(PassengerRegistrationActivity.this, "No Response From Server",
                new Handler());
        alertDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view is looked up again before its tag is read; a tag exists only after
        // addImageToView has run.
        image_passenger =

                (ImageView) findViewById(R.id.image_passenger);

        if (image_passenger.getTag() != null) {
            outState.putString("uri", image_passenger.getTag().toString());

        }
    }

}
