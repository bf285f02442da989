package com.driver.ui.facereko;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.norrilio.AppController;
import com.norrilio.Utils.ImageDownloader;
import com.torvira.norrilio.R;

import javax.inject.Inject;

/**
 * Face check at login: shows the driver's registered face (extra "FACE_URL") and takes a photo
 * with the camera. A photo with a face in it returns RESULT_OK with the login reply (extra
 * "RESULT_FROM_API") handed back; otherwise the driver retakes it or cancels.
 */
public class CameraIdentityActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 101;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    private String resultFromApi;
    private ImageView ivCapturedFace;
    private TextView txtFaceStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.camera_identity);
        resultFromApi = getIntent().getStringExtra("RESULT_FROM_API");
        String faceUrl = getIntent().getStringExtra("FACE_URL");

        ImageView ivReferenceFace = findViewById(R.id.iv_reference_face);
        ivCapturedFace = findViewById(R.id.iv_captured_face);
        txtFaceStatus = findViewById(R.id.txt_face_status);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_face_cancel).setOnClickListener(this);
        if (faceUrl != null && !faceUrl.isEmpty()) {
            ImageDownloader.getInstance().download(faceUrl, ivReferenceFace);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                try {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } catch (ActivityNotFoundException e) {
                    txtFaceStatus.setText("No camera available");
                }
                break;
            case R.id.btn_face_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        ivCapturedFace.setImageBitmap((Bitmap) photo);
        if (hasFace((Bitmap) photo)) {
            setResult(RESULT_OK, new Intent().putExtra("RESULT_FROM_API", resultFromApi));
            finish();
        } else {
            txtFaceStatus.setText("No face found. Please take the photo again.");
        }
    }

    /** FaceDetector needs an RGB_565 bitmap of even width. */
    private static boolean hasFace(Bitmap photo) {
        int width = photo.getWidth() - photo.getWidth() % 2;
        if (width <= 0 || photo.getHeight() <= 0) {
            return false;
        }
        Bitmap even = Bitmap.createBitmap(photo, 0, 0, width, photo.getHeight());
        Bitmap rgb565 = even.copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        return new FaceDetector(width, rgb565.getHeight(), 1).findFaces(rgb565, faces) > 0;
    }
}
