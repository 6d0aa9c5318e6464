package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    /**
     * Clicks the button and returns the launched pick intent, so a result can be delivered against
     * it.
     */
    private Intent pickFrom(StartActivity start) {
        start.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void pickedPhotoOpensInTheEditor() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent pick = pickFrom(start);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Screens.square(40, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow resolver serves the registered PNG bytes when this content URI is opened.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(start.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));

        // Delivers the result to onActivityResult with the request code used for this pick.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent edit = shadowOf(start).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor reads AppData.defaultBitmap, which was set while the result was handled, so
        // image3 shows the 40x40 blue square.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image3)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(20, 20));
    }

    @Test
    public void cancelledPickOpensNothing() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        // A cancelled result fails the resultCode check, so no activity starts.
        shadow.receiveResult(pickFrom(start), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // RESULT_OK with an Intent that has no data hits the null-URI guard, so nothing starts
        // either.
        shadow.receiveResult(pickFrom(start), Activity.RESULT_OK, new Intent());
        assertNull(shadow.getNextStartedActivity());
    }
}
