// Stand-in for the Google Mobile Ads MobileAds (minified f6.j_2): a = initialize. Nothing to start here, and
// nothing waits on the listener, so it is not called.
package f6;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class j_2 {
    public static void a(Context context, OnInitializationCompleteListener listener) {
    }
}
