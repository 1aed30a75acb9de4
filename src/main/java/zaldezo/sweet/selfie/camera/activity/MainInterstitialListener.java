/*
 * Handles interstitial callbacks for the main screen by changing shared static ad state: the
 * counter and skip flag in AppState, the app-open manager's isShowingAd flag, and MainActivity's
 * cached interstitial. Both a() and c() clear that cached ad, and a() also starts loading a new
 * one.
 */
package zaldezo.sweet.selfie.camera.activity;

import zaldezo.sweet.selfie.camera.utility.MyApplication;

import state.AppState;
import f6.h_2;

public class MainInterstitialListener extends h_2 {
    public final MainActivity.ActivityHolder parent;

    public MainInterstitialListener(MainActivity.ActivityHolder activityHolder) {
        this.parent = activityHolder;
    }

    @Override
    public void a() {
        AppState.clickCount = 0;
        AppState.skipNextAd = true;
        MyApplication.appOpenManager.isShowingAd = false;
        MainActivity.interstitialAd = null;
        this.parent.activity.loadInterstitialAd();
    }

    @Override
    public void b(com.google.android.gms.ads.AdError error) {
        MyApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void c() {
        MainActivity.interstitialAd = null;
        AppState.skipNextAd = true;
        MyApplication.appOpenManager.isShowingAd = true;
    }

}
