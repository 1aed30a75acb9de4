/*
 * Closes a dialog on the blur screen after moving the shared intensity seek bar back to the
 * activity's saved intensity.
 */
package app.editor.handlers;

import android.app.Dialog;
import android.view.View;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BlurActivity;

public final class BlurSaveDismissListener implements View.OnClickListener {
    public final BlurActivity activity;
    public final Dialog dialog;

    public BlurSaveDismissListener(BlurActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // SeekBar.setProgress notifies the bar's change listener when the value differs, so
        // anything driven by intensity reverts as well.
        BlurActivity.intensitySeekBar.setProgress(activity.savedIntensity);
        dialog.dismiss();
    }
}
