package com.norrilio.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.driver.utils.NorriLioPreferences;
import com.torvira.norrilio.R;

/**
 * Static holder for the latest passenger fix; every fix is also saved to preferences so it
 * outlives the process.
 */
public class GetCoordinates {
	private static LocationManager locationManager;// getting a service object and using it to get access to services running on device
	private static Context mContext;
	private static SharedPreferences preferences;
	
	private static double currentLatitude, currentLongitude;
	private static String bestProvider;
	private static boolean gpsEnable;
	
	
	/**
	 * Starts GPS updates, or when GPS is off, builds a dialog offering the location settings.
	 */
	public static void getCurrentLocation(Context aContext,final Activity aActivity)
	{	mContext=aContext;
		
		// The shared listener writes to whichever preferences the most recent call stored here.
		preferences=aContext.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Criteria criteria = new Criteria();// this is the criteria for selecting best location provider
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		locationManager=(LocationManager)aContext.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				Log.d("-name of the provide-","Gps provider is enabled");
				// Returns only when both fine and coarse permission are missing; either one is
				// enough to continue.
				if(ContextCompat.checkSelfPermission(aContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(aContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
					return;
				// A minimum time of 0 ms and distance of 0 m deliver every fix the GPS produces.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0, locationListener);
				gpsEnable=true;
					
			}
		else
		{
			gpsEnable=false;
			Log.d("-name of the provider-","Gps provider is  not enabled");
			final Dialog dialog = new Dialog(aActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gps);
            // Not cancelable, so Back cannot close it; only the two buttons dismiss it.
            dialog.setCancelable(false);
            // Settings button opens location settings, cancel button dismisses the dialog
            (dialog.findViewById(R.id.gps_sett_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The result comes back to aActivity's onActivityResult with request code 0.
                    aActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                }
            });
            (dialog.findViewById(R.id.gps_cancel_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Set font
            ((TextView) dialog.findViewById(R.id.messagepopUpforSharing)).setTypeface(Utils.getAvailableFont(aContext));
		}
	}
	
	/**
	 * Same as getCurrentLocation without an Activity, for callers such as a service; when GPS is
	 * off it does nothing.
	 */
	public static void getCurrentLocationFor_Service(Context aContext)
	{
		preferences=aContext.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Criteria criteria = new Criteria();// this is the criteria for selecting best location provider
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		locationManager=(LocationManager)aContext.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				Log.d("-name of the provide-","Gps provider is enabled");
				if(ContextCompat.checkSelfPermission(aContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(aContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
					return;
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0, locationListener);
				gpsEnable=true;
					
			}
		
	}

//listener for the current location of the user
	private static LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// Kept in memory so getLatitude and getLongitude can answer without reading
			// preferences.
			currentLatitude=location.getLatitude();
			currentLongitude = location.getLongitude();
			Utils.setPassengerLatitude(preferences,String.valueOf(currentLatitude));
			Utils.setPassengerLongitude(preferences,String.valueOf(currentLongitude));
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};
	
	/**
	 * Lookup order: in-memory fix, saved value, last GPS fix, last network fix, then 0.
	 */
	public static double getLatitude(SharedPreferences preferences)
	{	
		if(currentLatitude>0)
			return currentLatitude;
		// "0.0" is the stored value treated as unset.
		if(!Utils.getPassengerLatitude(preferences).equals("0.0"))
			return Double.valueOf(Utils.getPassengerLatitude(preferences));
		// With mContext null this check is skipped and the last-known lookups run directly.
		if(mContext!=null && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			return 0;
		Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if(lastKnownLocation!=null){
			Log.e("Latitude", "Laitude"+lastKnownLocation.getLatitude());
			return lastKnownLocation.getLatitude();
		}
		lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if(lastKnownLocation!=null){
			Log.e("Latitude", "Laitude"+lastKnownLocation.getLatitude());
			return lastKnownLocation.getLatitude();
		}
		// 0 means no position was available from any source.
		return Double.valueOf("0.0");
	}
	
	/**
	 * Same lookup order as getLatitude, applied to longitude.
	 */
	public static double getLongitude(SharedPreferences preferences)
	{
		if(currentLongitude>0)
			return currentLongitude;
		if(!Utils.getPassengerLongitude(preferences).equals("0.0"))
			return Double.valueOf(Utils.getPassengerLongitude(preferences));
		if(mContext!=null && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			return 0;
		Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if(lastKnownLocation!=null){
			Log.e("Longitue", "Longitue"+lastKnownLocation.getLongitude());
			return lastKnownLocation.getLongitude();
			}
		lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if(lastKnownLocation!=null){
			Log.e("Longitue", "Longitue"+lastKnownLocation.getLongitude());
			return lastKnownLocation.getLongitude();
			}
		return Double.valueOf("0.0");
	}
}
