package org.wysaid.nativePort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class) // MyApplication does not compile yet
public class CGENativeLibraryTest {
    static Bitmap plain(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    // Rules apply in turn: brighter, then grey; at intensity 0.5 half of that is mixed into the original
    @Test
    public void adjustRulesChangeThePixels() {
        Bitmap red = plain(Color.rgb(200, 40, 40));
        int out = CGENativeLibrary.filterImage_MultipleEffects(red, "@adjust brightness 0.2 @adjust saturation 0", 1f).getPixel(20, 20);
        assertTrue(Color.red(out) == Color.green(out) && Color.green(out) == Color.blue(out));
        assertTrue(Color.green(out) > 90);
        int half = CGENativeLibrary.filterImage_MultipleEffects(red, "@adjust saturation 0", 0.5f).getPixel(20, 20);
        assertTrue(Color.red(half) < 200 && Color.red(half) > Color.green(half));
    }

    // The vignette darkens the corners only; a blend texture comes from the registered callback
    @Test
    public void vignetteAndBlend() {
        Bitmap grey = plain(Color.rgb(128, 128, 128));
        Bitmap v = CGENativeLibrary.filterImage_MultipleEffects(grey, "@vignette 0.2 0.9", 1f);
        assertEquals(128, Color.red(v.getPixel(20, 20)));
        assertTrue(Color.red(v.getPixel(0, 0)) < 40);
        final String[] asked = new String[1];
        CGENativeLibrary.setLoadImageCallback(new CGENativeLibrary.LoadImageCallback() {
            public Bitmap loadImage(String name, Object arg) {
                asked[0] = name;
                return plain(Color.rgb(0, 0, 255));
            }

            public void loadImageOK(Bitmap bitmap, Object arg) {
            }
        }, null);
        int out = CGENativeLibrary.filterImage_MultipleEffects(grey, "@blend mix blue.png 50", 1f).getPixel(5, 5);
        assertEquals("blue.png", asked[0]);
        assertTrue(Math.abs(Color.red(out) - 64) <= 2 && Math.abs(Color.blue(out) - 191) <= 2);
    }

    // A rule or config it cannot read leaves the picture as it is
    @Test
    public void unknownRulesLeaveThePicture() {
        Bitmap grey = plain(Color.rgb(128, 100, 60));
        for (String config : new String[]{"@curve RGB (0,0) (255,200)", "@adjust glow 3", "@adjust brightness x", "nonsense", ""}) {
            assertTrue(config, grey.sameAs(CGENativeLibrary.filterImage_MultipleEffects(grey, config, 1f)));
        }
    }
}
