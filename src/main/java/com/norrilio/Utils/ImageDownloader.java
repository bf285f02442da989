package com.norrilio.Utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image from a URL into a view in the background (through Picasso).
 */
public class ImageDownloader {

    private static ImageDownloader instance;

    public static synchronized ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    public void download(String url, ImageView imageView) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        Picasso.get().load(url).into(imageView);
    }
}
