/*
 * Click handler for the blur screen whose behaviour is fixed by the mode given at construction.
 * Mode 0 hands the drawn bitmap back through a static field on BitmapLoader and finishes with
 * RESULT_OK. Mode 1 selects the blur brush, mode 2 resets the blur view's zoom and state, and any
 * other mode switches to erasing. Every branch works on the static blur view and bitmaps held by
 * BlurActivity, so the activity must have set them before a click arrives.
 */
package app.editor.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BlurActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.BlurView;
import fileutil.BitmapLoader;

public final class BlurClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 or 2, with any other value meaning erase.
     */
    public final int mode;
    public final BlurActivity activity;

    public BlurClickListener(BlurActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // When the view has no drawn bitmap, the previously stored result is left in place
                // and the screen still reports done.
                Bitmap result = BlurActivity.blurView.drawnBitmap;
                if (result != null) {
                    BitmapLoader.resultBitmap = result;
                }
                // The caller gets RESULT_OK with MESSAGE set to done; the bitmap itself travels
                // through the static field, not through the intent.
                Intent intent = new Intent(activity, PhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 1: {
                // Exactly one indicator gets the selection line and the other four are cleared to
                // transparent; modes 1 and 2 both mark the blur indicator.
                activity.sizeIndicator.setImageResource(R.color.transparent);
                activity.eraseIndicator.setImageResource(R.color.transparent);
                activity.extraIndicator.setImageResource(R.color.transparent);
                activity.originalIndicator.setImageResource(R.color.transparent);
                activity.blurIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.isBlurSelected = true;
                BlurView blurView = BlurActivity.blurView;
                // Draw mode 0 with the blurred bitmap as source paints blur. The source must be
                // set before applyShader runs.
                blurView.touchMode = 0;
                blurView.sourceBitmap = BlurActivity.blurredBitmap;
                blurView.applyShader();
                BlurActivity.blurView.invalidate();
                return;
            }
            case 2: {
                activity.sizeIndicator.setImageResource(R.color.transparent);
                activity.eraseIndicator.setImageResource(R.color.transparent);
                activity.extraIndicator.setImageResource(R.color.transparent);
                activity.originalIndicator.setImageResource(R.color.transparent);
                activity.blurIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                // State is reset and scale forced to 1.0 before updateBlurRadius, so the radius
                // is recomputed for that scale before redraw and view reset.
                BlurActivity.blurView.resetState();
                BlurView blurView = BlurActivity.blurView;
                blurView.zoomScale = 1.0F;
                blurView.updateBlurRadius();
                BlurActivity.blurView.invalidate();
                BlurActivity.blurView.resetView();
                return;
            }
            default: {
                activity.sizeIndicator.setImageResource(R.color.transparent);
                activity.eraseIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.extraIndicator.setImageResource(R.color.transparent);
                activity.originalIndicator.setImageResource(R.color.transparent);
                activity.blurIndicator.setImageResource(R.color.transparent);
                // Only the touch mode changes here; the source bitmap and isBlurSelected keep
                // whatever the last blur or original selection set.
                BlurActivity.blurView.touchMode = 1;
                return;
            }
        }
    }
}
