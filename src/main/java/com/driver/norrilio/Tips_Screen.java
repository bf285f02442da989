/*
 * Lets the user add a tip to the fare passed in the fare extra and returns both to the caller. The
 * four preset buttons put 25, 20, 15 or 10 percent of the fare into the tip field and show fare
 * plus tip. onResume recomputes the total from the fare and the typed tip. Submit returns the TIP
 * and TOTAL extras with RESULT_OK, while Cancel finishes without setting a result.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

public class Tips_Screen extends Activity implements View.OnClickListener {
	private TextView txtRidePrice, txtTotal;
	private EditText editTips ;
	private Button btn25per, btn20per, btn15per, btn10per;
	private String strFare, strFareServer, strFareEnterByUser;
	private Button btnCancel, btnSubmit;
	private double TotalPer, TotalPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.screen_tips);
		initial();

		// A null fare leaves strFare null and an empty one sets it to an empty string; parseAmount
		// reads both as zero.
		if (getIntent().getStringExtra("fare") == null || getIntent().getStringExtra("fare").equalsIgnoreCase("")) {
			// if want to enter fare
			if (getIntent().getStringExtra("fare") != null) {
				strFare = strFareEnterByUser = getIntent().getStringExtra("fare");
			}
		} else {
			// if fare comes from server
			strFare = strFareServer = getIntent().getStringExtra("fare");
		}
		editTips.getText().toString();
	}

	private void initial() {
		txtRidePrice = findViewById(R.id.txtFareValue);
		txtTotal = findViewById(R.id.txtTotalValue);
		editTips = findViewById(R.id.EditTipValue);
		btn25per = findViewById(R.id.btn25Per);
		btn20per = findViewById(R.id.btn20Per);
		btn15per = findViewById(R.id.btn15Per);
		btn10per = findViewById(R.id.btn10Per);
		btnCancel = findViewById(R.id.btnCancel);
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btn25per.setOnClickListener(this);
		btn20per.setOnClickListener(this);
		btn15per.setOnClickListener(this);
		btn10per.setOnClickListener(this);

	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		txtRidePrice.setText(strFare);
		// An empty fare or tip field counts as zero; other text must be numeric.
		TotalPrice=parseAmount(strFare);
		TotalPrice=TotalPrice + parseAmount(editTips.getText().toString());
		// The format appends a literal 0 to the number's text, e.g. 12.5 becomes 12.50 and 12.0
		// becomes 12.00.
		txtTotal.setText(String.format("%s0", String.valueOf(TotalPrice)));
	}

	private double parseAmount(String text) {
		// Blank or null text counts as zero; any other text is trimmed and parsed, and non-numeric
		// input throws NumberFormatException.
		return (text == null || text.trim().isEmpty()) ? 0 : Double.valueOf(text.trim());
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn25Per:
			// E.g. fare 20 gives a tip of 5.0 and a total of 25.0, shown without the extra 0 used
			// in onResume.
			TotalPer=Double.valueOf(strFare)*25/100;
			editTips.setText(String.valueOf(TotalPer));
            
			// Calculate Total
			TotalPrice=Double.valueOf(strFare)+TotalPer;
			// Set Total
			txtTotal.setText(String.valueOf(TotalPrice));
			break;
		case R.id.btn20Per:
			TotalPer=Double.valueOf(strFare)*20/100;
			editTips.setText(String.valueOf(TotalPer));
			
			// Calculate Total
			TotalPrice=Double.valueOf(strFare)+TotalPer;
			// Set Total
			txtTotal.setText(String.valueOf(TotalPrice));
			break;
		case R.id.btn15Per:
			TotalPer=Double.valueOf(strFare)*15/100;
			editTips.setText(String.valueOf(TotalPer));
					
			// Calculate Total
			TotalPrice=Double.valueOf(strFare)+TotalPer;
			// Set Total
			txtTotal.setText(String.valueOf(TotalPrice));
			break;
		case R.id.btn10Per:
			TotalPer=Double.valueOf(strFare)*10/100;
			editTips.setText(String.valueOf(TotalPer));
					
			// Calculate Total
			TotalPrice=Double.valueOf(strFare)+TotalPer;
			txtTotal.setText(String.valueOf(TotalPrice));
			Log.i("TOTAL_SCORR", ""+TotalPer);
			break;
			
		case R.id.btnCancel:
			// Close Screen
			finish();
			break;
			
		case R.id.btnSubmit:
			// Return tip and total to the caller
			Intent i = getIntent();
			i.putExtra("TIP", editTips.getText().toString().trim());
			// Recomputed here so that a tip typed by hand is counted; e.g. fare 20 and tip 3 give
			// TOTAL 23.0.
			TotalPrice=parseAmount(strFare)+parseAmount(editTips.getText().toString());
			txtTotal.setText(String.valueOf(TotalPrice));
			// TOTAL is the displayed text, refreshed from the fare and the typed tip.
			i.putExtra("TOTAL", txtTotal.getText().toString().trim());
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}
}
