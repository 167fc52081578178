/*
 * Holds one bitmap and a Matrix that maps bitmap coordinates to view coordinates. Drawing, hit
 * tests, the edit frame and the delete control all take their position from contentRectF, the
 * bitmap's bounds mapped through that matrix. Placement happens at once when a size is known, or
 * waits for onSizeChanged through placeOnLayout. Touch handling follows one gesture: DOWN chooses
 * between a delete press and a drag, MOVE translates the matrix, and UP deletes only if it also
 * lands on the control. Deleting detaches the view from its parent and then notifies the listener.
 */
package com.lanvanor.TextPhotoEditor.new_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker on the sticker layer. The view fills its parent and draws its bitmap through a
 * matrix. While it is focused (setFocusable(true)) it also draws an edit frame and a delete
 * control on the top-right corner; it can then be dragged, and a tap on the delete control removes
 * it. An unfocused sticker draws only its bitmap, and touches outside its content and delete
 * control go on to the views below.
 */
public class StickerView extends View {

    /**
     * Radius of the delete circle in dp, converted to pixels once in the constructor; 12 dp is 36
     * px at density 3.
     */
    private static final float DELETE_RADIUS_DP = 12;

    private Bitmap bitmap;
    /**
     * Only place and drags change it: place resets it to a scale plus centring, and drags add
     * translations; this code never rotates or rescales it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteRadius;

    /**
     * Mirrors focusable; only while it is true are the frame and control drawn and DOWN events
     * taken.
     */
    private boolean editing;
    // True while the bitmap still waits to be placed in the middle of this view's own size.
    private boolean placeOnLayout;
    /**
     * Set by a DOWN inside the content; MOVE translates only while it is true.
     */
    private boolean dragging;
    /**
     * Set by a DOWN on the control; the delete fires on UP only if the finger is still on it.
     */
    private boolean deletePressed;
    /**
     * Last pointer position; each MOVE adds the difference to the matrix, so the sticker moves
     * exactly as far as the finger.
     */
    private float lastX, lastY;

    private OnStickerDeleteListener onStickerDeleteListener;

    public interface OnStickerDeleteListener {
        void onDelete(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The circle radius and stroke widths scale with density, so they keep the same physical
        // size on any display.
        deleteRadius = DELETE_RADIUS_DP * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.rgb(211, 47, 47));
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    /**
     * Shows the bitmap in the middle of this view once it is laid out, scaled down if it is larger
     * than the view.
     */
    public void setWaterMark(Bitmap bitmap) {
        this.bitmap = bitmap;
        placeOnLayout = true;
        // A view not yet laid out has size 0, so placement is left to onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            place(getHeight(), getWidth());
        }
        invalidate();
    }

    /**
     * Shows the bitmap in the middle of a height x width area, scaled down to fit it if needed.
     */
    public void setWaterMark(Bitmap bitmap, int height, int width) {
        this.bitmap = bitmap;
        placeOnLayout = false;
        // The argument order is height first, then width.
        place(height, width);
        invalidate();
    }

    private void place(int height, int width) {
        placeOnLayout = false;
        // Taking the min with 1 only ever shrinks. A 2000x1000 bitmap in a 1000x1000 view gets
        // scale 0.5, shows at 1000x500 and is moved 250 down. A 200x100 bitmap keeps scale 1 and
        // is moved by (400, 450).
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        // setScale replaces any earlier transform, so placing again throws away earlier drags.
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero size places a pending bitmap; place clears the flag, so later
        // resizes leave the sticker where it is.
        if (placeOnLayout && bitmap != null && w > 0 && h > 0) {
            place(h, w);
        }
    }

    /**
     * A new RectF is made on each call. Because the matrix only scales and translates, the mapped
     * bounds match the drawn area exactly.
     */
    private RectF contentRectF() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * The sticker's bounds in this view's coordinates; empty while it has no bitmap.
     */
    public Rect getContentRect() {
        Rect rect = new Rect();
        if (bitmap != null) {
            // roundOut widens the bounds to whole pixels so the Rect covers the drawn area: left
            // 10.4 becomes 10 and right 20.2 becomes 21.
            contentRectF().roundOut(rect);
        }
        return rect;
    }

    /**
     * Focus shows the edit frame and the delete control and lets the sticker be dragged.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editing = focusable;
        invalidate();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        onStickerDeleteListener = listener;
    }

    /**
     * The hit area is a circle of deleteRadius around the content's top-right corner, the same
     * place onDraw draws the control; three quarters of it lie outside the content.
     */
    private boolean onDeleteControl(float x, float y) {
        RectF content = contentRectF();
        float dx = x - content.right;
        float dy = y - content.top;
        // Squared distances avoid a square root. At radius 36, a touch 30 px left and 20 px up
        // gives 900 + 400 = 1300, which is more than 1296, so it misses.
        return dx * dx + dy * dy <= deleteRadius * deleteRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The bitmap is drawn first, then the frame and the control, so the control sits on top.
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (editing) {
            RectF content = contentRectF();
            canvas.drawRect(content, framePaint);
            canvas.drawCircle(content.right, content.top, deleteRadius, deletePaint);
            // Each arm of the cross runs half the radius from the centre along both diagonals.
            float arm = deleteRadius / 2;
            canvas.drawLine(content.right - arm, content.top - arm, content.right + arm, content.top + arm, crossPaint);
            canvas.drawLine(content.right - arm, content.top + arm, content.right + arm, content.top - arm, crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // With no bitmap, every touch passes through to the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An unfocused sticker declines DOWN, so the rest of that gesture goes to the
                // views below.
                if (!editing) {
                    return false;
                }
                // The control is checked before the content because a quarter of it overlaps the
                // content's corner; a press there deletes rather than drags.
                if (onDeleteControl(x, y)) {
                    deletePressed = true;
                    return true;
                }
                if (contentRectF().contains(x, y)) {
                    dragging = true;
                    lastX = x;
                    lastY = y;
                    return true;
                }
                // A DOWN outside both the content and the control is declined, so taps on empty
                // parts of this full-size view reach other views.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (deletePressed) {
                    deletePressed = false;
                    // The release must also land on the control; sliding off before lifting
                    // cancels the delete.
                    if (onDeleteControl(x, y)) {
                        delete();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither continues a drag nor deletes.
                dragging = false;
                deletePressed = false;
                return true;
            default:
                return true;
        }
    }

    private void delete() {
        // The view is removed before the listener runs, so the listener sees it already detached;
        // without a ViewGroup parent only the listener is called.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onStickerDeleteListener != null) {
            onStickerDeleteListener.onDelete(this);
        }
    }
}
