/*
 * Drives the beauty editor end to end under Robolectric with native graphics. Each test first uses
 * the picker helpers to put three plain-colour 400x300 pictures into the media store and pick the
 * newest. It then builds the editor with the intent the picker started. Helpers tap list items,
 * send touch events and read the bitmap in the main image view, so the assertions compare real
 * pixels at the picture's centre (200,150). The looper is idled after each step so posted work
 * settles before anything is checked. The static idle, waitFor and drag helpers are shared with
 * the effect editor tests, and the crop and exit tests compare AppState's static bitmap by
 * identity.
 */
package zaldezo.sweet.selfie.camera.editemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import overlay.FrameOverlayView;
import state.AppState;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivityTest;

// The editor as the home's beauty button opens it: picker mode 4, the newest picture (400x300, plain green)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {
    /**
     * Rebuilt before each test; tests read its package-visible fields and call its callbacks
     * directly.
     */
    ImageEditActivity activity;

    @Before
    public void start() throws Exception {
        // Must come before picking, since the picker's grid lists only what has been put in at the
        // moment it opens.
        PhotoPickerActivityTest.putPictures();
        Intent intent = PhotoPickerActivityTest.pickNewestAndDone(R.id.beauty_click);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views are laid out with sizes before the first touch.
        activity = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        // Runs whatever the activity posted while starting, so the first read of the shown bitmap
        // sees a settled screen.
        idle();
    }

    /**
     * Advances the paused main looper's clock by 300 ms and runs every task due by then, so posts
     * delayed by up to 300 ms also run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Each round sleeps 25 ms of real time for background threads, then idles the looper so their
     * results posted to the main thread are handled; 200 rounds give about 5 s of wall time and
     * 200 x 300 ms = 60 s of looper time.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked once more after the loop, so a condition that came true in the last round passes
        // and one that never did fails here.
        assertTrue(condition.getAsBoolean());
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    // Taps the item of a horizontal list at that position, scrolled into view first
    void tapItem(int list, int position) {
        ((RecyclerView) view(list)).scrollToPosition(position);
        // Scrolling only requests a layout; idling runs it so a view holder exists at that
        // position, otherwise findViewHolderForAdapterPosition returns null.
        idle();
        ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click's effect may be posted, so the looper runs again before the test reads any
        // view.
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the last argument is the meta state; the
        // event goes straight to this view, so x and y are in its own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    // A finger put down and lifted at that fraction of the slider's track
    static void drag(SeekBar bar, float fraction) {
        // Maps the fraction onto the track between the paddings: with 20 px padding on each side
        // and a width of 240, fraction 1 gives 20 + 1 x 200 = 220, the right end, and 0 gives 20,
        // the left end.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down and up at the same point with no move; the tests that follow rely on this tap alone
        // to set the progress, for example 100 at the right end.
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        idle();
    }

    // How far apart two colours are: the sum of the channel differences
    static int distance(int a, int b) {
        // Example: 0xFF40A040 against 0xFF808080 gives |64-128| + |160-128| + |64-128| = 160; the
        // tests count more than 20 as a visible change.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    Bitmap shown() {
        // Read afresh on each call, so reads before and after an action compare the old and the
        // new picture; the cast fails if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view(R.id.img_main)).getDrawable()).getBitmap();
    }

    // Crop: the crop view gets the picture; the bottom-right corner dragged to the middle, Crop keeps that quarter
    @Test
    public void cropTabCropsThePicture() {
        // Positions 0 to 5 of this list are used below as crop, filter, effect, adjust, HSL and
        // layers.
        assertEquals(6, ((RecyclerView) view(R.id.list_options)).getAdapter().getItemCount());
        tapItem(R.id.list_options, 0);
        assertEquals(View.VISIBLE, view(R.id.ll_crop).getVisibility());
        // While the crop panel is open, the option list is hidden.
        assertEquals(View.GONE, view(R.id.list_options).getVisibility());
        CropImageView crop = (CropImageView) view(R.id.cropImageView);
        // Identity, not equality: the crop view holds the very bitmap in AppState.
        assertSame(AppState.capturedBitmap, crop.bitmap);
        // Image-space points, the bottom-right corner (400,300) and the centre (200,150);
        // mapPoints rewrites them in place into view coordinates through the scale and offset the
        // crop view uses to fit the picture.
        float[] corner = {400, 300, 200, 150};
        crop.getImageMatrix().mapPoints(corner);
        // Dragging the frame's bottom-right handle to the picture's centre leaves the top-left
        // quarter inside the frame.
        touch(crop, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(crop, MotionEvent.ACTION_MOVE, corner[2], corner[3]);
        touch(crop, MotionEvent.ACTION_UP, corner[2], corner[3]);
        view(R.id.btn_crop_done).performClick();
        idle();
        // 400 / 2 = 200 and 300 / 2 = 150, with a delta of 2 for rounding when view coordinates
        // are mapped back to pixels.
        assertEquals(200, shown().getWidth(), 2);
        assertEquals(150, shown().getHeight(), 2);
        assertEquals(View.VISIBLE, view(R.id.list_options).getVisibility());
    }

    // Filter and effect: a tap on an item shows the picture through its config
    @Test
    public void filterAndEffectTabsApplyTheTappedItem() {
        // The centre colour before any filter, kept for comparison.
        int photo = shown().getPixel(200, 150);
        tapItem(R.id.list_options, 1);
        assertEquals(View.VISIBLE, view(R.id.ll_filter).getVisibility());
        tapItem(R.id.rv_filter, 3);
        // Only checks that the colour moved by more than 20, not which colour it became.
        assertTrue(distance(photo, shown().getPixel(200, 150)) > 20);
        // Back closes the filter panel with the filtered picture still shown, so the effect below
        // is measured against it and not against the photo.
        activity.onBackPressed();
        idle();
        Bitmap filtered = shown();
        tapItem(R.id.list_options, 2);
        assertEquals(View.VISIBLE, view(R.id.ll_effect).getVisibility());
        tapItem(R.id.rv_effect, 1);
        assertTrue(distance(filtered.getPixel(200, 150), shown().getPixel(200, 150)) > 20);
    }

    // Adjust: the first filter (brightness) at 50 leaves the picture; the slider at the right end brightens it
    @Test
    public void adjustTabBrightensWithTheSlider() {
        tapItem(R.id.list_options, 3);
        assertEquals(View.VISIBLE, view(R.id.ll_adjust).getVisibility());
        SeekBar bar = (SeekBar) view(R.id.seekbar_adjust1);
        // The slider starts in the middle of its 0 to 100 range.
        assertEquals(50, bar.getProgress());
        assertEquals("brightness", activity.filterAdjuster.filter);
        int before = Color.green(shown().getPixel(200, 150));
        drag(bar, 1f);
        assertEquals(100, bar.getProgress());
        // Pins the config string built for progress 100 with the brightness filter selected.
        assertEquals("@adjust brightness 0.5", activity.filterAdjuster.config);
        // Only green is compared: the source's green of 160 leaves room to rise, so brightening
        // shows clearly in that channel.
        assertTrue(Color.green(shown().getPixel(200, 150)) > before);
    }

    // HSL: saturation at 0 turns the green picture grey
    @Test
    public void hslSaturationToZeroMakesItGrey() {
        tapItem(R.id.list_options, 4);
        assertEquals(View.VISIBLE, view(R.id.ll_hsl).getVisibility());
        // Saturation at the left end of its slider.
        drag((SeekBar) view(R.id.seekbar_saturation), 0f);
        int pixel = shown().getPixel(200, 150);
        // Red, green and blue come out about equal, which is grey; delta 3 allows for rounding.
        assertEquals(Color.red(pixel), Color.green(pixel), 3);
        assertEquals(Color.blue(pixel), Color.green(pixel), 3);
    }

    // Layers: a blend picture lies over the photo at its size, alpha 90; its slider sets the alpha
    @Test
    public void layersTabLaysTheBlendOverThePhoto() {
        tapItem(R.id.list_options, 5);
        assertEquals(View.VISIBLE, view(R.id.ll_layers).getVisibility());
        tapItem(R.id.rv_layers, 1);
        ImageView blend = (ImageView) view(R.id.overlay_blend);
        assertEquals(View.VISIBLE, blend.getVisibility());
        // The blend starts at an alpha of 90 out of 255, and the slider shows the same 90, so the
        // two agree before any change.
        assertEquals(90, blend.getImageAlpha());
        assertEquals(90, ((SeekBar) view(R.id.seekbar_blend)).getProgress());
        // The blend bitmap has the photo's 400 px width, so it lies exactly over it.
        assertEquals(400, ((BitmapDrawable) blend.getDrawable()).getBitmap().getWidth());
        ((SeekBar) view(R.id.seekbar_blend)).setProgress(200);
        // setProgress from code still calls the change listener, so the alpha follows without
        // idling.
        assertEquals(200, blend.getImageAlpha());
    }

    // Save: the picture (with the blend over it) is written under Downloads/<app_name>, scanned, Save and share opened
    @Test
    public void saveWritesScansAndOpensSaveAndShare() throws Exception {
        // If the saved file differs from this colour, the blend went into the saved picture.
        int photo = shown().getPixel(200, 150);
        tapItem(R.id.list_options, 5);
        tapItem(R.id.rv_layers, 0);
        view(R.id.btn_save).performClick();
        // Saving runs off the main thread, so the test polls until the next screen has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), started.getComponent().getClassName());
        // The extra named image_uri holds a plain file path here, which File can open directly.
        File saved = new File(started.getStringExtra("image_uri"));
        assertEquals(activity.getString(R.string.app_name), saved.getParentFile().getName());
        // The shadow records every path handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Bitmap read = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(400, read.getWidth());
        assertTrue(distance(photo, read.getPixel(200, 150)) > 20);
    }

    /**
     * Back on the plain screen opens the exit prompt; the latest dialog Robolectric has seen is
     * that prompt.
     */
    AlertDialog exitDialog() {
        activity.onBackPressed();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    // Exit: cancel stays; yes takes the frames off (other views stay), puts the photo back and leaves
    @Test
    public void exitDialogCancelStaysAndYesTakesTheFramesOff() {
        AlertDialog dialog = exitDialog();
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // onBitmapSelected places this small bitmap as a frame; the two calls add two frames.
        AppState.stickerBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        activity.onBitmapSelected();
        activity.onBitmapSelected();
        FrameLayout frame = (FrameLayout) view(R.id.frame_layout);
        // A plain view stands for a child that is not a frame, which the exit must leave in place.
        frame.addView(new View(activity));
        activity.onBitmapSelected();
        // The one child the layout starts with, two frames, the plain view and a third frame: 1 +
        // 2 + 1 + 1 = 5.
        assertEquals(5, frame.getChildCount());
        tapItem(R.id.list_options, 1);
        tapItem(R.id.rv_filter, 3);
        // This back only closes the filter panel; the next back, inside exitDialog, opens the
        // prompt.
        activity.onBackPressed();
        dialog = exitDialog();
        dialog.findViewById(R.id.textViewDiscard).performClick();
        // Frames removed: 5 - 3 = 2, the starting child and the plain view, which is child 1.
        assertEquals(2, frame.getChildCount());
        assertFalse(frame.getChildAt(1) instanceof FrameOverlayView);
        // The filtered picture is replaced by the AppState bitmap itself.
        assertSame(AppState.capturedBitmap, shown());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    // Exit with no frame on: yes leaves at once
    @Test
    public void exitWithNoFrameLeaves() {
        exitDialog().findViewById(R.id.textViewDiscard).performClick();
        // Only the layout's starting child is there, so nothing was removed that should stay.
        assertEquals(1, ((FrameLayout) view(R.id.frame_layout)).getChildCount());
        assertTrue(activity.isFinishing());
    }

    // No ad: the ad slot stays empty and the space view stays in its place
    @Test
    public void noAdLeavesTheSpace() {
        // No ad loads in the test, so the placeholder gets no child.
        assertEquals(0, ((FrameLayout) view(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(View.VISIBLE, view(R.id.space).getVisibility());
    }
}
