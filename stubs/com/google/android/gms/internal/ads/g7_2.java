// Stand-in for the empty Google Mobile Ads loader stub (minified g7_2) used when building a loader fails.
package com.google.android.gms.internal.ads;

public class g7_2 {
}
