/*
 * Ad-load callback for SaveAndShareActivity. It hides adBannerText when an ad fails to load, the
 * same view NativeAdBinder hides after a successful load.
 */
package app.listeners;

import android.view.View;

import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdListener;

public class SaveAdListener extends AdListener {
    public final SaveAndShareActivity activity;

    public SaveAdListener(SaveAndShareActivity saveAndShareActivity) {
        super();
        this.activity = saveAndShareActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adBannerText.setVisibility(View.GONE);
    }
}
