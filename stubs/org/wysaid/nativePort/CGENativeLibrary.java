// Stand-in for CGE's native filter library (android-gpuimage-plus): the filter configs run on Bitmaps with
// Android's Canvas, ColorMatrix and shaders. No GL, no native code.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class CGENativeLibrary {

    // Loads the textures that the configs name (@blend), registered by the screens
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        // Called once the texture is used; the app recycles it there
        void loadImageOK(Bitmap bitmap, Object arg);
    }

    public static LoadImageCallback loadImageCallback;
    // Handed back to the callback with every call
    public static Object loadImageArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }

    /**
     * Applies every rule of the config in turn to a copy of the bitmap, then mixes the result with the original
     * (intensity 1 = filtered only, 0 = original). Rules it cannot read are skipped; a config with none it can
     * read gives an unchanged copy.
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        List<String[]> rules = parse(config);
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (String[] rule : rules) {
            out = applyRule(out, rule, Float.NaN);
        }
        return mix(bitmap, out, intensity);
    }

    // "@adjust brightness 0.2 @vignette 0.1 0.9" -> [adjust, brightness, 0.2], [vignette, 0.1, 0.9]
    static List<String[]> parse(String config) {
        List<String[]> rules = new ArrayList<>();
        if (config == null) {
            return rules;
        }
        for (String part : config.split("@")) {
            part = part.trim();
            if (!part.isEmpty()) {
                rules.add(part.split("\\s+"));
            }
        }
        return rules;
    }

    /**
     * Applies one rule and returns the result (the same bitmap when the rule is unknown or malformed).
     * value: for an @adjust rule it replaces the rule's own value; for other rules it mixes the rule's result with
     * its input (1 = full); NaN keeps the rule as written.
     */
    static Bitmap applyRule(Bitmap src, String[] rule, float value) {
        try {
            switch (rule[0]) {
                case "adjust":
                    return adjust(src, rule[1], Float.isNaN(value) ? Float.parseFloat(rule[2]) : value);
                case "vignette":
                    return mix(src, vignette(src, Float.parseFloat(rule[1]), Float.parseFloat(rule[2])), Float.isNaN(value) ? 1f : value);
                case "blend":
                    float percent = rule.length > 3 ? Float.parseFloat(rule[3]) : 100f;
                    Bitmap blended = blend(src, rule[1], rule[2]);
                    return blended == src ? src : mix(src, blended, percent / 100f * (Float.isNaN(value) ? 1f : value));
                default:
                    return src;
            }
        } catch (RuntimeException e) {
            // Missing or unreadable numbers: the rule is left out
            return src;
        }
    }

    static Bitmap adjust(Bitmap src, String kind, float v) {
        ColorMatrix m = new ColorMatrix();
        switch (kind) {
            case "brightness":
                // v in -1..1 is added to each channel (1 = +255); 0 leaves the picture
                m.set(new float[]{1, 0, 0, 0, v * 255, 0, 1, 0, 0, v * 255, 0, 0, 1, 0, v * 255, 0, 0, 0, 1, 0});
                break;
            case "contrast":
                // v is the factor around mid grey: 1 leaves the picture, 0 gives flat grey, 2 doubles the contrast
                float t = 128 * (1 - v);
                m.set(new float[]{v, 0, 0, 0, t, 0, v, 0, 0, t, 0, 0, v, 0, t, 0, 0, 0, 1, 0});
                break;
            case "saturation":
                // v is the saturation factor: 1 leaves the picture, 0 gives grey, above 1 strengthens the colours
                m.setSaturation(v);
                break;
            case "hue":
                // v is the hue rotation in radians (0 leaves the picture), keeping the luminance
                m.set(hueMatrix(v));
                break;
            case "exposure":
                // v is in stops: each channel is multiplied by 2^v (0 leaves the picture)
                m.setScale((float) Math.pow(2, v), (float) Math.pow(2, v), (float) Math.pow(2, v), 1);
                break;
            case "sharpen":
                // v is the unsharp-mask amount: out = in + v * (in - blur3x3); 0 leaves it, negative values blur
                return sharpen(src, v);
            default:
                return src;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    static float[] hueMatrix(float angle) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        return new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0};
    }

    static Bitmap sharpen(Bitmap src, float amount) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in[y * w + x];
                int r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int q = in[yy * w + xx];
                        r += (q >> 16) & 255;
                        g += (q >> 8) & 255;
                        b += q & 255;
                        n++;
                    }
                }
                int nr = clamp(((p >> 16) & 255) + amount * (((p >> 16) & 255) - r / (float) n));
                int ng = clamp(((p >> 8) & 255) + amount * (((p >> 8) & 255) - g / (float) n));
                int nb = clamp((p & 255) + amount * ((p & 255) - b / (float) n));
                out[y * w + x] = (p & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    // start and end are distances from the centre as a share of half the diagonal: nothing darkens inside start,
    // it is black from end outwards, with a smooth ramp between
    static Bitmap vignette(Bitmap src, float start, float end) {
        int w = src.getWidth();
        int h = src.getHeight();
        float radius = (float) Math.hypot(w, h) / 2;
        start = Math.max(0f, Math.min(start, 1f));
        end = Math.max(start + 0.001f, Math.min(end, 1f));
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(w / 2f, h / 2f, radius, new int[]{0, 0, 0xFF000000, 0xFF000000},
                new float[]{0f, start, Math.min(end, 1f), 1f}, Shader.TileMode.CLAMP));
        new Canvas(out).drawRect(0, 0, w, h, paint);
        return out;
    }

    // The texture comes from the registered callback, stretched over the picture; mix/normal draw it over,
    // multiply, screen, overlay, darken, lighten and add blend it; other modes leave the picture
    static Bitmap blend(Bitmap src, String mode, String texture) {
        PorterDuff.Mode pd;
        switch (mode) {
            case "mix":
            case "normal":
                pd = PorterDuff.Mode.SRC_OVER;
                break;
            case "multiply":
                pd = PorterDuff.Mode.MULTIPLY;
                break;
            case "screen":
                pd = PorterDuff.Mode.SCREEN;
                break;
            case "overlay":
                pd = PorterDuff.Mode.OVERLAY;
                break;
            case "darken":
                pd = PorterDuff.Mode.DARKEN;
                break;
            case "lighten":
                pd = PorterDuff.Mode.LIGHTEN;
                break;
            case "add":
                pd = PorterDuff.Mode.ADD;
                break;
            default:
                return src;
        }
        LoadImageCallback callback = loadImageCallback;
        Bitmap tex = callback == null ? null : callback.loadImage(texture, loadImageArg);
        if (tex == null) {
            return src;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(pd));
        new Canvas(out).drawBitmap(tex, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        callback.loadImageOK(tex, loadImageArg);
        return out;
    }

    // The original with the filtered picture over it at the given share (1 = filtered only)
    static Bitmap mix(Bitmap original, Bitmap filtered, float share) {
        if (share >= 1f || filtered == original) {
            return filtered;
        }
        Bitmap out = original.copy(Bitmap.Config.ARGB_8888, true);
        if (share > 0f) {
            Paint paint = new Paint();
            paint.setAlpha(Math.round(share * 255));
            new Canvas(out).drawBitmap(filtered, 0, 0, paint);
        }
        return out;
    }
}
