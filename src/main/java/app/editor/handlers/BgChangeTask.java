/*
 * Runs one of three steps on BgChangeActivity by mode: 0 posts a mode-1 task onto the background
 * image view, 1 loads the cropped background when the adjustEnabled flag is set and a working
 * bitmap exists, and any other value shows the current cutout after a subject check.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;

/**
 * Runnable for BgChangeActivity async operations.
 * Handles deferred background loading and the cutout preview with its subject check.
 */
public final class BgChangeTask implements Runnable {

    public final int mode;
    public final BgChangeActivity activity;

    public BgChangeTask(BgChangeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BgChangeActivity targetActivity = this.activity;
                // Posting to the view runs mode 1 on the UI thread after messages already queued
                // there.
                targetActivity.imageViewBackground.post(
                        new BgChangeTask(targetActivity, 1));
                break;
            }
            case 1: {
                BgChangeActivity targetActivity = this.activity;
                if (targetActivity.adjustEnabled && targetActivity.workingBitmap != null) {
                    // The flag is cleared before loading, so a second queued run does nothing
                    // until the flag is set again.
                    targetActivity.adjustEnabled = false;
                    targetActivity.loadCroppedBackground();
                }
                break;
            }
            default: {
                BgChangeActivity targetActivity = this.activity;
                Bitmap currentBitmap = targetActivity.currentBitmap;
                // When Palette extracts no dominant swatch from the cutout, the toast warns that
                // no person was detected; the bitmap is still shown below either way.
                if (new Palette.Builder(currentBitmap).generate().getDominantSwatch() == null) {
                    Toast.makeText(targetActivity,
                            targetActivity.getString(R.string.txt_not_detect_human),
                            Toast.LENGTH_SHORT).show();
                }
                targetActivity.imageViewBackground.setImageBitmap(targetActivity.currentBitmap);
                break;
            }
        }
    }
}
