/*
 * Shared Robolectric scenarios for the collage editors. Subclasses supply the editor class, the
 * PhotoCollageActivity grid position that opens it, and the request code used when slot 1 is sent
 * to FilterActivity. open starts the editor with the photo paths in the "Path" extra, then waits
 * until the first slot's picker is hidden, the sign that the photos have been copied into
 * .pipcollagetemp. Copying, decoding and image loading run off the main thread, so the helpers
 * alternate idling the main looper with real sleeps until a condition holds. Slot actions go
 * through the long-press menu, whose entries are matched by their text.
 */
package com.lanvanor.TextPhotoEditor.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jess.ui.TwoWayGridView;
import com.lanvanor.TextPhotoEditor.PhotoCollageActivity;
import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.ShareActivitySingle;
import com.lanvanor.TextPhotoEditor.TextFormatActivity;
import com.lanvanor.TextPhotoEditor.bost.AllStaticData;
import com.lanvanor.TextPhotoEditor.edit.FilterActivity;
import com.lanvanor.TextPhotoEditor.new_sticker.StickerView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What both collage editors do, run once per editor by the subclasses. The user opens the
 * editor with one photo (slot 0 filled, the other slots offering their pickers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class CollageEditorTest {

    /**
     * Plain RGB with no alpha byte; assertColor compares the three channels only, so the missing
     * alpha doesn't matter.
     */
    static final int BLUE = 0x2050C0;
    static final int GREEN = 0x30B040;
    static final int RED = 0xD03020;

    /**
     * Written before each test; every call to open puts it in slot 0.
     */
    File photo;
    /**
     * Set by open or by the picker test; view() and the other instance helpers read from whichever
     * editor was built last.
     */
    Activity editor;

    abstract Class<? extends Activity> editorClass();

    /** PhotoCollageActivity's grid position that opens this editor at Position 1. */
    abstract int gridPosition();

    /** Edit's request code for the second slot. */
    abstract int editRequestCodeOfSlot1();

    @Before
    public void writePhoto() throws Exception {
        // 80 pixels wide, so a decoded source width of 80 in slot 0 identifies this file.
        photo = picture("first.jpg", 80, 60, BLUE);
    }

    @After
    public void noAdFill() {
        // The flag is static, so it is cleared after every test; otherwise one test turning it on
        // would change all later ones.
        com.google.android.gms.ads.AdTestFill.fill = false;
    }

    // ---- helpers shared by both editors' tests ----

    /** A solid JPEG in the device's Pictures folder, where the picker looks. */
    static File picture(String name, int width, int height, int rgb) throws Exception {
        return OneCollageTest.writeJpeg(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                name, width, height, rgb);
    }

    static File temp(int slot) {
        // Slots count from zero but the file names from one: slot 0 maps to IMG1.jpeg and slot 1
        // to IMG2.jpeg.
        return new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp/IMG" + (slot + 1) + ".jpeg");
    }

    /** Runs posted and delayed work on the main looper. */
    static void settle() {
        // Advancing the looper clock by a second also runs delayed tasks, which a plain idle would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, giving background work (copies, decodes, Picasso) real time, until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 100 ms looper time plus 10 ms of real sleep, roughly ten seconds
        // of wall time. The sleep lets worker threads progress and post results that the next idle
        // delivers.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that never held fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the background copy of the picked photo into the slots. */
    void copied() throws InterruptedException {
        // The first slot's picker button goes GONE once the copy finishes, so its visibility
        // serves as the completion signal.
        waitFor(() -> view(R.id.img_main_select1).getVisibility() == View.GONE);
    }

    /** Waits for Picasso to deliver into the background layer. */
    ImageView background() throws InterruptedException {
        ImageView background = view(R.id.img_blur);
        // The drawable only becomes a BitmapDrawable once the loaded image is set.
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
        return background;
    }

    /** Opens the editor with the photo, and any further ones, in its slots. */
    Activity open(int position, File... more) throws Exception {
        // "Path" carries every photo as a String array, with the test's photo always first.
        String[] paths = new String[1 + more.length];
        paths[0] = photo.getPath();
        for (int i = 0; i < more.length; i++) {
            paths[i + 1] = more[i].getPath();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editorClass())
                .putExtra("Position", position).putExtra("Path", paths);
        editor = Robolectric.buildActivity(editorClass(), intent).setup().get();
        copied();
        return editor;
    }

    /** Draws a slot so that it decodes its file; returns the slot view. */
    SubsamplingScaleImageView decode(int id) throws InterruptedException {
        SubsamplingScaleImageView view = view(id);
        // The view is drawn onto an off-screen bitmap of its own size until isImageLoaded turns
        // true. A view of zero width or height would make createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            view.draw(canvas);
            return view.isImageLoaded();
        });
        return view;
    }

    <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    static void assertColor(int rgb, int pixel) {
        // A tolerance of 12 per channel absorbs JPEG error; an expected blue channel of 0xC0 (192)
        // accepts anything from 180 to 204.
        assertEquals(Color.red(rgb), Color.red(pixel), 12);
        assertEquals(Color.green(rgb), Color.green(pixel), 12);
        assertEquals(Color.blue(rgb), Color.blue(pixel), 12);
    }

    static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Integer division picks the middle pixel; an 80x60 bitmap is sampled at (40, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Picks the given photo in the GalleryFinal picker the app just started. */
    static void pick(File file) {
        Intent started = OneCollageTest.nextStarted();
        assertEquals(PhotoSelectActivity.class.getName(), started.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, started).setup().get();
        // The picker's grid is the first child of its content view; its items are PhotoInfo
        // entries matched by exact path.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PhotoInfo) grid.getAdapter().getItem(i)).getPhotoPath().equals(file.getPath())) {
                OneCollageTest.tap(grid, i);
                return;
            }
        }
        // Fails when the picker did not list the file, for example when it was written outside the
        // Pictures folder.
        throw new AssertionError("not offered: " + file);
    }

    /** Long-presses a slot and returns the menu it offers. */
    ListView slotMenu(int id) {
        long now = SystemClock.uptimeMillis();
        // A DOWN with no UP, followed by a second of looper time, lets the long-press timeout fire
        // and open the slot's menu.
        view(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The menu is a support-library AlertDialog whose ListView holds the entry strings.
        return ((android.support.v7.app.AlertDialog) dialog).getListView();
    }

    void choose(int id, String entry) {
        ListView menu = slotMenu(id);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Entries are matched by their displayed text, so renaming a menu entry breaks these
            // tests.
            if (entry.equals(menu.getAdapter().getItem(i))) {
                // A null view is passed, so the click handling must work from the position alone.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** The activity the editor started for a result (also taken off the app's started list). */
    ShadowActivity.IntentForResult startedForResult() {
        // The start is recorded on both the application and the activity; the application's entry
        // is consumed so a later nextStarted does not see it again.
        OneCollageTest.nextStarted();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    static void tap(TwoWayGridView grid, int position) {
        // Same as OneCollageTest.tap, but for the two-way grids of the editors' tools; the cell
        // view comes from the adapter, so positions that were never laid out still work.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    int createdFrom(android.graphics.drawable.Drawable drawable) {
        // Reads the resource id a drawable was loaded from, so backgrounds and overlays can be
        // checked against resource arrays.
        return shadowOf(drawable).getCreatedFromResId();
    }

    Dialog back() {
        // Back does not leave at once; it shows the save/exit dialog, returned here as the latest
        // dialog.
        editor.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    /** The one JPEG saved into "Text Photo Collage", checked against the captured layout. */
    File savedJpeg() throws Exception {
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Text Photo Collage").listFiles();
        // Exactly one file, so the folder must have been empty before saving.
        assertEquals(1, saved.length);
        BufferedImage jpeg = ImageIO.read(saved[0]);
        // The JPEG has the size of rlout_full_img, which shows that this layout is what gets
        // captured.
        assertEquals(view(R.id.rlout_full_img).getWidth(), jpeg.getWidth());
        assertEquals(view(R.id.rlout_full_img).getHeight(), jpeg.getHeight());
        return saved[0];
    }

    void assertSharedAndFinished(File saved) {
        Intent share = OneCollageTest.nextStarted();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getPath(), share.getStringExtra("ImagePath"));
        assertTrue(editor.isFinishing());
    }

    // ---- what the editors do ----

    @Test
    public void photoCollageOpensEditorWithPhotoBackgroundAndSlotPicker() throws Exception {
        // The full path from the collage menu: a grid tap opens the picker, and picking starts the
        // editor with Position 1.
        PhotoCollageActivity collage = Robolectric.setupActivity(PhotoCollageActivity.class);
        OneCollageTest.tap((GridView) collage.findViewById(R.id.photo_collage_grid), gridPosition());
        pick(photo);
        Intent open = OneCollageTest.nextStarted();
        assertEquals(editorClass().getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("Position", -1));
        editor = Robolectric.buildActivity(editorClass(), open).setup().get();
        copied();
        // Right after the copy the processing overlay is still visible; it hides only after the
        // image and the background load.
        assertEquals(View.VISIBLE, view(R.id.processLout).getVisibility());

        SubsamplingScaleImageView slot0 = decode(R.id.img_main1);
        assertEquals(80, slot0.getSWidth());
        // The slot's temp file is a byte-for-byte copy of the picked file, not a re-encode.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(temp(0).toPath()));
        // The blurred background is taken from slot 0, so its centre is BLUE within tolerance.
        assertColor(BLUE, centre(background()));
        assertEquals(View.GONE, view(R.id.processLout).getVisibility());

        // The empty second slot shows its picker; picking fills it.
        assertEquals(View.VISIBLE, view(R.id.img_main_select2).getVisibility());
        File second = picture("second.jpg", 40, 30, GREEN);
        view(R.id.img_main_select2).performClick();
        pick(second);
        assertEquals(View.GONE, view(R.id.img_main_select2).getVisibility());
        // A width of 40 shows that the 40x30 second file landed in IMG2.jpeg.
        assertEquals(40, BitmapFactory.decodeFile(temp(1).getPath()).getWidth());
        assertEquals(40, decode(R.id.img_main2).getSWidth());
    }

    @Test
    public void slotMenuEditsChangesBlursRotatesAndDeletes() throws Exception {
        // Opens with two photos, so slot 1 holds the 40x30 GREEN picture.
        open(1, picture("second.jpg", 40, 30, GREEN));
        decode(R.id.img_main2);

        choose(R.id.img_main2, "Edit");
        ShadowActivity.IntentForResult edit = startedForResult();
        assertEquals(FilterActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The filter screen receives the slot's temp file path under "image".
        assertEquals(temp(1).getPath(), edit.intent.getStringExtra("image"));
        assertEquals(editRequestCodeOfSlot1(), edit.requestCode);
        File filtered = OneCollageTest.writeJpeg(editor.getCacheDir(), "filtered.jpg", 50, 40, RED);
        // The result's ImageUri is a file Uri; the editor copies that file over the slot's temp
        // file, as the byte comparison shows.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(filtered).toString()));
        assertArrayEquals(Files.readAllBytes(filtered.toPath()), Files.readAllBytes(temp(1).toPath()));
        assertEquals(50, decode(R.id.img_main2).getSWidth());

        File other = picture("other.jpg", 30, 20, GREEN);
        choose(R.id.img_main2, "Change");
        pick(other);
        Bitmap changed = BitmapFactory.decodeFile(temp(1).getPath());
        assertEquals(30, changed.getWidth());
        // (15, 10) is the centre of the 30x20 picture.
        assertColor(GREEN, changed.getPixel(15, 10));
        assertEquals(30, decode(R.id.img_main2).getSWidth());

        // Slot 0 is blue; the blur background now comes from slot 1.
        choose(R.id.img_main2, "Set as blur background");
        assertColor(GREEN, centre(background()));

        SubsamplingScaleImageView slot1 = view(R.id.img_main2);
        // Each Rotate adds 90 degrees, wrapping from 270 back to 0.
        for (int orientation : new int[]{90, 180, 270, 0}) {
            choose(R.id.img_main2, "Rotate");
            assertEquals(orientation, slot1.getOrientation());
        }

        choose(R.id.img_main2, "Delete");
        // Delete hides the slot and shows its picker again, so the slot can be refilled.
        assertEquals(View.GONE, slot1.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_main_select2).getVisibility());
    }

    @Test
    public void toolsSetBackgroundOverlayStickerAndText() throws Exception {
        open(1);
        ImageView background = view(R.id.img_blur);
        TwoWayGridView categories = view(R.id.gridviewForBOSTCatagory);
        TwoWayGridView items = view(R.id.gridviewForBOSTItem);

        // card_view_unselect1 shows the background categories; category 1 opens the colour picker
        // under tag "d".
        view(R.id.card_view_unselect1).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        tap(categories, 1);
        // The fragment is added through a transaction, and executing pending ones lets
        // findFragmentByTag see it.
        editor.getFragmentManager().executePendingTransactions();
        AlertDialog picker = (AlertDialog) ((DialogFragment) editor.getFragmentManager().findFragmentByTag("d")).getDialog();
        ((SeekBar) picker.getWindow().getDecorView().findViewWithTag("green")).setProgress(0x80);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only green was moved, to 0x80, with red and blue left at zero, giving opaque 0xFF008000.
        // A colour clears the image drawable and is set as the view's background instead.
        assertNull(background.getDrawable());
        assertEquals(0xFF008000, ((ColorDrawable) background.getBackground()).getColor());
        tap(categories, 2);
        assertEquals(View.VISIBLE, items.getVisibility());
        tap(items, 1);
        // Category 2, item 1 uses the resource at index 1 of RBackgtoundThreeOrignal.
        assertEquals((int) AllStaticData.RBackgtoundThreeOrignal[1], createdFrom(background.getBackground()));

        ImageView overlay = view(R.id.Overlay);
        // card_view_unselect2 is the overlay tool; category 1, item 0 is index 0 of
        // ROverlayOneOrignal.
        view(R.id.card_view_unselect2).performClick();
        tap(categories, 1);
        tap(items, 0);
        assertEquals((int) AllStaticData.ROverlayOneOrignal[0], createdFrom(overlay.getDrawable()));
        // back returns from the items to the categories, where category 0 resets the overlay to
        // the none drawable.
        view(R.id.back).performClick();
        tap(categories, 0);
        assertEquals(R.drawable.none, createdFrom(overlay.getDrawable()));

        FrameLayout stickers = view(R.id.StickerLayout);
        // card_view_unselect3 is the sticker tool; each chosen item adds one StickerView child.
        view(R.id.card_view_unselect3).performClick();
        tap(categories, 0);
        tap(items, 1);
        assertEquals(1, stickers.getChildCount());
        StickerView sticker = (StickerView) stickers.getChildAt(0);
        Rect content = sticker.getContentRect();
        assertFalse(content.isEmpty());
        int[] at = new int[2];
        stickers.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The touch goes to the centre of the sticker's content in window coordinates: the
        // layout's window offset plus the centre of the content rect.
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + content.centerX(), at[1] + content.centerY(), 0));
        assertTrue("a touch focuses the sticker", sticker.isFocusable());

        // card_view_unselect4 starts TextFormatActivity for a result only once posted work runs,
        // hence settle.
        view(R.id.card_view_unselect4).performClick();
        settle();
        ShadowActivity.IntentForResult text = startedForResult();
        assertEquals(TextFormatActivity.class.getName(), text.intent.getComponent().getClassName());
        // The fake result mirrors TextFormatActivity's reply, PNG bytes under "Bitmap"; its
        // 120-pixel width must carry over into the new sticker's content rect.
        Bitmap rendered = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        rendered.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        rendered.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(editor).receiveResult(text.intent, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        settle();
        assertEquals(2, stickers.getChildCount());
        assertEquals(120, ((StickerView) stickers.getChildAt(1)).getContentRect().width());
    }

    @Test
    public void backCancelKeepsEditingAndSaveSharesTheJpeg() throws Exception {
        open(1);
        // Cancel closes the dialog and keeps the editor open.
        Dialog save = back();
        save.findViewById(R.id.txtcancel).performClick();
        assertFalse(save.isShowing());
        assertFalse(editor.isFinishing());

        // Save writes the JPEG and shows a share dialog, whose Share button starts
        // ShareActivitySingle and finishes the editor.
        back().findViewById(R.id.txtSave).performClick();
        File saved = savedJpeg();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtShare).performClick();
        assertSharedAndFinished(saved);
    }

    @Test
    public void adShownOnceThePhotosLoadKeepsEditingAndAReloadedSlotKeepsTheChosenBackground() throws Exception {
        // Sets the static ad flag, which noAdFill clears after the test.
        com.google.android.gms.ads.AdTestFill.fill = true;
        open(1);
        decode(R.id.img_main1);
        settle();
        assertFalse("closing the ad neither saves nor leaves", editor.isFinishing());
        // list() must not return null here, so the folder must already exist, and it must hold no
        // file.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Text Photo Collage").list().length);
        ImageView background = background();
        assertEquals(View.GONE, view(R.id.processLout).getVisibility());

        // Chooses a resource background before editing slot 0.
        view(R.id.card_view_unselect1).performClick();
        tap(view(R.id.gridviewForBOSTCatagory), 2);
        tap(view(R.id.gridviewForBOSTItem), 1);
        choose(R.id.img_main1, "Edit");
        ShadowActivity.IntentForResult edit = startedForResult();
        File filtered = OneCollageTest.writeJpeg(editor.getCacheDir(), "filtered.jpg", 50, 40, RED);
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(filtered).toString()));
        assertEquals(50, decode(R.id.img_main1).getSWidth());
        // Thirty seconds of looper time plus real sleeps give any reload of slot 0 time to replace
        // the chosen background.
        for (int i = 0; i < 30; i++) {
            settle();
            Thread.sleep(30);
        }
        // A resource background lives in the view's background, so the image drawable stays null
        // unless a reload puts a picture back.
        assertNull("the chosen background stays", background.getDrawable());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void unwritableFilesStopPickAndSaveWithoutCrash() throws Exception {
        open(1);
        // A directory in place of IMG2.jpeg makes the copy into slot 1 fail.
        assertTrue(temp(1).mkdir());
        view(R.id.img_main_select2).performClick();
        pick(picture("second.jpg", 40, 30, GREEN));
        // The failed copy leaves slot 1 empty with its picker still visible.
        assertEquals(View.VISIBLE, view(R.id.img_main_select2).getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), "Text Photo Collage");
        // delete() only succeeds on an empty folder, so nothing has been saved yet; with the
        // folder gone, the save must fail with a toast.
        assertTrue(folder.delete());
        back().findViewById(R.id.txtSave).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse("no share dialog", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backExitAndNotNowFinish() throws Exception {
        open(1);
        // Exit finishes the editor without saving.
        back().findViewById(R.id.txtExit).performClick();
        assertTrue(editor.isFinishing());

        // Builds a second editor, and editor now points at it.
        open(1);
        back().findViewById(R.id.txtSave).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.txtNotnow).performClick();
        assertFalse(share.isShowing());
        assertTrue(editor.isFinishing());
        // Not now finishes without starting any activity, so nextStarted finds nothing and returns
        // null.
        assertNull(OneCollageTest.nextStarted());
    }
}
