// Stand-in for the Google Mobile Ads native-ad-loaded listener wrapper under the name ads.NativeAdLoadBridge
// (l7.jn elsewhere).
package ads;

import s6.b_2;

public class NativeAdLoadBridge extends l7.jn {
    public NativeAdLoadBridge(b_2.c_2 listener) {
        super(listener);
    }
}
