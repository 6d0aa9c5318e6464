/*
 * Launches the system image picker and, on a successful result, decodes the chosen content URI
 * into AppData.defaultBitmap before it starts EditActivity. The editor reads that static field,
 * not an intent extra, so the decode must finish before startActivity. A cancelled pick, a result
 * without a URI, or a stream that fails to open leaves this screen where it is.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start: its button opens the gallery, and the photo picked there is decoded into
 * AppData.defaultBitmap and opened in EditActivity.
 */
public class StartActivity extends Activity {
    /**
     * Request code that ties the picker's result back to this launch in onActivityResult.
     */
    static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK carrying an empty Intent has a null getData(), so this guard stops before
        // any decode, as StartActivityTest checks.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            AppData.defaultBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only after the bitmap is stored, because the IOException path returns first.
        startActivity(new Intent(this, EditActivity.class));
    }
}
