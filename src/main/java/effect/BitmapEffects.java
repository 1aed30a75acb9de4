package effect;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's filters (name and CGE config) and the picture work around them.
 */
public class BitmapEffects {

    // {name, CGE config}; item 0 leaves the picture as it is
    public static final String[][] FILTERS = {
            {"Original", ""},
            {"Bright", "@adjust brightness 0.15"},
            {"Contrast", "@adjust contrast 1.4"},
            {"Vivid", "@adjust saturation 1.6 @adjust contrast 1.1"},
            {"Mono", "@adjust saturation 0"},
            {"Fade", "@adjust contrast 0.7 @adjust brightness 0.1"},
            {"Warm", "@adjust hue 0.2 @adjust saturation 1.2"},
            {"Cool", "@adjust hue -0.3"},
            {"Sunny", "@adjust exposure 0.5"},
            {"Sharp", "@adjust sharpen 1.5"},
            {"Vignette", "@vignette 0.3 0.9"},
            {"Noir", "@adjust saturation 0 @adjust contrast 1.5 @vignette 0.2 0.8"},
    };

    // The adjust panel's config: one rule per adjust item, at the index of the item's type
    // (0 brightness, 1 contrast, 2 saturation, 3 sharpen, 4 exposure, 5 hue), each at its original value
    public static final String ADJUST_CONFIG = "@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 "
            + "@adjust sharpen 0 @adjust exposure 0 @adjust hue 0";

    /**
     * Each filter applied to the thumbnail, in the order of FILTERS.
     */
    public static List<Bitmap> createFilterThumbnails(Bitmap thumbnail) {
        List<Bitmap> thumbnails = new ArrayList<>();
        for (String[] filter : FILTERS) {
            thumbnails.add(CGENativeLibrary.filterImage_MultipleEffects(thumbnail, filter[1], 1.0f));
        }
        return thumbnails;
    }

    /**
     * A blurred copy of the picture at its own size. The blur runs on a copy whose long side is
     * at most 400 px, where radius is the box radius in pixels (two box passes each way).
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        float scale = Math.min(1f, 400f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(radius));
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, r, true);
            boxBlur(pixels, w, h, r, false);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    // One box-blur pass along the rows (horizontal) or the columns, edges clamped
    static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int k = -r; k <= r; k++) {
                    int p = line[Math.max(0, Math.min(length - 1, i + k))];
                    a += p >>> 24;
                    red += (p >> 16) & 255;
                    g += (p >> 8) & 255;
                    b += p & 255;
                }
                int n = 2 * r + 1;
                pixels[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
