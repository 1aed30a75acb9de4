// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (minified o6.b_2): b = onAdLoaded,
// a = onAdFailedToLoad.
package o6;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void b(Object interstitialAd) {
    }

    public void a(LoadAdError error) {
    }
}
