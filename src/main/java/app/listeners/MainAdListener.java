/*
 * Shows the main activity's adBanner view whenever an ad load fails, reaching it through the
 * activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import zaldezo.sweet.selfie.camera.activity.MainActivity;

public class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        this.activity.adBanner.setVisibility(View.VISIBLE);
    }
}
