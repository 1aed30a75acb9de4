// Stand-in for the Google Mobile Ads wrapper around an AdListener (minified l7.df).
package l7;

import com.google.android.gms.ads.AdListener;

public class df {
    public final AdListener listener;

    public df(AdListener listener) {
        this.listener = listener;
    }
}
