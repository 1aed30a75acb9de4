/*
 * Handles four kinds of tap on BgChange_new_Activity, chosen by the mode given at construction: 0
 * opens the save dialog, 1 selects the brightness tool, 2 selects saturation and any other value
 * selects hue. The save dialog is built from its own layout and optionally filled with the
 * activity's loaded native ad. It is then shown with its two buttons wired to a
 * DialogDismissListener and to a MultiActionClickListener that receives the activity and the
 * dialog. The three tool branches run the same sequence as the contrast and exposure branches of
 * BgChangeNewClickListener, so together the two classes cover all five adjustment tools on that
 * screen.
 */
package app.editor.handlers;

import android.app.AlertDialog;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;

import app.listeners.DialogDismissListener;
import app.listeners.MultiActionClickListener;

import com.google.android.gms.ads.nativead.NativeAdView;

import state.AppState;

/**
 * View.OnClickListener for BgChange_new_Activity dialogs and adjustment buttons.
 * Handles the save dialog and the brightness, saturation and hue adjustment toggles.
 */
public final class BgChangeNewDialogListener implements android.view.View.OnClickListener {

    /**
     * Branch selector; any value other than 0, 1 or 2 opens the hue tool.
     */
    public final int mode;
    public final BgChange_new_Activity activity;

    public BgChangeNewDialogListener(BgChange_new_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.mode) {
            case 0: {
                BgChange_new_Activity targetActivity = this.activity;
                // Only opening the save dialog bumps AppState.clickCount; the tool branches do
                // not.
                AppState.clickCount++;
                // Inflated without a parent because the whole tree is handed to the dialog through
                // setView; the four views below are looked up inside this tree, not in the
                // activity's layout.
                android.view.View dialogView = targetActivity.getLayoutInflater()
                        .inflate(R.layout.save_dailog_new, null);
                android.widget.TextView notNow = (android.widget.TextView)
                        dialogView.findViewById(R.id.txt_notnow);
                android.widget.TextView submitButton = (android.widget.TextView)
                        dialogView.findViewById(R.id.txt_submit);
                android.widget.FrameLayout adLayout = (android.widget.FrameLayout)
                        dialogView.findViewById(R.id.frmlay);
                android.widget.ImageView imageView = (android.widget.ImageView)
                        dialogView.findViewById(R.id.space);
                // Any exception while building the ad is caught and dropped, so a failure there
                // still lets the dialog open, just without the ad.
                try {
                    // The ad slot is filled only when the activity reports a loaded ad; otherwise
                    // the frame keeps whatever the dialog layout puts there.
                    if (targetActivity.adLoaded) {
                        NativeAdView newAdView = (NativeAdView) targetActivity.getLayoutInflater()
                                .inflate(R.layout.unifiednativead, null);
                        // Binds the activity's stored ad to the freshly inflated view before it is
                        // attached; removeAllViews then empties the slot so only this one ad view
                        // sits in the frame.
                        targetActivity.populateNativeAd(targetActivity.nativeAd, newAdView);
                        adLayout.removeAllViews();
                        adLayout.addView(newAdView);
                    }
                } catch (Exception e) {
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
                builder.setView(dialogView);
                // Tapping outside the dialog or pressing back also closes it, alongside the
                // not-now button.
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                // A transparent window background lets the dialog layout's own
                // background show instead of the default window frame.
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                // Both listeners receive this same dialog instance, and the submit listener also
                // receives the activity.
                notNow.setOnClickListener(new DialogDismissListener(dialog, 1));
                submitButton.setOnClickListener(new MultiActionClickListener(targetActivity, dialog));
                break;
            }
            case 1: {
                BgChange_new_Activity targetActivity = this.activity;
                // Commits before the indicators are hidden and the slider reset, so it still sees
                // the state of the tool being left.
                targetActivity.commitAdjustment();
                targetActivity.hideIndicators();
                targetActivity.brightnessIndicator.setVisibility(android.view.View.VISIBLE);
                // Unlike the other tool branches, focus goes to the brightness row rather than to
                // its indicator.
                targetActivity.adjustList.requestChildFocus(
                        targetActivity.brightnessRow, targetActivity.brightnessRow);
                targetActivity.resetAdjustSeekBar();
                targetActivity.adjustPanel.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.adjustSeekBar.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.adjustSeekBar.setVisibility(android.view.View.VISIBLE);
                }
                // Exactly one of the five icons gets its pressed drawable and the others are set
                // to unpressed, whichever tool was pressed before.
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin_press);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                break;
            }
            case 2: {
                BgChange_new_Activity targetActivity = this.activity;
                targetActivity.commitAdjustment();
                targetActivity.hideIndicators();
                // Saturation branch: same steps with the saturation indicator shown and focused.
                targetActivity.saturationIndicator.setVisibility(android.view.View.VISIBLE);
                targetActivity.adjustList.requestChildFocus(
                        targetActivity.saturationIndicator, targetActivity.saturationIndicator);
                targetActivity.resetAdjustSeekBar();
                targetActivity.adjustPanel.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.adjustSeekBar.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.adjustSeekBar.setVisibility(android.view.View.VISIBLE);
                }
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_press);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_un_hsl);
                break;
            }
            default: {
                BgChange_new_Activity targetActivity = this.activity;
                targetActivity.commitAdjustment();
                targetActivity.hideIndicators();
                // Hue branch: same steps, with the hue indicator focused and the hue icon pressed.
                targetActivity.hueIndicator.setVisibility(android.view.View.VISIBLE);
                targetActivity.adjustList.requestChildFocus(
                        targetActivity.hueIndicator, targetActivity.hueIndicator);
                targetActivity.resetAdjustSeekBar();
                targetActivity.adjustPanel.setVisibility(android.view.View.VISIBLE);
                if (targetActivity.adjustSeekBar.getVisibility() != android.view.View.VISIBLE) {
                    targetActivity.adjustSeekBar.setVisibility(android.view.View.VISIBLE);
                }
                targetActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_new_viin);
                targetActivity.contrastIcon.setImageResource(R.drawable.ic_contrast_new_vin_un);
                targetActivity.saturationIcon.setImageResource(R.drawable.ic_saturation_new_vin_un);
                targetActivity.exposureIcon.setImageResource(R.drawable.ic_explosure_new_vin_un);
                targetActivity.hueIcon.setImageResource(R.drawable.ic_hue_new_vin_press_hsl);
                break;
            }
        }
    }
}
