package state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * The app's one static state holder, shared by every screen and listener.
 */
public class AppState {
    /**
     * Clicks counted toward the next interstitial; the ad shows once it reaches
     * MyApplication.getAdsIntCount() and it is reset to 0 then.
     */
    public static int clickCount;
    /**
     * Set after an interstitial closes so the very next ad chance is skipped.
     */
    public static boolean skipNextAd;
    /**
     * Which flow the user started: 1, 3, 4, 5 = photo picker modes, 2 = camera.
     */
    public static int pickerMode;
    /**
     * Editor that receives picked stickers: "ABC" (ImageEditActivity) or "DRIPImage" (PhotoEditorActivity).
     */
    public static String currentEditor;
    /**
     * Sticker bitmap picked in the sticker grid, read by the editor that adds it.
     */
    public static Bitmap stickerBitmap;
    /**
     * Photo taken by the camera, read by ImageEditActivity.
     */
    public static Bitmap capturedBitmap;

    // Camera filter strip: configs and names run in parallel, one entry per filter (filled below). 125 filters in
    // bands that start at: none 0, lomo 1, beautify 22, cinematic 36, hipstamatic 46, vintage 55, retro 73,
    // light leak 89, black and white 95, duotone 110, pencil 114, misc 120.
    public static String[] filterConfigs = new String[125];
    public static String[] filterNames = new String[125];
    /**
     * Short label under each strip item.
     */
    public static String[] filterLabels = new String[125];
    /**
     * Config fragments appended to the filter; item 0 of each is "none". The light leak textures are also the
     * strip's thumbnails (assets/<n>.jpg); the dust textures are assets/dust_<n>.jpg.
     */
    public static String[] lightLeakEffects = {"", "@blend screen 1.jpg 60", "@blend screen 2.jpg 50", "@blend lighten 3.jpg 55",
            "@blend screen 4.jpg 50", "@blend add 5.jpg 35", "@blend screen 6.jpg 45", "@blend lighten 7.jpg 50", "@blend screen 8.jpg 70"};
    public static String[] dustEffects = {"", "@blend multiply dust_1.jpg 40", "@blend multiply dust_2.jpg 50",
            "@blend darken dust_3.jpg 45", "@blend multiply dust_4.jpg 60", "@blend overlay dust_5.jpg 50"};

    static {
        String[] category = {"None", "Lomo", "Beautify", "Cinematic", "Hipstamatic", "Vintage", "Retro", "Light Leak",
                "B&W", "Duotone", "Pencil", "Misc"};
        String[] shortName = {"N", "LO", "BE", "CI", "HI", "VI", "RE", "LL", "BW", "DU", "PE", "MI"};
        // First index of each band, and the end of the strip
        int[] start = {0, 1, 22, 36, 46, 55, 73, 89, 95, 110, 114, 120, 125};
        String[] misc = {"@adjust hue 3.14", "@adjust saturation 2 @adjust contrast 1.3", "@adjust exposure 0.6",
                "@adjust exposure -0.6 @vignette 0 0.7", "@adjust saturation 0.3 @adjust hue 1.57"};
        for (int c = 0; c < category.length; c++) {
            for (int i = start[c]; i < start[c + 1]; i++) {
                // n: place inside the band, from 0; k: a light leak texture 1..8
                int n = i - start[c];
                int k = 1 + n % 8;
                filterNames[i] = c == 0 ? category[0] : category[c] + " " + (n + 1);
                filterLabels[i] = c == 0 ? shortName[0] : shortName[c] + (n + 1);
                double s = 0.4 + 0.03 * (n % 12);
                int p = 25 + 3 * n;
                String f;
                switch (c) {
                    case 0: f = ""; break;
                    case 1: f = String.format(Locale.US, "@adjust saturation %.2f @adjust contrast %.2f @adjust hue %.2f @vignette 0.2 0.9",
                            1.15 + 0.05 * (n % 7), 0.9 + 0.05 * (n % 9), 0.08 * (n % 5 - 2)); break;
                    case 2: f = String.format(Locale.US, "@adjust brightness %.2f @adjust contrast 0.92 @adjust saturation 1.05 @adjust sharpen %.2f",
                            0.02 + 0.01 * (n % 8), -0.2 - 0.1 * (n % 6)); break;
                    case 3: f = String.format(Locale.US, "@adjust contrast 1.25 @adjust saturation %.2f @blend overlay %d.jpg %d @vignette 0.3 0.9", s, k, p); break;
                    case 4: f = String.format(Locale.US, "@adjust contrast 1.15 @blend multiply %d.jpg %d @vignette 0.1 0.8", k, p); break;
                    case 5: f = String.format(Locale.US, "@adjust saturation %.2f @blend overlay %d.jpg %d @adjust exposure -0.1 @vignette 0.2 0.95", s, k, p); break;
                    case 6: f = String.format(Locale.US, "@adjust hue %.2f @adjust contrast 1.1 @blend lighten %d.jpg %d", 0.06 * (n - 8), k, p); break;
                    case 7: f = String.format(Locale.US, "@adjust exposure 0.15 @blend screen %d.jpg %d", k, p); break;
                    case 8: f = String.format(Locale.US, "@adjust saturation 0 @adjust contrast %.2f @adjust brightness %.2f",
                            0.9 + 0.05 * (n % 9), 0.01 * (n % 8 - 3)); break;
                    case 9: f = String.format(Locale.US, "@adjust saturation 0 @blend multiply %d.jpg 100 @blend screen %d.jpg 45", k, 9 - k); break;
                    case 10: f = String.format(Locale.US, "@adjust saturation 0 @adjust sharpen %d @adjust contrast %.2f @adjust brightness 0.15",
                            2 + n, 1.6 + 0.1 * n); break;
                    default: f = misc[n];
                }
                filterConfigs[i] = f;
            }
        }
    }

    /**
     * Applied filter, and the picked light leak and dust (indexes into the arrays above).
     */
    public static int filterIndex;
    public static int lightLeakIndex;
    public static int dustIndex;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Returns a copy of the photo with the text drawn at its bottom right in the orange of a film
     * date stamp. An empty text leaves the photo as it is.
     */
    public static Bitmap drawDateStamp(Context context, Bitmap photo, String text) {
        if (photo == null || text == null || text.length() == 0) {
            return photo;
        }
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        // Text height is 1/20 of the shorter side.
        float size = Math.min(result.getWidth(), result.getHeight()) / 20f;
        paint.setTextSize(size);
        paint.setColor(Color.rgb(255, 140, 30));
        paint.setShadowLayer(size / 6f, 0f, 0f, Color.rgb(255, 60, 0));
        paint.setTextAlign(Paint.Align.RIGHT);
        float margin = size;
        canvas.drawText(text, result.getWidth() - margin, result.getHeight() - margin, paint);
        return result;
    }
}
