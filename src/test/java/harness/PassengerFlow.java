package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.driver.ArrayLists.Domain_ArrayList;
import com.torvira.norrilio.PassengerMainActivity;
import com.torvira.norrilio.R;

import org.robolectric.Robolectric;

/** The passenger entry: logs the seeded passenger in and opens the screen the app shows next. */
public class PassengerFlow {

    /** Logs in through PassengerMainActivity and returns the started home screen (set up, visible). */
    public static Activity login() {
        Domain_ArrayList.getInstance().clear();
        PassengerMainActivity main = Robolectric.buildActivity(PassengerMainActivity.class).setup().get();
        AppTest.waitUntil("the company list", () -> !Domain_ArrayList.getInstance().isEmpty());
        AppTest.type(main, R.id.user_Name, AppTest.PASSENGER_EMAIL);
        AppTest.type(main, R.id.user_password, AppTest.PASSENGER_PASSWORD);
        main.findViewById(R.id.loginDriver).performClick();
        AppTest.waitUntil("the screen after login", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
