/*
 * Runs one of two deferred actions on a CameraActivity, chosen by mode: hiding the filter-name
 * view, or re-applying the filter stored in AppState.filterIndex.
 */
package app.listeners;

import android.view.View;

import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import state.AppState;

public final class CameraRunnable implements Runnable {
    // 0 hides the filter name, anything else re-applies the current filter
    public final int mode;
    public final CameraActivity activity;

    public CameraRunnable(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.filterNameText.setVisibility(View.GONE);
                return;
            default:
                // Any exception from applyFilter is printed and swallowed, so run never throws.
                try {
                    activity.applyFilter(AppState.filterIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
