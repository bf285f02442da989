package com.driver.ui;

import android.app.Activity;
import android.content.Context;

import com.franmontiel.localechanger.LocaleChanger;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base activity that applies the selected locale and view wrapping, without any logout handling.
 * <p>
 * ActivityRecreationHelper.onResume(this) recreates the activity when the locale changed while it was in the background.
 */

public class BaseActivityWithoutLogout extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied before the ViewPump wrap, so the wrapped context already carries
        // the chosen language.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityRecreationHelper.onResume(this);
    }
}
