// Stand-in for the Google Mobile Ads InterstitialAd under the name ads.AdManager_obj. Type only.
package ads;

public interface AdManager_obj {
}
