/*
 * Static fields that the activities read and write directly instead of passing intent extras.
 * StartActivity stores the decoded photo in defaultBitmap before it starts the editor. Saving
 * records the written file in previewPath, which Save_PreViewActivity decodes. Each sticker
 * category pairs an int state with an array of three drawable ids.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.graphics.Bitmap;

/**
 * State shared by the screens: the photo being edited, the last tinted capture, the last saved
 * file, the open sticker category and the sticker art of each category.
 */
public class AppData {
    /**
     * StartActivity replaces this on each successful pick; it is null if the picked stream did not
     * decode.
     */
    public static Bitmap defaultBitmap;
    public static Bitmap overlayBitmap;
    /**
     * A failed save leaves this untouched, so SavePictureTest sets it to null first and checks
     * that it is still null afterwards.
     */
    public static String previewPath;
    /**
     * Saved pictures go into a directory of this name directly under external storage, as
     * SavePictureTest checks.
     */
    public static String folderName = "PhotoEditor";
    public static String fontFile = "creative1.otf";

    public static int crownState = 0;
    public static int jewelleryState = 0;
    public static int flowerCrownState = 0;
    public static int capState = 0;
    public static int lipsState = 0;
    public static int safaState = 0;
    public static int goggleState = 0;
    public static int tattooState = 0;

    /**
     * Each array has three entries; the crown grid's cell count of 3 comes from this length.
     */
    public static int[] crownIds = {R.drawable.crown1, R.drawable.crown2, R.drawable.crown3};
    public static int[] jewelleryIds = {R.drawable.jewellery1, R.drawable.jewellery2, R.drawable.jewellery3};
    public static int[] flowerCrownIds = {R.drawable.flowercrown1, R.drawable.flowercrown2, R.drawable.flowercrown3};
    public static int[] capIds = {R.drawable.cap1, R.drawable.cap2, R.drawable.cap3};
    public static int[] lipsIds = {R.drawable.lips1, R.drawable.lips2, R.drawable.lips3};
    public static int[] safaIds = {R.drawable.safa1, R.drawable.safa2, R.drawable.safa3};
    public static int[] goggleIds = {R.drawable.goggle1, R.drawable.goggle2, R.drawable.goggle3};
    public static int[] tattooIds = {R.drawable.tattoo1, R.drawable.tattoo2, R.drawable.tattoo3};
}
