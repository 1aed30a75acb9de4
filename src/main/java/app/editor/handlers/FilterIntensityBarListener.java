/*
 * Forwards seek bar progress to the photo editor view as a fractional filter intensity.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

public class FilterIntensityBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public FilterIntensityBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float divisor avoids integer truncation; with a max of 100, progress 75 gives 0.75
        // and the full range is 0.0 to 1.0.
        this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
