// Stand-in for the Google Mobile Ads native ad implementation under the name ads.NativeAdData.
package ads;

public abstract class NativeAdData extends l7.NativeAdData {
}
