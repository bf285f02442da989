package harness;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.driver.norrilio.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubs.server.BackendServer;

/**
 * Base of the app's tests: a fresh backend stand-in per test, both base URLs pointed at it, the
 * location permissions granted and a GPS position set on LocationManager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String DRIVER_EMAIL = "driver@metrocabs.test";
    public static final String DRIVER_PASSWORD = "drive123";
    public static final String PASSENGER_EMAIL = "rider@metrocabs.test";
    public static final String PASSENGER_PASSWORD = "ride123";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        AppConstants.setBaseUrl(server.baseUrl());
        AppConstants.GOOGLE_BASE_URL = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocation(40.7580, -73.9855);
    }

    /** Lets MediaPlayer.create (the app's button sounds) find every sound. */
    @Before
    public void playableSounds() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    /** Starts Picasso's content provider, as the device does at app start (Robolectric starts none). */
    @Before
    public void libraryProviders() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.torvira.norrilio.com.squareup.picasso");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected void setLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location);
    }

    /** Runs the main looper until the condition holds (HTTP replies come from worker threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, or null. */
    public static Class<?> nextActivity(Activity from) {
        android.content.Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Brings up the screen of this type that the app started (from a push, say), passing over the others. */
    protected <T extends Activity> T opened(Class<T> screen) {
        for (android.content.Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return org.robolectric.Robolectric.buildActivity(screen, next).setup().visible().get();
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Draws the activity's window into target/<name>.png. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
