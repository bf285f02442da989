/*
 * Shows the driver's taxis in a list and lets the driver add a taxi through a form dialog or log
 * out. Taps arrive in onClick, which opens TaxiDialog and its year, color, type and date pickers
 * and starts RestApiCallPost requests. Each request carries an integer identifier (1 add taxi, 2
 * make, 3 model, 5 logout, 6 re-login, 7 domain list), which onResponse passes on as the message
 * code to handler, where the JSON is parsed and the UI updated. When PersonaInformation is empty
 * on resume, the domain-list reply triggers Again_Login, whose reply opens TabActivityDriver. The
 * activity also starts the location service, optionally the MQTT service, and watches the location
 * bus for mock fixes.
 */
package com.driver.norrilio;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.Adapter.DriverTaxisAdapter;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.PresetChatMessages;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
import com.driver.dialog.TaxiDialog;
import com.driver.manager.ApiService;
import com.driver.model.TaxiDetails;
import com.driver.model.personaldata;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.MqttService;
import com.driver.ui.BaseActivityForTabActivity;
import com.driver.ui.CaptureDriverDailySignature;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class TaxiListActivity extends BaseActivityForTabActivity implements View.OnClickListener,
        RestApiCallListener, RxUtils, TaxiSelectedListener {

    /**
     * Holds the runtime simple class name and is used as the log tag in handler case 6 and in
     * get_mobile_details.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * These ids are passed to showDialog. onCreateDialog builds each dialog once, and
     * onPrepareDialog runs before every show. YEAR is 0, TAXITYPE is 1 and COLOR is 2, so the
     * switch cases do not collide.
     */
    static final int YEAR_DIALOG_ID = 0;
    static final int COLOR_DIALOG_ID = 2;
    /**
     * Set when the mock-location alert is first shown so later location updates do not stack more
     * alerts. It is never reset here, so each activity instance shows that alert at most once.
     */
    private boolean dialogShown;
    /**
     * onPrepareDialog captures the taxi-type dialog in alertDialog so the radio-button cases in
     * onClick can dismiss it. mockLocationDialog is kept so onStop can dismiss it.
     */
    private AlertDialog alertDialog, mockLocationDialog;
    /**
     * Null until the add-taxi button is first tapped. The picker cases in onClick,
     * Validate_Fields, AddTaxis and handler cases 2 and 3 all read or write its fields.
     */
    private TaxiDialog taxiDialog;
    /**
     * Holds at most one player for button sounds. playAudio replaces it, and onStop releases it
     * and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Read from the launching intent. Together with the IS_SIGN_REQUIRED preference it decides
     * whether choosing a taxi first asks for a daily signature. onActivityResult clears it after a
     * successful signature.
     */
    private boolean IS_NAVIGATED_FROM_LOGIN_SCREEN;
    /**
     * Collects the location-bus subscription so onDestroy can dispose it through decompose.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * SelectedDateTime reuses this calendar to turn the picked inspection date into text.
     */
    private Calendar calenderpickerfrom;
    private Button logout;
    private LinearLayout linear_one;
    private TextView platenumber;

    private ListView listtaxis;


    /**
     * Progress dialog. AddTaxis replaces it with the one Utils.showDialog returns, and it is
     * dismissed on response 1 or in onError.
     */
    private ProgressDialog dialog;
    /**
     * Last raw reply string the handler received.
     */
    private String response;
    /**
     * The app's private preferences, read through Utils helpers for the driver id, domain id,
     * theme and popup flag.
     */
    private SharedPreferences preferences;

    private DriverTaxisAdapter taxiAdapter;

    private static final int TAXITYPE_DIALOG_ID = 1;
    /**
     * Static, so every instance shares it. Each onCreate overwrites it from the "domainid" extra,
     * with null when the extra is absent. Again_Login sends it as both domainid and dbid.
     */
    private static String domainid;

    /**
     * The three injected fields are filled by the inject call at the start of onCreate. That call
     * runs before the first read of sharedPreferences a few lines later.
     */
    @Inject
    SharedPrefsHelper sharedPreferences;

    @Inject
    ApiService apiService;

    @Inject
    OkHttpClient okHttpClient;

    /**
     * Year choices for the year dialog, newest first. The chosen string becomes the year field and
     * the "year" parameter of the make and model requests.
     */
    private String[] mItems = {"2015", "2014", "2013", "2012", "2011", "2010",
            "2009", "2008", "2007", "2006", "2005", "2004", "2003",
            "2002", "2001", "2000"};

    /**
     * Color choices for the color dialog. The chosen text is stored verbatim in the form and sent
     * as "color".
     */
    private String colorsItems[] = {"Black", "White", "Blue", "Red", "Silver", "Yellow", "Green"};

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-configured context is wrapped again by ViewPump, so this activity's views are
        // inflated with both the chosen locale and ViewPump's inflation hooks.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.addnumberplate);
        dialog = new ProgressDialog(this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        Intent intent = new Intent(getApplicationContext(), MqttService.class);
        // The MQTT service starts only when the IS_MQTT_ENABLED preference is true. The default is
        // false.
        boolean status = sharedPreferences.get("IS_MQTT_ENABLED", false);
        if (status) {
            startService(intent);
        }
        if (getIntent() != null) {
            domainid = getIntent().getStringExtra("domainid");
            // The flag is assigned only when the extra exists, so otherwise it keeps its false
            // default.
            if (getIntent().hasExtra("IS_NAVIGATED_FROM_LOGIN_SCREEN")) {
                IS_NAVIGATED_FROM_LOGIN_SCREEN = getIntent().getBooleanExtra("IS_NAVIGATED_FROM_LOGIN_SCREEN", false);
            }
        }
        // Must run before the theme check below, which uses linear_one.
        find_Id();
        // An empty theme gives the black_main background. onResume repeats the full theme choice
        // every time the screen returns.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
        calenderpickerfrom = Calendar.getInstance();

        ((AppController) this.getApplicationContext())
                .getBus()
                .toObservableLocation()
                .subscribe(new Observer<Location>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy end this subscription along
                        // with the activity.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(final Location location) {

                        // The alert appears only when the fix counts as mock, the
                        // IS_MOCK_LOCATION_ALLOWED preference is false (its default), and no alert
                        // has been shown yet.
                        if (isMockLocation(TaxiListActivity.this, location)
                                && !sharedPreferences.get("IS_MOCK_LOCATION_ALLOWED", false)
                                && !dialogShown) {
                            dialogShown = true;

                            final AlertDialog.Builder builder = new AlertDialog.Builder(TaxiListActivity.this);
                            builder.setTitle(R.string.Attention);
                            builder.setMessage(R.string.allow_mock_location);
                            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    // Pressing OK reuses the logout button's click path, which
                                    // plays the sound, stops the location service and runs
                                    // Logout_User. It also stops the location service here.
                                    logout.performClick();
                                    stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                                }
                            });
                            mockLocationDialog = builder.create();
                            mockLocationDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed. An error ends an Rx stream, so no further
                        // location updates are checked after one.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Starts the location service on every create, in foreground mode where the API level
        // requires it.
        start_service();
    }

    @Override
    protected void userLogout() {
        // The base-class logout hook behaves like a tap on the logout button.
        logout.performClick();
        stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds the views. The add-taxi and logout buttons use this activity's onClick, while the chat
     * row has its own listener that opens the preset chat screen.
     */
    public void find_Id() {

        linear_one = (LinearLayout) findViewById(R.id.linear_one);
        Button adddNumberPlate = (Button) findViewById(R.id.driver_addTaxis);
        adddNumberPlate.setOnClickListener(this);
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);


        listtaxis = (ListView) findViewById(R.id.listtaxis);
        Drawable dr = getResources().getDrawable(R.drawable.list_divider);
        listtaxis.setDivider(dr);

        platenumber = (TextView) findViewById(R.id.platenumber);
        // The plate-number label uses the app's chosen font.
        platenumber.setTypeface(Utils.getAvailableFont(getApplicationContext()));

        LinearLayout chatWithBaseLayout = (LinearLayout) findViewById(R.id.chatWithBase_layout);
        chatWithBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(R.raw.button);
                Intent chatWithBase = new Intent(TaxiListActivity.this, PresetChatMessages.class);
                startActivity(chatWithBase);
            }
        });
    }

    /**
     * Dispatches clicks by view id. The form's picker buttons open managed dialogs or network
     * lookups, and the four radio cases write a fixed taxi-type label and close alertDialog.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.driver_addTaxis:
                // Each tap builds a fresh form and replaces the reference that every later form
                // case and response handler uses.
                taxiDialog = new TaxiDialog(this);
                taxiDialog.show();
                break;

            case R.id.driver_add_ok:
                playAudio(R.raw.button);
                Validate_Fields();
                break;

            case R.id.SUV:
                // These labels are sent as taxitype by AddTaxis. Note that R.id.singleminivan
                // yields "Minivan" and R.id.minivan yields "Minivan/SUV".
                taxiDialog.driver_taxiType.setText("SUV");
                alertDialog.dismiss();
                break;

            case R.id.singleminivan:
                taxiDialog.driver_taxiType.setText("Minivan");
                alertDialog.dismiss();
                break;

            case R.id.sedan:
                taxiDialog.driver_taxiType.setText("Sedan");
                alertDialog.dismiss();
                break;

            case R.id.minivan:
                taxiDialog.driver_taxiType.setText("Minivan/SUV");
                alertDialog.dismiss();
                break;

            case R.id.driver_color:
                showDialog(COLOR_DIALOG_ID);
                break;

            case R.id.driver_taxiType:
                showDialog(TAXITYPE_DIALOG_ID);
                break;

            case R.id.driver_inspectionDate:
                // The picker opens on today's date. SelectedDateTime formats the chosen date into
                // the inspection-date button.
                Calendar currentDate = Calendar.getInstance();
                new DatePickerDialog(TaxiListActivity.this, new SelectedDateTime(taxiDialog.driver_inspectionDate),
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.driver_vehicleyear:
                // Make and model lists are fetched per year, so changing the year clears both
                // before the year dialog opens.
                taxiDialog.getVehicleMake().setText("");
                taxiDialog.getVehicleModel().setText("");
                showDialog(YEAR_DIALOG_ID);
                break;

            case R.id.driver_model:
                Log.e("Driver Model @@@@@@@@@2", "Driver Model");
                // Both lookups send the year. An empty or whitespace-only year shows an alert
                // instead of making a request.
                if (taxiDialog.getVehicleYear().getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(TaxiListActivity.this, "Select Year First.", new Handler()).show();
                } else {
                    get_Taxi_Model();
                }
                break;

            case R.id.driver_make:
                if (taxiDialog.getVehicleYear().getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(TaxiListActivity.this, "Select Year First.", new Handler()).show();
                } else {
                    get_Driver_Make();
                }
                break;

            case R.id.logout:
                playAudio(R.raw.button);
                // The location service stops before the logout request is sent. The screen itself
                // closes only when handler case 5 sees the server's confirmation.
                Intent intent = new Intent(getApplicationContext(), DriverCurrentLocationService.class);
                stopService(intent);
                Logout_User();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the location subscription so it no longer calls back into this finished
        // activity.
        decompose(compositeDisposable);
    }

    /**
     * Checks the fields in a fixed order and shows the message for the first empty one. For
     * example, a filled year with an empty plate shows the plate message. Only when every checked
     * field has text does it close the form and call AddTaxis.
     */
    public void Validate_Fields() {
        if (taxiDialog.getVehicleYear().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Enter All Details", new Handler()).show();
        } else if (taxiDialog.getNoPlate().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Enter Plate Number ", new Handler()).show();
        } else if (taxiDialog.getVehicleDiamond().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Enter Diamond Number.", new Handler()).show();
        } else if (taxiDialog.getVehicleMake().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Select Make.", new Handler()).show();
        } else if (taxiDialog.getVehicleModel().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Select Model.", new Handler()).show();
        } else if (taxiDialog.getvehicleColor().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Select Color.", new Handler()).show();
        } else if (taxiDialog.getInspectionDate().getText().toString().equals("")) {
            Utils.getAlertDialog(TaxiListActivity.this, "Please Select Inspection Date.", new Handler()).show();
        } else {
            taxiDialog.dismiss();
            AddTaxis();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Android caches the dialog returned here per id and reuses it on later showDialog calls.
        // The list listeners read taxiDialog at click time, so a cached dialog still fills the
        // newest form.
        Dialog dialog = null;
        switch (id) {
            case YEAR_DIALOG_ID:
                dialog = new Dialog(TaxiListActivity.this);
                dialog.setContentView(R.layout.dialoglayout);
                dialog.setTitle(
                        "   Select Year   ");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                ListView lv = (ListView) dialog.findViewById(R.id.dialoglist);
                ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(TaxiListActivity.this
                        , android.R.layout.simple_list_item_1, mItems);

                lv.setAdapter(mAdapter);

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        taxiDialog.getVehicleYear().setText(parent.getItemAtPosition(position).toString());
                        // dismissDialog keeps the managed dialog cached, so the next year tap
                        // reuses it without rebuilding.
                        dismissDialog(YEAR_DIALOG_ID);
                    }
                });
                break;

            case TAXITYPE_DIALOG_ID:
                LayoutInflater inflater = LayoutInflater.from(this);
                // Only the layout is inflated here. The radio buttons get their click listener in
                // onPrepareDialog.
                View view = inflater.inflate(R.layout.taxi_type, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                dialog = builder.create();
                break;

            case COLOR_DIALOG_ID:
                dialog = new Dialog(TaxiListActivity.this);
                dialog.setContentView(R.layout.dialoglayout);
                dialog.setTitle(
                        "Select Color");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                ListView lv1 = (ListView) dialog.findViewById(R.id.dialoglist);
                ArrayAdapter<String> mAdapter1 = new ArrayAdapter<String>(TaxiListActivity.this
                        , android.R.layout.simple_list_item_1, colorsItems);
                lv1.setAdapter(mAdapter1);
                lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        taxiDialog.getvehicleColor().setText(parent.getItemAtPosition(position).toString());
                        dismissDialog(COLOR_DIALOG_ID);
                    }
                });
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);

        if (id == TAXITYPE_DIALOG_ID) {
            this.alertDialog = (AlertDialog) dialog;
            RadioButton sedan = (RadioButton) alertDialog.findViewById(R.id.sedan);
            RadioButton minivan = (RadioButton) alertDialog.findViewById(R.id.minivan);
            RadioButton suv = (RadioButton) alertDialog.findViewById(R.id.SUV);
            RadioButton singleminivan = (RadioButton) alertDialog.findViewById(R.id.singleminivan);
            singleminivan.setOnClickListener(this);
            sedan.setOnClickListener(this);
            minivan.setOnClickListener(this);
            suv.setOnClickListener(this);
        }
    }

    /**
     * With no network it shows an alert and sends nothing. Otherwise it posts the driver id, user
     * type, dbid and a session id with identifier 5, and handler case 5 handles the reply.
     */
    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jobj = new JSONObject();

                jobj.put("user_id", Utils.getDriver_id_Accept(preferences));
                jobj.put("usertype", "driver");
                jobj.put("dbid", Utils.getDomainId(preferences));
                // The session id is encryptionMethod applied to a constant prefix plus a new
                // random UUID, so it differs on every request.
                jobj.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
                // Passing this as the listener routes the reply to onResponse with identifier 5,
                // or failures to onError.
                RestApiCallPost reg = new RestApiCallPost(AppConstants.LOGOUT_USER, this, jobj, 5, okHttpClient);
                reg.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends only the trimmed year with identifier 3. Handler case 3 parses the models and opens
     * Model_Dialog bound to the model and make fields.
     */
    public void get_Taxi_Model() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("year", taxiDialog.getVehicleYear().getText().toString().trim());
                new RestApiCallPost(AppConstants.TAXI_MODEL, this, jobj, 3, okHttpClient).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the trimmed year and dbid with identifier 2. Handler case 2 parses the makes and opens
     * Make_Dialog bound to the make field.
     */
    public void get_Driver_Make() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("year", taxiDialog.getVehicleYear().getText().toString().trim());
                jobj.put("dbid", Utils.getDomainId(preferences));
                new RestApiCallPost(AppConstants.DRIVER_MAKE, this, jobj, 2, okHttpClient).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaxiSelected(final TaxiDetails taxiDetails) {
        verifySignRequired();
    }

    /**
     * With no network it shows an alert and sends nothing. Otherwise it shows a progress dialog,
     * builds the payload from the form, the first persona and preferences, and posts it with
     * identifier 1.
     */
    public void AddTaxis() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            // The returned dialog replaces the field, so onResponse case 1 and onError dismiss
            // this one.
            dialog = Utils.showDialog("Adding Taxi........", this);
            try {
                JSONObject jobj = new JSONObject();
                try {
                    // If reading the first persona throws ArrayIndexOutOfBoundsException, the
                    // stored TAXI_DRIVER_INFO_ID preference is sent instead, defaulting to an
                    // empty string.
                    jobj.put("taxi_driver_info_id", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    jobj.put("taxi_driver_info_id", preferences.getString("TAXI_DRIVER_INFO_ID", ""));
                }

                jobj.put("vyear", taxiDialog.getVehicleYear().getText().toString().trim());
                jobj.put("mak", taxiDialog.getVehicleMake().getText().toString().trim());
                jobj.put("model", taxiDialog.getVehicleModel().getText().toString().trim());
                jobj.put("color", taxiDialog.getvehicleColor().getText().toString().trim());
                jobj.put("licenseno", PersonaInformation.getInstance().get(0).getDriver_licence());
                jobj.put("diamondno", taxiDialog.getVehicleDiamond().getText().toString().trim());
                jobj.put("inspectiond", taxiDialog.getInspectionDate().getText().toString().trim());
                jobj.put("noplate", taxiDialog.getNoPlate().getText().toString().trim());
                jobj.put("govlicense", PersonaInformation.getInstance().get(0).getGovlicense());
                // The taxi-type label comes straight from the radio-button cases in onClick.
                jobj.put("taxitype", taxiDialog.driver_taxiType.getText().toString().trim());
                jobj.put("domainid", Utils.getDriver_Domain(preferences));
                jobj.put("dbid", Utils.getDomainId(preferences));
                new RestApiCallPost(AppConstants.ADD_TAXI, this, jobj, 1, okHttpClient).start();
            } catch (Exception e) {
                Log.e("error", e.getMessage());
                Utils.dismissDialog(dialog);
                Utils.getAlertDialog(TaxiListActivity.this, "Please Try Later.", new Handler()).show();
            }
        }
    }

    @Override
    public void onResponse(String response, int identifier) {
        switch (identifier) {

            case 1:
                dialog.dismiss();
                Log.e("Response Registration", response);
                handler.obtainMessage(identifier, response).sendToTarget();
                break;
            case 2:
                Log.e("Response of Make", response);
                handler.obtainMessage(identifier, response).sendToTarget();
                break;
            case 3:
                Log.e("Response of Model", response);
                handler.obtainMessage(identifier, response).sendToTarget();
                break;
            case 5:
                Utils.printLocCatValue("Logout", "LogOut Activity", response);
                handler.obtainMessage(identifier, response).sendToTarget();
                break;
            case 6:
                Utils.printLocCatValue(TAG, "Login Activity Again", response);
                handler.obtainMessage(identifier, response).sendToTarget();
                break;
            case 7:
                Utils.printLocCatValue(TAG, "Domain List", response);
                handler.obtainMessage(identifier, response).sendToTarget();
                break;


        }

    }

    @Override
    public void onError(String errorMessage) {
        Utils.dismissDialog(dialog);
        Utils.getAlertDialog(TaxiListActivity.this, getString(R.string.no_response_from_server), new Handler()).show();
    }

    /**
     * Created while the activity is constructed, so its messages run on the main thread's looper
     * and may touch views. msg.what is the request identifier. Each case catches its own
     * exceptions, so bad JSON only gets logged, or in cases 2 and 3 is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            response = (String) msg.obj;
            switch (msg.what) {


                case 7:
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // The presence of a "Data" key counts as success. The domain list is
                        // parsed and the stored credentials are sent again through Again_Login
                        // (identifier 6).
                        if (jobj.has("Data")) {
                            ParsingUtils.parseDomainListData(response, getApplicationContext());
                            Again_Login();

                        } else {
                            Utils.getAlertDialog(TaxiListActivity.this, getString(R.string.no_response_from_server), new Handler()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // On success the registration data is parsed again, every persona's taxi
                        // numbers are logged, and the list is rebuilt from the first persona's
                        // taxi info, showing the newly added taxi.
                        if (jobj.has("Data")) {
                            ParsingUtils.parseRegistrationData(response, getApplicationContext());
                            for (int i = 0; i < PersonaInformation.getInstance().size(); i++) {
                                ArrayList<TaxiDetails> temp = ((personaldata) PersonaInformation.getInstance().get(i)).getTaxi_Info();
                                for (int y = 0; y < temp.size(); y++) {

                                    Utils.printLocCatValue("Prsing Utils", "Number after Parsing", temp.get(y).getTaxi_number());

                                }
                            }
                            taxiAdapter = new DriverTaxisAdapter(TaxiListActivity.this, sharedPreferences, ((personaldata) PersonaInformation.getInstance().get(0)).getTaxi_Info(), TaxiListActivity.this);
                            listtaxis.setAdapter(taxiAdapter);
                        } else {
                            // getString throws when "message" is missing, which skips the cancel
                            // below. onResponse has already dismissed the dialog for identifier 1.
                            if (jobj.getString("message").contains("User License Not Verified!")) {
                                Toast.makeText(getApplicationContext(), "User License Not Verified!", Toast.LENGTH_SHORT).show();
                            }

                        }
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.has("Data")) {
                            ParsingUtils.parseMake_Data(response, getApplicationContext());
                            // Make_Dialog receives the make field so it can write the chosen make
                            // into the form.
                            new Make_Dialog(TaxiListActivity.this, taxiDialog.getVehicleMake()).show();
                        } else {
                            Utils.getAlertDialog(TaxiListActivity.this, "No Value Found for Make.", new Handler()).show();
                        }
                    } catch (Exception e) {

                    }
                    break;

                case 3:
                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.has("Data")) {
                            ParsingUtils.parseModel_Data(response, getApplicationContext());
                            new Model_Dialog(TaxiListActivity.this, taxiDialog.getVehicleModel(), taxiDialog.getVehicleMake()).show();
                        } else {
                            Utils.getAlertDialog(TaxiListActivity.this, "No Value Found for Make.", new Handler()).show();
                        }
                    } catch (Exception e) {

                    }
                    break;

                case 5:
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // Only the exact text "Logged out successfully" counts as success. That
                        // finishes this screen and opens LoginActivity, and any other message asks
                        // the driver to try later.
                        if (jobj.getString("message").equals("Logged out successfully")) {
                            finish();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(in);
                        } else {
                            Utils.getAlertDialog(TaxiListActivity.this, "Please Try Later.", new Handler()).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.getAlertDialog(TaxiListActivity.this, "Please Try Later.", new Handler()).show();
                    }
                    break;

                case 6:
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // org.json's getString turns a JSON boolean into text, so both true and
                        // "true" pass this check.
                        if (jobj.getString("status").equals("true")) {
                            ParsingUtils.parseLoginData(response, getApplicationContext());
                            // The tabs open only when parsing produced at least one persona.
                            if (PersonaInformation.getInstance().size() > 0) {
                                Intent in = new Intent(getApplicationContext(), TabActivityDriver.class);
                                startActivity(in);

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                default:
                    break;

            }
        }
    };

    public void start_service() {
        final Intent intent = new Intent(this, DriverCurrentLocationService.class);
        // From API 26 a background start must use startForegroundService, and Android then expects
        // the service to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Filled by get_mobile_details on each resume, with null values replaced by an empty string.
     */
    public String imei = "";
    public String simno = "";
    public String mobile_number = "";

    @Override
    protected void onResume() {
        // In order: locale check, device details, pending accept popup, theme colors, then the
        // taxi list or the reload chain.
        super.onResume();
        // Lets the locale library recreate the activity if the app locale changed while it was
        // away.
        ActivityRecreationHelper.onResume(this);
        get_mobile_details();

        // A popup value of "1" marks a pending accept notification. With a driver id it is shown
        // once and the flag is reset to "0", while without one only a login alert appears and the
        // flag stays.
        if (Utils.getPopUpValue(preferences).equals("1")) {
            if (Utils.getDriver_id_Accept(preferences).equals("")) {
                Utils.getAlertDialog(TaxiListActivity.this, "Please Login First.", new Handler()).show();
            } else {
                Log.e("Value of popup", "" + Utils.getPopUpValue(preferences));
                new Accept_notification_Dialog(this, Utils.getExtraValue()).show();
                Utils.setPopUpValue(preferences, "0");
            }
        } else {
            Log.e("getPopUpValue", "" + Utils.getPopUpValue(preferences));

        }

        // White gives a plain white background, Black the bg1 drawable, Pink and Purple their
        // colors. Any other non-empty theme leaves the background as it is, and an empty one gives
        // black_main.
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
        }
        // White uses black text. Every other non-empty theme uses white text, and an empty theme
        // leaves the text color unchanged.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                platenumber.setTextColor(getResources().getColor(R.color.black_main));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                platenumber.setTextColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                platenumber.setTextColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                platenumber.setTextColor(getResources().getColor(R.color.white));
            } else {
                platenumber.setTextColor(getResources().getColor(R.color.white));
            }
        }

        Log.e("Size of Personal Information", "" + PersonaInformation.getInstance().size());
        // With persona data, the list is built from the first persona's taxi info when it is not
        // null. With none, the domain-list request (identifier 7) starts the re-login chain and a
        // current-location lookup is requested.
        if (PersonaInformation.getInstance().size() > 0) {

            if (PersonaInformation.getInstance().size() > 0) {
                if (((personaldata) PersonaInformation.getInstance().get(0)).getTaxi_Info() != null) {
                    taxiAdapter = new DriverTaxisAdapter(TaxiListActivity.this, sharedPreferences,
                            ((personaldata) PersonaInformation.getInstance().get(0)).getTaxi_Info(), this);
                    listtaxis.setAdapter(taxiAdapter);
                }
            }
        } else if (PersonaInformation.getInstance().size() == 0) {
            get_Domain_List();
            GetCoordinates.getCurrentLocation(getApplicationContext(), this);
            Log.e("Size of Personal Information is 0 #############", "" + PersonaInformation.getInstance().size());

            Log.e("domainid #############", "" + domainid);

        }


    }

    /**
     * With no network it shows an alert. Otherwise it sends only a fresh session id with
     * identifier 7. Exceptions while building the request are dropped silently.
     */
    public void get_Domain_List() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jobj = new JSONObject();

                jobj.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
                RestApiCallPost reg = new RestApiCallPost(AppConstants.DOMAIN_LIST, this, jobj, 7, okHttpClient);
                reg.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the device id and SIM serial and turns null into an empty string. Any exception, such
     * as a SecurityException when phone-state permission is not granted, leaves the previous
     * values.
     */
    public void get_mobile_details() {
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            imei = TelephonyMgr.getDeviceId();
            simno = TelephonyMgr.getSimSerialNumber();
            if (mobile_number == null) {
                mobile_number = "";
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
        }
    }

    /**
     * Rebuilds the login request from the stored user name, password, coordinates and device
     * token. The device unique id goes in both udid and eminumber, domainid in both domainid and
     * dbid, and mobilenumber, simno and app_id are empty. The reply comes back with identifier 6.
     */
    public void Again_Login() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("email_id", Utils.getDriv_User_Name(preferences));
                jobj.put("password", Utils.getDriv_User_Password(preferences));
                jobj.put("current_latitude", GetCoordinates.getLatitude(preferences));
                jobj.put("current_longitude", GetCoordinates.getLongitude(preferences));
                jobj.put("udid", Utils.getDeviceUniqueId(getApplicationContext()));
                jobj.put("device_token", Utils.getDeviceToken(preferences));
                jobj.put("usertype", "driver");
                jobj.put("devicetype", "android");
                jobj.put("domainid", domainid);
                jobj.put("dbid", domainid);
                jobj.put("eminumber", Utils.getDeviceUniqueId(getApplicationContext()));
                jobj.put("mobilenumber", "");
                jobj.put("simno", "");
                jobj.put("app_id", "");
                jobj.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
                // Math.random() adds a different number after the "?" on every call, giving, for
                // example, "...php?0.734...".
                RestApiCallPost reg = new RestApiCallPost(AppConstants.BASE_URL + "api/17dec14_authentication.php?" + Math.random(), this, jobj, 6, okHttpClient);
                reg.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ok runs Logout_User and Cancel does nothing. Both return true to mark the item as
        // handled, and other items go to the superclass.
        getMenuInflater().inflate(R.menu.universal_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_Cancel:
                break;
            case R.id.menu_Ok:
                Logout_User();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 202 is the request code used by verifySignRequired. Success opens the tabs and clears
        // the login flag so later taxi choices skip the signature, and a cancel shows a retry
        // toast.
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(this, TabActivityDriver.class));
                IS_NAVIGATED_FROM_LOGIN_SCREEN = false;
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void verifySignRequired() {
        // For example, with IS_SIGN_REQUIRED true and arrival from the login screen, the signature
        // screen opens for result 202. With either one false, TabActivityDriver opens directly.
        final boolean signRequired = sharedPreferences.get("IS_SIGN_REQUIRED", false);
        if (signRequired && IS_NAVIGATED_FROM_LOGIN_SCREEN) {
            final Intent intent = new Intent(this, CaptureDriverDailySignature.class);
            startActivityForResult(intent, 202);
        } else {
            startActivity(new Intent(this, TabActivityDriver.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the alert from outliving the window once the screen is no longer
        // visible.
        if (mockLocationDialog != null && mockLocationDialog.isShowing()) {
            mockLocationDialog.dismiss();
        }
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException when the player is in the wrong state.
                // Catching it lets reset and release still run before the reference is cleared.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playAudio(int id) {
        // Skipped while finishing. Otherwise any previous player is stopped if playing, reset and
        // released before a new one is created for the given raw resource and started.
        if (isFinishing()) {
            return;
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(TaxiListActivity.this, id);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(TaxiListActivity.this, id);
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // prevent going back
    }

    /**
     * Date listener bound to the button it fills. onClick passes the inspection-date button.
     */
    private class SelectedDateTime implements DatePickerDialog.OnDateSetListener {
        Button driver_vehicleyear;

        SelectedDateTime(Button driver_vehicleyear) {
            this.driver_vehicleyear = driver_vehicleyear;
        }

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Gives an abbreviated weekday, a comma and space, the full month name, a two-digit
            // day, then a comma directly followed by the four-digit year, in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE',' MMMMM dd','yyyy");
            // Reads the date from the picker view. These values match the callback's year, month
            // and day arguments.
            int year1 = view.getYear();
            int month = view.getMonth();
            int day = view.getDayOfMonth();
            calenderpickerfrom.set(Calendar.DATE, day);
            calenderpickerfrom.set(Calendar.MONTH, month);
            calenderpickerfrom.set(Calendar.YEAR, year1);
            String toAddTime = sdf.format(calenderpickerfrom.getTime());
            Log.d("entered date of from date when only date is set", "****************" + toAddTime);
            this.driver_vehicleyear.setText(toAddTime);
        }
    }
}
