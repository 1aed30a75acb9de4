/*
 * Runs one of two steps on NeonActivity by mode. Mode 0 applies the effect when effectPending is
 * set and an original bitmap exists. Any other value shows the current cutout after checking it
 * with Palette.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.NeonActivity;

/**
 * Runnable for NeonActivity async work.
 * Handles effect application and the cutout preview with its subject check.
 */
public final class NeonTask implements Runnable {

    public final int mode;
    public final NeonActivity activity;

    public NeonTask(NeonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                NeonActivity targetActivity = this.activity;
                if (targetActivity.effectPending && targetActivity.originalBitmap != null) {
                    // Clearing the flag first means repeated runs apply the effect only once each
                    // time it is set.
                    targetActivity.effectPending = false;
                    targetActivity.applyEffect();
                }
                break;
            }
            default: {
                NeonActivity targetActivity = this.activity;
                Bitmap currentBitmap = targetActivity.currentBitmap;
                // A missing dominant swatch triggers the no-person toast, and the preview is
                // updated with the bitmap either way.
                if (new Palette.Builder(currentBitmap).generate().getDominantSwatch() == null) {
                    Toast.makeText(targetActivity,
                            targetActivity.getString(R.string.txt_not_detect_human),
                            Toast.LENGTH_SHORT).show();
                }
                targetActivity.previewImage.setImageBitmap(targetActivity.currentBitmap);
                break;
            }
        }
    }
}
