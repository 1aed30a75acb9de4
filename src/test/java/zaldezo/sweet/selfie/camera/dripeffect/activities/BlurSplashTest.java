package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.assertNear;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.editor;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.figure;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.idle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.returnTo;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.saved;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.shown;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.tap;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.tapItem;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EffectScreensTest.tapTool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;

// Blur and colour splash, opened as the editor opens them: blur with the picture's file in the intent, splash with
// SplashActivity.sourceBitmap
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class BlurSplashTest {
    @Before
    public void start() throws IOException {
        EffectScreensTest.prepare();
    }

    // A finger drawn along a line of the picture (picture coordinates), shown on the view through its matrix
    static void stroke(View view, float[] matrix, float x1, float y1, float x2, float y2) {
        float[] xy = {x1, y1, (x1 + x2) / 2, (y1 + y2) / 2, x2, y2};
        for (int i = 0; i < 6; i += 2) {
            xy[i] = xy[i] * matrix[0] + matrix[2];
            xy[i + 1] = xy[i + 1] * matrix[4] + matrix[5];
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, xy[2], xy[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, xy[4], xy[5], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, xy[4], xy[5], 0));
        idle(50);
    }

    static boolean grey(int pixel) {
        // (a grey stroke is laid at 240 of 255 over what was there)
        return Math.abs(Color.red(pixel) - Color.blue(pixel)) <= 20 && Math.abs(Color.red(pixel) - Color.green(pixel)) <= 20;
    }

    // The user lets go of the bar
    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(50);
    }

    static BlurActivity openBlur(Intent intent) {
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        idle(200);
        return blur;
    }

    // Blur and Color Splash open from the editor with its picture; done brings the picture back into the editor
    @Test
    public void editorOpensBlurAndColourSplash() throws Exception {
        PhotoEditorActivity editor = editor(figure());
        Bitmap picture = editor.photoEditorView.getCurrentBitmap();
        tapTool(editor, "Blur");
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, started.requestCode);
        assertEquals(BlurActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(picture.sameAs(BitmapFactory.decodeFile(started.intent.getData().getPath())));
        BlurActivity blur = openBlur(started.intent);
        stroke(BlurActivity.blurView, BlurActivity.blurView.matrixValues, 60, 300, 140, 300);
        assertSame(BlurActivity.blurView.drawnBitmap, saved(blur, R.id.imageViewSave));
        returnTo(editor, started, blur);

        picture = editor.photoEditorView.getCurrentBitmap();
        tapTool(editor, "Color Splash");
        started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, started.requestCode);
        assertEquals(SplashActivity.class.getName(), started.intent.getComponent().getClassName());
        assertSame(picture, SplashActivity.sourceBitmap);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started.intent).setup().get();
        idle(200);
        assertSame(SplashActivity.splashView.drawnBitmap, saved(splash, R.id.imageViewSave));
        returnTo(editor, started, splash);
    }

    // Blur: the brush paints the blurred copy, Original paints the picture back; size, strength, move, reset, offset, done
    @Test
    public void blurBrushRestoreSizeIntensityResetDone() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blur.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            figure().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BlurActivity blur = openBlur(new Intent(RuntimeEnvironment.getApplication(), BlurActivity.class).setData(Uri.fromFile(file)));
        Bitmap original = BlurActivity.originalBitmap;
        Bitmap drawn = BlurActivity.blurView.drawnBitmap;
        assertSame(drawn, shown(BlurActivity.blurView));
        assertTrue(drawn.sameAs(original));
        // The figure's left edge and a line across it, in the picture's own pixels
        float s = original.getWidth() / 300f;
        int edgeX = (int) (98 * s), edgeY = (int) (300 * s), cornerY = (int) (20 * s);
        int sharp = original.getPixel(edgeX, edgeY);
        assertFalse(BlurActivity.blurredBitmap.getPixel(edgeX, edgeY) == sharp);
        stroke(BlurActivity.blurView, BlurActivity.blurView.matrixValues, 60 * s, 300 * s, 140 * s, 300 * s);
        assertNear(BlurActivity.blurredBitmap.getPixel(edgeX, edgeY), drawn.getPixel(edgeX, edgeY));
        assertEquals(original.getPixel(edgeX, cornerY), drawn.getPixel(edgeX, cornerY));
        // Original: the brush takes the blur back
        tap(blur, R.id.tabOriginal);
        stroke(BlurActivity.blurView, BlurActivity.blurView.matrixValues, 60 * s, 300 * s, 140 * s, 300 * s);
        assertNear(sharp, drawn.getPixel(edgeX, edgeY));
        // Size: the bar sets the brush width, its circle shows while the bar moves
        tap(blur, R.id.tabSize);
        release(BlurActivity.brushSizeSeekBar, 40);
        assertEquals(50f, BlurActivity.blurView.strokeWidth, 0.01f);
        assertEquals(View.INVISIBLE, BlurActivity.shapeView.getVisibility());
        BlurActivity.brushSizeSeekBar.setProgress(41);
        assertEquals(View.VISIBLE, BlurActivity.shapeView.getVisibility());
        // Strength: a new blurred copy once the dialog is confirmed; Cancel puts the bar back
        tap(blur, R.id.tabBlur);
        Bitmap strong = BlurActivity.blurredBitmap;
        release(BlurActivity.intensitySeekBar, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(5, blur.savedIntensity);
        assertFalse(BlurActivity.blurredBitmap.sameAs(strong));
        stroke(BlurActivity.blurView, BlurActivity.blurView.matrixValues, 60 * s, 300 * s, 140 * s, 300 * s);
        assertNear(BlurActivity.blurredBitmap.getPixel(edgeX, edgeY), drawn.getPixel(edgeX, edgeY));
        release(BlurActivity.intensitySeekBar, 20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertEquals(5, BlurActivity.intensitySeekBar.getProgress());
        // Move: a drag pans the picture and paints nothing
        tap(blur, R.id.tabErase);
        float left = BlurActivity.blurView.matrixValues[2];
        Bitmap before = drawn.copy(Bitmap.Config.ARGB_8888, false);
        EffectScreensTest.drag(BlurActivity.blurView, 100, 100, 130, 100);
        assertEquals(left + 30, BlurActivity.blurView.matrixValues[2], 0.5f);
        assertTrue(drawn.sameAs(before));
        // Reset: every stroke gone, the picture fitted again
        tap(blur, R.id.imageViewReset);
        assertTrue(shown(BlurActivity.blurView).sameAs(original));
        assertEquals(left, BlurActivity.blurView.matrixValues[2], 0.5f);
        // Offset: the brush works 3 px a step above the finger
        tap(blur, R.id.tabBlur);
        BlurActivity.offsetSeekBar.setProgress(20);
        float below = 60 / BlurActivity.blurView.matrixValues[4];
        stroke(BlurActivity.blurView, BlurActivity.blurView.matrixValues, 60 * s, 300 * s + below, 140 * s, 300 * s + below);
        assertNear(BlurActivity.blurredBitmap.getPixel(edgeX, edgeY), BlurActivity.blurView.drawnBitmap.getPixel(edgeX, edgeY));
        assertSame(BlurActivity.blurView.drawnBitmap, saved(blur, R.id.imageViewSave));
    }

    // Colour splash: the picture in grey; the line tool brings the colour back, clear brings the grey back, the shape
    // tool paints the swatch's colour; width, reset and done
    @Test
    public void colourSplashToolsWidthResetDone() throws Exception {
        SplashActivity.sourceBitmap = figure();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        float[] matrix = SplashActivity.splashView.matrixValues;
        assertSame(SplashActivity.splashView.drawnBitmap, shown(SplashActivity.splashView));
        assertTrue(grey(SplashActivity.splashView.drawnBitmap.getPixel(150, 300)));
        // Line tool (picked at start): colour comes back under the finger; each lift is kept in the stroke history
        stroke(SplashActivity.splashView, matrix, 120, 300, 180, 300);
        int pixel = SplashActivity.splashView.drawnBitmap.getPixel(150, 300);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) - Color.blue(pixel) > 100);
        assertEquals(1, SplashActivity.strokeHistory.size());
        // Width: 40 on the bar makes a 50 px brush; its circle hides 2 s after the finger lets go
        release(SplashActivity.brushSizeSeekBar, 40);
        assertEquals(50f, SplashActivity.splashView.strokeWidth, 0.01f);
        assertEquals(View.VISIBLE, SplashActivity.brushView.getVisibility());
        idle(2100);
        assertEquals(View.INVISIBLE, SplashActivity.brushView.getVisibility());
        stroke(SplashActivity.splashView, matrix, 120, 150, 180, 150);
        assertFalse(grey(SplashActivity.splashView.drawnBitmap.getPixel(150, 150)));
        assertTrue(grey(SplashActivity.splashView.drawnBitmap.getPixel(150, 210)));
        // Clear: the brush paints grey again
        tap(splash, R.id.imageViewClear);
        stroke(SplashActivity.splashView, matrix, 120, 300, 180, 300);
        assertTrue(grey(SplashActivity.splashView.drawnBitmap.getPixel(150, 300)));
        // Shape tool: the swatch strip shows; the red swatch (#FF0000) keeps only the red of the picture
        tap(splash, R.id.imageViewShape);
        assertEquals(View.VISIBLE, splash.recyclerLayout.getVisibility());
        tapItem(splash.shapeRecycler, 10);
        stroke(SplashActivity.splashView, matrix, 20, 350, 60, 350);
        pixel = SplashActivity.splashView.drawnBitmap.getPixel(40, 350);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 60 && Color.green(pixel) < 20 && Color.blue(pixel) < 20);
        // Line tool again: the picture's own colours
        tap(splash, R.id.imageViewLine);
        assertEquals(View.GONE, splash.recyclerLayout.getVisibility());
        stroke(SplashActivity.splashView, matrix, 120, 300, 180, 300);
        pixel = SplashActivity.splashView.drawnBitmap.getPixel(150, 300);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) - Color.blue(pixel) > 100 && Color.green(pixel) > 40);
        // Reset: all grey again, the history emptied
        tap(splash, R.id.imageViewReset);
        Bitmap drawn = SplashActivity.splashView.drawnBitmap;
        assertSame(drawn, shown(SplashActivity.splashView));
        assertTrue(grey(drawn.getPixel(150, 300)) && grey(drawn.getPixel(150, 150)) && grey(drawn.getPixel(40, 350)));
        assertEquals(0, SplashActivity.strokeHistory.size());
        assertSame(drawn, saved(splash, R.id.imageViewSave));
    }
}
