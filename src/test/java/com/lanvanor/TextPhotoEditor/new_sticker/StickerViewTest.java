/*
 * Builds a 400×300 FrameLayout layer with a plain view at the bottom that counts ACTION_DOWNs and
 * consumes every touch, then stacks StickerViews on top of it. Touches are dispatched to the
 * layer, so ViewGroup hit testing decides whether the sticker or the view below takes each
 * gesture. The tests check that only a focused sticker drags or answers its delete control, that
 * frame and control are drawn only while focused, and how a bitmap is scaled and centred.
 */
package com.lanvanor.TextPhotoEditor.new_sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanvanor.TextPhotoEditor.bost.AllStaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** StickerView on a sticker layer, added and driven the way the collage editors do it. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private static final int W = 400, H = 300;

    private Context context;
    private FrameLayout stickerLayout;
    private StickerView sticker;
    /**
     * ACTION_DOWNs that reached the view below; because that view consumes the down, it also
     * receives the rest of that gesture.
     */
    private int touchesBelow;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        stickerLayout = new FrameLayout(context);
        View below = new View(context);
        below.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) touchesBelow++;
            return true;
        });
        stickerLayout.addView(below, new FrameLayout.LayoutParams(W, H));
        // As in the editors: a sticker item's original decoded from resources, fitted to the layout.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), AllStaticData.RStickerOneOrignal[0]);
        sticker = add();
        sticker.setWaterMark(bitmap, H, W);
        layout();
    }

    private StickerView add() {
        StickerView view = new StickerView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        stickerLayout.addView(view, params);
        return view;
    }

    /**
     * The layer is never attached to a window, so no layout pass runs on its own; this measures it
     * at exactly W×H and places it at the origin, which sizes every child.
     */
    private void layout() {
        stickerLayout.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        stickerLayout.layout(0, 0, W, H);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0 and there is no meta state; the event is recycled
        // after dispatch because obtain() takes it from a pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        stickerLayout.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void focusedStickerIsDraggedAndOtherTouchesGoToTheViewsBelow() {
        Rect start = sticker.getContentRect();
        // The content starts centred: for a content width w, left is (400 - w) / 2 and right is
        // (400 + w) / 2, and likewise vertically with 300.
        assertEquals(new Rect((W - start.width()) / 2, (H - start.height()) / 2,
                (W + start.width()) / 2, (H + start.height()) / 2), start);

        // Unfocused, even a touch on its content passes through and moves nothing.
        touch(MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(MotionEvent.ACTION_MOVE, start.centerX() + 50, start.centerY() + 20);
        touch(MotionEvent.ACTION_UP, start.centerX() + 50, start.centerY() + 20);
        // The down went to the view below, so the move and up went there too and the sticker kept
        // its place.
        assertEquals(1, touchesBelow);
        assertEquals(start, sticker.getContentRect());

        sticker.setFocusable(true);
        touch(MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(MotionEvent.ACTION_MOVE, start.centerX() + 30, start.centerY() + 10);
        touch(MotionEvent.ACTION_MOVE, start.centerX() + 50, start.centerY() + 20);
        touch(MotionEvent.ACTION_UP, start.centerX() + 50, start.centerY() + 20);
        Rect moved = new Rect(start);
        moved.offset(50, 20);
        // The net offset after both moves equals the last pointer position minus the down point,
        // (50, 20).
        assertEquals(moved, sticker.getContentRect());
        // The focused sticker took the down, so nothing reached the view below.
        assertEquals(1, touchesBelow);

        // Outside the content and the delete control the touch goes on to the view below.
        tap(5, H - 5);
        assertEquals(2, touchesBelow);
        assertEquals(moved, sticker.getContentRect());
    }

    @Test
    public void tapOnDeleteControlOfFocusedStickerRemovesItAndTellsTheListener() {
        final List<StickerView> deleted = new ArrayList<>();
        sticker.setOnStickerDeleteListener(deleted::add);
        Rect content = sticker.getContentRect();

        // The control sits on the top-right corner and answers only while the sticker is focused.
        tap(content.right, content.top);
        assertEquals(2, stickerLayout.getChildCount());
        assertEquals(1, touchesBelow);

        sticker.setFocusable(true);
        // A point three pixels beyond the corner still hits the control, so its touch area reaches
        // past the content's corner.
        tap(content.right + 3, content.top - 3);
        assertEquals(1, stickerLayout.getChildCount());
        assertNull(sticker.getParent());
        assertEquals(1, deleted.size());
        assertSame(sticker, deleted.get(0));
        assertEquals(1, touchesBelow);
    }

    @Test
    public void unfocusedStickerDrawsOnlyItsBitmap() {
        RecordingCanvas canvas = new RecordingCanvas();
        sticker.draw(canvas);
        assertEquals(Arrays.asList("bitmap"), canvas.ops);

        sticker.setFocusable(true);
        canvas.ops.clear();
        sticker.draw(canvas);
        // Focused, the frame comes from drawRect and the control from three more circle or line
        // calls. The recording canvas logs both kinds as "delete", so their mix is not pinned.
        assertEquals(Arrays.asList("bitmap", "frame", "delete", "delete", "delete"), canvas.ops);

        sticker.setFocusable(false);
        canvas.ops.clear();
        sticker.draw(canvas);
        assertEquals(Arrays.asList("bitmap"), canvas.ops);
    }

    @Test
    public void largeBitmapIsScaledDownToFitAndCentred() {
        // Sized by the caller, as for a sticker item.
        sticker.setWaterMark(Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888), H, W);
        // 800×200 into 400×300 scales by 400 / 800 = 0.5 to 400×100, centred vertically at top
        // (300 - 100) / 2 = 100.
        assertEquals(new Rect(0, 100, 400, 200), sticker.getContentRect());

        // Sized by the view once it is laid out, as for the text editor's picture.
        StickerView text = add();
        text.setWaterMark(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888));
        // This second sticker is sized only once laid out, so layout() must run before its rect is
        // read.
        layout();
        // 300×600 into 400×300 scales by 300 / 600 = 0.5 to 150×300, centred horizontally at left
        // (400 - 150) / 2 = 125.
        assertEquals(new Rect(125, 0, 275, 300), text.getContentRect());
    }

    /**
     * Canvas that records which drawing calls a sticker makes instead of drawing; only these four
     * overloads are logged, and any other call goes to Canvas unrecorded.
     */
    private static class RecordingCanvas extends Canvas {
        final List<String> ops = new ArrayList<>();

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            ops.add("bitmap");
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            ops.add("frame");
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            ops.add("delete");
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            ops.add("delete");
        }
    }
}
