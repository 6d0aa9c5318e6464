/*
 * Runs the photo-editing screen. It shows AppData.defaultBitmap in a square frame as wide as the
 * screen, lets the user open one of eight item grids at a time, and sends a picked item through a
 * color dialog. The dialog's tinted and faded preview is captured as a bitmap and added to the
 * shared StickerLayout. The static AppData state flags (crownState, jewelleryState and the rest)
 * track which grid is open: opening a grid sets its own flag to 1 and clears the other seven, and
 * picking an item or closing the grid sets it back to 0. Saving runs SaveScreenshotTask, which
 * renders mainFrame to a new PNG under AppData.folderName, stores the path in AppData.previewPath
 * and opens Save_PreViewActivity. The banner and interstitial ads are set up in onCreate, and the
 * interstitial reloads after each close.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import sticker.StickerLayout;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * All views are bound, and all listeners are attached, in onCreate. Every other method here
 * assumes those fields are set, except showColorDialog, which binds its own dialog views each time
 * it runs.
 */
public class EditActivity extends Activity {
    final  Context activityRef = this;

    /**
     * The first eight buttons toggle the grid of the same category. textButton opens Text_Activity
     * instead of a grid.
     */
    RelativeLayout crownButton;
    RelativeLayout jewelleryButton;
    RelativeLayout flowerCrownButton;
    RelativeLayout capButton;
    RelativeLayout lipsButton;
    RelativeLayout safaButton;
    RelativeLayout goggleButton;
    RelativeLayout tattooButton;
    RelativeLayout textButton;
    RelativeLayout mainLayout;

    /**
     * Each grid's adapter is built from one AppData id array, and its item listener indexes that
     * same array by the tapped position. The adapter and the array must therefore keep the same
     * order, or a tap shows a different drawable than the one tapped.
     */
    GridView crownGrid;
    GridView jewelleryGrid;
    GridView flowerCrownGrid;
    GridView capGrid;
    GridView lipsGrid;
    GridView safaGrid;
    GridView goggleGrid;
    GridView tattooGrid;

    /**
     * These are the twelve preset swatches in the color dialog. They are rebound on every call to
     * showColorDialog, because each call inflates a new dialog view, so they always refer to the
     * dialog opened last.
     */
    ImageView colorSwatch1;
    ImageView colorSwatch2;
    ImageView colorSwatch3;
    ImageView colorSwatch4;
    ImageView colorSwatch5;
    ImageView colorSwatch6;
    ImageView colorSwatch7;
    ImageView colorSwatch8;
    ImageView colorSwatch9;
    ImageView colorSwatch10;
    ImageView colorSwatch11;
    ImageView colorSwatch12;


    /**
     * Shows the base photo taken from AppData.defaultBitmap, and the stickers are drawn over it.
     */
    ImageView mainImage;
    /**
     * This is the opacity slider in the color dialog. Its progress is divided by 255 to give the
     * alpha of previewImage.
     */
    SeekBar alphaSeekBar;

    /**
     * The field is static so that the static setStickerBitmap can reach it without an activity
     * instance. It holds the layout of the EditActivity that ran onCreate most recently, and it
     * stays null until the first onCreate assigns it.
     */
    static StickerLayout stickerLayout;

    /**
     * Both animations are loaded once and shared by all eight grids: slide up when a grid opens,
     * slide down when it closes.
     */
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    /**
     * This is the item image inside the current color dialog. The picker, the swatches, the slider
     * and the grid item handlers all act on whichever instance showColorDialog bound last.
     */
    ImageView previewImage;
    /**
     * The frame is forced to screenWidth by screenWidth in onCreate, and SaveScreenshotTask
     * captures this view as the saved image.
     */
    private FrameLayout mainFrame;

    /**
     * These are small images on the category buttons. The toggle handlers set them to VISIBLE, and
     * none of the shown code hides them.
     */
    ImageView crownImage;
    ImageView jewelleryImage;
    ImageView flowerCrownImage;
    ImageView capImage;
    ImageView lipsImage;
    ImageView safaImage;
    ImageView goggleImage;
    ImageView tattooImage;
    ImageView textImage;
    ImageView backButton;
    ImageView compareImage;
    ImageView saveImage;

