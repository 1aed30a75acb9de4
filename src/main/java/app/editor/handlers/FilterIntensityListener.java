/*
 * Applies the same mapping as FilterIntensityBarListener: progress over 100 becomes the editor
 * view's filter intensity.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

public class FilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public FilterIntensityListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 50 gives 0.5; a bar whose max is not 100 would give values outside 0 to 1.
        this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
