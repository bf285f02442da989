/*
 * Runs the driver sign-up screen. It gathers personal fields, a profile picture, passenger
 * preference boxes and one or more vehicles, then posts them all as one JSON object and opens
 * login when the server reply carries "Data". Clicks from the screen and from the dialogs it opens
 * all reach one onClick switch. Server replies reach onResponse, which hands them by page id (1
 * registration, 3 makes, 4 models) to a main-thread Handler. Vehicle entries build up in shared
 * StringBuilders across add-taxi dialogs, and the photo waits as Base64 in image_str until submit.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.driver.dialog.Image_Dialog;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
import com.torvira.dialog.PickUpTime_Dialog;
import com.driver.dialog.RegistrationAddTaxiDialog;
import com.driver.utils.Base64_new;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ImageFileManipulation;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.PhotoUtil;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * One instance acts as REST listener, click listener and checkbox listener, so every callback
 * below runs against the same fields.
 */
public class RegistrationActivity extends Activity implements RestApiCallListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{ 
	
	private EditText driver_Name,driver_Last_Name,driver_E_mail,driver_phoneno,driver_licenceno,driver_govtLicense,driver_priceperhour,driver_password,driver_confirmpassword;
	private ImageView image_driver;
	
	public static String registrationID;
    public static String deviceId;	
	
	private Button driver_btn_submit;
	Button driver_taxino;
	private Button driver_company;
	private Button login_close;
	private String[] items;
	private PickUpTime_Dialog pick_up_time;
	private String response;
	private Model_Dialog model_Dialog;
	private Domain_Dialog domain_dialog;
	private Make_Dialog make_Dialog;
	
	 
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, so the two
     * values must stay distinct.
     */
    private static final int IMAGE_CAMERA = 1;
	private static final int IMAGE_GALLERY =0;
	/**
	 * Holds the camera target or the picked gallery item. changeView sets it for the camera and
	 * onActivityResult sets it for the gallery, and both read it back when the result arrives.
	 */
	private Uri imageUri = null;
	private Bitmap bmp=null;
	private String check = "";
	private Image_Dialog image_dialog;
	private String selectedImagePath;
	
	/**
	 * Base64 PNG of the 80x80 thumbnail, sent as profile_image; it stays empty until a camera or
	 * gallery image is processed.
	 */
	private String image_str = "";
	private String TAG = getClass().getSimpleName();

	/**
	 * Progress dialog shown while registration is posted; onResponse for page 1, the handler and
	 * onError close it.
	 */
	private ProgressDialog dialog;
	/**
	 * One client is shared by every post from this screen, so registration, make and model calls
	 * reuse its connection pool.
	 */
	private final OkHttpClient okHttpClient = new OkHttpClient();
	private CheckBox child_passenger,pet_passenger,cat_passenger,smoke_passenger;
	
	private String allowpets="0";
	/**
	 * Passenger flags sent as "1" or "0". Being static, they outlive this instance;
	 * onCheckedChanged resets all three, while onResume resets only the child and pet flags.
	 */
	public static String allowSmoke="0";
	public static String allowPet="0";
	public static String allowChild="0";
	
	
	
	/**
	 * Holds the click-sound player; each create makes a new player that releases itself when
	 * playback completes.
	 */
	private MediaPlayer mediaPlayer;
	 
   	
   	/**
   	 * Static and assigned in find_Id; it is read for coordinates, the device token and the domain
   	 * id.
   	 */
   	private static SharedPreferences preferences;
   	
