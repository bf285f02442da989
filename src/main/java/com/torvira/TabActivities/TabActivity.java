/*
 * Hosts four activities as tabs of a TabHost: passenger trip details, favourites, passenger
 * settings and my trip. Each tab is built the same way: an Intent for its activity, an indicator
 * view inflated from its own layout, then addTab. The first tab is selected at the end, and the
 * window is kept awake while this activity is shown.
 */
package com.torvira.TabActivities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.torvira.norrilio.Favourites_Passenger;
import com.torvira.norrilio.MyTripMain;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.Passenger_Settings_Activity;
import com.torvira.norrilio.R;

public class TabActivity extends android.app.TabActivity {
	/**
	 * Reused for each tab's indicator, so after onCreate it refers to the my-trip indicator view.
	 */
	View specView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.maptab);
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost

		Intent intentfriends = new Intent().setClass(this,
				PassengerTripDetailsActivity.class);
		specView = getLayoutInflater().inflate(R.layout.locate_taxi_text, null);
		// The tag "friends" names the tab inside the TabHost; the icon indicator set here is
		// replaced by specView in the next statement, so the custom layout is what appears.
		TabSpec taxifriends = tabHost
				.newTabSpec("friends")
				.setIndicator("",
						getResources().getDrawable(R.drawable.locatetaxi_selector))
				.setContent(intentfriends);
		taxifriends.setIndicator(specView);
		// Tabs take indexes in the order they are added: 0 trip details, 1 favourites, 2 settings,
		// 3 my trip.
		tabHost.addTab(taxifriends);

		Intent intentsearchpool = new Intent().setClass(this,
				Favourites_Passenger.class);
		specView = getLayoutInflater().inflate(R.layout.fav_passenger_text,
				null);
		TabSpec tabsearchpooler = tabHost
				.newTabSpec("searchpoolers")
				.setIndicator("",
						getResources().getDrawable(R.drawable.favourite_selector))
				.setContent(intentsearchpool);
		tabsearchpooler.setIndicator(specView);
		tabHost.addTab(tabsearchpooler);

		Intent intentmyprofile = new Intent().setClass(this,
				Passenger_Settings_Activity.class);
		specView = getLayoutInflater().inflate(R.layout.passenger_set_text,
				null);
		TabSpec tabmyProfile = tabHost
				.newTabSpec("myProfile")
				.setIndicator(
						"",
						res.getDrawable(R.drawable.passenger_setting_selector))
				.setContent(intentmyprofile);
		tabmyProfile.setIndicator(specView);
		tabHost.addTab(tabmyProfile);

		Intent myTrip = new Intent().setClass(this, MyTripMain.class);
		specView = getLayoutInflater().inflate(R.layout.passenger_mytrip_text,
				null);
		TabSpec tabmyTrip = tabHost
				.newTabSpec("myTrip")
				.setIndicator(
						"",
						getResources().getDrawable(
								R.drawable.mytrip_selector))
				.setContent(myTrip);
		tabmyTrip.setIndicator(specView);
		tabHost.addTab(tabmyTrip);

		// Index 0 is the PassengerTripDetailsActivity tab.
		tabHost.setCurrentTab(0); // Make it first tab as default

	}

	@Override
	public void onBackPressed() {

		// Default back handling runs first, then finish closes the tab host together with its
		// embedded tab activities.
		super.onBackPressed();
		finish();
	}

}
