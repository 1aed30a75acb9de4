/*
 * Ad-load callback for Exit_Activity: when an ad fails to load, it shows the activity's
 * bannerImage. Every other AdListener callback keeps the base behaviour.
 */
package app.listeners;

import android.view.View;

import zaldezo.sweet.selfie.camera.activity.Exit_Activity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdListener;

public class ExitAdListener extends AdListener {
    public final Exit_Activity activity;

    public ExitAdListener(Exit_Activity exitActivity) {
        super();
        this.activity = exitActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.bannerImage.setVisibility(View.VISIBLE);
    }
}
