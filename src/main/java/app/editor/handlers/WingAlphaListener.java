/*
 * Sets the wing image's alpha from the slider by scaling progress by 0.01.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.WingActivity;

/**
 * Alpha slider listener for wing overlay opacity.
 * Adjusts ImageView alpha based on seekbar progress.
 */
public class WingAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final WingActivity activity;

    public WingAlphaListener(WingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skipped until the wing image exists; progress 30 gives alpha 0.3 and 100 gives 1.0.
        if (activity.wingsImage != null) {
            activity.wingsImage.setAlpha((float) progress * 0.01f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
