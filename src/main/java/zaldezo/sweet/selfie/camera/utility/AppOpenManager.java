/*
 * Manages one app-open ad for the whole process. The constructor registers it for activity
 * callbacks, which keep currentActivity pointing at the foreground activity, and for process
 * lifecycle events, where each ON_START calls showAdIfAvailable(false). That method shows the held
 * ad if it is fresh and none is showing; otherwise it requests one. The callbacks passed to the ad
 * update the shared state (appOpenAd, loadTime and the static isShowingAd) and, when asked, open
 * MainActivity and finish the current activity.
 */
package zaldezo.sweet.selfie.camera.utility;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdRequest;
import f6.h_2;

import h6.a_2;

import java.util.Date;
import java.util.Objects;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set true in callback c and false in callback a; while true, no second ad is shown and
     * started activities do not replace currentActivity.
     */
    public static boolean isShowingAd = false;
    public a_2 appOpenAd;
    public Activity currentActivity;
    /**
     * Set to FALSE in the constructor; onStart skips showing while it is true.
     */
    public Boolean isLoading;
    // When the held ad was loaded (ms)
    public long loadTime = 0;
    public final MyApplication application;

    public AppOpenManager(MyApplication myApplication) {
        this.appOpenAd = null;
        this.isLoading = Boolean.FALSE;
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        try {
            // Nothing is requested while an ad is held.
            if (this.appOpenAd == null) {
                a_2.a_3 loadCallback = new a_2.a_3() {
                    @Override
                    public void b(Object loadedAd) {
                        // The received object becomes the held ad, and loadTime is stamped so
                        // showAdIfAvailable can age it.
                        AppOpenManager.this.appOpenAd = (a_2) loadedAd;
                        AppOpenManager.this.loadTime = new Date().getTime();
                    }

                    @Override
                    public void a(LoadAdError error) {
                    }
                };
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                // The ad unit id is read from the "Admob_open_Id" preference written by
                // MyApplication.setOpenAdId, falling back to the string resource.
                String adUnitId = MyApplication.prefs.getString("Admob_open_Id", MyApplication.context.getString(R.string.open_app_ad_id));
                Objects.requireNonNull(adUnitId);
                a_2.a(this.application, adUnitId, adRequest, 1, loadCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdIfAvailable(final boolean openMainActivity) {
        // An ad loaded 4 hours ago or more has expired: it is dropped, so a new one is loaded
        if (this.appOpenAd != null && new Date().getTime() - this.loadTime >= 4 * 3600000L) {
            this.appOpenAd = null;
        }
        if (!isShowingAd && this.appOpenAd != null) {
            this.appOpenAd.b(new h_2() {
                @Override
                public void a() {
                    // Clears the held ad and the showing flag, then requests a new ad before any
                    // navigation.
                    try {
                        AppOpenManager.this.appOpenAd = null;
                        AppOpenManager.isShowingAd = false;
                        AppOpenManager.this.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The non-short-circuit & gives the same result as &&: navigation happens only
                    // when requested and an activity is tracked.
                    if (!(openMainActivity & (AppOpenManager.this.currentActivity != null))) {
                        return;
                    }
                    ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(AppOpenManager.this.currentActivity, R.anim.fade_in, R.anim.fade_out);
                    AppOpenManager.this.currentActivity.startActivity(new Intent(AppOpenManager.this.currentActivity, MainActivity.class), makeCustomAnimation.toBundle());
                    // Finishing the tracked activity removes it from the back stack behind
                    // MainActivity.
                    AppOpenManager.this.currentActivity.finish();
                }

                @Override
                public void c() {
                    // Set from here and cleared in callback a.
                    AppOpenManager.isShowingAd = true;
                }

                // The ad could not be shown: it is dropped, so the next show loads a new one.
                @Override
                public void b(AdError adError) {
                    AppOpenManager.this.appOpenAd = null;
                    if (openMainActivity & (AppOpenManager.this.currentActivity != null)) {
                        ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(AppOpenManager.this.currentActivity, R.anim.fade_in, R.anim.fade_out);
                        AppOpenManager.this.currentActivity.startActivity(new Intent(AppOpenManager.this.currentActivity, MainActivity.class), makeCustomAnimation.toBundle());
                        AppOpenManager.this.currentActivity.finish();
                    }
                }
            });
            // currentActivity is null after the tracked activity is destroyed, until another one
            // starts or resumes.
            this.appOpenAd.c(this.currentActivity);
            return;
        }
        // No ad was shown: one is requested for a later start, and navigation, if requested,
        // happens at once without waiting for it.
        loadAd();
        if (!(openMainActivity & (this.currentActivity != null))) {
            return;
        }
        ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(this.currentActivity, R.anim.fade_in, R.anim.fade_out);
        this.currentActivity.startActivity(new Intent(this.currentActivity, MainActivity.class), makeCustomAnimation.toBundle());
        this.currentActivity.finish();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity's destruction clears it.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // Unlike onActivityStarted, a resume is tracked even while an ad is showing.
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        // An activity started while an ad is showing is not tracked.
        if (!isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not
     * for each activity; false means no navigation follows the ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (this.isLoading.booleanValue()) {
            return;
        }
        showAdIfAvailable(false);
    }
}
