// Stand-in for the Google Mobile Ads mediation adapter creator (minified qa_2). Type only: no adapters here.
package com.google.android.gms.internal.ads;

public class qa_2 {
}