    /**
     * Filled by get_mobile_details on each resume; a null result becomes an empty string.
     */
    private String imei="";
	private String simno="";
	private boolean callGoingOn = false;

	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Records this screen's name in the crash-report trail.
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.registration1);
		
		// Created here because SelectedDateTime writes into it and may run before any other use.
		calenderpickerfrom=Calendar.getInstance();
		
		// Starts a location lookup; Registation reads the coordinates from preferences rather than
		// from this call.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		
		// Must follow setContentView, since every lookup in find_Id searches that layout.
		find_Id();
		
	}
	
	/////////////////////////Intialized The Id and holder Variables/////////////////////////////////
	public void find_Id()
	{
		driver_Name=(EditText)findViewById(R.id.driver_Name); 
		driver_E_mail=(EditText)findViewById(R.id.driver_E_mail);
		driver_phoneno=(EditText)findViewById(R.id.driver_phoneno);
		driver_licenceno=(EditText)findViewById(R.id.driver_licenceno);
		driver_govtLicense=(EditText)findViewById(R.id.driver_govtLicense);
		driver_priceperhour=(EditText)findViewById(R.id.driver_priceperhour);
		driver_password=(EditText)findViewById(R.id.driver_password);
		driver_confirmpassword=(EditText)findViewById(R.id.driver_confirmpassword);
		image_driver=(ImageView)findViewById(R.id.image_driver);
		driver_btn_submit=(Button)findViewById(R.id.driver_btn_submit);
		driver_taxino=(Button)findViewById(R.id.driver_taxino);
		driver_company=(Button)findViewById(R.id.driver_company);
		
		
		
		//Set listener on different object
		image_driver.setOnClickListener(this);
		
		driver_btn_submit.setOnClickListener(this);
		 
		driver_taxino.setOnClickListener(this);
		driver_company.setOnClickListener(this);
		
		// Any box change routes to onCheckedChanged, which recomputes the passenger flags from all
		// four boxes.
		child_passenger=(CheckBox)findViewById(R.id.child_passenger);
		pet_passenger=(CheckBox)findViewById(R.id.pet_passenger);
		cat_passenger=(CheckBox)findViewById(R.id.cat_passenger);
		smoke_passenger=(CheckBox)findViewById(R.id.smoke_passenger);
		
		child_passenger.setOnCheckedChangeListener(this);
		pet_passenger.setOnCheckedChangeListener(this);
		cat_passenger.setOnCheckedChangeListener(this);
		smoke_passenger.setOnCheckedChangeListener(this);
		
		driver_Last_Name=(EditText)findViewById(R.id.driver_Last_Name);
		driver_Last_Name.setWidth(driver_Last_Name.getWidth());
		driver_Name.setWidth(driver_Name.getWidth());
		
		
		// One builder per vehicle attribute. Validate_Fields appends one comma-ended entry per
		// accepted vehicle and Registation sends their whole text, so they must exist before
		// either runs.
		builderVehicleYear=new StringBuilder();
		builderVehicleMake=new StringBuilder();
		builderVehicleModel=new StringBuilder();
		builderVehicleColor=new StringBuilder();
		builderVehicleNoPlate=new StringBuilder();
		builderVehicleDiamond=new StringBuilder();
		builderVehicleDate=new StringBuilder();
		builderTaxiType=new StringBuilder();
		
		
		
		// Mode 0 is private mode.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		
		driver_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_Last_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_E_mail.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_phoneno.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_company.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_licenceno.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_govtLicense.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		driver_confirmpassword.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		
	}
	
	/**
	 * This method is used to read the device IMEI and to make sure
	 * that the IMEI and sim number are never null
	 */
	public void get_mobile_details()
	{
		// Any exception from the telephony call, such as a missing phone-state permission, is
		// caught and ignored, leaving imei with its previous value.
		TelephonyManager mTelephonyManager;
		mTelephonyManager = (TelephonyManager)
				this.getSystemService(this.TELEPHONY_SERVICE);
		
		try
		{
			imei =  mTelephonyManager.getDeviceId();
			Log.e(TAG, "IMEI NUMBER" + imei);
			// A null ID becomes "", so imei is never null after this method.
			if(imei==null){ 
				Log.e(TAG, "Empty IMEI@@@@@@ before "+imei);
				imei="";
				Log.e(TAG, "Empty IMEI@@@@@@"+imei);
			}
			
			if(simno==null){  
				Log.e(TAG, "Empty simno@@@@@@"+simno);
				simno="";
				Log.e(TAG, "Empty SIMNO@@@@@@"+simno);
			}
			
		} catch(Exception exce){}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the shared PersonaInformation singleton each time the screen returns to the
		// front.
		PersonaInformation.getInstance().clear();	
		// The static flags follow the boxes of this screen, also after the camera or gallery.
		allowChild = child_passenger.isChecked() ? "1" : "0";
		allowPet = pet_passenger.isChecked() || cat_passenger.isChecked() ? "1" : "0";
		// Runs on every resume, so the ID is read again after returning from the camera or
		// gallery.
		get_mobile_details();
	}
	
	
	
	
	
	//////////////////////////////Collect Information for Driver Registration//////////////////////
	
	public void Registation()
	{
		// Without a network, this shows an alert and returns before the progress dialog is
		// created.
		if(!Utils.isNetWorking(getApplicationContext()))
    	{
    		Utils.getAlertDialog(this, getString(R.string.no_internet_connection),new Handler()).show(); 
    		return;
    	}
		
		dialog = Utils.showDialog("Registering........", this);
		 
		try {
			
			JSONObject object=new JSONObject();  
			// Text is trimmed here, but the submit check in onClick tests the untrimmed text. A
			// field holding only spaces therefore passes the check and is sent as "".
			object.put("driver_name", driver_Name.getText().toString().trim());
			object.put("email_id", driver_E_mail.getText().toString().trim());
			object.put("mobile_number", driver_phoneno.getText().toString().trim());
			object.put("password", driver_password.getText().toString().trim());
			// Coordinates come from preferences, not from a live fix at submit time.
			object.put("current_latitude",GetCoordinates.getLatitude(preferences));
			object.put("current_longitude", GetCoordinates.getLongitude(preferences));
			object.put("udid", Utils.getDeviceUniqueId(getApplicationContext()));
			object.put("device_token", Utils.getDeviceToken(preferences));  
			object.put("devicetype", "android");
			object.put("profile_image", image_str); 
			// The name is unique per millisecond; for example, 1400000000000 gives
			// "pic_1400000000000.jpg".
			object.put("img_name", "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

			
			//Values added from Add Taxi Dialog
			object.put("vyear", builderVehicleYear.toString());  
			object.put("noplate", builderVehicleNoPlate.toString());    
			object.put("mak", builderVehicleMake.toString());
			object.put("model", builderVehicleModel.toString());
			object.put("color", builderVehicleColor.toString());
			
			object.put("licenseno", driver_licenceno.getText().toString().trim());   
			object.put("diamondno",builderVehicleDiamond.toString());
			object.put("inspectiond",builderVehicleDate.toString());
			object.put("govlicense", driver_govtLicense.getText().toString().trim());
			
			object.put("taxitype",builderTaxiType.toString());
		
			// domain_dialog is assigned only when the company button is clicked, so the id comes
			// from the last Domain_Dialog opened.
			Utils.printLocCatValue(TAG, "Selected Domain Id", domain_dialog.getSelectedDomainObject().getId());
			object.put("domainid",domain_dialog.getSelectedDomainObject().getId());
			
			// These flags come from the checkbox listener and onResume; the boxes are not read
			// here.
			object.put("AllowPets", allowPet);
			object.put("AllowChilds", allowChild); 
		
			object.put("driver_lname", driver_Last_Name.getText().toString().trim());
			
			//Values for Prefrences
			object.put("allowsmoke", allowSmoke);


			// udid and eminumber carry the same device ID, while mobilenumber and simno are sent
			// empty.
			object.put("eminumber", Utils.getDeviceUniqueId(this));
			object.put("mobilenumber", "");
			object.put("simno", ""); 
			// Page id 1 ties the reply to the registration branches in onResponse and the handler.
			new RestApiCallPost(AppConstants.DRIVER_REGISTRATION, this, object, 1, okHttpClient).start();
		} catch (Exception e) {
		}
	}
	
	

	private String strRepete;
	
	///////// Implementation of RestAPICall listener Class and gets Values from Server//////
	
	@Override

	public void onResponse(String response, int pageId) 
	{
		// The response is kept in a shared field, and each message also carries its own response,
		// which the handler parses.
		this.response = response;
		// Page 1 closes the progress dialog here, before the handler parses the reply, so the
		// dialog is gone even if parsing fails.
		switch(pageId)
		{
			case 1:
				dialog.dismiss();
				Log.e("Response of Registration", response);
				// obtainMessage puts the page id in what and the reply in obj, which handleMessage
				// reads back.
				handler.obtainMessage(pageId, response).sendToTarget();
				break;
			case 2:
				Log.e("Response of Domain List", response);
				handler.sendEmptyMessage(pageId);
				break;
			
			case 3:
				Log.e("Response of Make",response);
				handler.obtainMessage(pageId, response).sendToTarget();
				break;
				
			case 4:
				Log.e("Response of Model", response);
				handler.obtainMessage(pageId, response).sendToTarget();
				break;
		}
		
	}
	
	
	//Handler that processes the server responses
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			// Empty messages leave obj null; only cases 1, 3 and 4 read it.
			String response = (String) msg.obj;
			switch (msg.what) 
			{
				case 1 :
					try 
					{
						JSONObject object=new JSONObject(response);
						// A "Data" key marks success. Otherwise a message containing "exists" is
						// shown as a duplicate email, and any other reply shows its message or a
						// general one.
						if (object.has("Data")) 
						{
							// Stores the reply's data before opening login; this screen is not
							// finished, so it stays on the back stack.
							ParsingUtils.parseRegistrationData(response, getApplicationContext());
							Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
							startActivity(intent);
						} else {
							
							// Any other failure shows the server message, or a general one.
							if(object.optString("message").contains("exists")){
								Utils.getAlertDialog(RegistrationActivity.this, "Email address already exists", new Handler()).show();
							} else {
								Utils.getAlertDialog(RegistrationActivity.this, object.optString("message", "Registration failed."), new Handler()).show();
							}
							
						}
						// Reached on both success and failure, after onResponse has already
						// dismissed the same dialog.
						Utils.dismissDialog(dialog);
						
					} catch (Exception e) {
					}
					break;
					
				case 3:	
					try 
					{
						JSONObject object=new JSONObject(response);
						if(object.has("Data"))
						{
							// The parsed makes feed a dialog that receives the current add-taxi
							// dialog's make field.
							ParsingUtils.parseMake_Data(response, getApplicationContext());
							
							// addTaxi exists here because make requests start only from the
							// driver_make click, which already reads it.
							make_Dialog=new Make_Dialog(RegistrationActivity.this, addTaxi.getVehicleMake());
							make_Dialog.show();
						}
						else
						{
							Utils.getAlertDialog(RegistrationActivity.this, "No Value Found for Make.", new Handler()).show();
						}
						
					} catch (Exception e) {
					}
					break;
			
				case 4:
					try {
						JSONObject object=new JSONObject(response);
						if(object.has("Data")) 
						{
							ParsingUtils.parseModel_Data(response, getApplicationContext());
							
							// The model dialog receives both the model and make fields of the
							// current add-taxi dialog.
							model_Dialog=new Model_Dialog(RegistrationActivity.this, addTaxi.getVehicleModel(),addTaxi.getVehicleMake());
							model_Dialog.show(); 
						}
						else
						{
							Utils.getAlertDialog(RegistrationActivity.this, "No Value Found for Make.", new Handler()).show();
						}
					} catch (Exception e) {
					}
					break;
					
			}
		}
	};
	
	@Override
	public void onError(String error) {
		// A failed call only closes the progress dialog; no message is shown and no field is
		// reset.
		if(dialog!=null){
			if(dialog.isShowing()){
				dialog.cancel();
			}
		}
	}
	

	@Override
	public void onClick(View v)
	{
		
		// One switch serves this layout and the dialogs' views. Cases for dialog views read
		// addTaxi, image_dialog or alertDialog, so the dialog owning the view must have been
		// opened first.
		switch (v.getId())
		{
			case R.id.driver_btn_submit:
				playClick();
				// Every required field, including the company button's text, must be non-empty.
				// Each tap shows at most one alert, from the first failing rule in this chain.
				if(driver_Name.getText().toString().equals("")||driver_E_mail.getText().toString().equals("")||driver_phoneno.getText().toString().equals("")||driver_licenceno.getText().toString().equals("")||driver_govtLicense.getText().toString().equals("")||driver_password.getText().toString().equals("")||driver_confirmpassword.getText().toString().equals("")||driver_company.getText().toString().equals("")||driver_Last_Name.getText().toString().equals(""))
				{
					Utils.getAlertDialog(this , "Please Enter Full Information." , new Handler()).show();
				}
				else if(!driver_password.getText().toString().equals(driver_confirmpassword.getText().toString())) 
				{
					Utils.getAlertDialog(this, "Password Fields Should Match", new Handler()).show();
				}
				else if(Utils.getDeviceToken(preferences).equals(""))
				{
					Utils.getAlertDialog(this, "Device Token is Unavailable.", new Handler()).show();
				}
				else
				{
					Registation();
				}
				
				break;
				
			case R.id.image_driver:
				// Its camera, gallery, male and female choices come back to this switch, which
				// dismisses it in each case.
				image_dialog=new Image_Dialog(RegistrationActivity.this);
				image_dialog.show();
				
				break;
			
			case R.id.driver_company:
				domain_dialog=new Domain_Dialog(RegistrationActivity.this,driver_company);
				domain_dialog.show();
				
				break;
		
				
			case R.id.driver_taxino:
				
				// A fresh player is made per tap and released by the completion listener; if
				// create returns null, the sound is skipped.
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				if(mediaPlayer != null){
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
						}						
					});
				}
				
				if(mediaPlayer != null){
					mediaPlayer.start();
				}
				
				// A new add-taxi dialog opens each time with empty fields, while vehicles accepted
				// earlier stay in the builders.
				addTaxi=new RegistrationAddTaxiDialog(RegistrationActivity.this);
				addTaxi.show(); 
				
				break;
			
				
			case R.id.driver_model:
				Log.e("Driver Model @@@@@@@@@@@@@@@2", "Driver Model");
				// Both model and make lookups need the year, which their server requests carry.
				if(addTaxi.getVehicleYear().getText().toString().trim().equals(""))
				{
					
					Utils.getAlertDialog(RegistrationActivity.this, "Select Year First.", new Handler()).show();
				}
				else
				{
					get_Taxi_Model();
				}
				
				break;
			
				
			case R.id.driver_make:
				if(addTaxi.getVehicleYear().getText().toString().trim().equals(""))
				{
					Utils.getAlertDialog(RegistrationActivity.this, "Select Year First.", new Handler()).show();
				}
				else
				{
					get_Driver_Make();
				}
				break;

			case R.id.driver_inspectionDate:
				Calendar calender=Calendar.getInstance();
				
				// The picker opens on today's date, and its listener writes into the add-taxi
				// dialog's inspection date button.
				dateFromDialog = new DatePickerDialog(RegistrationActivity.this,new SelectedDateTime(addTaxi.driver_inspectionDate), calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
				
				dateFromDialog.show();
				
				break;
				
			case R.id.male:
				// Preset icons replace only the preview; image_str keeps any earlier photo's
				// encoding, or stays empty.
				image_dialog.dismiss();
				Drawable d = getResources().getDrawable(R.drawable.male_icon);
				Bitmap bitmap = null;
				// The cast holds only while the drawable resource is a bitmap.
				bitmap = ((BitmapDrawable)d).getBitmap();
				image_driver.setImageBitmap(bitmap);
				break;
				
			case R.id.female:
				image_dialog.dismiss();
				d = getResources().getDrawable(R.drawable.female_icon);
				bitmap = null;
				bitmap = ((BitmapDrawable)d).getBitmap();
				image_driver.setImageBitmap(bitmap);
				break;

				
			// Ids for showDialog are 0 for the year list, 1 for taxi type and 2 for color. Each
			// dialog is built once by onCreateDialog and reused on later calls.
			case R.id.driver_vehicleyear:
				showDialog(0);
				break;
			
			case R.id.driver_taxiType:
				showDialog(1);
				break;
			
			case R.id.driver_color:
				showDialog(2);
				break;
			
			// These radio buttons get this listener in onPrepareDialog, which also sets
			// alertDialog, so alertDialog is the taxi-type dialog here.
			case R.id.sedan:
				
				addTaxi.driver_taxiType.setText("Sedan");
				alertDialog.dismiss();
				break;
				
			case R.id.minivan:
				
				addTaxi.driver_taxiType.setText("Minivan/SUV");
				alertDialog.dismiss();
				break;
			
			case R.id.SUV:
				
				addTaxi.driver_taxiType.setText("SUV");
				alertDialog.dismiss();
				break;
			
			case R.id.singleminivan:
				
				addTaxi.driver_taxiType.setText("Minivan");
				alertDialog.dismiss();
				break;
				
			// changeView 0 starts the camera and 1 the gallery; the results return to
			// onActivityResult.
			case R.id.cameraLayout:	
				image_dialog.dismiss();
				changeView(0);
				break;
				
			case R.id.galleryLayout:
				image_dialog.dismiss();
				changeView(1);
				break;
				
			case R.id.driver_add_ok:
				
				// Appends the add-taxi values to the builders only when all checks pass.
				Validate_Fields();
				
				break;
			
		}
	}
	


	
	/**
	 * Writes the chosen date, formatted, onto the button passed in; the inspection-date case
	 * passes the inspection date button.
	 */
	private class SelectedDateTime implements DatePickerDialog.OnDateSetListener
	{

		Button driver_vehicleyear;
		SelectedDateTime(Button driver_vehicleyear)
		{

			this.driver_vehicleyear=driver_vehicleyear;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			
			  // The pattern uses the default locale; for example, 5 March 2014 becomes "Wed,
			  // 05-Mar-2014" in English.
			  SimpleDateFormat dateFormatForMakePost = new SimpleDateFormat("EEE, dd-MMM-yyyy"); 


			  // Reads the picker's own values, which match the callback's year, zero-based month
			  // and day.
			  int year1 = view.getYear(); 
			  int month = view.getMonth(); 
			  int day = view.getDayOfMonth(); 

			  // Only the date parts of the shared calendar change; its time of day stays as it was
			  // when onCreate made it.
			  calenderpickerfrom.set(Calendar.DAY_OF_MONTH, day); 
			  calenderpickerfrom.set(Calendar.MONTH, month); 
			  calenderpickerfrom.set(Calendar.YEAR, year1); 


	
				String startTempDateFormatForPost = dateFormatForMakePost.format(calenderpickerfrom.getTime()); 
				Log.i("entered date of from date when only date is set","****************"+startTempDateFormatForPost);
			driver_vehicleyear.setText(startTempDateFormatForPost);
		
		}
	
	}
	
	
	
	
	
	public void get_Driver_Make()
	{
		// The make list is filtered by year and by the domain id saved in preferences; page id 3
		// routes the reply to the make branch.
		if(!Utils.isNetWorking(getApplicationContext()))
    	{
    		Utils.getAlertDialog(this, getString(R.string.no_internet_connection),new Handler()).show(); 
    		return;
    	}
		
		try {
			JSONObject object=new JSONObject();
			object.put("year", addTaxi.getVehicleYear().getText().toString().trim());
			object.put("dbid",Utils.getDomainId(preferences));  
			new RestApiCallPost(AppConstants.DRIVER_MAKE, this, object, 3, okHttpClient).start();
		} catch (Exception e) {
		}
	}
	

	public void get_Taxi_Model()
	{
		if(!Utils.isNetWorking(getApplicationContext()))
    	{
    		Utils.getAlertDialog(this, getString(R.string.no_internet_connection),new Handler()).show(); 
    		return;
    	}
		
		try {
			
			// The model request sends only the year; page id 4 routes the reply to the model
			// branch.
			JSONObject object=new JSONObject();
			object.put("year", addTaxi.getVehicleYear().getText().toString().trim());
			new RestApiCallPost(AppConstants.TAXI_MODEL, this, object, 4, okHttpClient).start();
		} catch (Exception e) {
		}
	}
	
	
	
	
	// 0 opens the camera, 1 opens the gallery
	public void changeView(int i) {
		if(i == 0) {
			Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
			imageUri = Utils.getImageUri(this);
			// With EXTRA_OUTPUT the camera writes the photo to imageUri's file. That is why the
			// camera result reads imageUri from the field instead of from the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getCameraUri(this, imageUri));
			startActivityForResult( intent, IMAGE_CAMERA );
		} else if(i == 1) {
			Intent intent = new Intent();
			// Any image type is accepted, and the chosen content URI arrives in data.getData().
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, IMAGE_GALLERY );

			
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches read the orientation, measure, decode and rotate, then make an 80x80
		// thumbnail. They differ only in how the bounds pass opens the image.
		switch (requestCode) {
		case IMAGE_GALLERY:
			if( resultCode == RESULT_OK)
			{
				// A cancelled pick skips all of this because resultCode is not RESULT_OK.
				imageUri = data.getData();
				ImageFileManipulation cm;
				try {
					int imageOrientation = PhotoUtil.getImageOrientation(imageUri);
					InputStream stream = getContentResolver().openInputStream(imageUri);
					BitmapFactory.Options imageOptions = new BitmapFactory.Options();
					imageOptions.inTempStorage = new byte[16*1024];
					// The bounds-only decode fills outWidth and outHeight without loading pixels.
					// It uses a separate stream, so the main stream is still unread.
					imageOptions.inJustDecodeBounds = true;
					InputStream boundsStream = getContentResolver().openInputStream(imageUri);
					BitmapFactory.decodeStream(boundsStream, null, imageOptions);
					boundsStream.close();
					int scale = 1;
					// The sample size is the power of two nearest to shrinking the longer side to
					// 640. For example, 2560 gives log(0.25)/log(0.5)=2 and scale 4, 1000 gives
					// about 0.64, rounded to 1 and scale 2, and 900 gives about 0.49, rounded to 0
					// and scale 1.
					if(imageOptions.outHeight > 640 || imageOptions.outWidth > 640) {
						scale = (int)Math.pow(2, (int) Math.round(Math.log(640 / (double) Math.max(imageOptions.outHeight, imageOptions.outWidth)) / Math.log(0.5)));
					}
					imageOptions = new BitmapFactory.Options();
					imageOptions.inSampleSize = scale;
					imageOptions.inPurgeable = true;
					// The decoder writes outHeight and outWidth; values set before the call do not
					// limit the size.
					imageOptions.outHeight = 480;
					imageOptions.outWidth = 640;
					Bitmap bitmap = BitmapFactory.decodeStream(stream,null,imageOptions);
					stream.close();
					// The full decode is released at once; what is kept for upload comes from the
					// thumbnail step below.
					bitmap.recycle();
					PhotoUtil.rotate(imageUri, imageOrientation, this);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Runs even when the block above failed, so a thumbnail is still attempted.
				cm = new ImageFileManipulation(this);
				try {
					// extractThumbnail crops to the center at 80x80, so non-square images lose
					// their edges.
					Bitmap bitmap = ThumbnailUtils.extractThumbnail
							( cm.getThumbnail(imageUri, 80), 80, 80);
					ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 90 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, outPutStream);
					image_str = Base64_new.encodeBytes(outPutStream.toByteArray());
					addImageToView(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case IMAGE_CAMERA:
			if( resultCode == RESULT_OK ) {
				ImageFileManipulation cm;
				try {
					int imageOrientation = PhotoUtil.getImageOrientation(imageUri);
					InputStream stream = getContentResolver().openInputStream(imageUri);
					BitmapFactory.Options imageOptions = new BitmapFactory.Options();
					imageOptions.inTempStorage = new byte[16*1024];
					imageOptions.inJustDecodeBounds = true;
					// The camera's bounds pass opens imageUri as a plain file path, so it works
					// only while imageUri is a file URI. The main stream still goes through the
					// content resolver.
					FileInputStream boundsStream = new FileInputStream(imageUri.getPath());
					BitmapFactory.decodeStream(boundsStream, null, imageOptions);
					boundsStream.close();
					int scale = 1;
					if(imageOptions.outHeight > 640 || imageOptions.outWidth > 640) {
						scale = (int)Math.pow(2, (int) Math.round(Math.log(640 / (double) Math.max(imageOptions.outHeight, imageOptions.outWidth)) / Math.log(0.5)));
					}
					imageOptions = new BitmapFactory.Options();
					imageOptions.inSampleSize = scale;
					imageOptions.inPurgeable = true;
					imageOptions.outHeight = 480;
					imageOptions.outWidth = 640;
					Bitmap bitmap = BitmapFactory.decodeStream(stream,null,imageOptions);
					stream.close();
					bitmap.recycle();
					PhotoUtil.rotate(imageUri, imageOrientation, this);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				cm = new ImageFileManipulation(this);
				try {
					Bitmap bitmap = ThumbnailUtils.extractThumbnail
							( cm.getThumbnail(imageUri, 80), 80, 80);
					ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, outPutStream);
					image_str = Base64_new.encodeBytes(outPutStream.toByteArray());
					addImageToView(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
	
	
	
	/**
	 * Plays the shared button sound through Utils.
	 */
	private void playClick()
	{
		Utils.playSound(getApplicationContext(), R.raw.button);
	}
	
	/**
	 * Shows the thumbnail that was just encoded into image_str.
	 */
	void addImageToView(Bitmap bmp){
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Log.e(TAG, "Add Image To View"+bmp);
		image_driver.setImageBitmap(bmp);
		image_driver.setImageBitmap(bmp);
		
	}

	
	/**
	 * Set in onPrepareDialog for the taxi-type dialog and dismissed by the radio button cases in
	 * onClick.
	 */
	AlertDialog alertDialog;
	Calendar calenderpickerfrom;
	DatePickerDialog dateFromDialog;
	
	/**
	 * The values 0, 1 and 2 are also written as literals in onClick and in the list listeners, so
	 * changing one here needs those changed too.
	 */
	static final int YEAR_DIALOG_ID = 0; 
	private static final int TAXITYPE_DIALOG_ID = 1;
	static final int COLOR_DIALOG_ID = 2; 
	
	ListView dialog_ListView;
	
	
	/**
	 * Year choices are fixed, newest first.
	 */
	String []mItems={"2014","2013","2012","2011","2010","2009","2008","2007","2006","2005","2004","2003","2002","2001","2000"};
	String []colorsItems={"Black","White","Blue","Red","Silver","Yellow","Green"};
	
	
	/**
	 * The add-taxi dialog now open, replaced on each taxi button tap. The year and color list
	 * listeners read this field when clicked, so they fill the newest dialog even though the list
	 * dialogs are built once.
	 */
	RegistrationAddTaxiDialog addTaxi;

	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// An id not matched below returns null.
		Dialog dialog=null;
		
		switch (id) 
		{
			case YEAR_DIALOG_ID:	
				
				// The year selection dialog
				dialog = new Dialog(RegistrationActivity.this);
				dialog.setContentView(R.layout.dialoglayout);
				dialog.setTitle("   Select Year   ");
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				
				dialog_ListView=(ListView)dialog.findViewById(R.id.dialoglist);
				
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mItems);
				
				dialog_ListView.setAdapter(adapter);
				
				dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{ 
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						
						// Writes the picked year, such as "2012", into the current add-taxi dialog
						// and closes the cached list dialog.
						addTaxi.getVehicleYear().setText(parent.getItemAtPosition(position).toString());
						
						dismissDialog(0); 
					}
				});
				
				break;
				
				
			case TAXITYPE_DIALOG_ID:
				
				LayoutInflater inflater=LayoutInflater.from(this);
				// This layout holds the four radio buttons, whose listeners are attached in
				// onPrepareDialog on every show.
				View alterLayout=inflater.inflate(R.layout.taxi_type, null);
				
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setView(alterLayout);
				dialog=builder.create();
				
				break;
				
			case COLOR_DIALOG_ID:
	
				dialog = new Dialog(RegistrationActivity.this);
				dialog.setContentView(R.layout.dialoglayout);
				dialog.setTitle("Select Color");
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				
				dialog_ListView=(ListView)dialog.findViewById(R.id.dialoglist);
				
				ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, colorsItems);
				
				dialog_ListView.setAdapter(adapter1);
				
				
				dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{ 
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						
						addTaxi.getvehicleColor().setText(parent.getItemAtPosition(position).toString());
						

						dismissDialog(2); 
					}
				});
				
			}
		
		
		return dialog;
	}
	
	
	///////////////Validation of the Add Taxi Dialog fields
	
	public void Validate_Fields()
	{
		
		// Checks run in this order and stop at the first empty field. Taxi type is not checked, so
		// an empty type adds just "," to its builder.
		if(addTaxi.getVehicleYear().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Select Vehicle Year.", new Handler()).show();
		}
		else if(addTaxi.getVehicleNoPlate().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Enter Number Plate", new Handler()).show();
		}
		else if(addTaxi.getVehicleDiamond().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Enter Diamond Number.", new Handler()).show();
		}
		else if(addTaxi.getVehicleMake().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Select Make.", new Handler()).show();
		}
		else if(addTaxi.getVehicleModel().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Select Model.", new Handler()).show();
		}
		else if(addTaxi.getvehicleColor().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Select Color.", new Handler()).show();
		}
		else if(addTaxi.getInspectionDate().getText().toString().equals(""))
		{
			Utils.getAlertDialog(RegistrationActivity.this, "Please Select Inspection Date.", new Handler()).show();
		}
		else   
		{
			// Every builder grows by one entry together, so the nth entry of each describes the
			// same vehicle; nothing here clears them.
			builderVehicleYear.append(addTaxi.getVehicleYear().getText().toString());
			builderVehicleYear.append(",");
			
			builderVehicleNoPlate.append(addTaxi.getVehicleNoPlate().getText().toString());
			builderVehicleNoPlate.append(",");
			
			builderVehicleMake.append(addTaxi.getVehicleMake().getText().toString());
			builderVehicleMake.append(",");
			
			builderVehicleModel.append(addTaxi.getVehicleModel().getText().toString());
			builderVehicleModel.append(",");
			
			builderVehicleColor.append(addTaxi.getvehicleColor().getText().toString());
			builderVehicleColor.append(",");
			
			builderVehicleDiamond.append(addTaxi.getVehicleDiamond().getText().toString());
			builderVehicleDiamond.append(",");
			
			builderVehicleDate.append(addTaxi.getInspectionDate().getText().toString());
			builderVehicleDate.append(",");
			
			builderTaxiType.append(addTaxi.getTaxiType().getText().toString().trim());
			builderTaxiType.append(",");
			
			// The dialog closes only on success, so after an alert the entered values stay for
			// correction.
			addTaxi.dismiss();
			
		}
		
		
	
	}
	
	
	
	//RadioButton of Taxi Type in Alert Dialog
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) 
	{
		super.onPrepareDialog(id, dialog, args);
		
		// Runs before every show of a managed dialog, so the listeners are reattached and
		// alertDialog points to the taxi-type dialog each time.
		if(id==1)
		{
			alertDialog=(AlertDialog)dialog;
			
			
			RadioButton sedan=(RadioButton)alertDialog.findViewById(R.id.sedan);
			RadioButton minivan=(RadioButton)alertDialog.findViewById(R.id.minivan);
			RadioButton SUV=(RadioButton)alertDialog.findViewById(R.id.SUV);
			RadioButton singleminivan=(RadioButton)alertDialog.findViewById(R.id.singleminivan);
			
			singleminivan.setOnClickListener(this);
			sedan.setOnClickListener(this);
			minivan.setOnClickListener(this);
			SUV.setOnClickListener(this);
			
			
		}
		
	}
	 
	
	StringBuilder builderVehicleYear,builderVehicleMake,builderVehicleModel,builderVehicleColor,builderVehicleNoPlate,builderVehicleDiamond,builderVehicleDate,builderTaxiType;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
				
		// Ignores which box changed and recomputes every flag; a checked child box plays the sound
		// with its own player.
		if(child_passenger.isChecked())
		{
			try 
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				if(mediaPlayer != null){
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
						}						
					});
				}
				
				if(mediaPlayer != null){
					mediaPlayer.start();
				}
			} catch (Exception e) {
			}
			
			allowChild="1";
		}
		
		// allowPet covers both the pet and cat boxes and follows them on every change.
		allowPet="0";
		// For example, with pet off and cat on, allowPet is still "1".
		if(pet_passenger.isChecked()||cat_passenger.isChecked())
		{
			playClick();
			allowPet="1";
			
		}
		
		// Sounds follow each box's state rather than the box that changed. Checking pet with child
		// and smoke off plays three clicks: pet, child-off and smoke-off.
		if(!child_passenger.isChecked())
		{
			playClick();
			
			allowChild="0";
		}
		
		// Exactly one of the two smoke branches runs, so allowSmoke matches the box after any
		// change.
		if(smoke_passenger.isChecked())
		{
			playClick();

			allowSmoke="1"; 
		}
		
		if(!smoke_passenger.isChecked()) 
		{
			playClick();
			allowSmoke="0"; 
		}

		
	}
	
	
	
}
