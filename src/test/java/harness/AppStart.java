package harness;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The start command (README): starts the backend stand-in, then the manifest's launcher activity
 * (the driver's, or the passenger's with -Dentry=passenger), runs the main looper and writes
 * target/start-<entry>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void startsLauncher() throws Exception {
        String entry = System.getProperty("entry", "driver");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String wanted = entry.equals("passenger") ? "com.torvira." : "com.driver.";
        Class<? extends Activity> launcher = null;
        for (ResolveInfo info : launchers) {
            if (info.activityInfo.name.startsWith(wanted)) {
                launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            }
        }
        assertTrue("no launcher for " + entry, launcher != null);
        Activity activity = Robolectric.buildActivity(launcher).setup().visible().get();
        waitUntil("the first screen", () -> activity.getWindow().getDecorView().getWidth() > 0);
        System.out.println("Started " + launcher.getName() + ": " + screenshot(activity, "start-" + entry));
    }
}
