/*
 * Advances a progress bar in steps of 5 on every countdown tick, using a tick counter kept on
 * BgChangeActivity. The bar stops moving once its value is above 90, and onFinish leaves it where
 * the last tick put it.
 */
package app.editor.handlers;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;

/**
 * CountDownTimer that increments progress bar during background removal processing.
 * Stops updating once progress passes 90.
 */
public class BgProgressTimer extends CountDownTimer {

    public final BgChangeActivity activity;
    public final ProgressBar progressBar;

    public BgProgressTimer(BgChangeActivity activity, long millisInFuture,
                           long countDownInterval, ProgressBar progressBar) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter keeps growing after the bar stops; starting from 0, tick 18 sets 90, tick 19
        // still passes the check and sets 95, and later ticks leave it at 95.
        activity.selectedPosition++;
        if (progressBar.getProgress() <= 90) {
            progressBar.setProgress(activity.selectedPosition * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
