package app.filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters of the adjust slider. Each takes a value from -100 to +100; 0 leaves the picture
 * as it is.
 */
public class FilterFactory {

    // Adds up to 100 (of 255) to red, green and blue, or takes it away
    public static ColorFilter brightness(int value) {
        float offset = value;
        return new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }

    // Spreads the colours away from mid grey (up to twice) or pulls them to it (+100 / -100)
    public static ColorFilter contrast(int value) {
        float scale = (100 + value) / 100f;
        float offset = 128 * (1 - scale);
        return new ColorMatrixColorFilter(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    // -100 gives grey, +100 twice the colour
    public static ColorFilter saturation(int value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation((100 + value) / 100f);
        return new ColorMatrixColorFilter(matrix);
    }

    // Multiplies the light: +100 doubles it, -100 halves it
    public static ColorFilter exposure(int value) {
        float scale = (float) Math.pow(2, value / 100.0);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1);
        return new ColorMatrixColorFilter(matrix);
    }

    // Turns the hue by up to 180 degrees either way, keeping the brightness
    public static ColorFilter hue(int value) {
        double radians = Math.toRadians(value * 1.8);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Luminance weights of red, green and blue
        float r = 0.213f;
        float g = 0.715f;
        float b = 0.072f;
        return new ColorMatrixColorFilter(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }
}
