/*
 * Routes clicks on the camera screen to one of nine behaviours, chosen by an action code fixed at
 * construction. Codes 0, 2 and 3 hand off to CameraActivity methods. Code 1 steps the vignette
 * state held in the activity's fields. Codes 4 to 8, plus any other value, jump to a fixed filter
 * index. Each filter jump scrolls the static filtersRecycler, shows that filter's name from
 * AppState.filterNames, applies it, and recolors the eleven group labels so one is white and the
 * rest use GalleryItemBg. Code 4 is the exception and leaves all eleven unhighlighted.
 */
package app.listeners;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import state.AppState;

public final class CameraClickListener implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick. It never changes after construction, so one instance always
     * does the same thing.
     */
    public final int action;
    /**
     * Activity whose views, filter state and methods every branch uses.
     */
    public final CameraActivity activity;
    
    @Override
    public final void onClick(final View view) {
        // Java matches case labels regardless of where default sits. The default block, placed
        // first, runs only for codes outside 0 to 8, such as 9 or -1.
        switch (this.action) {
            default: {
                final CameraActivity cameraActivity9 = this.activity;
                // filtersRecycler is reached through the class, not through this activity, so the
                // scroll acts on whatever recycler that static field holds. Index 95 must be a
                // valid position there and in AppState.filterNames, or the array read below
                // throws.
                CameraActivity.filtersRecycler.scrollToPosition(95);
                // Every filter pick hides filterNameText, whichever branch it comes from.
                cameraActivity9.filterNameText.setVisibility(View.GONE);
                // The label text and the applied filter use the same index, so the name shown
                // matches the filter.
                cameraActivity9.showLabel(AppState.filterNames[95]);
                cameraActivity9.applyFilter(95);
                // Label colors are set only after applyFilter has run for the new index.
                cameraActivity9.lomoLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.beautifyLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.cinematicLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.hipstamaticLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.vintageLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.retroLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.lightLeakLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                // Only the black-and-white label is white here. The other ten are reset, which
                // clears any earlier highlight.
                cameraActivity9.blackWhiteLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.white));
                cameraActivity9.duotoneLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.pencilLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity9.miscLabel.setTextColor(cameraActivity9.getResources().getColor(R.color.GalleryItemBg));
                return;
            }
            // Code 8 follows the same steps as the default block with index 73 and highlights the
            // retro label.
            case 8: {
                final CameraActivity cameraActivity = this.activity;
                CameraActivity.filtersRecycler.scrollToPosition(73);
                cameraActivity.filterNameText.setVisibility(View.GONE);
                cameraActivity.showLabel(AppState.filterNames[73]);
                cameraActivity.applyFilter(73);
                cameraActivity.lomoLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.beautifyLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.cinematicLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.hipstamaticLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.vintageLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.retroLabel.setTextColor(cameraActivity.getResources().getColor(R.color.white));
                cameraActivity.lightLeakLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.blackWhiteLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.duotoneLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.pencilLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity.miscLabel.setTextColor(cameraActivity.getResources().getColor(R.color.GalleryItemBg));
                return;
            }
            // Code 7: index 46, with the hipstamatic label highlighted.
            case 7: {
                final CameraActivity cameraActivity2 = this.activity;
                CameraActivity.filtersRecycler.scrollToPosition(46);
                cameraActivity2.filterNameText.setVisibility(View.GONE);
                cameraActivity2.showLabel(AppState.filterNames[46]);
                cameraActivity2.applyFilter(46);
                cameraActivity2.lomoLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.beautifyLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.cinematicLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.hipstamaticLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.white));
                cameraActivity2.vintageLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.retroLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.lightLeakLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.blackWhiteLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.duotoneLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.pencilLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity2.miscLabel.setTextColor(cameraActivity2.getResources().getColor(R.color.GalleryItemBg));
                return;
            }
            // Code 6: index 22, with the beautify label highlighted.
            case 6: {
                final CameraActivity cameraActivity3 = this.activity;
                CameraActivity.filtersRecycler.scrollToPosition(22);
                cameraActivity3.filterNameText.setVisibility(View.GONE);
                cameraActivity3.showLabel(AppState.filterNames[22]);
                cameraActivity3.applyFilter(22);
                cameraActivity3.lomoLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.beautifyLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.white));
                cameraActivity3.cinematicLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.hipstamaticLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.vintageLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.retroLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.lightLeakLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.blackWhiteLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.duotoneLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.pencilLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity3.miscLabel.setTextColor(cameraActivity3.getResources().getColor(R.color.GalleryItemBg));
                return;
            }
            // Code 5: index 120, the highest index any branch uses, with the misc label
            // highlighted. AppState.filterNames must hold at least 121 entries.
            case 5: {
                final CameraActivity cameraActivity4 = this.activity;
                CameraActivity.filtersRecycler.scrollToPosition(120);
                cameraActivity4.filterNameText.setVisibility(View.GONE);
                cameraActivity4.showLabel(AppState.filterNames[120]);
                cameraActivity4.applyFilter(120);
                cameraActivity4.lomoLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.beautifyLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.cinematicLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.hipstamaticLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.vintageLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.retroLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.lightLeakLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.blackWhiteLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.duotoneLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.pencilLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity4.miscLabel.setTextColor(cameraActivity4.getResources().getColor(R.color.white));
                return;
            }
            // Code 4: index 0. Every label, lomo included, is set to GalleryItemBg, so no group
            // stays highlighted after jumping to the first filter.
            case 4: {
                final CameraActivity cameraActivity5 = this.activity;
                // Scroll target 0 puts the list back at its first item.
                CameraActivity.filtersRecycler.scrollToPosition(0);
                cameraActivity5.filterNameText.setVisibility(View.GONE);
                cameraActivity5.showLabel(AppState.filterNames[0]);
                cameraActivity5.applyFilter(0);
                cameraActivity5.lomoLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.beautifyLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.cinematicLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.hipstamaticLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.vintageLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.retroLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.lightLeakLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.blackWhiteLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.duotoneLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.pencilLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                cameraActivity5.miscLabel.setTextColor(cameraActivity5.getResources().getColor(R.color.GalleryItemBg));
                return;
            }
            case 3: {
                final CameraActivity cameraActivity6 = this.activity;
                // Capture is left entirely to the activity. Nothing here changes filter or label
                // state.
                cameraActivity6.takePhoto();
                return;
            }
            case 2: {
                // The clicked view is passed unchanged to the activity's ClickGrid.
                this.activity.ClickGrid(view);
                return;
            }
            case 1: {
                final CameraActivity cameraActivity7 = this.activity;
                // Cycles vignette: off -> mode 1 -> mode 2 -> off
                if (cameraActivity7.sliderVisible) {
                    // Enabled is set before the mode check. A vignetteMode other than 0 or 1 still
                    // turns the vignette on, but leaves mode, icon and label unchanged.
                    cameraActivity7.vignetteEnabled = true;
                    if (cameraActivity7.vignetteMode == 0) {
                        // The label joins string resources with a colon and a newline, giving two
                        // lines: the vignette-on text, then the mode number.
                        cameraActivity7.showLabel(cameraActivity7.getResources().getString(R.string.vignette) + ":" + cameraActivity7.getResources().getString(R.string.on) + "\n" + cameraActivity7.getResources().getString(R.string.mode) + ": 01");
                        cameraActivity7.vignetteMode = 1;
                        cameraActivity7.vignetteButton.setImageDrawable(cameraActivity7.getResources().getDrawable(R.drawable.ic_vignette_on_mode_1_new));
                    }
                    else if (cameraActivity7.vignetteMode == 1) {
                        cameraActivity7.showLabel(cameraActivity7.getResources().getString(R.string.vignette) + ":" + cameraActivity7.getResources().getString(R.string.on) + "\n" + cameraActivity7.getResources().getString(R.string.mode) + ": 02");
                        // Mode 02 is shown while vignetteMode returns to 0. Clearing sliderVisible
                        // is what sends the next click to the off branch.
                        cameraActivity7.vignetteMode = 0;
                        cameraActivity7.vignetteButton.setImageDrawable(cameraActivity7.getResources().getDrawable(R.drawable.ic_vignette_on_mode_2_new));
                        cameraActivity7.sliderVisible = false;
                    }
                }
                else {
                    // Off shows a single line: the vignette and off strings joined by a colon.
                    cameraActivity7.showLabel(cameraActivity7.getResources().getString(R.string.vignette) + ":" + cameraActivity7.getResources().getString(R.string.off));
                    // Off does not touch vignetteMode. The 0 left by the mode 02 step sends the
                    // next click to mode 01.
                    cameraActivity7.vignetteEnabled = false;
                    cameraActivity7.vignetteButton.setImageDrawable(cameraActivity7.getResources().getDrawable(R.drawable.ic_vignette_off_new));
                    cameraActivity7.sliderVisible = true;
                }
                // Re-applies the current AppState.filterIndex after any of the three vignette
                // steps.
                cameraActivity7.applyFilter(AppState.filterIndex);
                return;
            }
            case 0: {
                final CameraActivity cameraActivity8 = this.activity;
                // Light handling is delegated with the clicked view, like code 2.
                cameraActivity8.ClickLight(view);
                return;
            }
        }
    }
    
    /**
     * Any int is accepted. Values outside 0 to 8 select the filter at index 95.
     */
    public CameraClickListener(final CameraActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
