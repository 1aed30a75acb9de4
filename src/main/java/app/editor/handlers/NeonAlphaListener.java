/*
 * Maps the opacity slider to the same alpha on the neon view and on NeonActivity's static overlay.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.NeonActivity;

/**
 * Alpha slider listener for neon overlay opacity.
 * Adjusts ImageView alpha based on seekbar progress.
 */
public class NeonAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final NeonActivity activity;

    public NeonAlphaListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing changes unless both targets exist, so neither is ever updated alone.
        if (this.activity.neonView != null && NeonActivity.neonOverlay != null) {
            // Progress 50 gives alpha 0.5, and 100 gives a fully opaque 1.0.
            float alpha = (float) progress * 0.01f;
            this.activity.neonView.setAlpha(alpha);
            NeonActivity.neonOverlay.setAlpha(alpha);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
