// Stand-in for the Google Mobile Ads AdListener wrapper under the name ads.AdListenerBridge (l7.df elsewhere).
package ads;

import com.google.android.gms.ads.AdListener;

public class AdListenerBridge extends l7.df {
    public AdListenerBridge(AdListener listener) {
        super(listener);
    }
}
