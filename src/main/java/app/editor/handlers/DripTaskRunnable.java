/*
 * Runnable for the drip screen whose work depends on a mode chosen at construction. It defers
 * effect application onto the preview view's queue and shows the cut-out with the first style.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.DripActivity;
import utils.BitmapCropper;

/**
 * Mode 0 posts mode 1 onto the preview view's queue. Mode 1 applies the effect only when needed.
 * Any other value shows the cut-out and the first style.
 */
public final class DripTaskRunnable implements Runnable {
    public final int mode;
    public final DripActivity activity;

    public DripTaskRunnable(DripActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // View.post runs the new mode-1 instance on the main thread's message queue rather
                // than straight away.
                activity.previewImageView.post(new DripTaskRunnable(activity, 1));
                return;
            }
            case 1: {
                // The flag is cleared before applyEffect runs, so a second queued mode-1 run does
                // nothing unless something sets the flag again.
                if (activity.needsUpdate) {
                    activity.needsUpdate = false;
                    activity.applyEffect();
                }
                return;
            }
            default: {
                Bitmap bitmap = activity.currentBitmap;
                // Palette returns no dominant swatch when no color could be extracted; that case
                // only shows a toast, and the bitmap is still displayed.
                if (new Palette.Builder(bitmap).generate().getDominantSwatch() == null) {
                    Toast.makeText(activity, activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                }
                activity.previewImageView.setImageBitmap(activity.currentBitmap);
                // The first style name builds the asset path drip/style/<name>.webp; the name none
                // leaves the drip view's current image unchanged.
                Bitmap style = BitmapCropper.getBitmapFromAsset(activity, "drip/style/" + activity.styleAdapter.assetNames.get(0) + ".webp");
                if (!"none".equals(activity.styleAdapter.assetNames.get(0))) activity.dripImageView.setImageBitmap(style);
                return;
            }
        }
    }
}
