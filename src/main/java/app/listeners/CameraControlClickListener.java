/*
 * Turns a click into one camera-screen action, chosen by the integer mode fixed at construction.
 * The listener works by reading and writing public fields and methods of the given CameraActivity
 * directly. Mode 0 toggles the date stamp, updating the stamp text, flags, button icon, an
 * on-screen label and the "date_switch" preference. Modes 1 and 2 pass the clicked view to the
 * activity's dust and grid handlers. Modes 3 to 7, and any other value, jump to one fixed filter,
 * apply it and recolor the eleven category labels so that only the matching one is white.
 */
package app.listeners;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import state.AppState;

public final class CameraControlClickListener implements View.OnClickListener {
    // Selects which camera control this listener handles
    public final int mode;
    /**
     * The activity whose state every click changes; apart from mode, the listener holds no state
     * of its own.
     */
    public final CameraActivity activity;

    /**
     * Nothing checks mode, so any int is accepted. Values outside 0 to 7 reach the default branch
     * of onClick and select filter 110.
     */
    public CameraControlClickListener(CameraActivity activity, int mode) {
        this.mode = mode;
        // The switch has only a default branch, so activity is assigned for every mode.
        switch (mode) {
            default:
                this.activity = activity;
        }
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in return, so no case falls through into the next. The filter cases map
        // mode to index and white label as follows: 3 to 114 (pencil), 4 to 1 (lomo), 5 to 36
        // (cinematic), 6 to 55 (vintage), 7 to 89 (lightLeak), and any other value to 110
        // (duotone).
        switch (mode) {
            case 0:
                // dateToggle true means the stamp is off and this click turns it on. Each branch
                // flips dateToggle, so it stays the inverse of dateStampEnabled. For example,
                // starting from true, one click gives dateStampEnabled true and dateToggle false,
                // and the next click reverses both.
                if (activity.dateToggle) {
                    // The stamp text is rebuilt each time the stamp is turned on, rather than kept
                    // from an earlier enable.
                    activity.dateText = activity.buildDateText();
                    activity.dateStampEnabled = true;
                    activity.showLabel(activity.getResources().getString(R.string.stemp_date) + ":" + activity.getResources().getString(R.string.on));
                    activity.dateButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_datestamp_on_new));
                    // Records the new state under the key date_switch through the activity's
                    // shared editor, and apply commits the edit.
                    activity.prefsEditor.putBoolean("date_switch", true);
                    activity.prefsEditor.apply();
                    activity.dateToggle = false;
                } else {
                    // An empty string is what the off state leaves in dateText; the enable branch
                    // is the only place here that fills it.
                    activity.dateText = "";
                    activity.dateStampEnabled = false;
                    activity.showLabel(activity.getResources().getString(R.string.stemp_date) + ":" + activity.getResources().getString(R.string.off));
                    activity.prefsEditor.putBoolean("date_switch", false);
                    activity.prefsEditor.apply();
                    activity.dateButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_datestamp_off_new));
                    // Setting dateToggle back to true makes the next click take the enable branch
                    // again.
                    activity.dateToggle = true;
                }
                return;
            case 1:
                // The clicked view is forwarded unchanged; this listener keeps no dust state.
                activity.ClickDust(view);
                return;
            case 2:
                // Like mode 1, grid handling lives entirely in the activity.
                activity.ClickGrid(view);
                return;
            case 3:
                // The strip scrolls to the choice before it is applied. Index 114 must exist in
                // AppState.filterNames, or the label lookup below throws before the filter is
                // applied.
                CameraActivity.filtersRecycler.scrollToPosition(114);
                // Hides the separate filter-name view before showLabel displays the name.
                // CameraRunnable mode 0 hides the same view.
                activity.filterNameText.setVisibility(View.GONE);
                activity.showLabel(AppState.filterNames[114]);
                // The scroll position, label index and applied index must all be the same number.
                // Otherwise the strip, the shown name and the active filter would disagree.
                activity.applyFilter(114);
                activity.lomoLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.beautifyLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.cinematicLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.hipstamaticLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.vintageLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.retroLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.lightLeakLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.blackWhiteLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.duotoneLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                // Only pencilLabel turns white in this case; every filter case makes exactly one
                // label white and sets the other ten to GalleryItemBg.
                activity.pencilLabel.setTextColor(activity.getResources().getColor(R.color.white));
                activity.miscLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                return;
            case 4:
                // Index 1 is shown and applied, and lomoLabel is the one set to white.
                CameraActivity.filtersRecycler.scrollToPosition(1);
                activity.filterNameText.setVisibility(View.GONE);
                activity.showLabel(AppState.filterNames[1]);
                activity.applyFilter(1);
                activity.lomoLabel.setTextColor(activity.getResources().getColor(R.color.white));
                activity.beautifyLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.cinematicLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.hipstamaticLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.vintageLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.retroLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.lightLeakLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.blackWhiteLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.duotoneLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.pencilLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.miscLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                return;
            case 5:
                // Index 36 is shown and applied, and cinematicLabel is the one set to white.
                CameraActivity.filtersRecycler.scrollToPosition(36);
                activity.filterNameText.setVisibility(View.GONE);
                activity.showLabel(AppState.filterNames[36]);
                activity.applyFilter(36);
                activity.lomoLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.beautifyLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.cinematicLabel.setTextColor(activity.getResources().getColor(R.color.white));
                activity.hipstamaticLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.vintageLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.retroLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.lightLeakLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.blackWhiteLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.duotoneLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.pencilLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.miscLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                return;
            case 6:
                // Index 55 is shown and applied, and vintageLabel is the one set to white.
                CameraActivity.filtersRecycler.scrollToPosition(55);
                activity.filterNameText.setVisibility(View.GONE);
                activity.showLabel(AppState.filterNames[55]);
                activity.applyFilter(55);
                activity.lomoLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.beautifyLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.cinematicLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.hipstamaticLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.vintageLabel.setTextColor(activity.getResources().getColor(R.color.white));
                activity.retroLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.lightLeakLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.blackWhiteLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.duotoneLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.pencilLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.miscLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                return;
            case 7:
                // Index 89 is shown and applied, and lightLeakLabel is the one set to white.
                CameraActivity.filtersRecycler.scrollToPosition(89);
                activity.filterNameText.setVisibility(View.GONE);
                activity.showLabel(AppState.filterNames[89]);
                activity.applyFilter(89);
                activity.lomoLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.beautifyLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.cinematicLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.hipstamaticLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.vintageLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.retroLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.lightLeakLabel.setTextColor(activity.getResources().getColor(R.color.white));
                activity.blackWhiteLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.duotoneLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.pencilLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.miscLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                return;
            // Catches every mode not handled above, for example -1 or 8, and selects index 110
            // with duotoneLabel set to white.
            default:
                CameraActivity.filtersRecycler.scrollToPosition(110);
                activity.filterNameText.setVisibility(View.GONE);
                activity.showLabel(AppState.filterNames[110]);
                activity.applyFilter(110);
                activity.lomoLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.beautifyLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.cinematicLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.hipstamaticLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.vintageLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.retroLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.lightLeakLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.blackWhiteLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                // In this listener, beautify, hipstamatic, retro, blackWhite and misc labels are
                // never the one set to white.
                activity.duotoneLabel.setTextColor(activity.getResources().getColor(R.color.white));
                activity.pencilLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
                activity.miscLabel.setTextColor(activity.getResources().getColor(R.color.GalleryItemBg));
        }
    }
}
