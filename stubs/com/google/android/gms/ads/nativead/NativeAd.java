// Stand-in for the Google Mobile Ads NativeAd under its real name and member names; the same ad as s6.b_2.
package com.google.android.gms.ads.nativead;

import s6.b_2;

public abstract class NativeAd extends b_2 {
    public String getHeadline() {
        return d();
    }

    public String getBody() {
        return b();
    }

    public String getCallToAction() {
        return c();
    }

    public interface OnNativeAdLoadedListener extends b_2.c_2 {
        void onNativeAdLoaded(NativeAd nativeAd);

        @Override
        default void a(b_2 nativeAd) {
            onNativeAdLoaded((NativeAd) nativeAd);
        }
    }
}
