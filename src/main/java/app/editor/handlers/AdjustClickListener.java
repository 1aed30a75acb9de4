/*
 * Handles taps on the background-change screen's save button and three of its adjust tools, with
 * the mode fixed when the listener is built. Mode 0 counts the click and starts a CaptureTask.
 * Every other mode runs the same sequence: apply the current adjustment, call hideIndicators, show
 * this tool's indicator, request focus for it in the adjust row, reset and show the slider through
 * showSlider, and swap the five tool icons so only this tool's icon uses its pressed drawable.
 */
package app.editor.handlers;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;

import state.AppState;

/**
 * View.OnClickListener for BgChangeActivity: save, and the brightness, saturation and hue tools.
 */
public final class AdjustClickListener implements View.OnClickListener {

    // 0 save, 1 brightness, 2 saturation, other hue
    public final int mode;
    public final BgChangeActivity activity;

    public AdjustClickListener(BgChangeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BgChangeActivity targetActivity = this.activity;
        // Any mode value other than 0, 1 or 2 falls to the default branch and opens the hue tool.
        switch (this.mode) {
            case 0:
                // Renders the picture and returns it to the editor
                AppState.clickCount++;
                // A new CaptureTask is built and executed on each tap of this button.
                targetActivity.new CaptureTask(null).execute();
                return;
            case 1:
                // The previous tool's filter is baked in while its indicator is still shown
                targetActivity.applyAdjustment();
                // hideIndicators runs before the setVisibility below, so this tool's indicator is
                // made visible last and stays shown whatever hideIndicators clears.
                targetActivity.hideIndicators();
                targetActivity.indicatorBrightness.setVisibility(View.VISIBLE);
                // Brightness passes its llImgBrightness container to requestChildFocus, while
                // saturation and hue pass their indicator views.
                targetActivity.linearLayoutAdj.requestChildFocus(targetActivity.llImgBrightness, targetActivity.llImgBrightness);
                showSlider(targetActivity);
                // Only this tool's icon gets a pressed drawable. This listener never sets the
                // contrast or exposure icons to pressed.
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin_press);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                return;
            case 2:
                // Same sequence as brightness, for saturation.
                targetActivity.applyAdjustment();
                targetActivity.hideIndicators();
                targetActivity.indicatorSaturation.setVisibility(View.VISIBLE);
                targetActivity.linearLayoutAdj.requestChildFocus(targetActivity.indicatorSaturation, targetActivity.indicatorSaturation);
                showSlider(targetActivity);
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_press);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                return;
            default:
                targetActivity.applyAdjustment();
                targetActivity.hideIndicators();
                targetActivity.indicatorHue.setVisibility(View.VISIBLE);
                targetActivity.linearLayoutAdj.requestChildFocus(targetActivity.indicatorHue, targetActivity.indicatorHue);
                showSlider(targetActivity);
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_press_hsl);
        }
    }

    // Slider back to the middle (no change) and the adjust panel shown
    public static void showSlider(BgChangeActivity targetActivity) {
        // The slider is reset before the panel becomes visible, so it never appears holding the
        // previous tool's value.
        targetActivity.resetSeekBar();
        targetActivity.constraintAdjust.setVisibility(View.VISIBLE);
        targetActivity.seekBarAdjust.setVisibility(View.VISIBLE);
    }
}
