/*
 * Robolectric tests that drive EditActivity only through the Screens helpers and check what a user
 * would see: view visibility, pixels of the photo frame, started intents and toasts. Each test
 * opens a fresh editor on a 100x100 grey photo with every category closed, so tests do not depend
 * on each other's static state. Dialog steps are followed by idling the main looper, so dialogs
 * and stickers exist before they are inspected.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.PHOTO;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.assertColor;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.frameAt;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.latestDialog;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.pickerStartColor;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.touchPicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which frameAt reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private static int visibility(EditActivity editor, int id) {
        return editor.findViewById(id).getVisibility();
    }

    /** Picks an item of the crown grid and returns the colour dialog it opens. */
    private static AlertDialog pickCrown(EditActivity editor, int position) {
        // Opening the crown category shows gridview3; clicking an item must hide it again before
        // the dialog is read.
        editor.findViewById(R.id.crown).performClick();
        GridView grid = editor.findViewById(R.id.gridview3);
        // The view is null and the id equals the position, matching CrownAdapter's getItemId.
        grid.performItemClick(null, position, position);
        assertEquals(View.GONE, grid.getVisibility());
        return latestDialog();
    }

    private static void ok(AlertDialog dialog) {
        // The looper is drained after OK so the tinted sticker is added before any pixels are
        // read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void categoryGridsOpenOneAtATime() {
        EditActivity editor = Screens.openEditor();
        // Closed at first because openEditor resets every category state to 0.
        assertEquals(View.GONE, visibility(editor, R.id.gridview3));
        editor.findViewById(R.id.crown).performClick();
        assertEquals(View.VISIBLE, visibility(editor, R.id.gridview3));
        // Three cells, one for each entry of AppData.crownIds.
        assertEquals(3, ((GridView) editor.findViewById(R.id.gridview3)).getAdapter().getCount());

        // Opening another category closes the first one.
        editor.findViewById(R.id.lips).performClick();
        assertEquals(View.VISIBLE, visibility(editor, R.id.gridview34));
        assertEquals(View.GONE, visibility(editor, R.id.gridview3));

        // A second click on the open category closes it, and crown can then reopen.
        editor.findViewById(R.id.lips).performClick();
        assertEquals(View.GONE, visibility(editor, R.id.gridview34));
        editor.findViewById(R.id.crown).performClick();
        assertEquals(View.VISIBLE, visibility(editor, R.id.gridview3));
    }

    @Test
    public void swatchAndOkAddOneTintedSticker() {
        EditActivity editor = Screens.openEditor();
        AlertDialog dialog = pickCrown(editor, 0);
        dialog.findViewById(R.id.g12).performClick();
        // Cancelling after choosing a swatch must add nothing, so the frame centre stays photo
        // grey.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        // (160, 160) is the centre of the 320-pixel frame, where a new sticker is placed.
        assertColor(PHOTO, frameAt(editor, 160, 160));

        dialog = pickCrown(editor, 0);
        dialog.findViewById(R.id.g12).performClick();
        ok(dialog);
        // #e642061c over the crown's (230, 180, 20): 90% of the tint, 10% of the art.
        assertColor(Color.rgb(82, 23, 27), frameAt(editor, 160, 160));
        // Only the centre should change; the photo still shows at (60, 60).
        assertColor(PHOTO, frameAt(editor, 60, 60));
    }

    @Test
    public void freePickerTintsAndIsRemembered() {
        EditActivity editor = Screens.openEditor();
        AlertDialog dialog = pickCrown(editor, 1);
        dialog.findViewById(R.id.color0).performClick();
        // The color0 view opens a second dialog, the free picker, which becomes the latest dialog.
        AlertDialog picker = latestDialog();
        // Full saturation and value, blue on the hue bar, opaque on the alpha bar.
        touchPicker(picker, yuku.ambilwarna.R.id.ambilwarna_viewSatBri, 1, 0);
        touchPicker(picker, yuku.ambilwarna.R.id.ambilwarna_viewHue, 0, 1 / 3f);
        touchPicker(picker, yuku.ambilwarna.R.id.ambilwarna_alphaCheckered, 0, 0);
        ok(picker);
        // The picker's OK must come before the outer OK, which applies the chosen colour.
        ok(dialog);
        assertColor(Color.BLUE, frameAt(editor, 160, 160));

        dialog = pickCrown(editor, 2);
        dialog.findViewById(R.id.color0).performClick();
        picker = latestDialog();
        // The picker reopens at the last accepted colour, even for a different crown.
        assertColor(Color.BLUE, pickerStartColor(picker));
        touchPicker(picker, yuku.ambilwarna.R.id.ambilwarna_viewHue, 0, 0.5f);
        // Cancelling the picker shows a toast; reopening it below checks that the remembered blue
        // was kept.
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.color0).performClick();
        assertColor(Color.BLUE, pickerStartColor(latestDialog()));
    }

    @Test
    public void compareHidesStickersWhileHeld() {
        EditActivity editor = Screens.openEditor();
        EditActivity.setStickerBitmap(Screens.square(60, Color.RED));
        View compare = editor.findViewById(R.id.compare3);
        // Compare reacts to a raw press, not a click; the arguments are downTime, eventTime,
        // action, x, y and metaState.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, visibility(editor, R.id.sticker_layout));
        // While it is held, the sticker layer is gone and the frame shows only the grey photo.
        assertColor(PHOTO, frameAt(editor, 160, 160));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, visibility(editor, R.id.sticker_layout));
        assertColor(Color.RED, frameAt(editor, 160, 160));

        compare.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // CANCEL must restore the stickers just as UP does, or an interrupted press would leave
        // them hidden.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertEquals(View.VISIBLE, visibility(editor, R.id.sticker_layout));
    }

    @Test
    public void backGoesToStart() {
        EditActivity editor = Screens.openEditor();
        editor.findViewById(R.id.back3).performClick();
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());

        // The system back also starts StartActivity and finishes the editor.
        editor.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void bannerShowsOnlyWithNetwork() {
        // Robolectric reports a connected network by default, so the banner shows.
        assertEquals(View.VISIBLE, visibility(Screens.openEditor(), R.id.ad_view));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a newly opened editor hides the banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, visibility(Screens.openEditor(), R.id.ad_view));
    }
}
