package com.norrilio.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * This is helper class for Photo/image manipulation.
 * 
 */

public class PhotoUtil {

    private static final String TAG = PhotoUtil.class.getName();
    public static final String LANDSCAPE = "LANDSCAPE";
    public static final String PORTRAIT = "PORTRAIT";
    public static final String SQUARE = "SQUARE";

    /**
     * Shared static state that holds the rotation found by the most recent getImageOrientation
     * call.
     */
    static int digree=0;

    /*
     * Reads the EXIF orientation of the image and returns its rotation in degrees.
     * The image is also decoded scaled down and rotated by that amount.
     */
    public static int getImageOrientation(Uri selectedImage) throws Exception {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

        FileInputStream fis = new FileInputStream(selectedImage.getPath());


        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, bmpFactoryOptions);

        // The first stream was consumed by the bounds-only pass, so a fresh stream is opened for
        // the real decode.
        InputStream ins = new FileInputStream(selectedImage.getPath());
        Matrix matrix = new Matrix();

        ExifInterface exif = null;
        exif = new ExifInterface(selectedImage.getPath());

        String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

        if (exifOrientation.equals(String.valueOf(ExifInterface.ORIENTATION_NORMAL))) {
            digree=0;

        } else if (exifOrientation
                .equals("6")){
            matrix.postRotate(90);
            digree=90;
        } else if (exifOrientation
                .equals("3")) {
            matrix.postRotate(180);
            digree=180;
        } else if (exifOrientation
                .equals("8")){
            matrix.postRotate(270);
            digree=270;
        }

        // Example: a 4000x3000 image gives newMax 400; the decoder rounds a sample size down to a
        // power of two, so 256 is used and the result is about 15x11 pixels.
        int newMax = Math.max(bmpFactoryOptions.outWidth, bmpFactoryOptions.outHeight) / 10;
        bmpFactoryOptions = new BitmapFactory.Options();

        bmpFactoryOptions.inDither = false;
        bmpFactoryOptions.inPurgeable = true;
        bmpFactoryOptions.inTempStorage = new byte[16 * 1024];
        bmpFactoryOptions.inScaled = false;
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        bmpFactoryOptions.inSampleSize = Math.round(newMax);

        Bitmap bm = BitmapFactory.decodeStream(ins, null, bmpFactoryOptions);
        Bitmap bmOrientation = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                bm.getHeight(), matrix, true);

        bm.recycle();
        ins.close();

        return digree;
    }


    /**
     * Decodes the image at the URI's file path, samples it down so its longer edge is near 700
     * pixels, rotates it by degree and writes it back to the same path as a quality-100 JPEG.
     */
    public static void rotate(Uri uri, int degree, Context context) {
        Bitmap b = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[16 * 1024];
        options.inJustDecodeBounds = true;
            try {
                FileInputStream fis = new FileInputStream(uri.getPath());
                        BitmapFactory.decodeStream(fis, null, options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

// REQUIRED_SIZE is the maximum edge of the sampled bitmap
        final int REQUIRED_SIZE = 700;

        // Find the correct scale value. It should be the power of 2.
        int scale = 1;
        if (options.outHeight > REQUIRED_SIZE || options.outWidth > REQUIRED_SIZE) {
            final double heightRatio = (double) REQUIRED_SIZE/ (double) Math.max(options.outHeight, options.outWidth);
            // Rounding picks the nearest power of two, so the sampled edge can fall below 700. A
            // 2800 px edge gives ratio 0.25, power 2, scale 4 and 700 px. A 2000 px edge gives
            // ratio 0.35 and power 1.51, which rounds to 2, so scale 4 and 500 px.
            final int heightPower = (int) Math.round(Math.log(heightRatio) / Math.log(0.5));
            scale = (int) Math.pow(2, heightPower);
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();

        o2.inSampleSize = scale;
        o2.inPurgeable = true;

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            o2.outHeight = display.getHeight();
            o2.outWidth = display.getWidth();
            // get full size bitmap with decoded options
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                 b = BitmapFactory.decodeStream(inputStream, null, o2);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        Bitmap bitmap = b;


        if(degree!=0 && b!=null){
            // get rotation matrix
            Matrix matrix = new Matrix();
            // Rotating about the centre with createBitmap sizes the result to the rotated bounds,
            // so 90 and 270 swap width and height.
            matrix.setRotate(degree, (float)b.getWidth()/2, (float)b.getHeight()/2);
            try {
                // create rotated bitmap
                Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);

                // createBitmap can return the source instance itself, and recycling it then would
                // destroy the result.
                if(b!=rotatedBitmap){
                    b.recycle();
                    bitmap = rotatedBitmap;
                }
            }catch(OutOfMemoryError err){
                throw err;
            }
        }

            // The source file is removed before the new JPEG is written, so a failure after this
            // point leaves no image at that path.
            File file = new File(uri.getPath());
            if(file.exists()) {
                file.delete();
            }
        if(!file.exists()){
            try {
                file.createNewFile();
                 FileOutputStream   fOut = new FileOutputStream(file.getPath());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving the Bitmap to a file as a JPEG with quality 100
                fOut.flush();
                fOut.close();
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true when the bitmap's shape differs from necessaryOrientation. A square bitmap
     * always gives false. Asking for SQUARE gives true for any non-square bitmap.
     */
    public static boolean checkOrrintation(String necessaryOrientation, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width > height) {

            if (necessaryOrientation.equals(PhotoUtil.LANDSCAPE)) {
                return false;
            } else {
                return true;
            }

        } else if (width < height) {
            if (necessaryOrientation.equals(PhotoUtil.PORTRAIT)) {
                return false;
            } else {
                return true;
            }
        } else {

            return false;
        }

    }
}
