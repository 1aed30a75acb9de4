package app.ads

import android.view.View
import zaldezo.sweet.selfie.camera.R
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity
import com.google.android.gms.ads.nativead.NativeAdView
import s6.b_2

class AdLoadedListener(
    private val activity: ImageEditActivity
) : b_2.c_2 {

    /**
     * Runs once a native ad has loaded. It stores the ad, fills a freshly inflated layout and
     * marks the ad as shown.
     */
    override fun a(nativeAd: b_2) {
        // Set the native ad in the image editor activity
        activity.nativeAd = nativeAd

        // Inflate the native ad layout and populate the view
        val adxml = activity.layoutInflater.inflate(R.layout.unifiednativead, null)
        // The cast requires the root of unifiednativead to be a NativeAdView.
        val nadview = adxml as NativeAdView
        activity.populateNativeAdView(nativeAd, nadview)

        // Set the flag to show the native ad
        activity.showNativeAd = true

        // Hide the ad placeholder
        activity.adPlaceholder?.visibility = View.GONE
    }
}
