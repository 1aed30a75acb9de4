/*
 * When a native ad loads, stores it on the photo editor, fills a freshly inflated ad layout with
 * it, and marks the ad as loaded.
 */
package app.editor.handlers;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import nativeads.NativeAdItem;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class PhotoEditorNativeAdListener implements NativeAdItem.AdLoadListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorNativeAdListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(NativeAdItem nativeAd) {
        activity.nativeAd = nativeAd;
        activity.populateNativeAd(nativeAd,
                (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null));
        // The flag is set last, so PhotoEditorToolClickListener's save dialog reuses the ad only
        // after populateNativeAd has returned without throwing.
        activity.nativeAdLoaded = true;
    }
}
