package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.dialog;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.idle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.tapItem;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.tapTool;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.waitFor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.cropper.BodyShapeDialog;
import app.cropper.CropFragment;
import app.cropper.RatioFragment;
import app.cropper.TextEditFragment;
import fragment.MirrorFragment;
import fragment.SplashFragment;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;

// The editor's crop extras, ratio backgrounds, mirror, splash, body shape and text styling, opened from its tools bar
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class MirrorSplashBodyShapeTest {
    PhotoEditorActivity activity;
    Bitmap original;

    @Before
    public void start() throws Exception {
        activity = PhotoEditorActivityTest.open();
        original = activity.photoEditorView.getCurrentBitmap();
    }

    // The editor's picture is 640x1280, blue on top, red below
    static boolean blue(Bitmap b, int x, int y) {
        return Color.blue(b.getPixel(x, y)) > 200 && Color.red(b.getPixel(x, y)) < 60;
    }

    static boolean red(Bitmap b, int x, int y) {
        return Color.red(b.getPixel(x, y)) > 200 && Color.blue(b.getPixel(x, y)) < 60;
    }

    // Taps the tool and waits for its dialog's view
    DialogFragment open(String tool, String tag) throws Exception {
        tapTool(activity, tool);
        waitFor(() -> dialog(activity, tag) != null && dialog(activity, tag).getView() != null);
        return dialog(activity, tag);
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    // Crop: rotate left/right and flip both ways turn the crop view's picture; close leaves the editor's picture
    @Test
    public void cropRotatesAndFlipsAndCloseLeavesThePicture() throws Exception {
        CropFragment crop = (CropFragment) open("Crop", "CropFragment");
        View view = crop.getView();
        view.findViewById(R.id.imageViewRotateLeft).performClick();
        Bitmap shown = crop.cropImageView.bitmap;
        assertEquals(1280, shown.getWidth());
        assertTrue(blue(shown, 100, 320) && red(shown, 1180, 320));
        view.findViewById(R.id.imageViewFlipH).performClick();
        shown = crop.cropImageView.bitmap;
        assertTrue(red(shown, 100, 320) && blue(shown, 1180, 320));
        view.findViewById(R.id.imageViewRotateRight).performClick();
        shown = crop.cropImageView.bitmap;
        assertEquals(640, shown.getWidth());
        assertTrue(red(shown, 320, 100) && blue(shown, 320, 1180));
        view.findViewById(R.id.imageViewFlipV).performClick();
        shown = crop.cropImageView.bitmap;
        assertTrue(blue(shown, 320, 100) && red(shown, 320, 1180));
        view.findViewById(R.id.imageViewCloseCrop).performClick();
        idle(200);
        assertNull(dialog(activity, "CropFragment"));
        assertSame(original, activity.photoEditorView.getCurrentBitmap());
    }

    // Ratio: the padding bar sets the picture's margin, blur or a colour backs the frame, a border colour, a gradient
    @Test
    public void ratioPaddingBackgroundsBorderAndGradient() throws Exception {
        RatioFragment ratio = (RatioFragment) open("Ratio", "RatioFragment");
        View view = ratio.getView();
        idle(100);
        ((SeekBar) view.findViewById(R.id.seekbarPadding)).setProgress(10);
        int px = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        assertEquals(px, ((FrameLayout.LayoutParams) ratio.ratioImage.getLayoutParams()).leftMargin);
        assertEquals("10", ratio.valueText.getText().toString());
        // Colour tab: a colour hides the blurred copy and paints the frame; "Blur" brings the copy back
        ratio.colorImage.performClick();
        idle(50);
        tapItem(ratio.colorRecycler, 2);
        assertEquals(View.GONE, ratio.blurImage.getVisibility());
        assertTrue(ratio.frameWrapper.getBackground() instanceof ColorDrawable);
        tapItem(ratio.colorRecycler, 0);
        assertEquals(View.VISIBLE, ratio.blurImage.getVisibility());
        // Border tab: a colour draws a 3 dp border of it around the picture
        ratio.borderImage.performClick();
        idle(50);
        tapItem(ratio.borderRecycler, 3);
        assertTrue(ratio.ratioImage.getPaddingLeft() > 0);
        assertTrue(ratio.ratioImage.getBackground() instanceof ColorDrawable);
        tapItem(ratio.borderRecycler, 0);
        assertEquals(0, ratio.ratioImage.getPaddingLeft());
        // Gradient tab: a gradient backs the frame and hides the blurred copy
        ratio.gradientImage.performClick();
        idle(50);
        assertEquals(View.VISIBLE, ratio.backgroundRecycler.getVisibility());
        tapItem(ratio.backgroundRecycler, 1);
        assertTrue(ratio.frameWrapper.getBackground() instanceof GradientDrawable);
        assertEquals(View.GONE, ratio.blurImage.getVisibility());
    }

    // Mirror: over the blurred copy; "Top" mirrors the blue top onto the bottom; save sets it in the editor
    @Test
    public void mirrorSaveSetsTheMirroredPicture() throws Exception {
        MirrorFragment mirror = (MirrorFragment) open("Mirror", "MirrorFragment");
        View view = mirror.getView();
        assertNotNull(((ImageView) view.findViewById(R.id.image_view_blur)).getDrawable());
        tapItem((RecyclerView) view.findViewById(R.id.recycler_view_mirror), 2);
        assertTrue(blue(mirror.mirroredBitmap, 320, 1180));
        view.findViewById(R.id.image_view_save).performClick();
        idle(200);
        assertNull(dialog(activity, "MirrorFragment"));
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertTrue(blue(result, 320, 100) && blue(result, 320, 1180));
    }

    // Splash: a circle of the picture over its blurred copy; save hands the splashed picture to the editor
    @Test
    public void splashSaveSetsTheSplashedPicture() throws Exception {
        SplashFragment splash = (SplashFragment) open("Splash", "SplashFragment");
        idle(200);
        assertEquals(View.VISIBLE, splash.splashOverlay.getVisibility());
        assertNotNull(((ImageView) splash.splashOverlay).getDrawable());
        // The user places the circle on the middle of the picture
        touch(splash.splashView, MotionEvent.ACTION_DOWN, splash.splashView.getWidth() / 2f, splash.splashView.getHeight() / 2f);
        splash.getView().findViewById(R.id.image_view_save).performClick();
        idle(200);
        assertNull(dialog(activity, "SplashFragment"));
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertNotEquals(original, result);
        // Outside the circle the border between blue and red is the blurred one
        int edge = result.getPixel(2, 640);
        assertFalse(blue(result, 2, 640) || red(result, 2, 640));
        assertTrue(Color.red(edge) > 30 && Color.blue(edge) > 30);
    }

    // The body dialog gets a picture of 20 px wide black and white stripes, so a sideways push shows
    BodyShapeDialog openBody() throws Exception {
        Bitmap stripes = Bitmap.createBitmap(640, 1280, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 1280; y++) {
                stripes.setPixel(x, y, x / 20 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        activity.photoEditorView.setImageSource(stripes);
        original = activity.photoEditorView.getCurrentBitmap();
        BodyShapeDialog body = (BodyShapeDialog) open("Body", "BeautyDialog");
        waitFor(() -> body.deformFilter != null);
        return body;
    }

    // Body shape: each part shows its markers and the slider; the slider moves the picture's pixels; compare shows
    // the original while pressed; save returns the reshaped picture
    @Test
    public void bodyShapePartsReshapeAndSaveReturnsIt() throws Exception {
        BodyShapeDialog body = openBody();
        View view = body.getView();
        int[] parts = {R.id.relativeLayoutBoobs, R.id.relativeLayoutHips, R.id.relativeLayoutFace};
        int[] markers = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            view.findViewById(parts[i]).performClick();
            waitFor(() -> body.loadingLayout.getVisibility() == View.GONE);
            assertEquals(markers[i], body.photoEditorView.getStickers().size());
            assertEquals(View.VISIBLE, body.seekBar.getVisibility());
        }
        // Every part runs the same slimming case (E.md §5 S1): the face marker pulls pixels in
        Bitmap before = body.renderView.getImageHandler().getResultBitmap();
        touch(body.seekBar, MotionEvent.ACTION_DOWN, 300, 10);
        touch(body.seekBar, MotionEvent.ACTION_MOVE, 300 - 10 * body.seekBar.pointSpacing, 10);
        touch(body.seekBar, MotionEvent.ACTION_UP, 300 - 10 * body.seekBar.pointSpacing, 10);
        assertEquals(10, body.seekBar.currentDegrees);
        idle(200);
        Bitmap after = body.renderView.getImageHandler().getResultBitmap();
        assertFalse(before.sameAs(after));
        View compare = view.findViewById(R.id.image_view_compare_filter);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(0f, body.renderView.getAlpha(), 0f);
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1f, body.renderView.getAlpha(), 0f);
        view.findViewById(R.id.image_view_save).performClick();
        waitFor(() -> dialog(activity, "BeautyDialog") == null);
        assertTrue(activity.photoEditorView.getCurrentBitmap().sameAs(after));
    }

    // Body shape: close leaves the editor's picture as it was
    @Test
    public void bodyShapeCloseLeavesThePicture() throws Exception {
        BodyShapeDialog body = openBody();
        body.getView().findViewById(R.id.image_view_close).performClick();
        idle(200);
        assertNull(dialog(activity, "BeautyDialog"));
        assertSame(original, activity.photoEditorView.getCurrentBitmap());
    }

    TextEditFragment openText() throws Exception {
        return (TextEditFragment) open("Text", "TextFragment");
    }

    // Text editor: font, shadow, colour and background picks change the preview; save with text adds a sticker
    @Test
    public void textEditorStylesThePreviewAndSaveAddsASticker() throws Exception {
        TextEditFragment text = openText();
        text.editText.setText("Hello");
        TextView preview = text.previewText;
        text.colorButton.performClick();
        text.fontIcon.performClick();
        idle(50);
        // The font list holds one font: the preview shows it
        tapItem(text.fontRecycler, 0);
        assertNotNull(preview.getTypeface());
        assertNotSame(Typeface.DEFAULT, preview.getTypeface());
        assertEquals("36.ttf", text.textStyle.getFont());
        text.shadowIcon.performClick();
        idle(50);
        tapItem(text.shadowRecycler, 1);
        assertTrue(preview.getShadowRadius() > 0);
        text.colorIcon.performClick();
        idle(50);
        int color = preview.getCurrentTextColor();
        tapItem(text.colorRecycler, 3);
        assertNotEquals(color, preview.getCurrentTextColor());
        text.bgIcon.performClick();
        idle(50);
        tapItem(text.bgRecycler, 3);
        assertTrue(text.checkBoxBackground.isChecked());
        assertNotNull(preview.getBackground());
        text.saveButton.performClick();
        idle(300);
        assertNull(dialog(activity, "TextFragment"));
        assertEquals(1, activity.photoEditorView.getStickers().size());
    }

    // Text editor: the back key in the edit field closes it
    @Test
    public void textEditorBackKeyDismisses() throws Exception {
        TextEditFragment text = openText();
        text.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(300);
        assertNull(dialog(activity, "TextFragment"));
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
    }
}
