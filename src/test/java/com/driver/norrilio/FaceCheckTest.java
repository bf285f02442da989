package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.driver.ui.facereko.CameraIdentityActivity;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The face check before the shift and the face-mask photo at pickup. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCheckTest extends AppTest {

    /** What the camera app hands back: a small picture, of a face or of a blank wall. */
    private static Intent cameraPicture(boolean withFace) {
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(face);
        canvas.drawColor(Color.WHITE);
        if (!withFace) {
            return new Intent().putExtra("data", face);
        }
        Paint paint = new Paint();
        paint.setColor(Color.rgb(224, 172, 140));
        canvas.drawOval(20, 20, 100, 140, paint);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(45, 65, 6, paint);
        canvas.drawCircle(75, 65, 6, paint);
        canvas.drawRect(45, 110, 75, 114, paint);
        return new Intent().putExtra("data", face);
    }

    private static void takePicture(Activity screen, int button, boolean withFace) {
        screen.findViewById(button).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, cameraPicture(withFace));
    }

    @Test
    public void faceCheckBeforeShiftLeadsToTaxiChoice() {
        server.setCompanySetting("1", "faceVerification", "1");
        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        login.findViewById(R.id.loginDriver).performClick();
        CameraIdentityActivity check = (CameraIdentityActivity) DriverFlow.follow(login);
        takePicture(check, R.id.btn_take_photo, false);
        assertFalse(check.isFinishing());
        assertTrue(((TextView) check.findViewById(R.id.txt_face_status)).getText().toString().startsWith("No face found"));
        takePicture(check, R.id.btn_take_photo, true);
        assertTrue(check.isFinishing());
        shadowOf(login).callOnActivityResult(4008, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals(TaxiListActivity.class, nextActivity(login));
    }

    @Test
    public void faceMaskPhotoIsHandedToTheTrip() {
        File[] saved = new File[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                saved[0] = new File(intent.getStringExtra("path"));
            }
        }, new IntentFilter("facemask_pic"));
        Intent start = new Intent(app, FaceMaskActivity.class).putExtra("tripnumber", "MT-5001");
        FaceMaskActivity mask = Robolectric.buildActivity(FaceMaskActivity.class, start).setup().get();
        takePicture(mask, R.id.btn_take_pic, true);
        mask.findViewById(R.id.btn_send_pic).performClick();
        assertTrue(mask.isFinishing());
        waitUntil("the facemask_pic broadcast", () -> saved[0] != null);
        assertTrue(saved[0].getName(), saved[0].getName().startsWith("face_mask_MT-5001_") && saved[0].length() > 0);
    }
}
