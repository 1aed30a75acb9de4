// Stand-in for the Google Mobile Ads NativeAd under the name nativeads.NativeAdItem (AdLoadListener =
// OnNativeAdLoadedListener).
package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;
import s6.b_2;

public abstract class NativeAdItem extends NativeAd {
    public interface AdLoadListener extends b_2.c_2 {
        void onAdLoaded(NativeAdItem nativeAd);

        @Override
        default void a(b_2 nativeAd) {
            onAdLoaded((NativeAdItem) nativeAd);
        }
    }
}
