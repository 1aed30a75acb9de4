/*
 * Countdown timer for the drip screen that counts ticks on the activity and advances a progress
 * bar by 5 per tick; it does nothing when it finishes.
 */
package app.editor.handlers;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.DripActivity;

public class ProgressCountDownTimer extends CountDownTimer {
    public final DripActivity activity;
    public final ProgressBar progressBar;

    public ProgressCountDownTimer(DripActivity activity, long millisInFuture, long countDownInterval, ProgressBar progressBar) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.tickCount++;
        if (this.progressBar.getProgress() <= 90) {
            // With tickCount starting at 0, tick 18 sets 90 and tick 19 sets 95; from then on the
            // bar is above 90 and later ticks leave it there.
            this.progressBar.setProgress(this.activity.tickCount * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
