/*
 * Grid adapter that behaves exactly as CrownAdapter, adding nothing of its own.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.content.Context;

public class ColorAdapter extends CrownAdapter {

    public ColorAdapter(Context context, int[] imageIds) {
        super(context, imageIds);
    }
}
