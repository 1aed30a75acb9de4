/*
 * Moves a progress bar forward by 5 per countdown tick during neon processing, counting ticks in
 * NeonActivity's progressTicks field. Updates stop once the bar reads above 90, and the end of the
 * countdown does nothing.
 */
package app.editor.handlers;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.NeonActivity;

/**
 * CountDownTimer that increments progress bar during neon processing.
 * Stops updating once progress passes 90.
 */
public class NeonProgressTimer extends CountDownTimer {

    public final NeonActivity activity;
    public final ProgressBar progressBar;

    public NeonProgressTimer(NeonActivity activity, long millisInFuture,
                             long countDownInterval, ProgressBar progressBar) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The count lives on the activity and keeps rising after updates stop; from 0, tick 19
        // writes 95 because 90 still passes the check, and the bar stays there.
        activity.progressTicks++;
        if (progressBar.getProgress() <= 90) {
            progressBar.setProgress(activity.progressTicks * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
