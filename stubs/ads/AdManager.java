// Stand-in for the Google Mobile Ads InterstitialAd under the name ads.AdManager: show shows nothing.
package ads;

import android.app.Activity;

public abstract class AdManager implements AdManager_obj {
    public void show(Activity activity) {
    }
}
