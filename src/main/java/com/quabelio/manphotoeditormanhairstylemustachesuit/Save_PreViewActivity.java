/*
 * Reads no intent extras, so AppData.previewPath must already name the saved file when this screen
 * starts.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture saved last, the PNG at AppData.previewPath.
 */
public class Save_PreViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_preview);
        ImageView previewImage = findViewById(R.id.preview_image);
        // If the file cannot be decoded, decodeFile returns null and the view shows nothing.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(AppData.previewPath));
    }
}
