// Stand-in for the fallback Google Mobile Ads loader (minified f7_2): a loader with no listener that loads nothing.
package com.google.android.gms.internal.ads;

public class f7_2 extends k5_2 {
    public f7_2(g7_2 stub) {
        super(null);
    }
}
