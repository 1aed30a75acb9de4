/*
 * Runs the background-change screen end to end under Robolectric with native graphics, using a
 * synthetic 240x320 picture whose blue figure sits on plain grey. The tests open the screen either
 * through the photo editor's tool strip or directly through open(), which hands the picture over
 * in static fields and SessionStore. They check the cut-out result through pixel probes at the
 * centre (inside the figure) and near the corners (in the grey). Shared helpers here
 * (pickBackground, moveAndZoom, adjustEach, figure, png, centre, shown) are also used by the newer
 * background screen's tests. Gesture, idle and settle helpers come from EraseActivityTest.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.BLUE;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.brush;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.drag;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.idle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.paint;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.pinch;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.settle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.tap;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import adapter.ToolsAdapter;
import fileutil.BitmapLoader;
import cutout.CropBackgroundTask;
import session.SessionStore;
import utils.BitmapCropper;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;

// Background change, opened from the photo editor's Background tool
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class BgChangeActivityTest {
    /**
     * Equal red, green and blue, so the grey around the figure differs clearly from the blue in
     * every channel.
     */
    static final int GREY = Color.rgb(200, 200, 200);

    // 240x320: a blue figure (80..160 x 80..240) on plain grey
    static Bitmap figure() {
        // The figure covers x 80..160 and y 80..240, so the centre pixel (120, 160) is blue and a
        // corner pixel such as (3, 3) is grey.
        Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GREY);
        new Canvas(picture).drawRect(80, 80, 160, 240, paint(BLUE));
        return picture;
    }

    static File png(Bitmap picture) throws IOException {
        // The name is fixed, so each call overwrites the same cache file; the path is what gets
        // handed to the editor or picker.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "figure.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded picture keeps the exact GREY and BLUE values that
            // the pixel checks rely on.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // The downloaded cut-out model, where the cut-out task looks for it
    static void model() throws IOException {
        // Only an empty file is written here; tests that call model() expect the cut-out to
        // succeed, while noModelSaysSo skips it and expects the not-downloaded message.
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), CropBackgroundTask.MODEL_PATH);
        // mkdirs is needed when MODEL_PATH has folders, because FileOutputStream does not create
        // missing parents.
        model.getParentFile().mkdirs();
        new FileOutputStream(model).close();
    }

    // Opens the screen as the editor does (the picture in BgChangeActivity.bitmap and SessionStore, no cut-out yet)
    static BgChangeActivity open(Bitmap picture) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the stored cut-out and mask makes the screen run the cut-out itself rather than
        // reuse one saved by an earlier test.
        SessionStore.setCutoutBitmap(app, null);
        SessionStore.setMaskBitmap(app, null);
        BgChangeActivity.bitmap = picture;
        SessionStore.setSourceBitmap(app, picture);
        BgChangeActivity bg = Robolectric.buildActivity(BgChangeActivity.class).setup().get();
        idle(1100);
        settle();
        return bg;
    }

    // The view drawn as the user sees it
    static Bitmap drawn(View view) {
        // The view must already be laid out with a non-zero size, because createBitmap rejects a
        // width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int centre(Bitmap bitmap) {
        // For a 240x320 bitmap this reads (120, 160), which falls inside the figure.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Bitmap shown(ImageView view) {
        // This throws if the view has no drawable or holds a non-bitmap one, so noModelSaysSo
        // checks getDrawable() for null directly.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // Taps a thumbnail of the background strip; the picture view then shows that background
    static void pickBackground(Activity screen, ImageView backgroundView, int position) {
        RecyclerView strip = screen.findViewById(R.id.recyclerViewStyle);
        // The strip is expected to hold exactly 18 backgrounds; position p maps to asset
        // bg/b(p+1).webp.
        assertEquals(18, strip.getAdapter().getItemCount());
        // Scrolling and then idling lays the row out first; otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        strip.scrollToPosition(position);
        idle(50);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // For example, position 2 loads bg/b3.webp, which must match the shown bitmap pixel for
        // pixel.
        Bitmap asset = BitmapCropper.getBitmapFromAsset(screen, "bg/b" + (position + 1) + ".webp");
        assertTrue(asset.sameAs(shown(backgroundView)));
    }

    // One finger moves the person, two fingers zoom it
    static void moveAndZoom(ImageView person) {
        // Dragging from (100, 100) to (130, 150) is a move of 30 by 50, which the next two asserts
        // expect as translation.
        drag(person, 100, 100, 130, 150);
        assertEquals(30, person.getTranslationX(), 0.5);
        assertEquals(50, person.getTranslationY(), 0.5);
        pinch(person);
        // The pinch must double the scale without turning the view.
        assertEquals(2, person.getScaleX(), 0.01);
        assertEquals(0, person.getRotation(), 0.5);
    }

    // Brightness, contrast, saturation, exposure, hue: each shows its mark and the slider at the middle; the slider
    // changes the person; the next tool keeps the change
    static void adjustEach(Activity screen, ImageView person, SeekBar slider, View... marks) {
        // The tools are listed in the same order as the marks passed in, so tool i must show mark
        // i and hide the others.
        int[] tools = {R.id.ll_img_brightness, R.id.ll_img_contrast, R.id.ll_img_saturation, R.id.ll_img_exposure, R.id.ll_img_hue};
        // last carries each tool's result into the next round, which is how the test proves a new
        // tool keeps the previous change.
        int last = centre(drawn(person));
        for (int i = 0; i < tools.length; i++) {
            tap(screen, tools[i]);
            assertEquals(View.VISIBLE, slider.getVisibility());
            assertEquals(100, slider.getProgress());
            for (int j = 0; j < marks.length; j++) {
                assertEquals(j == i ? View.VISIBLE : View.INVISIBLE, marks[j].getVisibility());
            }
            // Switching tools resets the slider to 100 but must not redraw the person.
            assertEquals(last, centre(drawn(person)));
            // 160 is 60 above the middle value of 100.
            slider.setProgress(160);
            int now = centre(drawn(person));
            assertNotEquals(last, now);
            if (i == 0) {
                // Brightness +60 on the blue (30, 60, 220)
                assertEquals(Color.rgb(90, 120, 255), now);
            }
            last = now;
        }
    }

    // Editor → cut-out with progress → a background → save: the editor gets the person over the background
    @Test
    public void cutOutPickBackgroundAndSaveToTheEditor() throws Exception {
        model();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoEditorActivity.class).putExtra("SELECTED_PHOTOS", png(figure()).getPath())).setup().get();
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != null);
        idle(500);
        // The tool is looked up by name in NAMES; if "Background" were missing, indexOf would give
        // -1 and the scroll and click would fail.
        int tool = Arrays.asList(ToolsAdapter.NAMES).indexOf("Background");
        editor.toolsRecycler.scrollToPosition(tool);
        idle(50);
        editor.toolsRecycler.findViewHolderForAdapterPosition(tool).itemView.performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        // The editor is expected to start the screen for a result with request code 900.
        assertEquals(900, started.requestCode);

        // The cut-out is held back until the progress has been seen
        CountDownLatch gate = new CountDownLatch(1);
        // A task started with AsyncTask.execute() queues behind this blocked runnable on the
        // serial executor, so a cut-out run that way cannot finish before the progress bar is
        // checked.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        BgChangeActivity bg = Robolectric.buildActivity(BgChangeActivity.class, started.intent).setup().get();
        ProgressBar progress = bg.findViewById(R.id.crop_progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Releasing the gate is what lets the queued work run; without it the serial executor
        // would stay blocked.
        gate.countDown();
        idle(1100);
        settle();
        assertEquals(View.GONE, progress.getVisibility());
        // The bar must end full and then be hidden.
        assertEquals(100, progress.getProgress());
        // The person without the grey around it
        Bitmap person = shown(bg.imageViewBackground);
        // (3, 3) lies in the grey, which the cut-out must make fully transparent.
        assertEquals(0, Color.alpha(person.getPixel(3, 3)));
        assertEquals(BLUE, centre(person));
        // The figure counts as a person, so the not-detected message must not appear.
        assertNotEquals(bg.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());

        // Position 2 puts bg/b3.webp behind the person.
        pickBackground(bg, bg.imageViewWings, 2);
        tap(bg, R.id.imageViewSaveWings);
        settle();
        assertTrue(bg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bg).getResultCode());
        Intent result = shadowOf(bg).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        // The saved picture is read from this static field rather than from the result intent.
        Bitmap saved = BitmapLoader.resultBitmap;
        assertEquals(bg.contentRootView.getWidth(), saved.getWidth());
        // (2, 2) lies outside the person, so the saved pixel there must be the background as
        // drawn.
        assertEquals(drawn(bg.imageViewWings).getPixel(2, 2), saved.getPixel(2, 2));
        assertEquals(BLUE, centre(saved));

        // The editor must take the very same bitmap instance, which the identity check in waitFor
        // expects.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() == saved);
    }

    // The person moves and zooms with the fingers; the five adjustments change it
    @Test
    public void moveZoomAndAdjust() throws Exception {
        model();
        BgChangeActivity bg = open(figure());
        moveAndZoom(bg.imageViewBackground);
        // The adjust panel stays hidden until an adjust tool is tapped.
        assertEquals(View.GONE, bg.constraintAdjust.getVisibility());
        adjustEach(bg, bg.imageViewBackground, bg.seekBarAdjust, bg.indicatorBrightness, bg.indicatorContrast,
                bg.indicatorSaturation, bg.indicatorExposure, bg.indicatorHue);
        assertEquals(View.VISIBLE, bg.constraintAdjust.getVisibility());
    }

    // The eraser gets the picture and gives its result back to the person view
    @Test
    public void eraserResultComesBack() throws Exception {
        model();
        BgChangeActivity bg = open(figure());
        tap(bg, R.id.imageViewEraser);
        ShadowActivity.IntentForResult started = shadowOf(bg).peekNextStartedActivityForResult();
        // The eraser is expected with request code 1024 and an openFrom extra that names this
        // screen as the caller.
        assertEquals(1024, started.requestCode);
        assertEquals("openFromBG", started.intent.getStringExtra("openFrom"));
        // The working bitmap is handed over by the static field, and it is the same instance.
        assertSame(bg.workingBitmap, EraseActivity.originalBitmap);
        EraseActivity eraser = EraseActivityTest.open(started.intent);
        tap(eraser, R.id.relativeLayoutAuto);
        // (5, 5) is in the grey, so the automatic erase should clear it.
        brush(eraser, 5, 5);
        settle();
        tap(eraser, R.id.save_image_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // The result intent is null; the screen must read the erased picture from
        // BgChangeActivity.erasedBitmap instead.
        shadowOf(bg).receiveResult(started.intent, Activity.RESULT_OK, null);
        Bitmap person = shown(bg.imageViewBackground);
        assertSame(BgChangeActivity.erasedBitmap, person);
        assertEquals(0, Color.alpha(person.getPixel(5, 5)));
        assertEquals(BLUE, centre(person));
    }

    // Close goes back to the editor with no result
    @Test
    public void closeGoesBackWithoutResult() throws Exception {
        model();
        BgChangeActivity bg = open(figure());
        tap(bg, R.id.imageViewCloseWings);
        assertTrue(bg.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bg).getResultCode());
    }

    // Rules and error paths
    // A picture with no person in it: the cut-out runs once and the screen says so once
    @Test
    public void noPersonFoundSaysSo() throws Exception {
        model();
        Bitmap plain = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        plain.eraseColor(GREY);
        BgChangeActivity bg = open(plain);
        assertEquals(bg.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());
        // A count of one shows the cut-out ran once and warned once.
        assertEquals(1, ShadowToast.shownToastCount());
        // With no person found, even the centre is left transparent.
        assertEquals(0, Color.alpha(centre(shown(bg.imageViewBackground))));
    }

    // The cut-out model not downloaded: the progress ends, the screen says so and shows no cut-out
    @Test
    public void noModelSaysSo() throws Exception {
        BgChangeActivity bg = open(figure());
        assertEquals("The cut-out model is not downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bg.findViewById(R.id.crop_progress_bar).getVisibility());
        // No drawable at all, so shown() cannot be used here.
        assertNull(bg.imageViewBackground.getDrawable());
    }
}
