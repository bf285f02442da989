/*
 * Activity shown in place of a dialog to tell the passenger that no driver is available; its close
 * button finishes it.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

public class Dialog_No_Driver extends Activity implements OnClickListener {
	private TextView txtMessage;
	private Button btnClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Records the class's simple name as a Mint breadcrumb, so crash reports show this screen
		// was open.
		Mint.leaveBreadcrumb(getClass().getSimpleName());

		setContentView(R.layout.screen_reject);

		initial();
	}

	private void initial() {
		txtMessage = (TextView) findViewById(R.id.txtNotificatioinTitle);
		// The message is set in code, replacing whatever text the screen_reject layout gives this
		// view.
		txtMessage.setText("Driver is not available ");
		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only btnClose is handled; other ids do nothing.
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;

		}

	}

}
