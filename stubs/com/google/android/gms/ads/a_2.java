// Stand-in for the Google Mobile Ads AdError under its minified name a_2. Type only: no ad is ever shown.
package com.google.android.gms.ads;

public class a_2 {
}
