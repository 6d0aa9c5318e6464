package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a user would: opens them, touches them and reads what they show. */
final class Screens {
    static final int PHOTO = Color.rgb(128, 128, 128);

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor on a grey photo, with every category closed. */
    static EditActivity openEditor() {
        AppData.crownState = AppData.jewelleryState = AppData.flowerCrownState = AppData.capState = 0;
        AppData.lipsState = AppData.safaState = AppData.goggleState = AppData.tattooState = 0;
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        AppData.defaultBitmap = photo;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
        return editor;
    }

    static Text_Activity openTextScreen(EditActivity editor) {
        editor.findViewById(R.id.text3).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Text_Activity.class.getName(), intent.getComponent().getClassName());
        Text_Activity screen = Robolectric.buildActivity(Text_Activity.class, intent).setup().get();
        idle();
        return screen;
    }

    static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour the editor's photo frame shows at (x, y). */
    static int frameAt(EditActivity editor, int x, int y) {
        return capture(editor.findViewById(R.id.mainframelayout)).getPixel(x, y);
    }

    static Bitmap square(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Puts a finger down at the first point, moves it through the others and lifts it. */
    static void touch(View view, float[]... points) {
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(0, points.length, MotionEvent.ACTION_UP, last[0], last[1], 0));
        idle();
    }

    static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The views of a dialog that match, in the order it shows them. */
    static List<View> views(AlertDialog dialog, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), match, found);
        return found;
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    /** Touches a view of the free colour picker at a share of its width and of its height. */
    static void touchPicker(AlertDialog picker, int id, float x, float y) {
        View view = picker.findViewById(id);
        touch(view, new float[]{x * view.getMeasuredWidth(), y * view.getMeasuredHeight()});
    }

    /** The colour that the free colour picker opened at. */
    static int pickerStartColor(AlertDialog picker) {
        return ((ColorDrawable) picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor).getBackground()).getColor();
    }

    static void assertColor(int expected, int actual) {
        String message = Integer.toHexString(expected) + " != " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), 3);
        assertEquals(message, Color.green(expected), Color.green(actual), 3);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 3);
    }
}
