// Stand-in for the Google Mobile Ads FullScreenContentCallback (minified f6.h_2): a = dismissed, c = showed,
// b = failed to show. No full-screen ad is ever shown here, so none is called.
package f6;

import com.google.android.gms.ads.AdError;

public abstract class h_2 {
    public void a() {
    }

    public void c() {
    }

    public void b(AdError error) {
    }
}
