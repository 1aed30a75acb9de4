/*
 * Runs one of three steps on BgChange_new_Activity, chosen by mode: 0 posts a mode-2 task onto the
 * background view's queue, 1 applies the input bitmap at once, and any other value applies it only
 * when the ready flag is set and a current bitmap exists. Because ready is cleared before
 * applying, repeated mode-2 runs apply the bitmap once each time the flag is set.
 */
package app.editor.handlers;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;

/**
 * Runnable for BgChange_new_Activity async operations.
 * Handles deferred application of the input bitmap.
 */
public final class BgChangeNewTask implements Runnable {

    public final int mode;
    public final BgChange_new_Activity activity;

    public BgChangeNewTask(BgChange_new_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BgChange_new_Activity targetActivity = this.activity;
                // View.post runs the task on the UI thread after messages already queued there.
                targetActivity.backgroundView.post(
                        new BgChangeNewTask(targetActivity, 2));
                break;
            }
            case 1: {
                this.activity.applyInputBitmap();
                break;
            }
            default: {
                BgChange_new_Activity targetActivity = this.activity;
                if (targetActivity.ready && targetActivity.currentBitmap != null) {
                    targetActivity.ready = false;
                    targetActivity.applyInputBitmap();
                }
                break;
            }
        }
    }
}
