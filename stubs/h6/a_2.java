// Stand-in for the Google Mobile Ads AppOpenAd (minified h6.a_2): a = load, b = setFullScreenContentCallback,
// c = show; a_3 = AppOpenAdLoadCallback (b = onAdLoaded, a = onAdFailedToLoad). Every load ends, on the main
// thread, in the failure method (no fill), so no app-open ad exists and c shows nothing.
package h6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import f6.h_2;

public abstract class a_2 {
    // orientation 1 = portrait
    public static void a(Context context, String adUnitId, AdRequest request, int orientation, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void b(h_2 callback) {
    }

    public void c(Activity activity) {
    }

    public abstract static class a_3 {
        public void b(Object appOpenAd) {
        }

        public void a(LoadAdError error) {
        }
    }
}
