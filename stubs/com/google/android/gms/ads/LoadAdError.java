// Stand-in for the Google Mobile Ads LoadAdError under its real name; the same error as e_2.
package com.google.android.gms.ads;

public class LoadAdError extends e_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
