// Stand-in for the Google Mobile Ads AdError under its real name; the same error as a_2. Type only.
package com.google.android.gms.ads;

public class AdError extends a_2 {
}
