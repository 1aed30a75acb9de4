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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Layout;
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
import app.sticker.ShapeSticker;
import fragment.MirrorFragment;
import fragment.SplashFragment;
import photoeditor.TextSticker;
import stickerview.Sticker;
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

    // Ratio: a border colour is a ring around the picture; the backdrop, a gradient picked after it, shows beyond it
    @Test
    public void ratioBorderRingsThePictureOverTheBackdrop() throws Exception {
        RatioFragment ratio = (RatioFragment) open("Ratio", "RatioFragment");
        idle(100);
        ratio.borderImage.performClick();
        idle(50);
        tapItem(ratio.borderRecycler, 3);
        ratio.gradientImage.performClick();
        idle(50);
        tapItem(ratio.backgroundRecycler, 1);
        FrameLayout frame = ratio.frameWrapper;
        Bitmap shown = EditorToolsTest.render(frame);
        Bitmap backdrop = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.getBackground().draw(new Canvas(backdrop));
        ImageView picture = ratio.ratioImage;
        int y = picture.getTop() + picture.getHeight() / 2;
        assertEquals(((ColorDrawable) picture.getBackground()).getColor(), shown.getPixel(picture.getLeft() + 1, y));
        assertEquals(backdrop.getPixel(picture.getLeft() - 2, y), shown.getPixel(picture.getLeft() - 2, y));
        assertTrue(blue(shown, picture.getLeft() + picture.getWidth() / 2, picture.getTop() + picture.getHeight() / 4));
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
        // The face, picked last, runs the six-point slimming: its marker pulls pixels in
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

    // Black and white stripes 20 px wide, down the picture or across it
    static Bitmap stripes(int width, int height, boolean across) {
        Bitmap stripes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                stripes.setPixel(x, y, (across ? y : x) / 20 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return stripes;
    }

    // Opens the body dialog on the picture and picks the part; the screen then shows its markers
    BodyShapeDialog openPart(Bitmap picture, int part) throws Exception {
        activity.photoEditorView.setImageSource(picture);
        BodyShapeDialog body = (BodyShapeDialog) open("Body", "BeautyDialog");
        waitFor(() -> body.deformFilter != null);
        body.getView().findViewById(part).performClick();
        waitFor(() -> body.loadingLayout.getVisibility() == View.GONE);
        EditorToolsTest.render(body.photoEditorView);
        return body;
    }

    // Pulls the body slider by that many steps; the reshaped picture
    static Bitmap slide(BodyShapeDialog body, int steps) {
        float from = body.seekBar.getWidth() / 2f;
        touch(body.seekBar, MotionEvent.ACTION_DOWN, from, 10);
        touch(body.seekBar, MotionEvent.ACTION_MOVE, from - steps * body.seekBar.pointSpacing, 10);
        touch(body.seekBar, MotionEvent.ACTION_UP, from - steps * body.seekBar.pointSpacing, 10);
        idle(200);
        return body.renderView.getImageHandler().getResultBitmap();
    }

    // The first marker's centre in the picture's pixels (the picture fills the editor view)
    static Point underMarker(BodyShapeDialog body, Bitmap picture) {
        PointF centre = ((ShapeSticker) body.photoEditorView.getStickers().get(0)).centerPoint;
        float k = picture.getWidth() / (float) body.photoEditorView.getWidth();
        return new Point(Math.round(centre.x * k), Math.round(centre.y * k));
    }

    // How far the stripe at (x, y) reaches up and down
    static int stripeHeight(Bitmap b, int x, int y) {
        boolean dark = Color.red(b.getPixel(x, y)) < 128;
        int top = y;
        int bottom = y;
        while (top > 0 && Color.red(b.getPixel(x, top - 1)) < 128 == dark) {
            top--;
        }
        while (bottom < b.getHeight() - 1 && Color.red(b.getPixel(x, bottom + 1)) < 128 == dark) {
            bottom++;
        }
        return bottom - top + 1;
    }

    // Body shape, chest: the slider bloats the picture under its circle markers: the stripe across there widens
    // (the side pushes and the slimming move pixels only sideways)
    @Test
    public void bodyShapeChestBloatsUnderItsMarkers() throws Exception {
        Bitmap across = stripes(640, 1280, true);
        BodyShapeDialog body = openPart(across, R.id.relativeLayoutBoobs);
        Bitmap after = slide(body, 20);
        Point under = underMarker(body, after);
        assertTrue(stripeHeight(after, under.x, under.y) > stripeHeight(across, under.x, under.y) + 5);
    }

    // Body shape, face, on a landscape picture: the slider moves the pixels under its marker
    @Test
    public void bodyShapeFaceMovesPixelsUnderItsMarkerOnALandscapePicture() throws Exception {
        Bitmap down = stripes(900, 450, false);
        BodyShapeDialog body = openPart(down, R.id.relativeLayoutFace);
        Bitmap after = slide(body, 10);
        Point under = underMarker(body, after);
        assertFalse(Bitmap.createBitmap(down, under.x - 60, under.y - 60, 120, 120).sameAs(Bitmap.createBitmap(after, under.x - 60, under.y - 60, 120, 120)));
    }

    // Body shape, hips: the slider up pushes the picture outward at the marker's sides and leaves the rest
    @Test
    public void bodyShapeHipsPushOutwardAtTheMarkersSides() throws Exception {
        // A ramp from left to right: a pixel's red tells the column it came from
        Bitmap ramp = Bitmap.createBitmap(640, 1280, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 1280; y++) {
                ramp.setPixel(x, y, Color.rgb(x * 255 / 639, 0, 0));
            }
        }
        BodyShapeDialog body = openPart(ramp, R.id.relativeLayoutHips);
        ShapeSticker hips = (ShapeSticker) body.photoEditorView.getStickers().get(0);
        RectF sides = new RectF();
        hips.matrix.mapRect(sides, hips.getBound());
        Bitmap after = slide(body, 12);
        float k = after.getWidth() / (float) body.photoEditorView.getWidth();
        int y = Math.round(hips.centerPoint.y * k);
        int left = Math.round(sides.left * k);
        int right = Math.round(sides.right * k);
        // Right of the marker the colour comes from further left, left of it from further right
        assertTrue(Color.red(after.getPixel(right, y)) < Color.red(ramp.getPixel(right, y)) - 5);
        assertTrue(Color.red(after.getPixel(left, y)) > Color.red(ramp.getPixel(left, y)) + 5);
        // Far above the marker the picture stays
        assertEquals(Color.red(ramp.getPixel(left, 10)), Color.red(after.getPixel(left, 10)), 2);
        assertEquals(Color.red(ramp.getPixel(right, 10)), Color.red(after.getPixel(right, 10)), 2);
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
        // A font picked after the shadow keeps the shadow
        text.fontIcon.performClick();
        idle(50);
        tapItem(text.fontRecycler, 0);
        assertEquals(1, text.textStyle.getShadow());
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
        // A double tap hides the sticker while the text editor is open; closed unsaved, the sticker shows again
        Sticker sticker = activity.photoEditorView.getStickers().get(0);
        activity.photoEditorView.listener.onStickerDoubleTapped(sticker);
        idle(300);
        assertFalse(sticker.visible);
        TextEditFragment again = (TextEditFragment) dialog(activity, "TextFragment");
        again.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(300);
        assertTrue(sticker.visible);
        // Saving the text bakes it into the picture, to the last column and row of the picture's view
        int width = activity.photoEditorView.getWidth();
        int height = activity.photoEditorView.getHeight();
        activity.findViewById(R.id.image_view_save_text).performClick();
        waitFor(() -> activity.photoEditorView.getStickers().isEmpty());
        assertEquals(width, activity.photoEditorView.getCurrentBitmap().getWidth());
        assertEquals(height, activity.photoEditorView.getCurrentBitmap().getHeight());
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

    // Text editor on a 2x screen: the alignment buttons align the preview's lines; the sticker's padding is the
    // preview's
    @Test
    @Config(qualifiers = "xhdpi")
    public void textEditorAlignsThePreviewAndTheStickerKeepsItsPadding() throws Exception {
        TextEditFragment text = openText();
        text.editText.setText("Hello there\nHi");
        text.alignRightButton.performClick();
        idle(50);
        Layout lines = text.previewText.getLayout();
        assertEquals(lines.getLineRight(0), lines.getLineRight(1), 1f);
        assertTrue(lines.getLineLeft(1) > lines.getLineLeft(0));
        text.alignLeftButton.performClick();
        idle(50);
        lines = text.previewText.getLayout();
        assertEquals(lines.getLineLeft(0), lines.getLineLeft(1), 1f);
        text.heightSeek.setProgress(10);
        assertEquals(20, text.previewText.getPaddingTop());
        text.saveButton.performClick();
        idle(300);
        assertEquals(20, ((TextSticker) activity.photoEditorView.getStickers().get(0)).paddingY);
    }
}
