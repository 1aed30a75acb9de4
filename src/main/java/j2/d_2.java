package j2;

import android.graphics.Bitmap;

/**
 * Receives the person cut-out: the cut-out picture, the source it came from and the source's
 * height and width.
 */
public interface d_2 {
    void f(Bitmap cutout, Bitmap source, int height, int width);
}
