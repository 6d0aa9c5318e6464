/*
 * Each sticker keeps its bitmap and one Matrix, and all its geometry (corners, centre, hit test)
 * comes from mapping bitmap-space points through that matrix. ACTION_DOWN picks a gesture mode and
 * a target. Each ACTION_MOVE then applies a small post-transform built from the change since lastX
 * and lastY, so moves, scales and turns add up step by step. Stickers are drawn in list order, and
 * hit testing walks the list in reverse. A handle works only after its icon is set through
 * setZoomRes, setRemoveRes or setRotateRes.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of stickers over the photo. The sticker added or touched last is selected: it gets a
 * border and three handles, remove at its top left corner, rotate at its top right and zoom at
 * its bottom right. Dragging a sticker moves it, dragging a handle turns or scales it about its
 * centre, and a tap on the remove handle deletes it. getPreview() clears the selection, so the
 * layer shows the stickers alone.
 */
public class StickerLayout extends View {
    /**
     * Gesture modes: chosen on ACTION_DOWN and held until ACTION_UP or ACTION_CANCEL resets them
     * to NONE.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ROTATE = 3;

    /**
     * Paint order: later entries draw over earlier ones.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker selected;
    /**
     * Each icon is null until its setter runs; a null icon is neither drawn nor hit-tested, so its
     * handle does nothing.
     */
    private Bitmap zoomIcon, removeIcon, rotateIcon;
    private int mode = NONE;
    /**
     * Previous touch point; every MOVE uses only the change since it.
     */
    private float lastX, lastY;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The border is 2 dp wide, for example 3 pixels at density 1.5.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setZoomRes(int resId) {
        zoomIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setRemoveRes(int resId) {
        removeIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setRotateRes(int resId) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    /** Adds the bitmap as a new, selected sticker in the middle of the layer, scaled down to fit. */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        // Before layout the view size is 0, so the sticker then keeps its natural size at the top
        // left corner.
        if (getWidth() > 0 && getHeight() > 0) {
            // Fits the longer bitmap side into 80% of the shorter view side and never enlarges: a
            // 1000x500 bitmap in a 400x600 view gets min(1, 0.8*400/1000) = 0.32 and becomes
            // 320x160.
            float scale = Math.min(1f, 0.8f * Math.min(getWidth(), getHeight()) / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            sticker.matrix.postScale(scale, scale);
            // The translation comes after the scale, so it is in view pixels; for the example
            // above, (400 - 320)/2 = 40 and (600 - 160)/2 = 220 centre it.
            sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        }
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** Hides the border and handles, leaving the stickers as they will be saved. */
    public void getPreview() {
        // Only clears the selection and redraws; callers capture the view afterwards to get the
        // image.
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
        }
        if (selected == null) {
            return;
        }
        // The four segments join each corner to the next and the last back to the first, so the
        // outline follows the sticker even when it is rotated.
        float[] c = selected.corners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[4], c[5],
                c[4], c[5], c[6], c[7], c[6], c[7], c[0], c[1]}, borderPaint);
        drawHandle(canvas, removeIcon, c[0], c[1]);
        drawHandle(canvas, rotateIcon, c[2], c[3]);
        drawHandle(canvas, zoomIcon, c[4], c[5]);
    }

    private void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            // Centres the icon on the corner point.
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
        }
    }

    private static boolean onHandle(Bitmap icon, float x, float y, float handleX, float handleY) {
        // The hit box is the icon's own rectangle centred on the corner, axis-aligned whatever the
        // sticker's rotation.
        return icon != null && Math.abs(x - handleX) <= icon.getWidth() / 2f && Math.abs(y - handleY) <= icon.getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The current selection's handles are tested before any sticker body, so a handle
                // lying over another sticker still wins.
                mode = NONE;
                if (selected != null) {
                    float[] c = selected.corners();
                    // Remove is tested first, so it wins when handles overlap on a very small
                    // sticker.
                    if (onHandle(removeIcon, x, y, c[0], c[1])) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                    if (onHandle(rotateIcon, x, y, c[2], c[3])) {
                        mode = ROTATE;
                    } else if (onHandle(zoomIcon, x, y, c[4], c[5])) {
                        mode = ZOOM;
                    }
                }
                if (mode == NONE) {
                    // Otherwise the topmost sticker under the finger becomes selected and dragged;
                    // touching empty space clears the selection.
                    selected = stickerAt(x, y);
                    if (selected == null) {
                        invalidate();
                        // Returning false on DOWN declines the gesture, so this view gets no
                        // further events of it.
                        return false;
                    }
                    mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null || mode == NONE) {
                    break;
                }
                // Recomputed on every MOVE because a drag shifts it; zoom and rotate pivot on it,
                // so the centre stays put during those.
                float[] centre = selected.centre();
                if (mode == DRAG) {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM) {
                    // The scale factor is the ratio of the finger's distances from the centre:
                    // moving from 50 px to 60 px away scales by 1.2.
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    // A zero starting distance would divide by zero, so that step is skipped.
                    if (before > 0) {
                        float factor = (float) (Math.hypot(x - centre[0], y - centre[1]) / before);
                        selected.matrix.postScale(factor, factor, centre[0], centre[1]);
                    }
                } else {
                    // The turn is the change in the finger's angle around the centre: going from
                    // atan2 = 0 to atan2 = pi/2 rotates by 90 degrees.
                    double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                    selected.matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Updated for DOWN as well, so the first MOVE measures from the touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private Sticker stickerAt(float x, float y) {
        // Walks from the end so the sticker drawn on top is found first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Returns x,y pairs in the order top left, top right, bottom right, bottom left, mapped to
         * view coordinates.
         */
        float[] corners() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            float[] points = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(points);
            return points;
        }

        float[] centre() {
            float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            matrix.mapPoints(point);
            return point;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            // Maps the touch back into bitmap pixels, so rotated and scaled stickers are tested
            // against their true outline.
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            // Edges count as inside: for a 60x60 sticker, bitmap point (60, 0) is a hit.
            return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        }
    }
}
