/*
 * Shows a drawable resource in an image view, loading it through the given camera activity's
 * resources.
 */
package app.listeners;

import android.widget.ImageView;

import zaldezo.sweet.selfie.camera.activity.CameraActivity;

public final class ImageUtil {
    public static void setDrawable(CameraActivity activity, int resId, ImageView imageView) {
        imageView.setImageDrawable(activity.getResources().getDrawable(resId));
    }
}
