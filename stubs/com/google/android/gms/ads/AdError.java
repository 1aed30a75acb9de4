// Stand-in for the Google Mobile Ads AdError. Type only: no ad is ever shown.
package com.google.android.gms.ads;

public class AdError {
}
