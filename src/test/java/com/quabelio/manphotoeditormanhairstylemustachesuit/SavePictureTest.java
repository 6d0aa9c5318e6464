/*
 * Tests that the save button writes a PNG of the edited frame into AppData.folderName under
 * external storage, records its path in AppData.previewPath and opens Save_PreViewActivity, and
 * that a failed save does none of this. Overriding the AsyncTask executor with Runnable::run runs
 * the save inline, so idle() sees its result; resetTasks undoes that after each test.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.PHOTO;
import static com.quabelio.manphotoeditormanhairstylemustachesuit.Screens.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavePictureTest {

    @After
    public void resetTasks() {
        ShadowPausedAsyncTask.reset();
    }

    private static String save(EditActivity editor) {
        editor.findViewById(R.id.save3).performClick();
        Screens.idle();
        // A successful save must start the preview screen; the returned path is what the preview
        // will decode.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Save_PreViewActivity.class.getName(), preview.getComponent().getClassName());
        return AppData.previewPath;
    }

    @Test
    public void saveWritesANewPngOfTheEditedPhotoAndShowsIt() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        EditActivity editor = Screens.openEditor();
        // A 60-pixel sticker in the 320-pixel frame keeps scale min(1, 0.8*320/60) = 1 and is
        // centred at (320 - 60)/2 = 130, covering 130 to 190.
        EditActivity.setStickerBitmap(Screens.square(60, Color.BLUE));
        String first = save(editor);

        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        // The file must sit directly in the folder, not in a deeper directory.
        assertEquals(folder, new File(first).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(first);
        // 320 wide, the frame's size rather than the 100-pixel photo's, so the saved image is the
        // laid-out frame.
        assertEquals(320, saved.getWidth());
        assertColor(Color.BLUE, saved.getPixel(160, 160));
        // (120, 120) lies just outside the sticker's 130 to 190 span, so it keeps the photo grey.
        assertColor(PHOTO, saved.getPixel(120, 120));

        // The preview reads AppData.previewPath, so it shows the file just saved.
        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview_image)).getDrawable()).getBitmap();
        assertColor(Color.BLUE, shown.getPixel(160, 160));

        String second = save(Screens.openEditor());
        // A second save must write a new file, so the folder then holds two files.
        assertNotEquals(first, second);
        assertEquals(2, folder.list().length);
    }

    @Test
    public void aFailedSaveOpensNoPreview() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppData.previewPath = null;
        // A plain file takes the folder's name, which makes the save fail.
        new File(Environment.getExternalStorageDirectory(), AppData.folderName).createNewFile();
        EditActivity editor = Screens.openEditor();
        editor.findViewById(R.id.save3).performClick();
        Screens.idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        // After the failure, previewPath stays null, the editor stays open and only the toast
        // reports it.
        assertNull(AppData.previewPath);
        assertFalse(editor.isFinishing());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
    }
}
