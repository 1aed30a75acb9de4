/*
 * Advances a progress bar by 5 per countdown tick, storing the tick count on WingActivity. Updates
 * stop once the bar reads above 90, and onFinish does nothing.
 */
package app.editor.handlers;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.WingActivity;

/**
 * CountDownTimer that increments progress bar during wing processing.
 * Stops updating once progress passes 90.
 */
public class WingProgressTimer extends CountDownTimer {

    public final WingActivity activity;
    public final ProgressBar progressBar;

    public WingProgressTimer(WingActivity activity, long millisInFuture,
                             long countDownInterval, ProgressBar progressBar) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Counting continues after updates stop; from 0, tick 18 writes 90, tick 19 writes 95
        // because 90 passes the check, and the bar stays at 95.
        activity.progressTicks++;
        if (progressBar.getProgress() <= 90) {
            progressBar.setProgress(activity.progressTicks * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
