/*
 * Grid adapter that behaves exactly as CrownAdapter, adding nothing of its own.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.content.Context;

public class GoggleAdapter extends CrownAdapter {

    public GoggleAdapter(Context context, int[] imageIds) {
        super(context, imageIds);
    }
}
