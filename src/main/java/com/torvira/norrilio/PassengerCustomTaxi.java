/*
 * Inflates the customtaxi layout into this LinearLayout and exposes its passenger_taxi button, set
 * in the app's available font, for a PassengerTripDetailsActivity to place and query.
 */
package com.torvira.norrilio;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norrilio.Utils.Utils;

public class PassengerCustomTaxi extends LinearLayout {

	Context context;
	public Button passenger_taxi;
	LinearLayout ll;
	private Button passenger_taxi1, btnToGet;
	private String[] items;
	private PassengerTripDetailsActivity activity;

	public PassengerCustomTaxi(PassengerTripDetailsActivity activity, Context context) {

		super(context);
		this.context = context;
		this.activity = activity;
		// create runs inside the constructor, so passenger_taxi is set before getSelected_Button
		// can be called.
		create();

	}

	public void create() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as root attaches the layout to this view and returns this view, so ll is
		// this view and findViewById searches the inflated children.
		ll = (LinearLayout) inflater.inflate(R.layout.customtaxi, this);
		passenger_taxi = (Button) ll.findViewById(R.id.passenger_taxi);
		passenger_taxi.setTypeface(Utils.getAvailableFont(context));

	}

	public Button getSelected_Button() {
		return passenger_taxi;
	}

}
