/*
 * Handles clicks for SplashFragment by mode. Mode 0 sets the splash view's mode to 0, shows the
 * overlay and redraws, and any other mode counts the click and dismisses the fragment.
 */
package app.cropper;

import android.view.View;

import fragment.SplashFragment;

public final class SplashClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final SplashFragment owner;

    public SplashClickListener(SplashFragment ownerVar, int modeVar) {
        mode = modeVar;
        owner = ownerVar;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SplashFragment ownerVar = owner;
                ownerVar.splashView.setCurrentSplashMode(0);
                ownerVar.splashOverlay.setVisibility(View.VISIBLE);
                // These two calls make the view redraw with the new mode at once.
                ownerVar.splashView.refreshDrawableState();
                ownerVar.splashView.invalidate();
                break;
            }
            default: {
                // The counter is raised before dismiss runs.
                state.AppState.clickCount++;
                owner.dismiss();
                break;
            }
        }
    }
}
