/*
 * These tests drive the editor's sticker layer: each one opens a fresh editor, adds stickers
 * through the static EditActivity.setStickerBitmap, touches the layer at given points, and then
 * checks the colours that the frame shows at chosen pixels. The layout in the class comment sets
 * the coordinates, so a change in sticker size, position or handle placement shifts every point
 * used here.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.PHOTO;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.assertColor;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.frameAt;

/**
 * Stickers of 60 pixels are added in the middle of the 320-pixel frame, at 130 to 190 on both
 * axes, with the remove handle at (130, 130), rotate at (190, 130) and zoom at (190, 190).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLayoutTest {
    /**
     * Sampled at (120, 120), ten pixels up and left of the sticker's corner, so it matches only
     * while the handle is drawn there.
     */
    private static final int REMOVE_HANDLE = Color.rgb(220, 30, 30);

    private static View layer(EditActivity editor) {
        return editor.findViewById(R.id.sticker_layout);
    }

    @Test
    public void stickersAreDraggedAndRemoved() {
        EditActivity editor = Screens.openEditor();
        EditActivity.setStickerBitmap(Screens.square(60, Color.YELLOW));
        EditActivity.setStickerBitmap(Screens.square(60, Color.BLUE));
        // Both stickers start centred at (160, 160). The drag moves only the top one, the blue
        // added last, 80 pixels right to span 210 to 270, and leaves yellow below.
        Screens.touch(layer(editor), new float[]{160, 160}, new float[]{200, 160}, new float[]{240, 160});
        assertColor(Color.YELLOW, frameAt(editor, 160, 160));
        assertColor(Color.BLUE, frameAt(editor, 240, 160));

        // After the drag, blue's remove handle sits at its new top-left corner, (210, 130).
        Screens.touch(layer(editor), new float[]{210, 130});
        assertColor(PHOTO, frameAt(editor, 240, 160));
        assertColor(Color.YELLOW, frameAt(editor, 160, 160));

        // A 40 by 24 sticker checks that stickers that are not square are placed and dragged the
        // same way. An 80-pixel drag down puts its centre at (160, 240).
        Bitmap small = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.GREEN);
        EditActivity.setStickerBitmap(small);
        Screens.touch(layer(editor), new float[]{160, 160}, new float[]{160, 200}, new float[]{160, 240});
        assertColor(Color.GREEN, frameAt(editor, 160, 240));
        assertColor(Color.YELLOW, frameAt(editor, 160, 160));
    }

    @Test
    public void handlesZoomAndRotateAboutTheCentre() {
        EditActivity editor = Screens.openEditor();
        EditActivity.setStickerBitmap(Screens.square(60, Color.BLUE));
        // The zoom handle moves from 30√2 to 60√2 pixels from the centre, doubling the sticker to
        // 120 pixels, which spans 100 to 220, so (105, 160) turns blue.
        Screens.touch(layer(editor), new float[]{190, 190}, new float[]{205, 205}, new float[]{220, 220});
        assertColor(Color.BLUE, frameAt(editor, 105, 160));

        editor = Screens.openEditor();
        EditActivity.setStickerBitmap(Screens.square(60, Color.BLUE));
        // The handle goes from (30, -30) to (42.4, 0) relative to the centre, the same distance at
        // an angle 45 degrees on. The square becomes a diamond reaching x = 202.4, which covers
        // (198, 160) but not the old corner area at (184, 136).
        Screens.touch(layer(editor), new float[]{190, 130}, new float[]{200, 145}, new float[]{202.4f, 160});
        // The preview click hides the handles, so they cannot cover the sampled pixels.
        editor.findViewById(R.id.layout_main3).performClick();
        assertColor(Color.BLUE, frameAt(editor, 198, 160));
        assertColor(PHOTO, frameAt(editor, 184, 136));
    }

    @Test
    public void previewHidesTheHandles() {
        EditActivity editor = Screens.openEditor();
        EditActivity.setStickerBitmap(Screens.square(60, Color.BLUE));
        assertColor(REMOVE_HANDLE, frameAt(editor, 120, 120));

        editor.findViewById(R.id.layout_main3).performClick();
        assertColor(PHOTO, frameAt(editor, 120, 120));
        assertColor(Color.BLUE, frameAt(editor, 160, 160));

        // Tapping the sticker shows its handles again, and tapping an empty spot hides them.
        Screens.touch(layer(editor), new float[]{160, 160});
        assertColor(REMOVE_HANDLE, frameAt(editor, 120, 120));
        Screens.touch(layer(editor), new float[]{20, 20});
        assertColor(PHOTO, frameAt(editor, 120, 120));
    }
}
