// Stand-in for the Google Mobile Ads InitializationStatus. Type only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
