/*
 * These tests cover the text screen opened from the editor: typing into the content field, the
 * four tabs, font, colour, texture, size, spacing and shadow controls, and the Done, back and home
 * actions. They check results on the preview TextView's paint and size, on dialogs the screen
 * opens, and on the editor's captured frame. The helpers type text, pick grid items or move seek
 * bars and then idle the main looper, so the preview has been updated before each assertion reads
 * it.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing produce real pixels, which the captures and pixel checks
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    private static TextView preview(Text_Activity screen) {
        return screen.findViewById(R.id.txtPreview);
    }

    /**
     * Idling after setText lets any updates the screen posts reach the preview before callers read
     * it.
     */
    private static Text_Activity typed(EditActivity editor, String text) {
        Text_Activity screen = Screens.openTextScreen(editor);
        ((EditText) screen.findViewById(R.id.txtContent)).setText(text);
        Screens.idle();
        return screen;
    }

    /**
     * No item view is passed, and the position doubles as the id, so this works only while the
     * screen's item listeners read just the position.
     */
    private static void pick(Text_Activity screen, int grid, int position) {
        ((GridView) screen.findViewById(grid)).performItemClick(null, position, position);
    }

    /**
     * Setting progress in code still calls the bar's change listener, and idling then lets the
     * preview catch up.
     */
    private static void slide(Text_Activity screen, int bar, int progress) {
        ((SeekBar) screen.findViewById(bar)).setProgress(progress);
        Screens.idle();
    }

    /** The colour of the first pixel that the preview's text covers. */
    private static int inkColor(Text_Activity screen) {
        Bitmap drawn = Screens.capture(preview(screen));
        // Rows are scanned from the top and partly transparent edge pixels are skipped, so the
        // pixel returned lies fully inside a glyph.
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (Color.alpha(drawn.getPixel(x, y)) == 255) {
                    return drawn.getPixel(x, y);
                }
            }
        }
        throw new AssertionError("no text drawn");
    }

    @Test
    public void typedTextShowsInThePreview() {
        Text_Activity screen = typed(Screens.openEditor(), "Hello");
        assertEquals("Hello", preview(screen).getText().toString());
        // A positive width shows the preview was laid out with the text, not just given it.
        assertTrue(preview(screen).getWidth() > 0);
    }

    @Test
    public void tabsShowOnePanelEach() {
        Text_Activity screen = Screens.openTextScreen(Screens.openEditor());
        // Tabs and panels are paired by index: clicking tabs[i] must make panels[i] visible and
        // every other panel GONE.
        int[] panels = {R.id.FontFormate, R.id.lstFonts1, R.id.shader_layout, R.id.gridview_color};
        int[] tabs = {R.id.btnFormat, R.id.btnFonts, R.id.btnShader, R.id.btnColor};
        for (int tab = 0; tab < tabs.length; tab++) {
            screen.findViewById(tabs[tab]).performClick();
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == tab ? View.VISIBLE : View.GONE, screen.findViewById(panels[panel]).getVisibility());
            }
        }
    }

    @Test
    public void fontSetsThePreviewTypeface() {
        // Narrow and wide letters together make the measured width change with the typeface.
        Text_Activity screen = typed(Screens.openEditor(), "iiWW");
        float before = preview(screen).getPaint().measureText("iiWW");
        pick(screen, R.id.lstFonts1, 3);
        // Copying the preview's paint keeps the size and other settings, so only the typeface
        // differs from the measure being compared.
        Paint expected = new Paint(preview(screen).getPaint());
        expected.setTypeface(Typeface.createFromAsset(screen.getAssets(), "creative4.TTF"));
        assertEquals(expected.measureText("iiWW"), preview(screen).getPaint().measureText("iiWW"), 0.01);
        assertNotEquals(before, preview(screen).getPaint().measureText("iiWW"), 0.01);
        assertEquals(16, ((GridView) screen.findViewById(R.id.lstFonts1)).getAdapter().getCount());
    }

    @Test
    public void swatchColoursTheTextAndClearsTheTexture() {
        Text_Activity screen = typed(Screens.openEditor(), "Hello");
        // A texture is chosen first, so the null shader shows that picking a swatch clears it.
        pick(screen, R.id.gridview_shader, 0);
        pick(screen, R.id.gridview_color, 7);
        assertNull(preview(screen).getPaint().getShader());
        assertEquals(Color.parseColor("#E68585"), preview(screen).getCurrentTextColor());
    }

    @Test
    public void freePickerColoursTheTextAndIsRemembered() {
        Text_Activity screen = typed(Screens.openEditor(), "Hello");
        pick(screen, R.id.gridview_shader, 0);
        // Position 8 opens the free picker instead of applying a fixed colour, and on first use it
        // starts from red.
        pick(screen, R.id.gridview_color, 8);
        AlertDialog picker = latestDialog();
        Screens.assertColor(Color.RED, Screens.pickerStartColor(picker));
        // The hue bar is touched five sixths of the way down, which the assertions below expect to
        // give yellow.
        Screens.touchPicker(picker, yuku.ambilwarna.R.id.ambilwarna_viewHue, 0, 5 / 6f);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Screens.assertColor(Color.YELLOW, preview(screen).getCurrentTextColor());
        assertNull(preview(screen).getPaint().getShader());

        // Reopening the picker starts from the last colour chosen, not from red again.
        pick(screen, R.id.gridview_color, 8);
        Screens.assertColor(Color.YELLOW, Screens.pickerStartColor(latestDialog()));
    }

    @Test
    public void textureFillsTheTextFromTheChosenSet() {
        Text_Activity screen = typed(Screens.openEditor(), "Hello");
        // With the metal set chosen, item 2 is g15, so the first fully opaque ink pixel must match
        // that texture's top-left pixel.
        screen.findViewById(R.id.metal).performClick();
        pick(screen, R.id.gridview_shader, 2);
        int texture = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.g15).getPixel(0, 0);
        Screens.assertColor(texture, inkColor(screen));

        screen.findViewById(R.id.candy).performClick();
        assertEquals(R.mipmap.g1, ((GridView) screen.findViewById(R.id.gridview_shader)).getAdapter().getItem(0));
    }

    @Test
    public void sizeAndSpacingBarsResizeThePreview() {
        Text_Activity screen = typed(Screens.openEditor(), "Hello");
        slide(screen, R.id.sb_size, 40);
        // Progress 40 gives 50 sp of text, the progress plus 10, turned into pixels by
        // scaledDensity.
        assertEquals(50 * screen.getResources().getDisplayMetrics().scaledDensity, preview(screen).getTextSize(), 0.01);

        int width = preview(screen).getWidth();
        // The spacing bar widens the preview without changing its text.
        slide(screen, R.id.seekbar1, 50);
        assertTrue(preview(screen).getWidth() > width);
        assertEquals("Hello", preview(screen).getText().toString());
    }

    @Test
    public void shadowBarsAndColourKeepEachOther() {
        Text_Activity screen = typed(Screens.openEditor(), "Hello");
        // Each shadow bar's progress is used as is, in pixels, for dx, dy or blur radius.
        slide(screen, R.id.shadowx, 5);
        slide(screen, R.id.shadowy, 7);
        slide(screen, R.id.shadowblur, 12);
        assertEquals(12, preview(screen).getShadowRadius(), 0.01);
        assertEquals(5, preview(screen).getShadowDx(), 0.01);
        assertEquals(7, preview(screen).getShadowDy(), 0.01);

        screen.findViewById(R.id.shadowcolor).performClick();
        AlertDialog picker = latestDialog();
        // The first clickable view in the picker is the first swatch, hue 0, which is red in the
        // stub builder.
        Screens.views(picker, View::hasOnClickListeners).get(0).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Color.RED, preview(screen).getShadowColor());
        // Changing the shadow colour keeps the offsets already set.
        assertEquals(5, preview(screen).getShadowDx(), 0.01);
    }

    @Test
    public void doneAddsTheTextAsAStickerUnlessBlank() {
        EditActivity editor = Screens.openEditor();
        // Whitespace-only text still closes the screen but adds no sticker, so the frame centre
        // keeps the photo colour.
        Text_Activity blank = typed(editor, "   ");
        shadowOf(blank).clickMenuItem(R.id.Done);
        assertTrue(blank.isFinishing());
        Screens.assertColor(Screens.PHOTO, Screens.frameAt(editor, 160, 160));

        Text_Activity screen = typed(editor, "MMMM");
        // Swatch 0 is #0084FF, the ink colour searched for below.
        pick(screen, R.id.gridview_color, 0);
        shadowOf(screen).clickMenuItem(R.id.Done);
        assertTrue(screen.isFinishing());
        editor.findViewById(R.id.layout_main3).performClick();
        Bitmap frame = Screens.capture(editor.findViewById(R.id.mainframelayout));
        boolean inked = false;
        // Any exact match along row 160 is enough, since glyph gaps and anti-aliased edges mean no
        // one pixel is sure to be inked.
        for (int x = 100; x < 220; x++) {
            inked |= frame.getPixel(x, 160) == Color.parseColor("#0084FF");
        }
        assertTrue(inked);
    }

    @Test
    public void backAndHomeReturnToTheEditor() {
        EditActivity editor = Screens.openEditor();
        Text_Activity screen = Screens.openTextScreen(editor);
        screen.onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), back.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any added flag fails this test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(screen.isFinishing());

        screen = Screens.openTextScreen(editor);
        // The home item can be clicked only while the screen has an action bar.
        assertNotNull(screen.getSupportActionBar());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(EditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
