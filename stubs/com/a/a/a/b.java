/*
 * Stand-in for a colour picker library that no reachable registry serves: a builder for a small
 * picker dialog. It offers `density` colours around the hue circle beside the initial one, tells
 * both colour listeners of each colour tapped, and hands the colour chosen to the positive button.
 */
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.c_2;
import com.a.a.d;
import com.a.a.e;

public class b {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor;
    private int density = 8;
    private d changedListener;
    private e selectedListener;

    private b(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    public b a(c_2.a_2 wheelType) {
        return this;
    }

    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(d listener) {
        changedListener = listener;
        return this;
    }

    public b a(e listener) {
        selectedListener = listener;
        return this;
    }

    public b a(String text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final View chosen = new View(context);
        chosen.setBackgroundColor(selectedColor);
        content.addView(chosen, LinearLayout.LayoutParams.MATCH_PARENT, size);
        LinearLayout row = null;
        for (int i = 0; i < density; i++) {
            if (i % 6 == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedColor = color;
                    chosen.setBackgroundColor(color);
                    if (changedListener != null) {
                        changedListener.a(color);
                    }
                    if (selectedListener != null) {
                        selectedListener.a(color);
                    }
                }
            });
            row.addView(swatch, size, size);
        }
        builder.setView(content);
        return builder.create();
    }
}
