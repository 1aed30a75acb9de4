/*
 * Click handler for the drip screen with a mode fixed at construction. Mode 0 counts the click in
 * AppState and runs back handling, mode 1 shows the style panel, and any other mode shows the
 * color panel. Each panel is switched together with its indicator, so after either panel branch
 * exactly one of the three panels is visible.
 */
package app.editor.handlers;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.DripActivity;
import state.AppState;

public final class DripClickListener implements View.OnClickListener {
    public final int mode;
    public final DripActivity activity;

    public DripClickListener(DripActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The shared counter is incremented before leaving the screen;
                // PhotoEditorToolClickListener mode 0 increments the same counter.
                AppState.clickCount++;
                activity.onBackPressed();
                return;
            }
            case 1: {
                activity.styleIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.dripIndicator.setImageResource(R.color.transparent);
                activity.colorIndicator.setImageResource(R.color.transparent);
                // Neither panel branch shows the drip panel; both hide it.
                activity.dripLayout.setVisibility(View.GONE);
                activity.colorLayout.setVisibility(View.GONE);
                activity.styleLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                activity.colorIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.styleIndicator.setImageResource(R.color.transparent);
                activity.dripIndicator.setImageResource(R.color.transparent);
                activity.dripLayout.setVisibility(View.GONE);
                activity.colorLayout.setVisibility(View.VISIBLE);
                activity.styleLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
