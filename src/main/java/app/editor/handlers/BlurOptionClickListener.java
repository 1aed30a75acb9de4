/*
 * Second click handler for the blur screen, also dispatching on a mode fixed at construction. Mode
 * 0 defers to the activity's back handling, mode 1 paints from the original unblurred bitmap, and
 * any other mode selects brush sizing after resetting zoom to 1.
 */
package app.editor.handlers;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BlurActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.BlurView;

public final class BlurOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final BlurActivity activity;

    public BlurOptionClickListener(BlurActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                activity.sizeIndicator.setImageResource(R.color.transparent);
                activity.eraseIndicator.setImageResource(R.color.transparent);
                activity.extraIndicator.setImageResource(R.color.transparent);
                activity.originalIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.blurIndicator.setImageResource(R.color.transparent);
                // This clears the flag that BlurClickListener mode 1 sets, so the two handlers
                // toggle between painting blur and painting the original.
                activity.isBlurSelected = false;
                BlurView blurView = BlurActivity.blurView;
                blurView.touchMode = 0;
                // The source is assigned before applyShader, in the same order BlurClickListener
                // uses for the blurred source.
                blurView.sourceBitmap = BlurActivity.originalBitmap;
                blurView.applyShader();
                BlurActivity.blurView.invalidate();
                return;
            }
            default: {
                activity.eraseIndicator.setImageResource(R.color.transparent);
                activity.sizeIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.extraIndicator.setImageResource(R.color.transparent);
                activity.originalIndicator.setImageResource(R.color.transparent);
                activity.blurIndicator.setImageResource(R.color.transparent);
                BlurView blurView = BlurActivity.blurView;
                blurView.zoomScale = 1.0F;
                // Zoom has just been set to 1, so stroke width and shape radius both equal
                // progress + 10: progress 20 gives 30, and the smallest value is 10.
                blurView.strokeWidth = (BlurActivity.brushSizeSeekBar.getProgress() + 10) / BlurActivity.blurView.zoomScale;
                BlurActivity.shapeView.setShapeRadiusRatio(
                        (BlurActivity.brushSizeSeekBar.getProgress() + 10) / BlurActivity.blurView.zoomScale);
                BlurActivity.blurView.updateBlurRadius();
                BlurActivity.blurView.invalidate();
                return;
            }
        }
    }
}
