package com.torvira.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torvira.norrilio.R;

import java.util.List;

/**
 * Shows each drawable as a bordered ImageView in a Gallery.
 */
public class GalleryAdapter extends BaseAdapter {

    private static final int ITEM_SIZE_DP = 100;

    private final Context context;
    private final List<Drawable> drawables;
    private final int itemSize;

    public GalleryAdapter(Context context, List<Drawable> drawables) {
        this.context = context;
        this.drawables = drawables;
        this.itemSize = (int) (ITEM_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object getItem(int position) {
        return drawables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new Gallery.LayoutParams(itemSize, itemSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundResource(R.drawable.image_border);
            imageView.setPadding(3, 3, 3, 3);
        }
        imageView.setImageDrawable(drawables.get(position));
        return imageView;
    }
}
