// Stand-in for the Google Mobile Ads NativeAd (minified s6.b_2): d = headline, b = body, c = call to action,
// a = destroy. No native ad ever loads here, so there is no concrete one.
package s6;

public abstract class b_2 {
    public abstract String d();

    public abstract String b();

    public abstract String c();

    public abstract void a();

    // NativeAd.OnNativeAdLoadedListener: a = onNativeAdLoaded
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
