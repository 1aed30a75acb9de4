// Stand-in for the Google Mobile Ads native ad implementation (minified l7.in): c = icon image, whose b is its
// Drawable (null when the ad has no icon).
package l7;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class in extends NativeAd {
    public Image c;

    public static class Image {
        public Drawable b;
    }
}
