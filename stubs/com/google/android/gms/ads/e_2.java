// Stand-in for the Google Mobile Ads LoadAdError under its minified name e_2.
package com.google.android.gms.ads;

public class e_2 {
    // 3 = no fill
    public final int code;
    public final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
