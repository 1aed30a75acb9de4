package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import eraser.DrawView;
import utils.DensityUtils;
import zaldezo.sweet.selfie.camera.R;

// The eraser, opened as its callers open it: the picture in EraseActivity.originalBitmap, the caller in openFrom
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    static final int DARK = Color.rgb(180, 180, 180);
    static final int LIGHT = Color.rgb(225, 225, 225);
    static final int BLUE = Color.rgb(30, 60, 220);

    // 200x200: left half dark grey, right half light grey, a blue box (70..130) in the middle
    static Bitmap twoShades() {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(DARK);
        Canvas canvas = new Canvas(picture);
        canvas.drawRect(100, 0, 200, 200, paint(LIGHT));
        canvas.drawRect(70, 70, 130, 130, paint(BLUE));
        return picture;
    }

    static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Runs the main looper until the condition holds: the screens' work runs on other threads
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Lets the queued AsyncTasks (run one after another) finish and their results reach the screen
    static void settle() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            idle(100);
        }
    }

    // A touch with one finger or more (x, y pairs)
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // One finger drags from the first point through the others and lifts
    static void drag(View view, float... xy) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }

    // One finger down, a second one 100 px to its right, then the second moves to 200 px: zoom x2
    static void pinch(View view) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 250, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 50));
    }

    static EraseActivity open(Intent intent) throws InterruptedException {
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        waitFor(() -> eraser.eraserView != null);
        return eraser;
    }

    static EraseActivity open(Bitmap picture, String openFrom) throws InterruptedException {
        EraseActivity.originalBitmap = picture;
        return open(new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class).putExtra("openFrom", openFrom));
    }

    // Where a point of the picture is on the eraser's canvas (the picture is shown with a border, fitted to the screen)
    static float[] at(EraseActivity eraser, float x, float y) {
        int border = DensityUtils.toPixels(eraser, 42);
        float scale = eraser.eraserView.bitmap.getWidth() / (float) (EraseActivity.bitmapWidth + 2 * border);
        return new float[]{(x + border) * scale, (y + border) * scale};
    }

    // The finger goes that far below the picture points, so the brush (offset above it) works on them
    static void brush(EraseActivity eraser, float... picturePoints) {
        float[] xy = new float[picturePoints.length];
        for (int i = 0; i < xy.length; i += 2) {
            float[] p = at(eraser, picturePoints[i], picturePoints[i + 1]);
            xy[i] = p[0];
            xy[i + 1] = p[1] + eraser.eraserView.getOffset();
        }
        drag(eraser.eraserView, xy);
    }

    // The pixel shown on the canvas at that point of the picture
    static int shown(EraseActivity eraser, float x, float y) {
        float[] p = at(eraser, x, y);
        return eraser.eraserView.getFinalBitmap().getPixel((int) p[0], (int) p[1]);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(50);
    }

    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    // Auto: a tap erases the touched colour and what joins it; a higher threshold, on release, takes in closer shades
    @Test
    public void autoErasesByColourWithThreshold() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutAuto);
        assertEquals(View.VISIBLE, eraser.autoToolLayout.getVisibility());
        assertEquals(View.GONE, eraser.eraserToolLayout.getVisibility());
        eraser.offsetSeekBar.setProgress(120);
        assertEquals(-30, eraser.eraserView.getOffset());
        assertEquals("120", eraser.offsetText.getText().toString());
        brush(eraser, 20, 150);
        settle();
        assertEquals(0, Color.alpha(shown(eraser, 20, 150)));
        assertEquals(0, Color.alpha(shown(eraser, 60, 20)));
        // The light half differs by 45: kept at the first threshold (30)
        assertEquals(LIGHT, shown(eraser, 180, 150));
        assertEquals(BLUE, shown(eraser, 100, 100));
        release(eraser.thresholdSeekBar, 50);
        settle();
        assertEquals(0, Color.alpha(shown(eraser, 180, 150)));
        assertEquals(BLUE, shown(eraser, 100, 100));
        // The new threshold replaced the step
        assertEquals(1, eraser.eraserView.history.size());
        assertTrue(eraser.undoButton.isEnabled());
    }

    // Eraser and restore strokes at the chosen size; undo and redo step through them
    @Test
    public void eraseRestoreUndoRedo() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutEraser);
        assertEquals(View.VISIBLE, eraser.eraserToolLayout.getVisibility());
        eraser.sizeSeekBar.setProgress(8);
        assertEquals(10, eraser.eraserView.radius);
        assertEquals("8", eraser.brushSizeText.getText().toString());
        eraser.brushOffsetSeekBar.setProgress(200);
        assertEquals(50, eraser.eraserView.getOffset());
        assertEquals("200", eraser.brushOffsetText.getText().toString());
        brush(eraser, 75, 100, 100, 100, 125, 100);
        assertEquals(0, Color.alpha(shown(eraser, 100, 100)));
        assertEquals(BLUE, shown(eraser, 100, 80));
        tap(eraser, R.id.relativeLayoutRestore);
        brush(eraser, 75, 100, 125, 100);
        assertEquals(BLUE, shown(eraser, 100, 100));
        assertEquals(2, eraser.eraserView.history.size());
        tap(eraser, R.id.imageViewUndo);
        waitFor(() -> eraser.eraserView.historyIndex == 0 && !eraser.undoDialog.isShowing());
        assertEquals(0, Color.alpha(shown(eraser, 100, 100)));
        assertTrue(eraser.redoButton.isEnabled());
        tap(eraser, R.id.imageViewRedo);
        waitFor(() -> eraser.eraserView.historyIndex == 1 && !eraser.redoDialog.isShowing());
        assertEquals(BLUE, shown(eraser, 100, 100));
        assertFalse(eraser.redoButton.isEnabled());
    }

    // Lasso: "inside" keeps what the outline holds, "outside" cuts it away
    @Test
    public void lassoInsideAndOutside() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutExtract);
        assertEquals(View.VISIBLE, eraser.lassoCutLayout.getVisibility());
        eraser.extractOffsetSeekBar.setProgress(180);
        assertEquals(30, eraser.eraserView.getOffset());
        assertEquals("180", eraser.extractOffsetText.getText().toString());
        tap(eraser, R.id.inside_cut_lay);
        brush(eraser, 60, 60, 140, 60, 140, 140, 60, 140);
        assertEquals(BLUE, shown(eraser, 100, 100));
        assertEquals(0, Color.alpha(shown(eraser, 20, 100)));
        tap(eraser, R.id.imageViewUndo);
        waitFor(() -> eraser.eraserView.historyIndex == -1 && !eraser.undoDialog.isShowing());
        tap(eraser, R.id.outside_cut_lay);
        assertFalse(eraser.eraserView.insideMode);
        brush(eraser, 60, 60, 140, 60, 140, 140, 60, 140);
        assertEquals(0, Color.alpha(shown(eraser, 100, 100)));
        assertEquals(DARK, shown(eraser, 20, 100));
    }

    // Zoom moves and scales the canvas and draws nothing; the backdrop button cycles the six covers
    @Test
    public void zoomAndBackgroundCycle() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutZoom);
        drag(eraser.mainLayout, 100, 100, 130, 150);
        assertEquals(30, eraser.mainLayout.getTranslationX(), 0.5);
        assertEquals(50, eraser.mainLayout.getTranslationY(), 0.5);
        pinch(eraser.mainLayout);
        assertEquals(2, eraser.mainLayout.getScaleX(), 0.01);
        assertTrue(eraser.eraserView.history.isEmpty());
        Bitmap first = ((BitmapDrawable) eraser.backgroundCover.getDrawable()).getBitmap();
        Bitmap last = first;
        for (int i = 2; i <= 7; i++) {
            tap(eraser, R.id.relativeLayoutBackground);
            Bitmap cover = ((BitmapDrawable) eraser.backgroundCover.getDrawable()).getBitmap();
            assertNotSame(last, cover);
            last = cover;
            assertEquals(i == 7 ? 1 : i, EraseActivity.backgroundIndex);
        }
        // Back to the first cover (tbg)
        assertTrue(first.sameAs(last));
    }

    // Save hands the cut-out, at the picture's size, to the screen named by openFrom and closes; back closes
    @Test
    public void saveDeliversToTheOpenerAndBackCloses() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutExtract);
        brush(eraser, 60, 60, 140, 60, 140, 140, 60, 140);
        tap(eraser, R.id.save_image_btn);
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        Bitmap result = BgChangeActivity.erasedBitmap;
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
        assertEquals(BLUE, result.getPixel(100, 100));
        assertEquals(0, Color.alpha(result.getPixel(20, 100)));

        String[] openers = {"openFromNeon", "openFromDrip", "openFromWing", "openFromAuto_bg_new"};
        for (String openFrom : openers) {
            NeonActivity.resultBitmap = DripActivity.resultBitmap = WingActivity.resultBitmap = BgChange_new_Activity.resultBitmap = null;
            EraseActivity other = open(twoShades(), openFrom);
            tap(other, R.id.save_image_btn);
            assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
            Bitmap[] statics = {NeonActivity.resultBitmap, DripActivity.resultBitmap, WingActivity.resultBitmap, BgChange_new_Activity.resultBitmap};
            Bitmap got = statics[java.util.Arrays.asList(openers).indexOf(openFrom)];
            assertEquals(200, got.getWidth());
            assertEquals(BLUE, got.getPixel(100, 100));
        }

        EraseActivity back = open(twoShades(), "openFromBG");
        tap(back, R.id.btn_back);
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    // Rules and error paths
    // No picture handed in: the screen says it could not load it and closes
    @Test
    public void noPictureShowsImportErrorAndCloses() throws Exception {
        EraseActivity.originalBitmap = null;
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class).putExtra("openFrom", "openFromBG")).setup().get();
        // Before the picture is there, a tool only asks to wait
        tap(eraser, R.id.relativeLayoutEraser);
        assertEquals(eraser.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        waitFor(eraser::isFinishing);
        assertEquals(eraser.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        assertNull(eraser.eraserView);
    }

    // Undo past the start changes nothing and leaves undo off
    @Test
    public void undoPastTheStartDoesNothing() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutEraser);
        brush(eraser, 75, 100, 125, 100);
        for (int i = 0; i < 2; i++) {
            tap(eraser, R.id.imageViewUndo);
            waitFor(() -> !eraser.undoDialog.isShowing());
        }
        assertEquals(-1, eraser.eraserView.historyIndex);
        assertEquals(BLUE, shown(eraser, 100, 100));
        assertFalse(eraser.undoButton.isEnabled());
        assertEquals(1, eraser.eraserView.history.size());
    }

    // An auto tap on the empty border around the picture erases nothing
    @Test
    public void autoOnTheBorderErasesNothing() throws Exception {
        EraseActivity eraser = open(twoShades(), "openFromBG");
        tap(eraser, R.id.relativeLayoutAuto);
        brush(eraser, -20, 100);
        settle();
        assertEquals(DARK, shown(eraser, 20, 100));
        assertEquals(LIGHT, shown(eraser, 180, 100));
        assertEquals(BLUE, shown(eraser, 100, 100));
    }
}
