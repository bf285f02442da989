/*
 * Shows the list of vehicle makes as a title-less pop-up and copies the picked make onto a button
 * that belongs to the opening screen. Either constructor stores the screen and the button, then
 * runs get_Basic_Setup, which fills the list from Make_List through MakeAdapter. A tap on a row
 * writes the make name to the button, keeps the row in item and closes the dialog. After that,
 * getSelectedMakeObject hands that row back to the caller.
 */
package com.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.MakeAdapter;
import com.driver.ArrayLists.Make_List;
import com.driver.model.Make_Getter_Setter;
import com.driver.norrilio.RegistrationActivity;
import com.driver.norrilio.TaxiListActivity;
import com.torvira.norrilio.R;

/**
 * Description: <h1>Make_Dialog</h1>
 * * <p>This class is used to select the make of the vehicle</p>
 */
public class Make_Dialog extends Dialog implements AdapterView.OnItemClickListener {

    private Activity context;
    private ListView dialoglist;
    private Make_Getter_Setter item;
    private MakeAdapter makeAdapter;
    private Button driver_Make;

    public Make_Dialog(TaxiListActivity context, Button driver_Make) {

        super(context);
        this.context = context;
        this.driver_Make = driver_Make;
        get_Basic_Setup();
    }

    public Make_Dialog(RegistrationActivity context, Button driver_Make) {

        super(context);
        this.context = context;
        this.driver_Make = driver_Make;
        get_Basic_Setup();
    }


    public void get_Basic_Setup() {

        // The no-title feature is requested before setContentView because Android only accepts
        // window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialoglayout);
        dialoglist = (ListView) findViewById(R.id.dialoglist);
        makeAdapter = new MakeAdapter(context, Make_List.getInstance());
        dialoglist.setAdapter(makeAdapter);
        dialoglist.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row is taken from the adapter at the tapped position, so it matches what the list
        // showed. item stays set until another row is picked on this same dialog instance.
        item = (Make_Getter_Setter) dialoglist.getAdapter().getItem(position);
        Log.e("Tag", item.getMakename() + "");
        driver_Make.setText(item.getMakename());
        dismiss();
    }

    /**
     * <h1>getSelectedMakeObject</h1>
     * <p>This method is used to get the object of selected make from the list</p>
     *
     * @return the selected make, or null if none has been picked yet
     */
    public Make_Getter_Setter getSelectedMakeObject() {

        return item;
    }
}