    /**
     * These keep the drawing-cache bitmap from one call of saveLayoutToFile to the next. On the
     * next call the older one can then be recycled, once it is known to be a different object from
     * the new one.
     */
    private Bitmap lastBitmap = null, currentBitmap = null;
    private Display display;
    /**
     * Both fields are set to this activity in onCreate. context is the one passed to the media
     * scanner after a save.
     */
    private Context appContext, context;
    private Resources appResources;
    /**
     * Starts at 0 and seeds the color picker each time it opens. Only the picker's OK button
     * updates it; tapping a preset swatch does not.
     */
    private int selectedColor;
    /**
     * The screen width in pixels, used as both the width and the height of mainFrame.
     */
    int screenWidth;
    /**
     * The region of the color dialog that is copied into a sticker when OK is pressed.
     */
    RelativeLayout saveLayout;

    /**
     * Created near the end of onCreate. loadInterstitialAd dereferences it without a null check,
     * so it must not be called before that point.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * A static way in for code that holds no reference to this activity. It adds the bitmap to the
     * layout stored in the static field, which is the one from the activity created last.
     */
    static void setStickerBitmap(Bitmap bitmap) {
        stickerLayout.addSticker(bitmap);
    }

    /**
     * The task runs in three steps: onPreExecute shows a modal progress dialog on the UI thread,
     * doInBackground writes the PNG, and onPostExecute dismisses the dialog and then either
     * reports the failure or moves on to the preview screen.
     */
    private class SaveScreenshotTask extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute. Both run on the UI thread, so
         * the field is set before it is dismissed.
         */
        ProgressDialog progressDialog;

        /**
         * Set only after the PNG is written, and used to give the media scanner its path.
         */
        File imageFile;

