/*
 * Lets a driver edit registration details (name, phone, licence numbers, company domain and
 * profile picture) and log out. onResume fills the form from the first PersonaInformation entry
 * and the domain list. A picture from the camera or gallery is shrunk and rotated in
 * onActivityResult, then cut to an 80x80 PNG and kept as Base64 in image_str until save_reg_info
 * posts it with the form fields. The save and logout requests both go through RestApiCallPost with
 * the injected OkHttpClient. onResponse routes each reply by page id (1 for save, 5 for logout) to
 * handler, which parses it and shows the outcome.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.driver.utils.Base64_new;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.ImageDownloader;
import com.norrilio.Utils.ImageFileManipulation;
import com.norrilio.Utils.PhotoUtil;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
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

public class Change_Reg_Info_Activity extends Activity implements View.OnClickListener, RestApiCallListener {
	private EditText driver_Name, driver_phoneno, driver_licenceno, driver_govtLicense;
	private Button driver_company;
	private ImageView change_image_driver;
	private Button save_changes, logout;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the two pickers apart
	 * by them.
	 */
	private static final int IMAGE_GALLERY = 0;
	private static final int IMAGE_CAMERA = 1;

	/**
	 * Location of the picked or captured picture; for the camera it is set before the capture
	 * starts, so onActivityResult depends on it surviving recreation.
	 */
	private Uri imageUri = null;
    /**
     * Base64 of the 80x80 PNG thumbnail, empty until a picture is picked; save_reg_info sends it
     * as profile_image whether or not one was picked.
     */
    public String image_str = "";
	/**
	 * Static, so it is shared by every instance and reassigned on each find_Id call.
	 */
	private static SharedPreferences preferences;

	private MediaPlayer mediaPlayer;

	@Inject
	OkHttpClient okHttpClient;

    /**
     * Last server reply. handleMessage sets it from the message it parses.
     */
    public String response;
    private String TAG = getClass().getSimpleName();
    /**
     * Progress dialog opened by save_reg_info and closed by onResponse or onError.
     */
    public ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The component injects okHttpClient right after super.onCreate; every request built later
		// passes that field to RestApiCallPost, so injection must come first.
		super.onCreate(savedInstanceState);
		((AppController)getApplicationContext()).getComponent().inject(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.change_reg_info);

		find_Id();

		// Restores the camera output location kept by onSaveInstanceState, so a capture that
		// outlived a recreated activity can still be read.
		if (savedInstanceState != null)
			imageUri = savedInstanceState.getParcelable("imageUri");

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera activity may run long enough for this one to be destroyed; without this, the
		// camera result would meet a null imageUri.
		outState.putParcelable("imageUri", imageUri);
	}

	/**
	 * Binds the form views, routes all four clickable views to onClick and loads the shared
	 * preferences that onResume and the request builders read; onCreate calls it once after
	 * setContentView.
	 */
	public void find_Id() {
		driver_Name=(EditText) findViewById(R.id.driver_Name);
		driver_phoneno=(EditText) findViewById(R.id.driver_phoneno);
		driver_licenceno=(EditText) findViewById(R.id.driver_licenceno);
		driver_govtLicense=(EditText) findViewById(R.id.driver_govtLicense);
		driver_company=(Button) findViewById(R.id.driver_company);
		change_image_driver=(ImageView) findViewById(R.id.change_image_driver);
		save_changes=(Button) findViewById(R.id.save_changes);
		logout=(Button)findViewById(R.id.logout);

		logout.setOnClickListener(this);
		driver_company.setOnClickListener(this);
		save_changes.setOnClickListener(this);
		change_image_driver.setOnClickListener(this);

		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,Context.MODE_PRIVATE);
        driver_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        driver_phoneno.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        driver_company.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        driver_licenceno.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        driver_govtLicense.setTypeface(Utils.getAvailableFont(getApplicationContext()));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Index 0 of PersonaInformation is read without a size check, so the list must already
		// hold the driver's record when this screen resumes.
		driver_Name.setText(PersonaInformation.getInstance().get(0).getDriver_name());
		driver_phoneno.setText(PersonaInformation.getInstance().get(0).getMobile_number());
		driver_licenceno.setText(PersonaInformation.getInstance().get(0).getDriver_licence());
		driver_govtLicense.setText(PersonaInformation.getInstance().get(0).getGovlicense());

        // Shows the name of the domain whose id equals the stored driver domain; the first match
        // wins, and with no match the button keeps its previous text.
        for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
            if (Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getDriver_Domain(preferences))) {
                Utils.printLocCatValue(TAG,"Domain Name",Domain_ArrayList.getInstance().get(i).getDomainname());
                driver_company.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
                break;
            }
        }

        // Loads the profile picture whose address is stored in the first PersonaInformation entry
        // into the image view.
        ImageDownloader.getInstance().download(PersonaInformation.getInstance().get(0).getProfile_image(), change_image_driver);

        Log.e("thumb", "image" + ImageDownloader.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.change_image_driver:
			// The order of items fixes the index changeView receives: 0 for camera, 1 for gallery.
			final CharSequence[] items = { "Camera", "Gallery" };
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose Picture");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					changeView(item);
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			break;
			case R.id.driver_company:
            // Domain_Dialog gets the company button, whose text save_reg_info later maps back to a
            // domain id.
            Domain_Dialog domain_dialog=new Domain_Dialog(this,driver_company);
            domain_dialog.show();
            break;
			
			case R.id.save_changes:

			// A fresh player is made per tap and released by its own completion listener; create
			// can return null, in which case the save still goes ahead without sound.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			}
			if (mediaPlayer != null)
				mediaPlayer.start();
            save_reg_info();

			break;

			case R.id.logout:

				Utils.playSound(getApplicationContext(), R.raw.button);

				Logout_User();

				break;

		}
	}

	/**
	 * Posts a logout request as page 5 when the network is up, otherwise shows the no-connection
	 * alert and sends nothing. No progress dialog is opened; the reply reaches handler case 5
	 * through onResponse.
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(Change_Reg_Info_Activity.this,getString(R.string.no_internet_connection),new Handler()).show();
			return;
		}

		try {
			
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
			jsonObject.put("usertype", "driver");
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			// A fixed prefix plus a random UUID, so each logout sends a different value; it goes
			// through Utils.encryptionMethod before being added.
			String session_id = "SESSION_SALT_PLACEHOLDER" + UUID.randomUUID();
			jsonObject.put("sessionid",Utils.encryptionMethod(session_id));
			
			RestApiCallPost apiCall = new RestApiCallPost(AppConstants.LOGOUT_USER, this, jsonObject, 5, okHttpClient);
			apiCall.start();

		} catch (Exception e) {
		}
	}

	/**
	 * Starts the picker for the chosen item: 0 opens the camera writing to a location derived from
	 * imageUri, 1 asks for any image by content type; other values do nothing.
	 */
	public void changeView(int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Set before launching, because the camera result does not carry the location and
			// onActivityResult reads it from this field.
			imageUri = Utils.getImageUri(this);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getCameraUri(this, imageUri));
			startActivityForResult(intent, IMAGE_CAMERA);

		} else if (which == 1) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, IMAGE_GALLERY);
		}

	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == IMAGE_GALLERY) {
			if (resultCode == RESULT_OK) {
					
				imageUri = data.getData();
				
				InputStream is = null;

				try {
					int maxSize = 640;

					// Orientation is read before PhotoUtil.rotate is called so it can be passed
					// in.
					int orientation = PhotoUtil.getImageOrientation(imageUri);

					is = getContentResolver().openInputStream(imageUri);
					
					BitmapFactory.Options optionsForBounds = new BitmapFactory.Options();
					optionsForBounds.inTempStorage = new byte[16 * 1024];
					// inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
					optionsForBounds.inJustDecodeBounds = true;

					// Bounds are read from a second content stream, the full decode uses the first
					InputStream boundsIs = getContentResolver().openInputStream(imageUri);
					try {
						BitmapFactory.decodeStream(boundsIs, null, optionsForBounds);
					} finally {
						boundsIs.close();
					}
					
					int width = optionsForBounds.outWidth;
					int height = optionsForBounds.outHeight;
					int inSampleSize = 1;

					// Picks the power-of-two sample size nearest, on a log scale, to the shrink
					// that brings the longer side to 640. Example: 2560x1920 gives ratio 640/2560
					// = 0.25, log(0.25)/log(0.5) = 2, so inSampleSize = 4; 1000x800 gives 0.64,
					// exponent 0.64 rounds to 1, so 2. Images of 640 or less on both sides keep 1.
					if (height > maxSize || width > maxSize) {
						final double heightRatio = (double) maxSize / (double) Math.max(optionsForBounds.outHeight, optionsForBounds.outWidth);
						inSampleSize = (int) Math.pow(2.0, (int)Math.round(Math.log(heightRatio) / Math.log(0.5)));
					}
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = inSampleSize;
					options.inPurgeable = true;
					options.outHeight = 480;
					options.outWidth = 640;
					Bitmap immutableBpm = BitmapFactory.decodeStream(is, null, options);
					
					immutableBpm.recycle();

					PhotoUtil.rotate(imageUri, orientation, this);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
				ImageFileManipulation getThumbnail = new ImageFileManipulation(this);

				try {
					// ImageFileManipulation reads a small version of imageUri, extractThumbnail
					// centre-crops and scales it to exactly 80x80, and the PNG bytes are
					// Base64-encoded into image_str; PNG is lossless, so the 90 quality value has
					// no effect.
					Bitmap bitmap = getThumbnail.getThumbnail(imageUri,80);

                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bitmap,80,80);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ThumbImage.compress(Bitmap.CompressFormat.PNG, 90, baos);
                    byte[] b = baos.toByteArray();

                    image_str = Base64_new.encodeBytes(b);

                    // Shows the new thumbnail at once; it only reaches the server when the driver
                    // taps save.
                    addImageToView(ThumbImage);

                } catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == IMAGE_CAMERA) {
			if (resultCode == RESULT_OK) {
				InputStream is = null;
				try {
					int maxSize = 640;

					// Same steps as the gallery branch, but imageUri comes from changeView rather
					// than from the result intent.
					int orientation = PhotoUtil.getImageOrientation(imageUri);

					is = getContentResolver().openInputStream(imageUri);

					BitmapFactory.Options optionsForBounds = new BitmapFactory.Options();
					optionsForBounds.inTempStorage = new byte[16 * 1024];
					optionsForBounds.inJustDecodeBounds = true;

					// Bounds are read from the file path, the full decode uses the content stream
					InputStream boundsIs = new FileInputStream(imageUri.getPath());
					try {
						BitmapFactory.decodeStream(boundsIs, null, optionsForBounds);
					} finally {
						boundsIs.close();
					}

					int width = optionsForBounds.outWidth;
					int height = optionsForBounds.outHeight;
					int inSampleSize = 1;

					// Same sample-size rule as the gallery branch: a 1280x720 photo gives ratio
					// 0.5, exponent 1, inSampleSize 2.
					if (height > maxSize || width > maxSize) {
						final double heightRatio = (double) maxSize / (double) Math.max(optionsForBounds.outHeight, optionsForBounds.outWidth);
						inSampleSize = (int) Math.pow(2.0, (int)Math.round(Math.log(heightRatio) / Math.log(0.5)));
					}

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = inSampleSize;
					options.inPurgeable = true;
					options.outHeight = 480;
					options.outWidth = 640;
					Bitmap immutableBpm = BitmapFactory.decodeStream(is, null, options);

					immutableBpm.recycle();

					PhotoUtil.rotate(imageUri, orientation, this);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				ImageFileManipulation getThumbnail = new ImageFileManipulation(this);

				try {
					// As in the gallery branch, the 80x80 PNG thumbnail becomes both image_str and
					// the shown picture.
					Bitmap bitmap = getThumbnail.getThumbnail(imageUri,80);

                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bitmap,80,80);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ThumbImage.compress(Bitmap.CompressFormat.PNG, 90, baos);
                    byte[] b = baos.toByteArray();

                    image_str = Base64_new.encodeBytes(b);

                    addImageToView(ThumbImage);

                } catch (IOException e) {
					e.printStackTrace();
				}


			}
		}
	}

    /**
     * Clearing the image first drops whatever bitmap the view held before the new one is set.
     */
    void addImageToView(Bitmap bmp){
        int dest_width = bmp.getWidth();
        int dest_height = bmp.getHeight();
        Log.e(TAG , "Add Image To View"+bmp);
        change_image_driver.setImageBitmap(null);
        change_image_driver.setImageBitmap(bmp);
    }

	/**
	 * Sends the trimmed form fields as page 1 when the network is up; the progress dialog opens
	 * before the request and is closed by onResponse or onError.
	 */
	public void save_reg_info() {
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(Change_Reg_Info_Activity.this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}

        dialog = Utils.showDialog("Please Wait.....",this);

		try {

			JSONObject jsonObject = new JSONObject();

            // Maps the company name shown on the button back to its domain id; if no domain name
            // matches, "domainid" is left out of the request.
            for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++)
                if (Domain_ArrayList.getInstance().get(i).getDomainname().equals(driver_company.getText().toString().trim())) {
                    Utils.printLocCatValue(TAG, "Domain Id", Domain_ArrayList.getInstance().get(i).getId());
                    jsonObject.put("domainid", Domain_ArrayList.getInstance().get(i).getId());
                    break;
                }

            jsonObject.put("mno", driver_phoneno.getText().toString().trim());
            jsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
            jsonObject.put("priceper", "23");
            jsonObject.put("license", driver_licenceno.getText().toString().trim());
            jsonObject.put("govlicense", driver_govtLicense.getText().toString().trim());
            jsonObject.put("driver_name", driver_Name.getText().toString().trim());
            jsonObject.put("profile_image",image_str);
            // The name carries the current time in milliseconds, as pic_<millis>.jpg, and is sent
            // even when image_str is empty.
            jsonObject.put("img_name", "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            new RestApiCallPost(AppConstants.CHANGE_REG_INFO, this, jsonObject, 1, okHttpClient).start();
		} catch (Exception e) {
		}
	}

    /**
     * Replies for page ids other than 1 and 5 only close the dialog. Passing the reply through
     * handler runs the parsing and alerts on the looper that handler is bound to.
     */
    @Override
    public void onResponse(String response,int pageId) {

        Utils.printLocCatValue(TAG, "Change Registration Info", response);

        if (dialog != null && dialog.isShowing())
            dialog.cancel();

        switch (pageId) {
            case 1:
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
            case 5:
                handler.obtainMessage(pageId, response).sendToTarget();
                break;
        }
    }

    /**
     * Only the dialog is closed; no alert is shown, and image_str and the form keep their values.
     */
    @Override
    public void onError(String error) {
        Utils.dismissDialog(dialog);
    }

    /**
     * Created as a field, so it is bound to the looper of the thread constructing the activity;
     * msg.what carries the page id and msg.obj the raw reply.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            response = (String) msg.obj;
            String Messagedata = null;
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // "data" equal to "Success" shows the success alert; a missing "data" or
                        // an unparsable reply shows the retry alert; any other "data" value shows
                        // nothing.
                        if (jsonObject.has("data")){
                            if (jsonObject.get("data").equals("Success")){
                                Utils.getAlertDialog(Change_Reg_Info_Activity.this, getString(R.string.Changed_Successfully), new Handler()).show();
                            }
                        }else
                            Utils.getAlertDialog(Change_Reg_Info_Activity.this,getString(R.string.please_try_again),new Handler()).show();
                    }catch (Exception e){
                        Utils.getAlertDialog(Change_Reg_Info_Activity.this,getString(R.string.please_try_again),new Handler()).show();
                    }
                    break;
                case 5:
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // getString throws when "message" is absent. The catch then shows the
                        // retry dialog.
                        Messagedata=jsonObject.getString("message");
                        // Only this exact message counts as logged out: the login screen is
                        // started and then this process is killed, which ends every activity and
                        // in-memory list with it.
                        if (Messagedata.equals("Logged out successfully")){

                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            Process.killProcess(Process.myPid());

                            }else
                            Utils.getAlertDialog(Change_Reg_Info_Activity.this,getString(R.string.please_try_again),new Handler()).show();
                    }catch (Exception e){
                        Utils.getAlertDialog(Change_Reg_Info_Activity.this,getString(R.string.please_try_again),new Handler()).show();
                    }
                    break;
            }
        }
    };
}
