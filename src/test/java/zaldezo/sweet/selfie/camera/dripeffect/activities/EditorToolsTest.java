/*
 * Robolectric tests for the editor's sticker, paint, overlay and adjust tools, whole-picture undo
 * and redo, gallery results and the back-press dialog. start opens a fresh editor and keeps its
 * PhotoEditorView. The helpers draw that view into a bitmap to read pixels, map points given as
 * fractions of a sticker through its matrix to view coordinates, and replay a finger as down, move
 * and up events. The panel tests change controls and read the live result bitmap from the GL
 * view's image handler. Saving must add a second bitmapHistory entry, and closing must leave the
 * same Bitmap object in place. Gallery results go straight into onActivityResult with request 123.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.idle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.tapItem;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.tapTool;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import adapters.ColorDripPaintAdapter;
import database.StickerDatabase;
import model.StickerCategory;
import photoeditor.BrushDrawView;
import sticker.StickerFragment;
import stickerview.Sticker;
import stickerview.StickerCanvasView;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;

// The editor's sticker, overlay and adjust tools, whole-picture undo and redo, a gallery pick and leaving
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class EditorToolsTest {
    PhotoEditorActivity activity;
    /**
     * The editor's picture view, kept because nearly every check reads or touches it.
     */
    PhotoEditorView view;

    @Before
    public void start() throws Exception {
        activity = PhotoEditorActivityTest.open();
        view = activity.photoEditorView;
    }

    // What the editor's picture area shows
    static Bitmap render(View view) {
        // A new bitmap the size of the view is drawn on every call, so each read shows the current
        // state; an unlaid-out view has width 0, which makes createBitmap throw.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    // The colour shown at a point of the sticker (fractions of its width and height)
    static int seen(View view, Sticker sticker, float fx, float fy) {
        // Fractions scale to the sticker's own pixels: on the 120x120 sticker below, 0.25 and 0.5
        // give the point (30, 60).
        float[] point = {fx * sticker.getWidth(), fy * sticker.getHeight()};
        // The sticker's matrix moves the point into view coordinates, so the same fractions keep
        // tracking the sticker after it is moved, zoomed or rotated.
        sticker.matrix.mapPoints(point);
        return render(view).getPixel(Math.round(point[0]), Math.round(point[1]));
    }

    static float width(Sticker sticker) {
        float[] c = sticker.getMappedCorners();
        // Corners come as x,y pairs, so this is the length of the edge from the first corner to
        // the second; a 120 px sticker doubled in size measures 240.
        return StickerCanvasView.distance(c[0], c[1], c[2], c[3]);
    }

    // A finger put down at one point, moved to another and lifted; the handles are placed when drawn
    static void drag(View view, float x, float y, float toX, float toY) {
        render(view);
        // All three events share the down time t, and there is only one move, so the view sees a
        // single jump from the start point to the end point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idling afterwards lets any work posted by the touch run before the caller checks.
        idle(400);
    }

    void openPanel(String tool, View layout) throws Exception {
        tapTool(activity, tool);
        // The tool may show its panel after a delay, so this waits for visibility instead of
        // checking at once.
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
    }

    // Compare: while pressed the picture without the effect shows, on release the effect again
    void compare(View button) {
        // The colour is sampled halfway across and a quarter of the way down, inside the picture,
        // and compared before, during and after the press.
        int withEffect = render(view).getPixel(view.getWidth() / 2, view.getHeight() / 4);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(render(view).getPixel(view.getWidth() / 2, view.getHeight() / 4) != withEffect);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        // The release must restore exactly the earlier colour, not just some colour that differs
        // from the pressed one.
        assertEquals(withEffect, render(view).getPixel(view.getWidth() / 2, view.getHeight() / 4));
    }

    // Stickers: a sticker picked in the picker shows on the picture; flip, zoom, rotate and delete handles
    @Test
    public void pickedStickerShowsAndItsHandlesWork() throws Exception {
        // The sticker file goes into a folder named after the Basic category, which the picker's
        // page reads offline.
        File folder = new File(activity.getFilesDir(), "Sticker Module/Basic");
        folder.mkdirs();
        Bitmap art = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.GREEN);
        Paint yellow = new Paint();
        yellow.setColor(Color.YELLOW);
        // The right half (x 60 to 120) is painted yellow over green, so a left-to-right flip shows
        // as swapped halves.
        new Canvas(art).drawRect(60, 0, 120, 120, yellow);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "s.png"))) {
            art.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerDatabase db = new StickerDatabase(activity);
        db.addCategory(new StickerCategory("Basic", "file:///none/1.png", "file:///none/Basic.zip"), 1);
        // The category is registered and the database closed before the picker opens.
        db.close();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapTool(activity, "Sticker");
        idle(300);
        // The picker's first child fragment is the page for its only tab, Basic.
        StickerFragment page = (StickerFragment) activity.activeFragment.getChildFragmentManager().getFragments().get(0);
        tapItem(page.stickerGrid, 0);
        assertEquals(1, view.getStickers().size());
        Sticker sticker = view.getStickers().get(0);
        // The local point x 30 lies in the green half and x 90 in the yellow half.
        assertEquals(Color.GREEN, seen(view, sticker, 0.25f, 0.5f));
        assertEquals(Color.YELLOW, seen(view, sticker, 0.75f, 0.5f));
        // Flip (top-right handle): mirrored left to right
        float[] c = sticker.getMappedCorners();
        // A drag that starts and ends at the same point acts as a tap on the top-right handle.
        drag(view, c[2], c[3], c[2], c[3]);
        // The same sticker-local points now show the swapped colours.
        assertEquals(Color.YELLOW, seen(view, sticker, 0.25f, 0.5f));
        assertEquals(Color.GREEN, seen(view, sticker, 0.75f, 0.5f));
        // Zoom (bottom-right handle) dragged twice as far from the middle: twice as big
        PointF mid = sticker.getMappedCenter();
        float side = width(sticker);
        // The target is mid + 2*(corner - mid); a middle of (320, 240) and a corner of (380, 300)
        // give (440, 360), twice as far from the middle.
        drag(view, c[6], c[7], 2 * c[6] - mid.x, 2 * c[7] - mid.y);
        assertEquals(2 * side, width(sticker), 1);
        // Rotate (bottom-left handle) taken a quarter turn round the middle: turned 90°, same size
        c = sticker.getMappedCorners();
        // The offset (dx, dy) from the middle becomes (-dy, dx), a quarter turn with y pointing
        // down; the offset (-120, 120) becomes (-120, -120).
        drag(view, c[4], c[5], mid.x - (c[5] - mid.y), mid.y + (c[4] - mid.x));
        c = sticker.getMappedCorners();
        // The angle is taken from the top edge, with 1 degree of tolerance.
        assertEquals(90, StickerCanvasView.rotation(c[0], c[1], c[2], c[3]), 1);
        assertEquals(2 * side, width(sticker), 1);
        // Delete (top-left handle): gone from the picture
        drag(view, c[0], c[1], c[0], c[1]);
        assertTrue(view.getStickers().isEmpty());
        assertFalse(render(view).getPixel(Math.round(mid.x), Math.round(mid.y)) == Color.GREEN);
        // A sticker whose file is gone adds nothing
        new File(folder, "s.png").delete();
        tapItem(page.stickerGrid, 0);
        assertTrue(view.getStickers().isEmpty());
    }

    // Paint after another colour: tapping Paint marks the first swatch again, and the brush draws in that colour
    @Test
    public void brushDrawsTheMarkedColour() throws Exception {
        openPanel("Paint", activity.paintLayout);
        // The swatch is scrolled into view first, so it has a view holder to click.
        activity.colorRecycler.scrollToPosition(4);
        idle(50);
        ((ColorDripPaintAdapter.PaintColorViewHolder) activity.colorRecycler.findViewHolderForAdapterPosition(4)).swatch.performClick();
        // Tapping the Paint icon after choosing swatch 4 must mark swatch 0 again.
        activity.paintIcon.performClick();
        idle(50);
        ColorDripPaintAdapter.PaintColorViewHolder marked = (ColorDripPaintAdapter.PaintColorViewHolder) activity.colorRecycler.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, marked.selectionIcon.getVisibility());
        BrushDrawView brush = view.getBrushDrawView();
        // The stroke runs along the middle row, 20 px in from each side, so the centre pixel read
        // below lies on it.
        PhotoEditorActivityTest.draw(view, 20, brush.getWidth() - 20, brush.getHeight() / 2f);
        // The adapter keeps its colours as strings, so the first is parsed with Color.parseColor
        // for comparison.
        int first = Color.parseColor(((ColorDripPaintAdapter) activity.colorRecycler.getAdapter()).colors.get(0));
        assertEquals(first, render(brush).getPixel(brush.getWidth() / 2, brush.getHeight() / 2));
    }

    // Overlay: thumbnails, a pick applies, the bar sets the strength, compare; close drops it, save keeps it
    @Test
    public void overlayPanelAppliesComparesClosesAndSaves() throws Exception {
        // The original is kept so that after closing, the test can check the editor holds this
        // same object and not only equal pixels.
        Bitmap original = view.getCurrentBitmap();
        org.wysaid.view.a_2 gl = view.getGLSurfaceView();
        openPanel("Overlay", activity.overlayLayout);
        // There must be one thumbnail for each entry in OVERLAYS.
        assertEquals(effect.OverlayEffects.OVERLAYS.length, activity.overlayRecycler.getAdapter().getItemCount());
        tapItem(activity.overlayRecycler, 1);
        assertFalse(gl.getImageHandler().result.sameAs(original));
        // A strength of 0 must give back the untouched picture, and 100 the full effect.
        activity.overlaySeekBar.setProgress(0);
        assertTrue(gl.getImageHandler().result.sameAs(original));
        activity.overlaySeekBar.setProgress(100);
        Bitmap full = gl.getImageHandler().result;
        assertFalse(full.sameAs(original));
        compare(activity.compareOverlayButton);
        activity.findViewById(R.id.image_view_close_overlay).performClick();
        idle(500);
        // Closing must leave the current picture unchanged, with no new step recorded.
        assertSame(original, view.getCurrentBitmap());
        assertTrue(gl.getImageHandler().result.sameAs(original));
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
        openPanel("Overlay", activity.overlayLayout);
        // The same overlay at full strength is applied again, so the saved picture can be matched
        // against full.
        tapItem(activity.overlayRecycler, 1);
        activity.overlaySeekBar.setProgress(100);
        activity.findViewById(R.id.image_view_save_overlay).performClick();
        waitFor(() -> view.bitmapHistory.size() == 2);
        assertTrue(view.getCurrentBitmap().sameAs(full));
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
    }

    // Adjust: the items, a pick shows its value, the bar sets it, compare; save keeps it, close drops it
    @Test
    public void adjustPanelSetsComparesSavesAndCloses() throws Exception {
        Bitmap original = view.getCurrentBitmap();
        org.wysaid.view.a_2 gl = view.getGLSurfaceView();
        openPanel("Adjust", activity.adjustLayout);
        // The adjust list must hold exactly six items.
        assertEquals(6, activity.adjustRecycler.getAdapter().getItemCount());
        tapItem(activity.adjustRecycler, 0);
        // Picking an item puts the bar at the midpoint of its range; with a max of 200 that is
        // 100.
        assertEquals(activity.adjustSeekBar.getMax() / 2, activity.adjustSeekBar.getProgress());
        // Brightness up: the blue top turns lighter
        activity.adjustSeekBar.setProgress(activity.adjustSeekBar.getMax() * 3 / 4);
        int lighter = gl.getImageHandler().result.getPixel(320, 100);
        // The red channel at (320, 100) must rise by more than 40 to count as lighter.
        assertTrue(Color.red(lighter) > Color.red(original.getPixel(320, 100)) + 40);
        compare(activity.compareAdjustButton);
        activity.findViewById(R.id.image_view_save_adjust).performClick();
        waitFor(() -> view.bitmapHistory.size() == 2);
        // The saved picture must carry exactly the pixel that the live result showed.
        assertEquals(lighter, view.getCurrentBitmap().getPixel(320, 100));
        // Opened again, changed and closed: the saved picture stays as it was
        Bitmap saved = view.getCurrentBitmap();
        openPanel("Adjust", activity.adjustLayout);
        // Moving the bar to 0 changes the live result but does not save it.
        activity.adjustSeekBar.setProgress(0);
        assertTrue(gl.getImageHandler().result.getPixel(320, 100) != lighter);
        activity.findViewById(R.id.image_view_close_adjust).performClick();
        idle(500);
        assertSame(saved, view.getCurrentBitmap());
        // After close, the live result goes back to the saved picture and bitmapHistory stays at
        // two entries.
        assertEquals(lighter, gl.getImageHandler().result.getPixel(320, 100));
        assertEquals(2, view.bitmapHistory.size());
    }

    // A 300x200 green picture picked in the gallery
    Intent galleryPick() throws Exception {
        // Every call writes the same cache file again, so each pick is a fresh 300x200 green PNG.
        Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    // Gallery pick (request 123): the picked picture replaces the photo; cancelled, the editor closes
    @Test
    public void galleryPickReplacesThePicture() throws Exception {
        // Request 123 is the code the activity treats as a gallery pick; the result is delivered
        // directly.
        activity.onActivityResult(123, Activity.RESULT_OK, galleryPick());
        idle(500);
        Bitmap shown = view.getCurrentBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertEquals(Color.GREEN, shown.getPixel(150, 100));
        // The picked bitmap must be the very object the GL view's handler uses as its source.
        assertSame(shown, view.getGLSurfaceView().getImageHandler().source);
        // A picked photo whose EXIF says "turn 90° clockwise" shows upright
        File turned = new File(activity.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(turned)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(turned.getPath());
        // Orientation is written into the JPEG's EXIF, and saveAttributes stores it in the file
        // before the pick.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        activity.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(turned)));
        idle(500);
        // Width and height come out swapped, 200x300, so the rotation was applied on load.
        assertEquals(200, view.getCurrentBitmap().getWidth());
        assertEquals(300, view.getCurrentBitmap().getHeight());
        // A cancelled pick with no data must finish the editor.
        activity.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    // Undo and redo step through the whole-picture steps, and stop at either end
    @Test
    public void undoAndRedoStepThroughThePictures() throws Exception {
        Bitmap photo = view.getCurrentBitmap();
        activity.onActivityResult(123, Activity.RESULT_OK, galleryPick());
        idle(500);
        Bitmap picked = view.getCurrentBitmap();
        // The second undo at the first step must change nothing, showing undo stops at that end.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.imageViewUndo).performClick();
            assertSame(photo, view.getCurrentBitmap());
            assertSame(photo, view.getGLSurfaceView().getImageHandler().source);
        }
        // Likewise the second redo must leave the picked picture in place.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.imageViewRedo).performClick();
            assertSame(picked, view.getCurrentBitmap());
        }
        // A new step after an undo drops the undone one
        activity.findViewById(R.id.imageViewUndo).performClick();
        // A new step after an undo gives two entries, not three, so the undone picture is dropped.
        activity.onActivityResult(123, Activity.RESULT_OK, galleryPick());
        idle(500);
        assertEquals(2, view.bitmapHistory.size());
    }

    // Back with no panel open asks to discard: Cancel stays, Discard leaves the editor
    @Test
    public void backAsksToDiscard() throws Exception {
        // A gallery pick is made first, so the editor has a step of its own when Back is pressed.
        activity.onActivityResult(123, Activity.RESULT_OK, galleryPick());
        idle(500);
        activity.onBackPressed();
        // The shadow returns the dialog shown most recently, which is the discard prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Back is pressed a second time to get a new prompt, because Cancel dismissed the first
        // one.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewDiscard).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
