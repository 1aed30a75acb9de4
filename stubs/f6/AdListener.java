// Stand-in for the Google Mobile Ads AdListener. The loader calls onAdFailedToLoad(e_2); unless overridden, it
// hands on to onAdFailedToLoad(LoadAdError), so listeners may override either name of the error.
package f6;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.e_2;

public abstract class AdListener {
    public void onAdFailedToLoad(e_2 error) {
        if (error instanceof LoadAdError) {
            onAdFailedToLoad((LoadAdError) error);
        }
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
