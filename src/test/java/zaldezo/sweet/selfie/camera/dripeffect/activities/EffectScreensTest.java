package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import adapters.DripColorRadioAdapter;
import fileutil.BitmapLoader;
import cutout.CropBackgroundTask;
import session.SessionStore;
import utils.BitmapCropper;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;

// Drip, neon, wings and profile, opened as the editor opens them: the picture in the screen's sourceBitmap and SessionStore
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class EffectScreensTest {
    static final int GROUND = Color.rgb(90, 160, 90);
    static final int FIGURE = Color.rgb(230, 60, 40);
    // The screens' background work (AsyncTasks), held until settle() runs it, so the progress bar can be seen
    static final List<Runnable> work = new ArrayList<>();

    @Before
    public void start() throws IOException {
        prepare();
    }

    // The cut-out model is there (as after its download), background work is held, no result from before
    static void prepare() throws IOException {
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), CropBackgroundTask.MODEL_PATH);
        model.getParentFile().mkdirs();
        model.createNewFile();
        work.clear();
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        BitmapLoader.resultBitmap = null;
    }

    // 300x400: a red figure (x 100..200, y 80..400) standing on a plain green ground
    static Bitmap figure() {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GROUND);
        Paint paint = new Paint();
        paint.setColor(FIGURE);
        new Canvas(picture).drawRect(100, 80, 200, 400, paint);
        return picture;
    }

    // What the editor does before it starts a screen: the picture handed on, no cut-out left from before
    static Bitmap handOn(Bitmap picture) {
        SessionStore.setSourceBitmap(null, picture);
        SessionStore.setCutoutBitmap(null, null);
        SessionStore.setMaskBitmap(null, null);
        return picture;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Runs the held background work until none is left; the results reach the screens
    static void settle() {
        idle(100);
        while (!work.isEmpty()) {
            work.remove(0).run();
            idle(100);
        }
    }

    // Opens the screen; a second later it cuts the person out with its progress bar showing, then shows the cut-out
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1100);
        ProgressBar bar = activity.findViewById(R.id.crop_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        settle();
        assertEquals(View.GONE, bar.getVisibility());
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int at(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    // The cut-out: the figure kept, the ground transparent
    static void assertCutOut(Bitmap cutout) {
        assertEquals(FIGURE, at(cutout, 0.5f, 0.6f));
        assertEquals(0, Color.alpha(at(cutout, 0.1f, 0.3f)));
        assertEquals(0, Color.alpha(at(cutout, 0.5f, 0.1f)));
    }

    static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 8);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= 8);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8);
    }

    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(50);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(50);
    }

    // Save: RESULT_OK with MESSAGE "done", the picture in the hand-off the editor reads
    static Bitmap saved(Activity activity, int saveId) {
        tap(activity, saveId);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        assertNotNull(BitmapLoader.resultBitmap);
        return BitmapLoader.resultBitmap;
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle(50);
    }

    // The editor, opened as the picker opens it, with the photo (a JPEG file) loaded
    static PhotoEditorActivity editor(Bitmap photo) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class).putExtra("SELECTED_PHOTOS", file.getPath());
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        settle();
        assertNotNull(editor.photoEditorView.getCurrentBitmap());
        return editor;
    }

    static void tapTool(PhotoEditorActivity editor, String name) {
        tapItem(editor.toolsRecycler, Arrays.asList(adapter.ToolsAdapter.NAMES).indexOf(name));
        settle();
    }

    // The screen's result goes back to the editor, which shows the picture it handed back
    static void returnTo(PhotoEditorActivity editor, ShadowActivity.IntentForResult started, Activity screen) {
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        assertSame(BitmapLoader.resultBitmap, editor.photoEditorView.getCurrentBitmap());
    }

    // Each tool hands the editor's picture to its screen (request 900); save there brings the picture back into the editor
    @Test
    public void editorOpensEachScreenAndShowsItsResult() throws Exception {
        PhotoEditorActivity editor = editor(figure());
        String[] tools = {"Drip", "Neon", "Wings", "Profile"};
        List<Class<? extends Activity>> screens = Arrays.asList(DripActivity.class, NeonActivity.class, WingActivity.class, ProfileActivity.class);
        for (int i = 0; i < tools.length; i++) {
            Bitmap picture = editor.photoEditorView.getCurrentBitmap();
            tapTool(editor, tools[i]);
            ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(900, started.requestCode);
            assertEquals(screens.get(i).getName(), started.intent.getComponent().getClassName());
            assertSame(picture, SessionStore.sourceBitmap);
            Activity screen = open(screens.get(i), started.intent);
            saved(screen, R.id.imageViewSaveWings);
            returnTo(editor, started, screen);
            assertTrue(BitmapLoader.resultBitmap != picture);
        }
    }

    // Drip: the cut-out over the first drip style; style, colour and background strips; save renders them all
    @Test
    public void dripStylesColoursAndBackgrounds() throws Exception {
        DripActivity.sourceBitmap = handOn(figure());
        DripActivity drip = open(DripActivity.class);
        assertCutOut(shown(drip.previewImageView));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown(drip.dripImageView).sameAs(BitmapCropper.getBitmapFromAsset(drip, "drip/style/d1.webp")));
        // Styles
        assertEquals(3, drip.styleAdapter.getItemCount());
        tapItem(drip.findViewById(R.id.recyclerViewStyle), 2);
        assertTrue(shown(drip.dripImageView).sameAs(BitmapCropper.getBitmapFromAsset(drip, "drip/style/d3.webp")));
        // Colours: the colour goes behind the person and tints the drip
        tap(drip, R.id.tabColor);
        assertEquals(View.VISIBLE, drip.colorLayout.getVisibility());
        assertEquals(View.GONE, drip.styleLayout.getVisibility());
        RecyclerView colours = drip.findViewById(R.id.recyclerViewColor);
        tapItem(colours, 3);
        int colour = ((DripColorRadioAdapter) colours.getAdapter()).items.get(3).color;
        assertEquals(colour, ((ColorDrawable) drip.colorBackgroundView.getBackground()).getColor());
        assertNotNull(drip.dripImageView.getColorFilter());
        // Backgrounds: a picture that a finger drags; the first entry takes it away
        tap(drip, R.id.tabDrip);
        assertEquals(View.VISIBLE, drip.dripLayout.getVisibility());
        assertEquals(View.GONE, drip.colorLayout.getVisibility());
        RecyclerView backgrounds = drip.findViewById(R.id.recyclerViewDrip);
        tapItem(backgrounds, 1);
        assertTrue(shown(drip.backgroundImageView).sameAs(BitmapCropper.getBitmapFromAsset(drip, "drip/background/b2.webp")));
        drag(drip.backgroundImageView, 50, 50, 80, 90);
        assertEquals(30f, drip.backgroundImageView.getTranslationX(), 0.5f);
        assertEquals(40f, drip.backgroundImageView.getTranslationY(), 0.5f);
        tapItem(backgrounds, 0);
        assertNull(drip.backgroundImageView.getDrawable());
        // Save: the person stays in front
        Bitmap result = saved(drip, R.id.imageViewSaveWings);
        assertEquals(drip.contentRootView.getWidth(), result.getWidth());
        assertEquals(drip.contentRootView.getHeight(), result.getHeight());
        assertEquals(FIGURE, at(result, 0.5f, 0.6f));
    }

    // Neon: the glow ring passes behind the person at the top and in front at the bottom; styles and opacity
    @Test
    public void neonStylesAndOpacity() throws Exception {
        NeonActivity.sourceBitmap = handOn(figure());
        NeonActivity neon = open(NeonActivity.class);
        assertCutOut(shown(neon.previewImage));
        assertTrue(shown(neon.neonView).sameAs(BitmapCropper.getBitmapFromAsset(neon, "neon/back/n1.png")));
        assertTrue(shown(NeonActivity.neonOverlay).sameAs(BitmapCropper.getBitmapFromAsset(neon, "neon/front/n1.png")));
        tapItem(neon.findViewById(R.id.recyclerViewStyle), 1);
        assertTrue(shown(neon.neonView).sameAs(BitmapCropper.getBitmapFromAsset(neon, "neon/back/n2.png")));
        assertTrue(shown(NeonActivity.neonOverlay).sameAs(BitmapCropper.getBitmapFromAsset(neon, "neon/front/n2.png")));
        SeekBar opacity = neon.findViewById(R.id.seekBarOpacity);
        opacity.setProgress(40);
        assertEquals(0.4f, neon.neonView.getAlpha(), 0.01f);
        assertEquals(0.4f, NeonActivity.neonOverlay.getAlpha(), 0.01f);
        opacity.setProgress(100);
        Bitmap result = saved(neon, R.id.imageViewSaveWings);
        int glow = Color.rgb(255, 64, 208);
        assertNear(glow, at(result, 0.5f, 0.065f));
        assertNear(glow, at(result, 0.5f, 0.93f));
        assertEquals(FIGURE, at(result, 0.5f, 0.6f));
        assertEquals(GROUND, at(result, 0.25f, 0.5f));
    }

    // Wings: the wing picture behind the person over the photo; styles and opacity
    @Test
    public void wingStylesAndOpacity() throws Exception {
        WingActivity.sourceBitmap = handOn(figure());
        WingActivity wing = open(WingActivity.class);
        assertCutOut(shown(wing.wingView));
        assertTrue(shown(wing.wingsImage).sameAs(BitmapCropper.getBitmapFromAsset(wing, "wing/w1.png")));
        tapItem(wing.findViewById(R.id.recyclerViewStyle), 1);
        assertTrue(shown(wing.wingsImage).sameAs(BitmapCropper.getBitmapFromAsset(wing, "wing/w2.png")));
        ((SeekBar) wing.findViewById(R.id.seekBarOpacity)).setProgress(50);
        assertEquals(0.5f, wing.wingsImage.getAlpha(), 0.01f);
        Bitmap result = saved(wing, R.id.imageViewSaveWings);
        // Half the wing colour (100, 181, 246) over the ground beside the person; the person in front of the wings
        assertNear(Color.rgb(95, 170, 168), at(result, 0.15f, 0.42f));
        assertEquals(FIGURE, at(result, 0.5f, 0.42f));
        assertEquals(GROUND, at(result, 0.15f, 0.8f));
    }

    // Profile: the cut-out on a round disc over white
    @Test
    public void profileCutOutOnADisc() throws Exception {
        ProfileActivity.sourceBitmap = handOn(figure());
        ProfileActivity profile = open(ProfileActivity.class);
        Bitmap shown = shown(profile.profileImage);
        assertEquals(Color.WHITE, shown.getPixel(1, 1));
        assertEquals(FIGURE, at(shown, 0.5f, 0.6f));
        int disc = profile.getColor(R.color.colorAccent);
        assertEquals(disc, shown.getPixel((int) (shown.getWidth() * 0.15f), shown.getHeight() / 2));
        assertSame(shown, saved(profile, R.id.imageViewSaveWings));
    }

    // No person in the picture: each screen says so; close goes back with no result
    @Test
    public void noPersonFoundAndClose() throws Exception {
        Bitmap ground = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        ground.eraseColor(GROUND);
        DripActivity.sourceBitmap = NeonActivity.sourceBitmap = WingActivity.sourceBitmap = ProfileActivity.sourceBitmap = ground;
        for (Class<? extends Activity> screen : Arrays.asList(DripActivity.class, NeonActivity.class, WingActivity.class, ProfileActivity.class)) {
            handOn(ground);
            ShadowToast.reset();
            Activity activity = open(screen);
            assertEquals(activity.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());
            tap(activity, R.id.imageViewCloseWings);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
    }

    // The eraser opens with a copy of the cut-out and the screen's openFrom; what it saves comes back on the screen
    @Test
    public void eraserRoundTrip() throws Exception {
        DripActivity.sourceBitmap = NeonActivity.sourceBitmap = WingActivity.sourceBitmap = figure();
        Object[][] screens = {{DripActivity.class, "openFromDrip"}, {NeonActivity.class, "openFromNeon"}, {WingActivity.class, "openFromWing"}};
        for (Object[] entry : screens) {
            handOn(DripActivity.sourceBitmap);
            Activity screen = open((Class<? extends Activity>) entry[0]);
            tap(screen, R.id.imageViewEraser);
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(1024, started.requestCode);
            assertEquals(entry[1], started.intent.getStringExtra("openFrom"));
            assertCutOut(EraseActivity.originalBitmap);
            EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
            for (int i = 0; i < 100 && eraser.eraserView == null; i++) {
                Thread.sleep(25);
                idle(50);
            }
            settle();
            tap(eraser, R.id.save_image_btn);
            assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
            Bitmap erased = entry[0] == DripActivity.class ? DripActivity.resultBitmap
                    : entry[0] == NeonActivity.class ? NeonActivity.resultBitmap : WingActivity.resultBitmap;
            ImageView person = entry[0] == DripActivity.class ? ((DripActivity) screen).previewImageView
                    : entry[0] == NeonActivity.class ? ((NeonActivity) screen).previewImage : ((WingActivity) screen).wingView;
            assertSame(erased, shown(person));
            assertEquals(FIGURE, at(erased, 0.5f, 0.6f));
            assertFalse(screen.isFinishing());
        }
    }
}
