package app.editor;

import android.graphics.Bitmap;

/**
 * Receives a rendered bitmap from the editor views.
 */
public interface BitmapCallback {
    void store(Bitmap bitmap);
}