        @Override
        protected String doInBackground(String... urls) {
            // A random UUID gives each save its own file name, so a new save never overwrites an
            // earlier picture in the same folder.
            String thisImageFilename = UUID.randomUUID().toString() + ".png";
            // A null result means no file was written: no preview path is set and none opens.
            if (saveLayoutToFile(mainFrame, Environment.getExternalStorageDirectory() + "/" + AppData.folderName + "/" + thisImageFilename) == null) {
                return null;
            }
            // This builds the same path that was just handed to saveLayoutToFile, so the scan and
            // the preview both point at the file that was written.
            imageFile = new File(Environment.getExternalStorageDirectory() + "/" + AppData.folderName + "/" + thisImageFilename);
            // Asks the system media scanner to index the new file so that other apps browsing
            // media can list it. The callback does nothing, because nothing here waits for the
            // scan to finish.
            MediaScannerConnection.scanFile(context, new String[]{(imageFile.toString())}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            // The path is stored in shared static state and returned. onPostExecute only checks
            // the result for null, and the next screen gets no extras in its Intent.
            AppData.previewPath = Environment.getExternalStorageDirectory() + "/" + AppData.folderName + "/" + thisImageFilename;
            return AppData.previewPath;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the result is checked, so it closes on both the
            // failure path and the success path.
            progressDialog.dismiss();
            // On failure the user stays in the editor with their stickers in place and can try
            // again.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Save_PreViewActivity in the task, if
            // there is one, and removes the activities above it. finish then takes this editor off
            // the back stack.
            Intent in = new Intent(EditActivity.this, Save_PreViewActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
            // The interstitial is shown after the navigation has been requested. If no ad is
            // loaded, showInterstitialAd calls onAdFinished directly instead.
            showInterstitialAd();
        }

        @Override
        protected void onPreExecute() {
            // setCancelable(false) blocks back presses and outside taps from dismissing the dialog
            // while the file is still being written.
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }

    /**
     * Opens the color picker, starting from selectedColor. showAlpha is passed through to let the
     * picker offer an alpha control. Cancel only shows a toast, so the tint already on
     * previewImage stays as it was.
     */
    private void showColorPicker(boolean showAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, selectedColor, showAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

                Toast.makeText(getApplicationContext(), "Action canceled!",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                try {
                    // selectedColor is stored before the filter is applied, so the next picker
                    // opens on this color even if tinting previewImage throws.
                    selectedColor = color;
                    // setColorFilter with a plain color int uses SRC_ATOP mode. The color is drawn
                    // only over the opaque pixels of the item drawable, and its alpha byte sets
                    // how strongly it shows.
                    previewImage.setColorFilter(color);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends a new ad request only when none is in flight and no ad is waiting. Repeated calls,
     * such as the one after each close, therefore never stack up duplicate requests.
     */
    private void loadInterstitialAd() {
        if (interstitialAd.isLoading()||interstitialAd.isLoaded()) {
            return;
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The null check lets this run before onCreate has created the ad. Both branches end in
     * onAdFinished: directly here when no ad is ready, or through onAdClosed after the ad is
     * dismissed.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onAdFinished();
        }
    }

    /**
     * The shared end point reached both when an interstitial closes and when none could be shown.
     */
    private void onAdFinished() {
    }

    /**
     * Every call inflates a new dialog1 view and points the dialog fields at it. The grid handlers
     * call this first and set the item drawable on previewImage afterwards. Reversing that order
     * would put the drawable on the previous dialog's image, or throw on the very first call while
     * previewImage is still null.
     */
    @SuppressLint("InflateParams")
    private  void showColorDialog() {
        // The view is inflated without a parent because the AlertDialog becomes its container
        // through setView below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog1, null);
        Button colorButton = contentView.findViewById(R.id.color0);
        previewImage = contentView.findViewById(R.id.image0);
        alphaSeekBar = contentView.findViewById(R.id.seekbar0);

        // The area captured on OK, which holds the tinted item image, so the sticker shows
        // whatever tint and opacity were chosen.
        saveLayout = contentView.findViewById(R.id.save_layout0);
        colorSwatch1 = contentView.findViewById(R.id.g1);
        colorSwatch2 = contentView.findViewById(R.id.g2);
        colorSwatch3 = contentView.findViewById(R.id.g3);
        colorSwatch4 = contentView.findViewById(R.id.g4);
        colorSwatch5 = contentView.findViewById(R.id.g5);
        colorSwatch6 = contentView.findViewById(R.id.g6);
        colorSwatch7 = contentView.findViewById(R.id.g7);
        colorSwatch8 = contentView.findViewById(R.id.g8);
        colorSwatch9 = contentView.findViewById(R.id.g9);
        colorSwatch10 = contentView.findViewById(R.id.g10);
        colorSwatch11 = contentView.findViewById(R.id.g11);
        colorSwatch12 = contentView.findViewById(R.id.g12);

        // Each swatch sets one fixed color, parsed by Color.parseColor from an #AARRGGBB string,
        // as the filter on previewImage. A later swatch or picker choice replaces the earlier one
        // rather than mixing with it.
        colorSwatch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#62080508"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });

        // The swatches are wired in a different order from their numbering. This has no effect,
        // because each listener only replaces the filter on the same previewImage.
        colorSwatch12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#e642061c"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#89ee7e6f"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#dbc9d697"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#bd7988d6"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // As with the other swatches, tapping this one leaves selectedColor unchanged, so the full
        // picker still opens on the last color confirmed with OK.
        colorSwatch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#d5000000"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#d631060a"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#a031060a"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#e65c585c"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#a8d7aafd"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#d88bd9de"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    previewImage.setColorFilter(Color.parseColor("#bdd683cd"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });

        // Only onProgressChanged does any work. The start and stop callbacks are required by the
        // interface and are left empty.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                try {
                    // The float cast keeps the division from being integer division, which would
                    // give 0 for every progress below 255. For example, a progress of 128 gives an
                    // alpha of about 0.50, and 255 gives full opacity.
                    previewImage.setAlpha((float) progress / 255);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The builder is set up with the inflated view as its content. The dialog the user sees is
        // the one built and shown by alertdialog.show at the end of this method.
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        alertdialog.setTitle("Select Color");
        alertdialog.setView(contentView);
        alertdialog.create();

        // Opens the full picker with an alpha control for colors the swatches do not offer. Its OK
        // result tints the same previewImage.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showColorPicker(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertdialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The drawing cache is enabled so that getDrawingCache returns a bitmap of
                    // saveLayout as currently drawn, with the tint and alpha already applied. The
                    // result goes through Bitmap.createBitmap before it is kept in
                    // AppData.overlayBitmap and added as a new sticker.
                    saveLayout.setDrawingCacheEnabled(true);
                    AppData.overlayBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
                    stickerLayout.addSticker(AppData.overlayBitmap);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Cancel adds nothing: the dialog closes, and previewImage and its tint are left with it.
        alertdialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertdialog.show();
    }

    /**
     * Sends one banner request. onCreate calls it only when isNetworkAvailable reports a
     * connection.
     */
    private void loadBannerAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Renders layout through its drawing cache, writes it as a PNG to filePath, and returns the
     * bitmap. It keeps the previous result in lastBitmap so that one can be recycled. It creates
     * the AppData.folderName directory first if needed. When the PNG cannot be written it leaves
     * no file and returns null.
     */
    public Bitmap saveLayoutToFile(FrameLayout layout, String filePath) {
        // buildDrawingCache must run before getDrawingCache, so that the bitmap reflects the
        // current stickers and photo. The old currentBitmap moves to lastBitmap before it is
        // overwritten, so it can be recycled further down.
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        lastBitmap = currentBitmap;
        currentBitmap = layout.getDrawingCache();
        try {
            // mkdirs returns false when the folder already exists, and that is not treated as a
            // failure. Only the output stream or the compression failing counts.
            new File((Environment.getExternalStorageDirectory() + File.separator + AppData.folderName + File.separator)).mkdirs();
            OutputStream fout = new FileOutputStream(filePath);
            try {
                // compress returning false is turned into an IOException, so it takes the same
                // cleanup path as a failure to open the stream. The quality value of 100 has no
                // effect on PNG, which is lossless.
                if (!currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
                    throw new IOException("PNG not written");
                }
                fout.flush();
            } finally {
                // close runs in finally, so the stream is released even when compress or flush
                // throws. The outer catch still receives the exception.
                fout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The partly written file is deleted, so a failed save leaves nothing in the folder
            // for the media scanner or the gallery to pick up.
            new File(filePath).delete();
            return null;
        } finally {
            layout.destroyDrawingCache();// destroy after bitmap stored
        }
        // The previous result is recycled only when it differs from the new one and is not already
        // recycled. On the first save lastBitmap is null and this is skipped; on the second save
        // lastBitmap holds the first save's bitmap.
        if (lastBitmap != null) {
            if ((lastBitmap != currentBitmap) && (!lastBitmap.isRecycled())) {
                lastBitmap.recycle();// kill this bitmap to release memory space immediately
                lastBitmap = null;
            }
        }
        // Only a hint to the runtime to reclaim the memory freed by recycle. It guarantees no
        // collection.
        System.gc();
        return currentBitmap;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is called first. Then StartActivity is started with CLEAR_TOP, which
        // brings an existing instance forward and clears the activities above it, and finish ends
        // this screen.
        super.onBackPressed();
        try {
            Intent in=new Intent(getApplicationContext(),StartActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds the views first, then the ads, then the listeners, and creates the interstitial last.
     * The listeners only run after onCreate returns, so by the time one fires the interstitial
     * exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);


        context = EditActivity.this;
        appContext = this;
        appResources = appContext.getResources();
        display = getWindowManager().getDefaultDisplay();
        // Using the width for both dimensions makes the editing area square. On a screen 1080
        // pixels wide the frame, and therefore the saved PNG, is 1080 by 1080.
        screenWidth = display.getWidth();
        mainFrame = findViewById(R.id.mainframelayout);
        // The cast holds only while mainFrame's parent in activity_edit is a RelativeLayout. With
        // any other parent this line throws ClassCastException.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mainFrame.getLayoutParams();
        params1.width = screenWidth;
        params1.height = screenWidth;
        mainFrame.setLayoutParams(params1);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_animation);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_animation);

        // Each category has a button and a small image, which the toggle handlers set visible.
        crownButton= findViewById(R.id.crown);
        crownImage = findViewById(R.id.a3);

        jewelleryButton= findViewById(R.id.jewellery);
        jewelleryImage = findViewById(R.id.a31);

        flowerCrownButton= findViewById(R.id.flowercrown);
        flowerCrownImage = findViewById(R.id.a32);

        capButton= findViewById(R.id.cap3);
        capImage = findViewById(R.id.a33);

        lipsButton= findViewById(R.id.lips);
        lipsImage = findViewById(R.id.a34);

        safaButton= findViewById(R.id.safa3);
        safaImage = findViewById(R.id.a35);

        goggleButton= findViewById(R.id.goggle3);
        goggleImage = findViewById(R.id.a36);

        tattooButton= findViewById(R.id.tatto3);
        tattooImage = findViewById(R.id.a37);

        textButton= findViewById(R.id.text3);
        textImage = findViewById(R.id.a38);


        compareImage= findViewById(R.id.compare3);
        mainImage = findViewById(R.id.image3);
        backButton = findViewById(R.id.back3);
        mainLayout = findViewById(R.id.layout_main3);


        crownGrid = findViewById(R.id.gridview3);
        jewelleryGrid = findViewById(R.id.gridview31);
        flowerCrownGrid = findViewById(R.id.gridview32);
        capGrid = findViewById(R.id.gridview33);
        lipsGrid = findViewById(R.id.gridview34);
        safaGrid = findViewById(R.id.gridview35);
        goggleGrid = findViewById(R.id.gridview36);
        tattooGrid = findViewById(R.id.gridview37);

        saveImage= findViewById(R.id.save3);

        // Assigning the static field here is what lets setStickerBitmap work. The three resources
        // are the icons that StickerLayout uses for its resize, remove and rotate controls.
        stickerLayout = findViewById(R.id.sticker_layout);
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_remove);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate);


        adView = findViewById(R.id.ad_view);



        // With no connection the banner is set to GONE rather than left blank, so it takes no
        // space in the layout.
        try {
            if (isNetworkAvailable()) {
                // start ad
                loadBannerAd();
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // While the finger is down the stickers are hidden so the bare photo shows, and they
        // return on release. Returning true consumes ACTION_DOWN, which is what makes the view
        // receive the matching UP or CANCEL.
        compareImage.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        // A press can also bring up a full-screen interstitial, if one has loaded.
                        showInterstitialAd();
                        stickerLayout.setVisibility(View.GONE);
                        compareImage.setBackgroundResource(R.drawable.compare1);


                        break;
                    }

                    // A cancelled press, such as one that a full-screen ad interrupts, ends like a
                    // release, or the stickers would stay hidden.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        stickerLayout.setVisibility(View.VISIBLE);
                        compareImage.setBackgroundResource(R.drawable.compare);
                        break;
                    }
                }
                return true;
            }
        });





