// Stand-in for the Google Mobile Ads AdListener wrapper under the name ads.AdListenerBridge (l7.df elsewhere).
package ads;

import f6.AdListener;

public class AdListenerBridge extends l7.df {
    public AdListenerBridge(AdListener listener) {
        super(listener);
    }
}
