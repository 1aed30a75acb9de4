/*
 * Routes taps on BgChangeActivity's controls to one of four actions, chosen by the mode fixed at
 * construction: 0 goes back, 1 opens the eraser on the working bitmap, 2 selects the contrast tool
 * and any other value selects the exposure tool. The two tool branches only change the activity's
 * shared view state. They show one indicator, reset and reveal the adjustment slider, and swap the
 * five tool icons so only the chosen one shows its pressed drawable. BgFilterSeekListener reads
 * which indicator is visible to pick the filter the slider applies, so these branches decide what
 * later slider moves do.
 */
package app.editor.handlers;

import android.app.ActivityOptions;
import android.content.Intent;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;

import state.AppState;

/**
 * View.OnClickListener for BgChangeActivity controls.
 * Handles back, erase, and contrast/exposure adjustment toggle actions.
 */
public final class BgChangeClickListener implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick; negative values and anything above 2 all fall to the exposure
     * branch.
     */
    public final int mode;
    public final BgChangeActivity activity;

    public BgChangeClickListener(BgChangeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.mode) {
            case 0: {
                BgChangeActivity targetActivity = this.activity;
                // Back and erase taps bump the shared AppState.clickCount; the two tool branches
                // leave it unchanged.
                AppState.clickCount++;
                targetActivity.onBackPressed();
                break;
            }
            case 1: {
                BgChangeActivity targetActivity = this.activity;
                AppState.clickCount++;
                // The bitmap reaches EraseActivity through its static field rather than the
                // intent, and is assigned before the activity starts; the openFrom extra names
                // this screen as the caller.
                EraseActivity.originalBitmap = targetActivity.workingBitmap;
                ActivityOptions options = ActivityOptions.makeCustomAnimation(
                        targetActivity, R.anim.fade_in, R.anim.fade_out);
                Intent intent = new Intent(targetActivity, EraseActivity.class);
                intent.putExtra("openFrom", "openFromBG");
                // 0x400 is 1024; the eraser's result returns to this activity's onActivityResult
                // under that request code.
                targetActivity.startActivityForResult(intent, 0x400, options.toBundle());
                break;
            }
            case 2: {
                BgChangeActivity targetActivity = this.activity;
                // Runs before hideIndicators and resetSeekBar, so it acts while the slider and
                // indicator of the tool being left are still set.
                targetActivity.applyAdjustment();
                targetActivity.hideIndicators();
                // Making the contrast indicator the visible one is what makes BgFilterSeekListener
                // build contrast filters for later slider moves.
                targetActivity.indicatorContrast.setVisibility(android.view.View.VISIBLE);
                targetActivity.linearLayoutAdj.requestChildFocus(targetActivity.indicatorContrast,
                        targetActivity.indicatorContrast);
                targetActivity.resetSeekBar();
                targetActivity.constraintAdjust.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.seekBarAdjust.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.seekBarAdjust.setVisibility(android.view.View.VISIBLE);
                }
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_press);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                break;
            }
            default: {
                BgChangeActivity targetActivity = this.activity;
                targetActivity.applyAdjustment();
                targetActivity.hideIndicators();
                // Same sequence as the contrast branch, but the exposure indicator and icon are
                // marked, which steers the slider to exposure filters.
                targetActivity.indicatorExposure.setVisibility(android.view.View.VISIBLE);
                targetActivity.linearLayoutAdj.requestChildFocus(targetActivity.indicatorExposure,
                        targetActivity.indicatorExposure);
                targetActivity.resetSeekBar();
                targetActivity.constraintAdjust.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.seekBarAdjust.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.seekBarAdjust.setVisibility(android.view.View.VISIBLE);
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
