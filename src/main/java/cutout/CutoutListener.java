package cutout;

import android.graphics.Bitmap;

/**
 * Receives the person cut-out: the cut-out picture, the source it came from and the source's
 * height and width.
 */
public interface CutoutListener {
    void onCutout(Bitmap cutout, Bitmap source, int height, int width);
}
