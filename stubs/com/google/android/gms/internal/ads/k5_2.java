// Stand-in for the Google Mobile Ads ad loader (minified k5_2). X1 = loadAd: there is never an ad, so the load
// ends, on the main thread, in the ad listener's onAdFailedToLoad with a no-fill error.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

import l7.df;

public class k5_2 {
    // Null when no listener was set
    public final df adListener;

    public k5_2(df adListener) {
        this.adListener = adListener;
    }

    public void X1(Object request) throws RemoteException {
        if (adListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = new LoadAdError(3, "No fill.");
                adListener.listener.onAdFailedToLoad(error);
            }
        });
    }
}
