/*
 * Shows the list of vehicle models as a title-less pop-up and, on a tap, fills two buttons of the
 * opening screen at once. The model button gets the model name and the make button gets that
 * model's make name. Each constructor stores the screen and both buttons before get_Basic_Setup
 * builds the list from Model_List through Model_Adapter. The tapped row is kept so that
 * getSelectedModelObject can return it afterwards.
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

import com.driver.Adapter.Model_Adapter;
import com.driver.ArrayLists.Model_List;
import com.driver.model.Model_Getter_Setter;
import com.driver.norrilio.RegistrationActivity;
import com.driver.norrilio.TaxiListActivity;
import com.torvira.norrilio.R;

public class Model_Dialog extends Dialog implements AdapterView.OnItemClickListener {

    private Activity context;
    private ListView dialoglist;
    private Model_Getter_Setter item;
    private Model_Adapter modelAdapter;
    private Button driver_Model;
    private Button driver_make;

    public Model_Dialog(TaxiListActivity context, Button driver_Model, Button driver_make) {

        super(context);
        this.context = context;
        this.driver_Model = driver_Model;
        this.driver_make = driver_make;
        get_Basic_Setup();
    }

    public Model_Dialog(RegistrationActivity context, Button driver_Model, Button driver_make) {

        super(context);
        this.context = context;
        this.driver_Model = driver_Model;
        this.driver_make = driver_make;
        get_Basic_Setup();
    }


    public void get_Basic_Setup() {

        // This is requested before setContentView because Android rejects window features once
        // content has been set. The keep-screen-on flag applies to this dialog's own window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialoglayout);
        dialoglist = (ListView) findViewById(R.id.dialoglist);
        modelAdapter = new Model_Adapter(context, Model_List.getInstance());
        dialoglist.setAdapter(modelAdapter);
        dialoglist.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        item = (Model_Getter_Setter) dialoglist.getAdapter().getItem(position);
        Log.e("Tag", item.getModelname() + "");
        Log.e("Tag", item.getId() + "");
        driver_Model.setText(item.getModelname());
        // The make button is overwritten too, so choosing a model also replaces any make picked
        // earlier with the make stored on the model row.
        driver_make.setText(item.getMakename());
        dismiss();
    }

    /**
     * <h1>getSelectedModelObject</h1>
     * <p>This is use to get the object of the selected model type </p>
     *
     * @return the selected model, or null if none has been picked yet
     */
    public Model_Getter_Setter getSelectedModelObject() {

        return item;
    }
}
