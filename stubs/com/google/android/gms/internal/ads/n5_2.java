// Stand-in for the Google Mobile Ads ad loader builder (minified n5_2): v0 = forNativeAd, V2 = withAdListener,
// b = build. The built loader only remembers the ad listener, to tell it there is no ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import l7.df;
import l7.jn;

public class n5_2 {
    public df adListener;

    public void v0(jn nativeAdListener) throws RemoteException {
    }

    public void V2(df adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public k5_2 b() throws RemoteException {
        return new k5_2(adListener);
    }
}
