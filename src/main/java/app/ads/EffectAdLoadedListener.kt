package app.ads

import android.view.View
import zaldezo.sweet.selfie.camera.R
import zaldezo.sweet.selfie.camera.editemodule.ImageEffectActivity
import com.google.android.gms.ads.nativead.NativeAdView
import s6.b_2

class EffectAdLoadedListener(
    private val activity: ImageEffectActivity
) : b_2.c_2 {

    /**
     * Runs once a native ad has loaded. It stores the ad, fills a freshly inflated layout and
     * marks the ad as shown.
     */
    override fun a(nativeAd: b_2) {
        // Set the native ad
        activity.nativeAd = nativeAd

        // Inflate the native ad layout and populate the view
        val adxml = activity.layoutInflater.inflate(R.layout.unifiednativead, null)
        // The cast requires the root of unifiednativead to be a NativeAdView.
        val nadview = adxml as NativeAdView
        activity.populateNativeAdView(nativeAd, nadview)

        // Set native ad flag
        activity.showNativeAd = true

        // Hide the ad placeholder if it's not null
        activity.spaceView?.visibility = View.GONE
    }
}
