package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import state.AppState;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    CameraActivity activity;

    @Before
    public void start() {
        // The camera and the strip picks are process-wide
        zc.a_2.a().e();
        zc.a_2.a().focusMode = null;
        AppState.dustIndex = 0;
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle(500);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    String name() {
        return ((TextView) activity.findViewById(R.id.FilterName)).getText().toString();
    }

    int color(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    void swipe(float fromX, float toX) {
        View gesture = activity.findViewById(R.id.GestureView);
        long t = SystemClock.uptimeMillis();
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
        idle(2000);
    }

    // Tapping strip item 2 scrolls it to the centre; at rest its filter is on the preview and its name shows
    @Test
    public void stripAtRestAppliesTheFilterAndShowsItsName() {
        RecyclerView strip = activity.findViewById(R.id.FiltersRecycler);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        for (int i = 0; i < 100 && AppState.filterIndex != 2; i++) {
            idle(10);
        }
        assertEquals(2, AppState.filterIndex);
        assertEquals(AppState.filterConfigs[2], activity.cameraView.filterConfig);
        assertEquals("Lomo 2", name());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FilterName).getVisibility());
        assertEquals(Color.WHITE, color(R.id.lamo_textview));
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.FilterName).getVisibility());
    }

    // A swipe to the left on the preview steps to the next filter, one to the right back again
    @Test
    public void swipeOnThePreviewStepsOneFilter() {
        swipe(200, 100);
        assertEquals(1, AppState.filterIndex);
        assertEquals("Lomo 1", name());
        swipe(100, 200);
        assertEquals(0, AppState.filterIndex);
        assertEquals(AppState.filterConfigs[0], activity.cameraView.filterConfig);
    }

    // Each category label jumps to the first filter of its band and is the one label lit
    @Test
    public void categoryLabelsJumpToTheirFirstFilter() {
        int[] labels = {R.id.lamo_textview, R.id.beautify_textview, R.id.cinematic_textview, R.id.hipstamatic_textview,
                R.id.vintage_textview, R.id.retro_textview, R.id.lightleak_textview, R.id.black_white_textview,
                R.id.duotone_textview, R.id.pencil_textview, R.id.misc_textview};
        int[] first = {1, 22, 36, 46, 55, 73, 89, 95, 110, 114, 120};
        for (int c = 0; c < labels.length; c++) {
            tap(labels[c]);
            assertEquals(first[c], AppState.filterIndex);
            assertEquals(AppState.filterNames[first[c]], name());
            assertEquals(AppState.filterConfigs[first[c]], activity.cameraView.filterConfig);
            // The strip has jumped: that filter sits in the centre
            idle(50);
            assertEquals(first[c], activity.layoutManager.getPosition(activity.snapHelper.findSnapView(activity.layoutManager)));
            for (int other : labels) {
                assertEquals(other == labels[c] ? Color.WHITE : 0xFF8C8C8C, color(other));
            }
        }
        tap(R.id.none_effect_name);
        assertEquals(0, AppState.filterIndex);
        assertEquals("None", name());
    }

    // The intensity bar sets the filter's strength (progress / 100)
    @Test
    public void intensityBarSetsTheStrength() {
        tap(R.id.black_white_textview);
        assertEquals(0.85f, activity.cameraView.filterIntensity, 0.001f);
        ((SeekBar) activity.findViewById(R.id.globalRestoreSeekBar)).setProgress(40);
        assertEquals(0.4f, activity.cameraView.filterIntensity, 0.001f);
    }

    // Dust on shows its strip; a pick is added to the filter; dust off hides the strip and takes it away
    @Test
    public void dustOnPickAndOff() {
        tap(R.id.cinematic_textview);
        RecyclerView dust = activity.findViewById(R.id.DustRecycler);
        tap(R.id.DustBtn);
        idle(100);
        assertEquals(View.VISIBLE, dust.getVisibility());
        assertEquals(AppState.dustEffects.length, dust.getAdapter().getItemCount());
        dust.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(AppState.filterConfigs[36] + AppState.dustEffects[2], activity.cameraView.filterConfig);
        tap(R.id.DustBtn);
        assertEquals(View.INVISIBLE, dust.getVisibility());
        assertEquals(AppState.filterConfigs[36], activity.cameraView.filterConfig);
    }

    // Light leak on shows its strip of thumbnails; a pick is added to the filter; off takes it away
    @Test
    public void lightLeakOnPickAndOff() {
        RecyclerView leaks = activity.findViewById(R.id.LightLeakRecycler);
        tap(R.id.LightBtn);
        idle(100);
        assertEquals(View.VISIBLE, leaks.getVisibility());
        assertEquals(AppState.lightLeakEffects.length, leaks.getAdapter().getItemCount());
        leaks.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(AppState.lightLeakEffects[3], activity.cameraView.filterConfig);
        assertEquals("Light leak:On", name());
        tap(R.id.LightBtn);
        assertEquals(View.INVISIBLE, leaks.getVisibility());
        assertEquals(AppState.filterConfigs[0], activity.cameraView.filterConfig);
        assertEquals("Light leak:Off", name());
    }

    // Vignette: mode 01, mode 02, off
    @Test
    public void vignetteCyclesModesAndOff() {
        tap(R.id.VignetteBtn);
        assertEquals("Vignette:On\nMode: 01", name());
        assertTrue(activity.cameraView.filterConfig.contains("@vignette  0.1 0.9"));
        tap(R.id.VignetteBtn);
        assertEquals("Vignette:On\nMode: 02", name());
        assertTrue(activity.cameraView.filterConfig.contains("@vignette 0 0.6"));
        tap(R.id.VignetteBtn);
        assertEquals("Vignette:Off", name());
        assertFalse(activity.cameraView.filterConfig.contains("@vignette"));
    }

    // The grid button shows and hides the grid over the preview
    @Test
    public void gridShowsAndHides() {
        tap(R.id.GridBtn);
        assertNotNull(activity.findViewById(R.id.GestureView).getBackground());
        assertEquals("Grid lines:On", name());
        tap(R.id.GridBtn);
        assertNull(activity.findViewById(R.id.GestureView).getBackground());
    }

    // The date stamp starts on, toggles off, and the choice is kept for the next visit
    @Test
    public void dateStampTogglesAndIsKept() {
        assertTrue(activity.dateStampEnabled);
        tap(R.id.CalenderBtn);
        assertFalse(activity.dateStampEnabled);
        assertEquals("Date stamp:Off", name());
        assertFalse(activity.getSharedPreferences("lomography", 0).getBoolean("date_switch", true));
        CameraActivity again = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertFalse(again.dateStampEnabled);
        again.findViewById(R.id.CalenderBtn).performClick();
        assertTrue(again.dateStampEnabled);
        assertTrue(again.getSharedPreferences("lomography", 0).getBoolean("date_switch", false));
    }

    // Flash cycles auto, on, off
    @Test
    public void flashCyclesAutoOnOff() {
        tap(R.id.flashBtn);
        assertEquals("auto", activity.cameraView.flashMode);
        tap(R.id.flashBtn);
        assertEquals("on", activity.cameraView.flashMode);
        tap(R.id.flashBtn);
        assertEquals("off", activity.cameraView.flashMode);
    }

    // Switch flips to the front camera and back; the flash goes off
    @Test
    public void switchFlipsFrontAndBack() {
        tap(R.id.flashBtn);
        tap(R.id.switchCameraBtn);
        assertFalse(zc.a_2.a().back);
        assertEquals("off", activity.cameraView.flashMode);
        tap(R.id.switchCameraBtn);
        assertTrue(zc.a_2.a().back);
    }

    // A tap on the preview focuses there; a failed focus falls back to continuous focus
    @Test
    public void tapFocusesThere() {
        View gesture = activity.findViewById(R.id.GestureView);
        float x = activity.cameraView.getWidth() / 4f;
        float y = activity.cameraView.getHeight() / 2f;
        gesture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(0.25f, activity.cameraView.focusX, 0.01f);
        assertEquals(0.5f, activity.cameraView.focusY, 0.01f);
        assertNull(zc.a_2.a().focusMode);
        zc.a_2.a().e();
        gesture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals("continuous-video", zc.a_2.a().focusMode);
    }

    // The filters button hides both panels and shows them again
    @Test
    public void filtersButtonTogglesBothPanels() {
        tap(R.id.ShowFilters);
        assertEquals(View.GONE, activity.findViewById(R.id.filterLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.filterLayout_name).getVisibility());
        tap(R.id.ShowFilters);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterLayout_name).getVisibility());
    }

    // The shutter takes the photo through the chosen filter, stamps the date and opens the editor with it
    @Test
    public void shutterOpensTheEditorWithTheFilteredPhoto() {
        tap(R.id.black_white_textview);
        ((SeekBar) activity.findViewById(R.id.globalRestoreSeekBar)).setProgress(100);
        tap(R.id.shutterIcon);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), started.getComponent().getClassName());
        Bitmap photo = AppState.capturedBitmap;
        int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        assertTrue(Color.red(centre) == Color.green(centre) && Color.green(centre) == Color.blue(centre));
        // The stamp is the only colour in the black and white photo, at its bottom right
        boolean orange = false;
        for (int x = photo.getWidth() / 2; x < photo.getWidth(); x++) {
            for (int y = photo.getHeight() * 4 / 5; y < photo.getHeight(); y++) {
                int p = photo.getPixel(x, y);
                orange |= Color.red(p) > Color.blue(p) + 60;
            }
        }
        assertTrue(orange);
    }

    // The volume keys take a photo too, at most one a second
    @Test
    public void volumeKeyTakesAPhotoOncePerSecond() {
        idle(1000);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // With the camera stopped the capture fails: a toast, and no editor
    @Test
    public void captureWithoutCameraFails() {
        zc.a_2.a().e();
        tap(R.id.shutterIcon);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Capture failed!", ShadowToast.getTextOfLatestToast());
    }

    // Every texture the filter, light leak and dust configs name, and every light leak thumbnail, is in the assets
    @Test
    public void everyTextureAndThumbnailIsInTheAssets() throws Exception {
        List<String> names = new ArrayList<>();
        for (String[] list : new String[][]{AppState.filterConfigs, AppState.lightLeakEffects, AppState.dustEffects}) {
            for (String config : list) {
                for (String word : config.split(" ")) {
                    if (word.endsWith(".jpg")) {
                        names.add(word);
                    }
                }
            }
        }
        for (int n = 1; n < AppState.lightLeakEffects.length; n++) {
            names.add(n + ".jpg");
        }
        for (String name : names) {
            assertNotNull(name, BitmapFactory.decodeStream(activity.getAssets().open(name)));
        }
    }

    // A swipe past the last filter stays on it
    @Test
    public void swipeStopsAtTheLastFilter() {
        tap(R.id.misc_textview);
        for (int i = 120; i <= 124; i++) {
            swipe(200, 100);
        }
        assertEquals(124, AppState.filterIndex);
        assertEquals(AppState.filterNames.length - 1, AppState.filterIndex);
    }
}
