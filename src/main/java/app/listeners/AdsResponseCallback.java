/*
 * Applies the Retrofit reply to the splash screen's ads-config request by writing ad unit ids and
 * flags through MyApplication's static setters and its preference editor. A failed call, or a
 * reply that fails the status and data checks, sets every id from the string resources and enables
 * Qureka. A valid reply first stores publisher_id and, when publishers exist, the click counter
 * and back-press flag, and marks SplashScreen_Activity.adsLoaded. After that the ids are blanked,
 * taken from the AdMob block, or left to the resource defaults at the end.
 */
package app.listeners;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SplashScreen_Activity;
import zaldezo.sweet.selfie.camera.interfaces.AdsModel;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsResponseCallback implements Callback<AdsModel> {
    /**
     * Read only for getResources() when the fallback ids are needed.
     */
    public final SplashScreen_Activity activity;

    public AdsResponseCallback(SplashScreen_Activity splashScreen_Activity) {
        this.activity = splashScreen_Activity;
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable th) {
        // With no server config, all four ids come from the bundled strings and Qureka is turned
        // on. This is the same end state as the fallthrough at the end of onResponse.
        MyApplication.setBannerAdId(this.activity.getResources().getString(R.string.banner_id));
        MyApplication.setNativeAdId(this.activity.getResources().getString(R.string.native_ad));
        MyApplication.setInterstitialAdId(this.activity.getResources().getString(R.string.interstitial));
        MyApplication.setOpenAdId(this.activity.getResources().getString(R.string.open_app_ad_id));
        MyApplication.setQurekaEnabled(true);
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        // Every clause must hold to use the server config: code 200, a non-null body, status true
        // and non-null data. A 204, status false or null data all skip to the resource defaults
        // below.
        if (response.code() == 200 && response.body() != null && response.body().isStatus() && response.body().getData() != null) {
            int publisher_id = response.body().getData().getPublisher_id();
            // commit() writes synchronously, so this happens before the 'adsInt' read in the check
            // below.
            MyApplication.editor.putInt("adsInt", publisher_id).commit();
            if (response.body().getData().getPublishers() != null) {
                SplashScreen_Activity.adsLoaded = true;
                int user_click_counter = response.body().getData().getUser_click_counter();
                MyApplication.editor.putInt("adsInt_count", user_click_counter).commit();
                boolean back_press_ads = response.body().getData().getBack_press_ads();
                MyApplication.editor.putBoolean("back_id", back_press_ads).commit();
            }
            // No publishers or a publisher other than AdMob: clear every ad id
            if (response.body().getData().getPublishers() == null || MyApplication.prefs.getInt("adsInt", 3) != 1) {
                // Reached when publishers is null, or when 'adsInt' read from prefs (3 if absent)
                // is anything but 1. For example, publisher_id 2 blanks all four ids and turns
                // Qureka off, and the return skips every later step.
                MyApplication.setBannerAdId("");
                MyApplication.setNativeAdId("");
                MyApplication.setInterstitialAdId("");
                MyApplication.setOpenAdId("");
                MyApplication.setQurekaEnabled(false);
                return;
            }
            if (response.body().getData().getPublishers().getAdmob() != null) {
                // Each id comes from its AdMob sub-object when that is non-null, otherwise from
                // the matching string resource. A partial block therefore mixes server and bundled
                // ids.
                MyApplication.setInterstitialAdId(response.body().getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : this.activity.getResources().getString(R.string.interstitial));
                MyApplication.setNativeAdId(response.body().getData().getPublishers().getAdmob().getAdmob_native() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_native().getAdmob_Native_id() : this.activity.getResources().getString(R.string.native_ad));
                MyApplication.setBannerAdId(response.body().getData().getPublishers().getAdmob().getAdmob_banner() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_banner().getAdmob_banner_id() : this.activity.getResources().getString(R.string.banner_id));
                MyApplication.setOpenAdId(response.body().getData().getPublishers().getAdmob().getAdmob_open() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_open().getAdmob_Open_id() : this.activity.getResources().getString(R.string.open_app_ad_id));
                if (response.body().getData().getPublishers().getAdmob().getQureka_open() != null) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other text or null gives false.
                    MyApplication.setQurekaEnabled(Boolean.parseBoolean(response.body().getData().getPublishers().getAdmob().getQureka_open().getQuerka_id()));
                    return;
                } else {
                    MyApplication.setQurekaEnabled(false);
                    return;
                }
            }
        }
        // Reached when the check above fails, or when publishers exist with 'adsInt' 1 but no
        // AdMob block. All ids revert to resources and Qureka is enabled.
        MyApplication.setBannerAdId(this.activity.getResources().getString(R.string.banner_id));
        MyApplication.setNativeAdId(this.activity.getResources().getString(R.string.native_ad));
        MyApplication.setInterstitialAdId(this.activity.getResources().getString(R.string.interstitial));
        MyApplication.setOpenAdId(this.activity.getResources().getString(R.string.open_app_ad_id));
        MyApplication.setQurekaEnabled(true);
    }
}
