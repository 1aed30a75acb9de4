// Stand-in for the Google Mobile Ads AdListener. The loader calls onAdFailedToLoad.
package f6;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
