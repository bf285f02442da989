/*
 * Dialog for editing a favourite driver's number, prefilled from the given model. Both buttons
 * send their clicks to the Favourite_Driver activity, which reads the edited text through the
 * static get_update_edit. Because the field is static, it always refers to the most recently built
 * dialog, and it is null before the first one.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvira.modal.Favourite_Drivers_modal;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.R;

public class Update_Driver_Dialog extends Dialog {

    private Button update_driver, update_cancel_driver;
    private Favourite_Driver context;
    private Favourite_Drivers_modal objcet;
    private static SharedPreferences preferences;
    private static EditText update_driver_edit;

    public Update_Driver_Dialog(Favourite_Driver context, Favourite_Drivers_modal objcet) {
        super(context);
        this.context = context;
        this.objcet = objcet;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.update_driver_dialog);
        update_driver_edit = (EditText) findViewById(R.id.update_driver_edit);
        update_driver = (Button) findViewById(R.id.update_driver);
        update_cancel_driver = (Button) findViewById(R.id.update_cancel_driver);
        update_driver.setOnClickListener(context);
        update_cancel_driver.setOnClickListener(context);
        // Prefills the current number so an edit starts from the stored value.
        update_driver_edit.setText(objcet.getDriver_number());
    }

    /**
     * Gives the listening activity the text field of the latest dialog.
     */
    public static EditText get_update_edit() {
        return update_driver_edit;
    }
}
