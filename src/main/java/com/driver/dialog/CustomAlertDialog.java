/*
 * Shows the text from the "message" extra in a dialog layout with no title bar, keeps the screen
 * on while it is shown, and closes when the close button is tapped.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

public class CustomAlertDialog extends Activity implements View.OnClickListener {

	private TextView connection_message;
	private Button dialog_close;
	private String message;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android throws if a window feature is
		// requested after the content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.dialoglayout);
		// If the extra is missing, this is null and the TextView shows empty text.
		message = getIntent().getStringExtra("message");
		connection_message = (TextView) findViewById(R.id.connection_message);
		connection_message.setText(message);

		dialog_close = (Button) findViewById(R.id.dialog_close);
		dialog_close.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The clicked view is not checked, so any view registered with this listener closes the
		// dialog.
		finish();

	}
}
