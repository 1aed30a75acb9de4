// Stand-in for the Google Mobile Ads InterstitialAd (minified o6.a_2): a = load, b = setFullScreenContentCallback,
// d = show. Every load ends, on the main thread, in the callback's failure method (no fill), so no interstitial
// exists and d shows nothing.
package o6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import f6.h_2;

public abstract class a_2 extends ads.AdManager {
    public static void a(Context context, String adUnitId, AdRequest request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void b(h_2 callback) {
    }

    public void d(Activity activity) {
    }
}
