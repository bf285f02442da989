package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.norrilio.LoginActivity;
import com.torvira.norrilio.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Logs the seeded driver in through LoginActivity's own controls. */
public class DriverFlow {

    /** Opens LoginActivity, waits for the company list, fills user, password and company. */
    public static LoginActivity fillLogin(String email, String password) {
        Domain_ArrayList.getInstance().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drops the starts recorded before (one record for the whole app)
        }
        AppTest.waitUntil("the company list", () -> Domain_ArrayList.getInstance().size() > 0);
        AppTest.type(login, R.id.user_Name, email);
        AppTest.type(login, R.id.user_password, password);
        login.findViewById(R.id.user_domain).performClick();
        Dialog companies = ShadowDialog.getLatestDialog();
        ListView list = companies.findViewById(R.id.dialoglist);
        AppTest.waitUntil("the company rows", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, 0, 0);
        return login;
    }

    /** Logs the seeded driver in and returns the activity opened after login (started, resumed). */
    public static Activity login() {
        LoginActivity login = fillLogin(AppTest.DRIVER_EMAIL, AppTest.DRIVER_PASSWORD);
        login.findViewById(R.id.loginDriver).performClick();
        return follow(login);
    }

    /** Waits until the activity starts another one and brings that one up. */
    public static Activity follow(Activity from) {
        AppTest.waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
