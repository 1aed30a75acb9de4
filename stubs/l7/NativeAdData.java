// Stand-in for the Google Mobile Ads native ad implementation under the name l7.NativeAdData: icon is the icon
// image (null when the ad has none), drawable its Drawable.
package l7;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdData extends NativeAd {
    public Icon icon;

    public static class Icon {
        public Drawable drawable;
    }
}
