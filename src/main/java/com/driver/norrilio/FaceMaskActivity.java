package com.driver.norrilio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.driver.di.modules.SharedPrefsHelper;
import com.torvira.norrilio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Face-mask photo at pickup (extra "tripnumber"): the driver takes a picture with the camera, it
 * is kept in the app's files as "face_mask_<trip>_<time>.jpg" and ReservationDetails is told by
 * the local broadcast "facemask_pic" (extra "path").
 */
public class FaceMaskActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 100;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    private String tripNumber;
    private ImageView ivFaceImage;
    private Button btnSendPic;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.face_mask);
        tripNumber = getIntent().getStringExtra("tripnumber");
        ivFaceImage = findViewById(R.id.iv_face_image);
        Button btnTakePic = findViewById(R.id.btn_take_pic);
        btnSendPic = findViewById(R.id.btn_send_pic);
        btnTakePic.setOnClickListener(this);
        btnSendPic.setOnClickListener(this);
        btnSendPic.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_pic:
                try {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No camera available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_send_pic:
                File file = savePicture(picture);
                if (file != null) {
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(new Intent("facemask_pic").putExtra("path", file.getAbsolutePath()));
                    finish();
                } else {
                    Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object bitmap = data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                picture = (Bitmap) bitmap;
                ivFaceImage.setImageBitmap(picture);
                btnSendPic.setEnabled(true);
            }
        }
    }

    private File savePicture(Bitmap bitmap) {
        File file = new File(getFilesDir(), "face_mask_" + tripNumber + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