        try {
            // The base photo is read from shared static state in AppData and is not passed in
            // through an Intent.
            mainImage.setImageBitmap(AppData.defaultBitmap);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Goes back to StartActivity with CLEAR_TOP. Unlike onBackPressed, this listener does not
        // call finish itself, so this activity leaves only if CLEAR_TOP clears it.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                try {
                    Intent in=new Intent(getApplicationContext(),StartActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Calls getPreview on the sticker layout, the same call made when the main layout is
        // tapped, and then starts a new SaveScreenshotTask. The task shows its own progress dialog
        // and handles success and failure itself.
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerLayout.getPreview();
                try {

                    stickerLayout.getPreview();
                    new SaveScreenshotTask().execute("/sdcard/abc.jpg");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // A tap on the main layout calls stickerLayout.getPreview, as the save button does before
        // capturing.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    stickerLayout.getPreview();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // The grid is built from AppData.crownIds, the same array its item listener indexes by
            // position.
            crownGrid.setAdapter(new CrownAdapter(getApplicationContext(), AppData.crownIds));
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }

        // Picking an item closes the grid, opens a new color dialog, clears crownState so the next
        // button tap opens the grid again, and then loads the picked drawable into the dialog. For
        // example, position 2 shows AppData.crownIds[2].
        crownGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                crownGrid.startAnimation(slideDownAnimation);
                crownGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.crownState = 0;
                    previewImage.setImageResource(AppData.crownIds[position]);

                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on crownState: 0 opens the grid and clears the other seven flags, and 1 closes
        // it. Either way the other seven grids are then hidden, so at most one grid is visible
        // after a tap.
        crownButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.crownState==0) {
                    crownGrid.setVisibility(View.VISIBLE);
                    crownGrid.startAnimation(slideUpAnimation);
                    AppData.crownState = 1;
                    AppData.jewelleryState = 0;
                    AppData.flowerCrownState = 0;
                    AppData.capState = 0;
                    AppData.lipsState = 0;
                    AppData.safaState = 0;
                    AppData.goggleState = 0;
                    AppData.tattooState = 0;

                }else if (AppData.crownState==1) {
                    crownGrid.startAnimation(slideDownAnimation);
                    crownGrid.setVisibility(View.GONE);
                    AppData.crownState=0;
                }
                jewelleryImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);

            }
        });



            try {
                // The jewellery grid and its item listener both use AppData.jewelleryIds, so
                // positions line up.
                jewelleryGrid.setAdapter(new JewelleryAdapter(getApplicationContext(), AppData.jewelleryIds));
            } catch (NoClassDefFoundError ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (NoSuchMethodError ex) {
                ex.printStackTrace();
            }


        // Follows the same pattern as the crown grid. It also tries to show an interstitial after
        // loading the item, which can cover the color dialog just opened.
        jewelleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                jewelleryGrid.startAnimation(slideDownAnimation);
                jewelleryGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.jewelleryState = 0;
                    previewImage.setImageResource(AppData.jewelleryIds[position]);
                    showInterstitialAd();

                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Toggles on jewelleryState, as the crown button does on crownState. Opening clears the
        // other seven flags, and closing also makes jewelleryImage visible.
        jewelleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.jewelleryState==0) {
                    jewelleryGrid.setVisibility(View.VISIBLE);
                    jewelleryGrid.startAnimation(slideUpAnimation);
                    AppData.jewelleryState = 1;
                    AppData.crownState = 0;
                    AppData.flowerCrownState = 0;
                    AppData.capState = 0;
                    AppData.lipsState = 0;
                    AppData.safaState = 0;
                    AppData.goggleState = 0;
                    AppData.tattooState = 0;



                }else if (AppData.jewelleryState==1) {
                    jewelleryImage.setVisibility(View.VISIBLE);
                    jewelleryGrid.startAnimation(slideDownAnimation);
                    jewelleryGrid.setVisibility(View.GONE);
                    AppData.jewelleryState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                crownGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);
            }
        });

        try {
            // The flower crown grid uses MustacheAdapter fed with AppData.flowerCrownIds, and its
            // item listener indexes that same array.
            flowerCrownGrid.setAdapter(new MustacheAdapter(getApplicationContext(),AppData.flowerCrownIds));
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }


        // Closes the grid, opens the color dialog, clears flowerCrownState, and then shows the
        // drawable at the tapped position of AppData.flowerCrownIds.
        flowerCrownGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                flowerCrownGrid.startAnimation(slideDownAnimation);
                flowerCrownGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.flowerCrownState=0;
                    previewImage.setImageResource(AppData.flowerCrownIds[position]);

                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on flowerCrownState. Opening clears the other seven flags, and every tap hides
        // the other seven grids.
        flowerCrownButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.flowerCrownState==0) {
                    flowerCrownGrid.setVisibility(View.VISIBLE);
                    flowerCrownGrid.startAnimation(slideUpAnimation);
                    AppData.flowerCrownState = 1;
                    AppData.jewelleryState = 0;
                    AppData.crownState = 0;
                    AppData.capState = 0;
                    AppData.lipsState = 0;
                    AppData.safaState = 0;
                    AppData.goggleState = 0;
                    AppData.tattooState = 0;

                }else if (AppData.flowerCrownState==1) {
                    flowerCrownImage.setVisibility(View.VISIBLE);
                    flowerCrownGrid.startAnimation(slideDownAnimation);
                    flowerCrownGrid.setVisibility(View.GONE);
                    AppData.flowerCrownState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                jewelleryImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                crownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);
            }
        });

        try {
            // Only Exception is caught here, so an Error such as OutOfMemoryError while building
            // this adapter is not caught, unlike in the other grid setups.
            capGrid.setAdapter(new CapAdapter(getApplicationContext(),AppData.capIds));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Closes the cap grid, opens the color dialog, resets capState, and then loads
        // AppData.capIds at the tapped position.
        capGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                capGrid.startAnimation(slideDownAnimation);
                capGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.capState=0;
                    previewImage.setImageResource(AppData.capIds[position]);

                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on capState. Opening clears the other seven flags, closing makes capImage
        // visible, and every tap hides the other seven grids.
        capButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.capState==0) {
                    capGrid.setVisibility(View.VISIBLE);
                    capGrid.startAnimation(slideUpAnimation);
                    AppData.capState = 1;
                    AppData.flowerCrownState = 0;
                    AppData.jewelleryState = 0;
                    AppData.crownState = 0;
                    AppData.lipsState = 0;
                    AppData.safaState = 0;
                    AppData.goggleState = 0;
                    AppData.tattooState = 0;
                }else if (AppData.capState==1) {
                    capImage.setVisibility(View.VISIBLE);
                    capGrid.startAnimation(slideDownAnimation);
                    capGrid.setVisibility(View.GONE);
                    AppData.capState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                jewelleryImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                crownGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);
            }
        });

        try {
            // The lips grid and its item listener both read AppData.lipsIds.
            lipsGrid.setAdapter(new LipsAdapter(getApplicationContext(),AppData.lipsIds));
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }


        // Like the jewellery grid, this one also calls showInterstitialAd after loading the item
        // into the color dialog.
        lipsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                lipsGrid.startAnimation(slideDownAnimation);
                lipsGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.lipsState=0;
                    previewImage.setImageResource(AppData.lipsIds[position]);
                    showInterstitialAd();

                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on lipsState. Opening clears the other seven flags, and every tap hides the
        // other seven grids.
        lipsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.lipsState==0) {
                    lipsGrid.setVisibility(View.VISIBLE);
                    lipsGrid.startAnimation(slideUpAnimation);
                    AppData.lipsState=1;
                    AppData.flowerCrownState=0;
                    AppData.capState=0;
                    AppData.jewelleryState = 0;
                    AppData.crownState = 0;
                    AppData.safaState = 0;
                    AppData.goggleState = 0;
                    AppData.tattooState = 0;

                }else if (AppData.lipsState==1) {
                    lipsImage.setVisibility(View.VISIBLE);
                    lipsGrid.startAnimation(slideDownAnimation);
                    lipsGrid.setVisibility(View.GONE);
                    AppData.lipsState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                jewelleryImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                crownGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);
            }
        });

        try {
            // The safa grid and its item listener both read AppData.safaIds.
            safaGrid.setAdapter(new SafaAdapter(getApplicationContext(), AppData.safaIds));
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }


        // Closes the grid, opens the color dialog, resets safaState, and then loads the tapped
        // drawable from AppData.safaIds.
        safaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                safaGrid.startAnimation(slideDownAnimation);
                safaGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.safaState=0;
                    previewImage.setImageResource(AppData.safaIds[position]);
                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on safaState. Opening clears the other seven flags, and every tap hides the
        // other seven grids.
        safaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.safaState==0) {
                    safaGrid.setVisibility(View.VISIBLE);
                    safaGrid.startAnimation(slideUpAnimation);
                    AppData.safaState=1;
                    AppData.flowerCrownState=0;
                    AppData.capState=0;
                    AppData.lipsState=0;
                    AppData.jewelleryState = 0;
                    AppData.crownState = 0;
                    AppData.goggleState = 0;
                    AppData.tattooState = 0;
                }else if (AppData.safaState==1) {
                    safaImage.setVisibility(View.VISIBLE);
                    safaGrid.startAnimation(slideDownAnimation);
                    safaGrid.setVisibility(View.GONE);
                    AppData.safaState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                jewelleryImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                crownGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);
            }
        });

        try {
            // The goggle grid and its item listener both read AppData.goggleIds.
            goggleGrid.setAdapter(new GoggleAdapter(getApplicationContext(), AppData.goggleIds));
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }


        // Closes the grid, opens the color dialog, resets goggleState, and then loads the tapped
        // drawable from AppData.goggleIds.
        goggleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                goggleGrid.startAnimation(slideDownAnimation);
                goggleGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.goggleState=0;
                    previewImage.setImageResource(AppData.goggleIds[position]);
                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on goggleState. Opening clears the other seven flags, and every tap hides the
        // other seven grids.
        goggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.goggleState==0) {
                    goggleGrid.setVisibility(View.VISIBLE);
                    goggleGrid.startAnimation(slideUpAnimation);
                    AppData.goggleState=1;
                    AppData.flowerCrownState=0;
                    AppData.capState=0;
                    AppData.lipsState=0;
                    AppData.safaState=0;
                    AppData.jewelleryState = 0;
                    AppData.crownState = 0;
                    AppData.tattooState = 0;
                }else if (AppData.goggleState==1) {
                    goggleImage.setVisibility(View.VISIBLE);
                    goggleGrid.startAnimation(slideDownAnimation);
                    goggleGrid.setVisibility(View.GONE);
                    AppData.goggleState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                jewelleryImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                tattooImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                crownGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);
            }
        });

        try {
            // The tattoo grid and its item listener both read AppData.tattooIds.
            tattooGrid.setAdapter(new TattooAdapter(getApplicationContext(), AppData.tattooIds));
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }


        // Closes the grid, opens the color dialog, resets tattooState, and then loads the tapped
        // drawable from AppData.tattooIds.
        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                tattooGrid.startAnimation(slideDownAnimation);
                tattooGrid.setVisibility(View.GONE);

                try {
                    showColorDialog();
                    AppData.tattooState=0;
                    previewImage.setImageResource(AppData.tattooIds[position]);
                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Toggles on tattooState. Opening clears the other seven flags, and every tap hides the
        // other seven grids.
        tattooButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(AppData.tattooState==0) {
                    tattooGrid.setVisibility(View.VISIBLE);
                    tattooGrid.startAnimation(slideUpAnimation);
                    AppData.tattooState = 1;
                    AppData.flowerCrownState = 0;
                    AppData.capState = 0;
                    AppData.lipsState = 0;
                    AppData.safaState = 0;
                    AppData.goggleState = 0;
                    AppData.jewelleryState = 0;
                    AppData.crownState = 0;
                }else if (AppData.tattooState==1) {
                    tattooImage.setVisibility(View.VISIBLE);
                    tattooGrid.startAnimation(slideDownAnimation);
                    tattooGrid.setVisibility(View.GONE);
                    AppData.tattooState=0;
                }
                crownImage.setVisibility(View.VISIBLE);
                jewelleryImage.setVisibility(View.VISIBLE);
                flowerCrownImage.setVisibility(View.VISIBLE);
                capImage.setVisibility(View.VISIBLE);
                lipsImage.setVisibility(View.VISIBLE);
                safaImage.setVisibility(View.VISIBLE);
                goggleImage.setVisibility(View.VISIBLE);
                textImage.setVisibility(View.VISIBLE);

                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                crownGrid.setVisibility(View.GONE);
            }
        });

        // Hides all eight grids and opens Text_Activity, but leaves the state flags as they were.
        // A category whose flag is still 1 therefore takes the close branch on its next tap.
        textButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                crownGrid.setVisibility(View.GONE);
                jewelleryGrid.setVisibility(View.GONE);
                flowerCrownGrid.setVisibility(View.GONE);
                capGrid.setVisibility(View.GONE);
                lipsGrid.setVisibility(View.GONE);
                safaGrid.setVisibility(View.GONE);
                goggleGrid.setVisibility(View.GONE);
                tattooGrid.setVisibility(View.GONE);

                try {
                    startActivity(new Intent(getApplicationContext(), Text_Activity.class));
                } catch (NoClassDefFoundError ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (NoSuchMethodError ex) {
                    ex.printStackTrace();
                }

            }
        });

        // The ad unit id is read from the string resource ad_id_interstitial. After each close the
        // listener calls onAdFinished and then loads the next ad, so one is usually ready for the
        // next trigger.
        interstitialAd = new InterstitialAd(EditActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onAdFinished();
                loadInterstitialAd();

            }
        });
        // Starts the first load. Until it completes, showInterstitialAd falls through to
        // onAdFinished.
        loadInterstitialAd();

    }

}
