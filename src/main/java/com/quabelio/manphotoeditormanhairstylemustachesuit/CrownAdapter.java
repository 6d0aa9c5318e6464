/*
 * Backs a grid with one square ImageView per drawable id and reuses recycled cells by only
 * swapping their image. The position doubles as the item id, and getItem returns the boxed
 * resource id, so click handlers can map a position straight back into the array.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows one image resource a cell, in the order of the array it is given. The other grid
 * adapters extend it.
 */
public class CrownAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imageIds;

    public CrownAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the size and scaling it got when it was built, so only the image
        // is replaced below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 48 dp in pixels: on a density-2 screen, 48 * 2 gives a 96-pixel square cell.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
