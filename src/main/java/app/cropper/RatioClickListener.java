/*
 * Handles clicks for RatioFragment, and the mode given at construction picks the action. Mode 0
 * shows the ratio list and moves the selection line under the crop tab. Mode 1 does the same for
 * the border list and tab. Every other mode counts the click and closes the dialog. It writes
 * straight into the fragment's public view fields, so onCreateView must have filled them before
 * any click arrives.
 */
package app.cropper;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;

public final class RatioClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final RatioFragment owner;

    public RatioClickListener(RatioFragment ownerVar, int modeVar) {
        mode = modeVar;
        owner = ownerVar;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Only one of the four lists stays visible. The selection drawable goes on the crop
            // tab's background, and the other three tab backgrounds are cleared to transparent.
            case 0: {
                RatioFragment ownerVar = owner;
                ownerVar.ratioRecycler.setVisibility(View.VISIBLE);
                ownerVar.backgroundRecycler.setVisibility(View.GONE);
                ownerVar.borderRecycler.setVisibility(View.GONE);
                ownerVar.colorRecycler.setVisibility(View.GONE);
                ownerVar.colorBgImage.setImageResource(R.color.transparent);
                ownerVar.cropBgImage.setImageResource(R.drawable.ic_select_line_in_act_bg);
                ownerVar.gradientBgImage.setImageResource(R.color.transparent);
                ownerVar.borderBgImage.setImageResource(R.color.transparent);
                break;
            }
            // This mirrors case 0 for the border list and the border tab.
            case 1: {
                RatioFragment ownerVar = owner;
                ownerVar.borderRecycler.setVisibility(View.VISIBLE);
                ownerVar.ratioRecycler.setVisibility(View.GONE);
                ownerVar.backgroundRecycler.setVisibility(View.GONE);
                ownerVar.colorRecycler.setVisibility(View.GONE);
                ownerVar.colorBgImage.setImageResource(R.color.transparent);
                ownerVar.borderBgImage.setImageResource(R.drawable.ic_select_line_in_act_bg);
                ownerVar.gradientBgImage.setImageResource(R.color.transparent);
                ownerVar.cropBgImage.setImageResource(R.color.transparent);
                break;
            }
            default: {
                // Every mode other than 0 and 1 takes this path. The counter is raised before
                // dismiss runs.
                state.AppState.clickCount++;
                owner.dismiss();
                break;
            }
        }
    }
}
