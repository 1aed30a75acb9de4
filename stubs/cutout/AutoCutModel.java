// Stand-in for the downloaded person cut-out model (a TensorFlow graph, <filesDir>/Auto_bg_file/
// data_autocut_example_vendor.pb), which cannot run here. The mask comes from the picture itself: the background
// is what is near the colour of the picture's border and reaches the border; everything else is the person.
package cutout;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;

public class AutoCutModel {
    // How far (sum of the red, green and blue differences) a pixel may be from the border colour and still be
    // background
    public static final int THRESHOLD = 60;

    // Throws when the model has not been downloaded
    public AutoCutModel(File modelFile) throws FileNotFoundException {
        if (!modelFile.isFile()) {
            throw new FileNotFoundException(modelFile.getPath());
        }
    }

    // A mask of the picture's size: the person opaque white, the background transparent
    public Bitmap mask(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        // Border colour: the mean of the border pixels
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w;
            int y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += (px[i] >> 16) & 255;
                g += (px[i] >> 8) & 255;
                b += px[i] & 255;
                n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        // Flood the background in from the border
        boolean[] background = new boolean[px.length];
        int[] stack = new int[px.length];
        int top = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w;
            int y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near(px[i], br, bg, bb)) {
                background[i] = true;
                stack[top++] = i;
            }
        }
        while (top > 0) {
            int i = stack[--top];
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < px.length && !background[j] && near(px[j], br, bg, bb)) {
                    background[j] = true;
                    stack[top++] = j;
                }
            }
        }
        for (int i = 0; i < px.length; i++) {
            px[i] = background[i] ? 0 : 0xFFFFFFFF;
        }
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.setPixels(px, 0, w, 0, 0, w, h);
        return mask;
    }

    static boolean near(int p, int r, int g, int b) {
        return Math.abs(((p >> 16) & 255) - r) + Math.abs(((p >> 8) & 255) - g) + Math.abs((p & 255) - b) <= THRESHOLD;
    }
}
