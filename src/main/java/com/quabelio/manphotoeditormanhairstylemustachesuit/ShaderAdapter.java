/*
 * Grid adapter that behaves exactly as CrownAdapter, adding nothing of its own.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.content.Context;

public class ShaderAdapter extends CrownAdapter {

    public ShaderAdapter(Context context, int[] imageIds) {
        super(context, imageIds);
    }
}
