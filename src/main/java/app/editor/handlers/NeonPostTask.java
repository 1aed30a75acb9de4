package app.editor.handlers;

import zaldezo.sweet.selfie.camera.dripeffect.activities.NeonActivity;

/**
 * Runnable for NeonActivity to post tasks to UI thread.
 * Handles effect posting and direct effect application.
 */
public final class NeonPostTask implements Runnable {

    public final int mode;
    public final NeonActivity activity;

    public NeonPostTask(NeonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                NeonActivity targetActivity = this.activity;
                // This path posts NeonTask mode 0, which applies the effect only while pending.
                // The other mode calls applyEffect directly, without that check.
                targetActivity.previewImage.post(new NeonTask(targetActivity, 0));
                break;
            }
            default: {
                this.activity.applyEffect();
                break;
            }
        }
    }
}
