/*
 * Routes taps on BgChange_new_Activity's controls by a mode fixed at construction: 0 goes back, 1
 * opens the eraser on the current bitmap, 2 selects contrast and every other value selects
 * exposure. The two tool branches share one sequence on the activity's fields. They commit the
 * pending adjustment, hide all indicators, show and focus the chosen one, reset and reveal the
 * slider panel, then mark the chosen tool's icon as pressed and the other four as unpressed. It
 * mirrors BgChangeClickListener but calls differently named fields and methods and sends a
 * different openFrom tag to the eraser.
 */
package app.editor.handlers;

import android.app.ActivityOptions;
import android.content.Intent;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;

import state.AppState;

/**
 * View.OnClickListener for BgChange_new_Activity controls.
 * Handles back, erase, and contrast/exposure adjustment toggle actions.
 */
public final class BgChangeNewClickListener implements android.view.View.OnClickListener {

    /**
     * Picks the branch; negative values and anything above 2 take the exposure branch.
     */
    public final int mode;
    public final BgChange_new_Activity activity;

    public BgChangeNewClickListener(BgChange_new_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.mode) {
            case 0: {
                BgChange_new_Activity targetActivity = this.activity;
                // Only back and erase count toward AppState.clickCount.
                AppState.clickCount++;
                targetActivity.onBackPressed();
                break;
            }
            case 1: {
                BgChange_new_Activity targetActivity = this.activity;
                AppState.clickCount++;
                // Hands currentBitmap to the eraser through EraseActivity's static field before
                // launch; the openFrom extra lets the eraser tell this screen apart from
                // BgChangeActivity, which sends a different tag.
                EraseActivity.originalBitmap = targetActivity.currentBitmap;
                ActivityOptions options = ActivityOptions.makeCustomAnimation(
                        targetActivity, R.anim.fade_in, R.anim.fade_out);
                Intent intent = new Intent(targetActivity, EraseActivity.class);
                intent.putExtra("openFrom", "openFromAuto_bg_new");
                // Request code 0x400 (1024) identifies the eraser's result when it comes back to
                // this activity's onActivityResult.
                targetActivity.startActivityForResult(intent, 0x400, options.toBundle());
                break;
            }
            case 2: {
                BgChange_new_Activity targetActivity = this.activity;
                // Called first, while the previous tool's indicator and slider are still set;
                // hideIndicators then clears the indicators before one is shown again.
                targetActivity.commitAdjustment();
                targetActivity.hideIndicators();
                targetActivity.contrastIndicator.setVisibility(android.view.View.VISIBLE);
                // Asks the adjustment list to treat the contrast indicator as its focused child,
                // both as the child and as the focused view.
                targetActivity.adjustList.requestChildFocus(
                        targetActivity.contrastIndicator, targetActivity.contrastIndicator);
                targetActivity.resetAdjustSeekBar();
                targetActivity.adjustPanel.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.adjustSeekBar.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.adjustSeekBar.setVisibility(android.view.View.VISIBLE);
                }
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_press);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                break;
            }
            default: {
                BgChange_new_Activity targetActivity = this.activity;
                targetActivity.commitAdjustment();
                targetActivity.hideIndicators();
                // Same steps as the contrast branch, with the exposure indicator shown and the
                // exposure icon pressed.
                targetActivity.exposureIndicator.setVisibility(android.view.View.VISIBLE);
                targetActivity.adjustList.requestChildFocus(
                        targetActivity.exposureIndicator, targetActivity.exposureIndicator);
                targetActivity.resetAdjustSeekBar();
                targetActivity.adjustPanel.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.adjustSeekBar.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.adjustSeekBar.setVisibility(android.view.View.VISIBLE);
                }
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_press);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                break;
            }
        }
    }
}
