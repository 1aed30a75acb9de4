/*
 * Robolectric tests that open PhotoEditorActivity the way the picker does and drive it through its
 * fields and views. open() writes an empty file at the model path and a sideways JPEG fixture,
 * starts the editor with the photo's path, and waits for the bitmap to load. idle and waitFor
 * advance the paused main looper so the editor's posted and background work can finish. tapItem
 * and tapTool press tools by their index in ToolsAdapter.NAMES. @Before gives each test a fresh
 * editor, so no panel, sticker or history carries over between tests.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import photoeditor.BrushDrawView;
import photoeditor.TextSticker;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;

// The photo editor, opened as the picker opens it: with the picked photo's path
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class PhotoEditorActivityTest {
    /**
     * Set anew before every test by start(); each test's taps and saves act on this one instance.
     */
    PhotoEditorActivity activity;

    @Before
    public void start() throws Exception {
        activity = open();
    }

    // A 2000x1000 photo, left half blue, right half red, whose EXIF says "turn 90° clockwise"; the model is there
    static PhotoEditorActivity open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Creates an empty file at this path, so only the file's presence is set up, not its
        // content.
        File model = new File(app.getFilesDir(), "Auto_bg_file/data_autocut_example_vendor.pb");
        // mkdirs is needed because FileOutputStream does not create missing parent directories.
        model.getParentFile().mkdirs();
        new FileOutputStream(model).close();
        // Whole picture red, then columns 0 to 999 painted blue, so x 1000 to 1999 stay red.
        Bitmap picture = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(picture).drawRect(0, 0, 1000, 1000, blue);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // JPEG at quality 95 blurs the colour edge a little, which is why the pixel checks use
            // thresholds (over 200, under 60) rather than exact colours.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is written after compress, so the stored pixels stay 2000x1000 and
        // only the tag asks for the 90° turn.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The path travels as a plain String extra under "SELECTED_PHOTOS".
        Intent intent = new Intent(app, PhotoEditorActivity.class).putExtra("SELECTED_PHOTOS", photo.getPath());
        // setup() runs create, start and resume before the test continues.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Loading finishes on another thread, so the bitmap is polled; the extra 500 ms lets the
        // UI updates posted after the load run.
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != null);
        idle(500);
        return editor;
    }

    static void idle(long ms) {
        // idleFor moves the paused looper's clock forward and runs every task due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Runs the main looper until the condition holds: the editor's tasks work on other threads
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms real sleep plus 50 ms of looper time, about 10 s and 20 s in
        // all; the loop stops at the first round where the condition holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(50);
        }
        // The final check turns a timeout into a test failure instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    // Taps the item of a horizontal list at that position, scrolled into view first
    static void tapItem(RecyclerView list, int position) {
        // RecyclerView binds only laid-out positions, and findViewHolderForAdapterPosition returns
        // null for the rest, so the list scrolls and lays out first.
        list.scrollToPosition(position);
        idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(50);
    }

    static void tapTool(PhotoEditorActivity editor, String name) {
        // This relies on the tools bar listing the tools in NAMES order; an unknown name gives
        // index -1, and the tap then fails.
        tapItem(editor.toolsRecycler, java.util.Arrays.asList(adapter.ToolsAdapter.NAMES).indexOf(name));
    }

    static DialogFragment dialog(PhotoEditorActivity editor, String tag) {
        // Returns null until a fragment with that tag is added, which is why callers test for null
        // first.
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * One gesture in the view's own coordinates: down at fromX, a single move halfway, up at toX,
     * all at height y and 20 ms apart.
     */
    static void draw(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    // The photo is loaded at most 1280 px long, turned upright; the editor shows and the tools bar lists the tools
    @Test
    public void openLoadsThePhotoAndListsTheTools() {
        Bitmap shown = activity.photoEditorView.getCurrentBitmap();
        // The photo is 2000x1000 and turned upright becomes 1000x2000; scaling the long side to
        // 1280 gives a factor of 0.64, so 640x1280.
        assertEquals(640, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        // Turned clockwise: the left (blue) half is now on top
        assertTrue(Color.blue(shown.getPixel(320, 100)) > 200 && Color.red(shown.getPixel(320, 100)) < 60);
        // Near the bottom (y 1180) the pixel comes from the original right half, which is red.
        assertTrue(Color.red(shown.getPixel(320, 1180)) > 200 && Color.blue(shown.getPixel(320, 1180)) < 60);
        assertEquals(View.VISIBLE, activity.photoEditorView.getVisibility());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(adapter.ToolsAdapter.NAMES.length, activity.toolsRecycler.getAdapter().getItemCount());
        // Position 0 is bound without scrolling because a freshly shown list starts at its first
        // item.
        TextView first = activity.toolsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_tool_name);
        assertEquals("Paint", first.getText().toString());
    }

    // Each tool opens what it names: a panel over the tools bar, a dialog, or an effect screen
    @Test
    public void eachToolOpensWhatItNames() throws Exception {
        // Pairs of tool name and the panel that tool is expected to show.
        Object[][] panels = {{"Paint", activity.paintLayout}, {"Adjust", activity.adjustLayout},
                {"Filter", activity.filterLayout}, {"Overlay", activity.overlayLayout}};
        for (Object[] panel : panels) {
            tapTool(activity, (String) panel[0]);
            View layout = (View) panel[1];
            // Polled rather than checked at once, so a panel shown by a posted task still passes.
            waitFor(() -> layout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.toolsRecycler.getVisibility());
            // Back closes the panel
            activity.onBackPressed();
            idle(500);
            assertEquals(View.GONE, layout.getVisibility());
            assertEquals(View.VISIBLE, activity.toolsRecycler.getVisibility());
        }
        // Pairs of tool name and the tag its dialog fragment is added under.
        String[][] dialogs = {{"Text", "TextFragment"}, {"Crop", "CropFragment"}, {"Ratio", "RatioFragment"},
                {"Mirror", "MirrorFragment"}, {"Splash", "SplashFragment"}, {"Body", "BeautyDialog"}};
        for (String[] tool : dialogs) {
            tapTool(activity, tool[0]);
            // getDialog() is only read after the fragment is found, then isShowing confirms the
            // window is up.
            waitFor(() -> dialog(activity, tool[1]) != null && dialog(activity, tool[1]).getDialog().isShowing());
            dialog(activity, tool[1]).dismiss();
            idle(500);
            // Only the Text tool gets an extra back press before the next tool is tapped.
            if (tool[0].equals("Text")) {
                activity.onBackPressed();
                idle(500);
            }
            // currentMode is set to 1 by hand, the value the text test sees after a text save, so
            // each next tap starts from that mode.
            activity.currentMode = 1;
        }
        tapTool(activity, "Sticker");
        // The sticker tool adds a fragment into frame_layout_sticker rather than showing a dialog.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_sticker));
        // The sticker screen is closed by calling its callback directly instead of tapping a view.
        activity.activeFragment.callback.onDone();
        idle(500);
        String[][] screens = {{"Drip", DripActivity.class.getName()}, {"Neon", NeonActivity.class.getName()},
                {"Wings", WingActivity.class.getName()}, {"Profile", ProfileActivity.class.getName()},
                {"Background", BgChangeActivity.class.getName()}};
        for (String[] screen : screens) {
            tapTool(activity, screen[0]);
            // peek waits without taking the intent; get then takes it, so the next round sees only
            // the next started screen.
            waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(screen[1], started.getComponent().getClassName());
        }
    }

    // Paint: a stroke on the photo, undo takes it away, redo brings it back; save bakes it into the picture
    @Test
    public void paintStrokeUndoRedoAndSave() throws Exception {
        tapTool(activity, "Paint");
        waitFor(() -> activity.paintLayout.getVisibility() == View.VISIBLE);
        BrushDrawView brush = activity.photoEditorView.getBrushDrawView();
        idle(500);
        // A stroke inset 20 px from each side across the vertical middle of the brush view.
        draw(activity.photoEditorView, 20, brush.getWidth() - 20, brush.getHeight() / 2f);
        // One down, move and up gesture makes exactly one stroke.
        assertEquals(1, brush.strokes.size());
        activity.findViewById(R.id.imageViewPaintUndo).performClick();
        assertEquals(0, brush.strokes.size());
        activity.findViewById(R.id.imageViewPaintRedo).performClick();
        assertEquals(1, brush.strokes.size());
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        activity.findViewById(R.id.imageViewSavePaint).performClick();
        idle(500);
        Bitmap after = activity.photoEditorView.getCurrentBitmap();
        // Identity comparison: saving the paint replaces the bitmap object instead of drawing into
        // the old one.
        assertTrue(after != before);
        // The stroke (white, the first colour) crosses the middle of the picture
        int middle = after.getPixel(after.getWidth() / 2, after.getHeight() / 2);
        assertEquals(brush.brushColor, middle);
        // Baking the strokes into the picture also clears them from the brush view.
        assertEquals(0, brush.strokes.size());
        assertEquals(View.GONE, activity.paintLayout.getVisibility());
    }

    // Text: the text dialog adds a text sticker with the typed text; save renders it into the picture
    @Test
    public void textDialogAddsATextSticker() throws Exception {
        tapTool(activity, "Text");
        // A non-null view means the dialog's layout exists, so its fields can be filled in.
        waitFor(() -> dialog(activity, "TextFragment") != null && dialog(activity, "TextFragment").getView() != null);
        View text = dialog(activity, "TextFragment").getView();
        ((EditText) text.findViewById(R.id.add_text_edit_text)).setText("Hello");
        text.findViewById(R.id.image_view_save_change).performClick();
        idle(500);
        assertEquals(1, activity.photoEditorView.getStickers().size());
        assertEquals("Hello", ((TextSticker) activity.photoEditorView.getStickers().get(0)).textStyle.getText());
        // The history size is recorded so the save can be seen to add exactly one entry.
        int steps = activity.photoEditorView.bitmapHistory.size();
        activity.findViewById(R.id.image_view_save_text).performClick();
        waitFor(() -> activity.photoEditorView.bitmapHistory.size() == steps + 1);
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
        assertEquals(1, activity.currentMode);
    }

    // Filter: the thumbnails list the filters, a pick applies it, at full strength save keeps it in the picture
    @Test
    public void filterPickAppliesAndSaveKeepsIt() throws Exception {
        tapTool(activity, "Filter");
        waitFor(() -> activity.filterLayout.getVisibility() == View.VISIBLE);
        // One thumbnail per entry in FILTERS.
        assertEquals(effect.BitmapEffects.FILTERS.length, activity.filterRecycler.getAdapter().getItemCount());
        // The filter at position 4 is expected to give equal red, green and blue at the checked
        // pixel.
        tapItem(activity.filterRecycler, 4);
        activity.filterSeekBar.setProgress(100);
        // Before saving, the check reads the GL image handler's result, not the editor's current
        // bitmap.
        Bitmap shown = activity.photoEditorView.getGLSurfaceView().getImageHandler().result;
        int pixel = shown.getPixel(320, 1180);
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        activity.findViewById(R.id.image_view_save_filter).performClick();
        // A size of 2 assumes one history entry from opening plus the one added by this save.
        waitFor(() -> activity.photoEditorView.bitmapHistory.size() == 2);
        pixel = activity.photoEditorView.getCurrentBitmap().getPixel(320, 1180);
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        assertEquals(View.GONE, activity.filterLayout.getVisibility());
    }

    // Save: the save dialog, the picture written under Downloads/<app_name>, Save and share opened with its path
    @Test
    public void saveWritesTheFileAndOpensSaveAndShare() throws Exception {
        activity.findViewById(R.id.imageViewSaveFinal).performClick();
        // getLatestAlertDialog returns the alert dialog shown most recently, here the save dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_submit).performClick();
        // 1600 ms of looper time lets delayed posted work run before the started activity is
        // polled.
        idle(1600);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), started.getComponent().getClassName());
        // The "image_uri" extra holds a file path, read here directly as a File.
        File saved = new File(started.getStringExtra("image_uri"));
        assertEquals(activity.getString(R.string.app_name), saved.getParentFile().getName());
        assertEquals("Download", saved.getParentFile().getParentFile().getName());
        Bitmap read;
        try (InputStream in = new FileInputStream(saved)) {
            read = BitmapFactory.decodeStream(in);
        }
        // The file is written at the shown size, 640x1280, not at the photo's 2000x1000.
        assertEquals(640, read.getWidth());
        assertEquals(1280, read.getHeight());
    }
}
