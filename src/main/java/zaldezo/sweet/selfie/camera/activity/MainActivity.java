/*
 * Home screen: onCreate starts Firebase and OneSignal, begins loading an interstitial into the
 * shared static interstitialAd, wires the feature buttons to listener objects, builds and sends a
 * native ad request, and shows the qureka banner only when every gate passes. The paused flag is
 * false after onCreate and onResume and true after onPause, onStop and onDestroy, and
 * showInterstitialAd shows nothing while it is true. Back opens Exit_Activity, or on one path
 * shows a loading dialog and posts a DeferredTask 2000 ms later. onResume swaps the permission
 * panel and the camera button by checking the three permissions.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import app.editor.DeferredTask;
import androidx.core.content.ContextCompat;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import app.listeners.MainAdListener;
import app.listeners.MainClickListener;
import app.listeners.MainClickListener2;
import app.listeners.MainOrEditorClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NativeAdBinder;
import app.listeners.SettingsClickListener2;
import state.AppState;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.h_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

import l7.cg;
import l7.df;
import l7.dg;
import l7.in;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import l7.zb0;

import n6.k0_2;

public class MainActivity extends AppCompatActivity {

    /**
     * onResume checks exactly indexes 0, 1 and 2, so an entry added here is not required unless
     * that check changes too.
     */
    public final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA };
    public FrameLayout adPlaceholder;
    public RelativeLayout permissionLayout;
    /**
     * Static, so one loaded ad is shared by every MainActivity instance; the load callback sets
     * it, a failed load sets it back to null, and showInterstitialAd uses it only when non-null.
     */
    public static o6.a_2 interstitialAd;
    public boolean paused;

    public s6.b_2 nativeAd;
    public ImageView adBanner;


    public SharedPreferences ratingPrefs;

    /**
     * Created only on the delayed path of onBackPressed; null until then.
     */
    public Dialog loadingDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setBackgroundDrawable(null);

        paused = false;

        ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);

        // vector resources from AppCompat
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // make sure the Crashlytics component is present
        g9.d_2 firebaseApp = g9.d_2.b();
        firebaseApp.a();
        // Throws NullPointerException with this message if the component lookup returns null,
        // which stops onCreate before any click listener is attached.
        Objects.requireNonNull(firebaseApp.d.a(n9.d_2.class), "FirebaseCrashlytics component is not present.");
        FirebaseAnalytics.getInstance(this);

        OneSignal.initWithContext(this);
        // The app id comes from the onesignal string resource and is set after initWithContext on
        // the same context.
        OneSignal.setAppId(getResources().getString(R.string.onesignal));

        // Started before the views are looked up; it does not use them, so the load can begin this
        // early.
        loadInterstitialAd ();

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adBanner = findViewById (R.id.card_ads_banner);
        permissionLayout = findViewById(R.id.permission_lay);

        // Forces software rendering for the start ads card only.
        findViewById(R.id.card_start_ads).setLayerType (View.LAYER_TYPE_SOFTWARE, null);


        // One fade options object is shared by the camera, creation and settings listeners.
        final ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out);
        findViewById(R.id.camera).setOnClickListener(new MainOrEditorClickListener(this,options));

        // MainClickListener and MainClickListener2 are each reused for several buttons, told apart
        // by the int passed: 0 gallery, 1 auto background, 2 allow access and 3 qureka for the
        // first; 0 beauty, 1 effect and 2 rate us for the second.
        findViewById(R.id.gallery).setOnClickListener(new MainClickListener(this,0));
        findViewById(R.id.beauty_click).setOnClickListener(new MainClickListener2(this,0));
        findViewById(R.id.auto_bg_btn).setOnClickListener(new MainClickListener(this,1));

        findViewById(R.id.effect).setOnClickListener(new MainClickListener2(this,1));
        findViewById(R.id.creation).setOnClickListener(new MultiActionClickListener(this,options));

        findViewById(R.id.allowAccess).setOnClickListener(new MainClickListener(this,2));

        findViewById(R.id.rate_us).setOnClickListener(new MainClickListener2(this,2));

        findViewById(R.id.setting_btn).setOnClickListener(new SettingsClickListener2(this,options));

        // Native ad loader for the main screen, built by hand
        String adUnitId = MyApplication.getNativeAdId ();
        h_2.j(this, "context cannot be null");
        zb0 adsClient = vf.f.b;
        qa_2 adapterCreator = new qa_2();
        Objects.requireNonNull(adsClient);
        n5_2 loaderBuilder = (n5_2) new uf(adsClient, this, adUnitId, adapterCreator).d(this, false);
        NativeAdBinder nativeAdListener = new NativeAdBinder(this);
        try {
            loaderBuilder.v0(new jn(nativeAdListener));
        } catch (RemoteException e) {
            k0_2.j("Failed to add google native ad listener", e);
        }

        // Same loader build as the exit screen but with MainAdListener; each RemoteException is
        // logged and the next step still runs.
        MainAdListener adListener = new MainAdListener(this);
        try {
            loaderBuilder.V2(new df(adListener));
        } catch (RemoteException e) {
            k0_2.j("Failed to set AdListener.", e);
        }
        // adLoader is set in both branches, so the request below always has a loader to go
        // through.
        f6.c_2 adLoader;
        try {
            adLoader = new f6.c_2(this, loaderBuilder.b(), kf.a);
        } catch (RemoteException e) {
            k0_2.g("Failed to build AdLoader.", e);
            g7_2 fallbackLoader = new g7_2();
            adLoader = new f6.c_2(this, new f7_2(fallbackLoader), kf.a);
        }
        cg requestParams = new cg();
        requestParams.d.add("YOUR_TEST_DEVICE_ID");
        dg adRequest = new dg(requestParams);
        try {
            adLoader.c.X1(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            k0_2.g("Failed to load ad.", e);
        }

        // The && chain stops at the first false test, so the "qureka_Id" pref and the banner id
        // are read only when online, ads were loaded at splash and qureka is enabled. The banner
        // id is handed to Glide as the image source.
        if (MyApplication.isNetworkConnected(this) && SplashScreen_Activity.adsLoaded && MyApplication.qurekaEnabled && MyApplication.prefs.getBoolean("qureka_Id", false) && !MyApplication.bannerAdId.equals(""))
        {
            Glide.with(this).load(MyApplication.bannerAdId).into((ImageView) findViewById(R.id.img));
            findViewById(R.id.qurekaads).setVisibility(View.VISIBLE);
            findViewById(R.id.qureka).setOnClickListener(new MainClickListener(this,3));
        }
        else {
            // Only the qureka view is hidden here; qurekaads keeps the visibility set in the
            // layout.
            findViewById(R.id.qureka).setVisibility(View.GONE);
        }

    }


    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Uses the id saved under "Admob_interstitial_Id" when present, otherwise the interstitial
        // string resource.
        String id = MyApplication.prefs.getString("Admob_interstitial_Id", MyApplication.context.getString(R.string.interstitial));
                    o6.a_2.a(this, id, adRequest,
                            new ActivityHolder(this) {
                                @Override
                                public void b(Object loadedAd) {
                                    MainActivity.interstitialAd = (o6.a_2) loadedAd;
                                    // The listener is given this holder rather than the activity,
                                    // so it reaches the activity through the holder's field.
                                    MainActivity.interstitialAd.b(new MainInterstitialListener(this));
                                }

                                @Override
                                public void a(com.google.android.gms.ads.LoadAdError loadAdError) {
                                    // a runs on failure: the ad is cleared so showInterstitialAd
                                    // skips it, and isShowingAd is reset.
                                    MainActivity.interstitialAd = null;
                                    MyApplication.appOpenManager.isShowingAd = false;
                                }
                            });

    }

    @Override
    public void onBackPressed() {

        // Only when ads are loaded, "back_id" is true, the device is online and skipNextAd is
        // false does back show the loading dialog and run DeferredTask after 2000 ms. On every other path
        // Exit_Activity opens at once. A set skipNextAd is consumed (reset to false) on the way.
        if (SplashScreen_Activity.adsLoaded)
        {
            if (MyApplication.prefs.getBoolean("back_id", false)) {
                if (MyApplication.isNetworkConnected(this)) {
                    if (!AppState.skipNextAd) {
                        // The dialog is skipped while the activity is finishing, but the delayed
                        // task below is posted either way.
                        if (!isFinishing())
                        {
                            // Any failure while building or showing the dialog is printed and does
                            // not stop the delayed task from being posted.
                            try {
                                loadingDialog = new Dialog(this, android.R.style.Theme_Material_Dialog);
                                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                loadingDialog.setContentView(R.layout.loading_view);
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.gravity = Gravity.CENTER;
                                // A ColorDrawable of 0 is fully transparent, so only the
                                // loading_view content shows, full width and centred.
                                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                loadingDialog.getWindow().setAttributes(layoutParams);
                                // Not cancelable, so neither back nor a tap outside can dismiss
                                // it.
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        // A Handler made without a looper uses the calling thread's looper, here
                        // the main thread, so DeferredTask runs there after 2000 ms.
                        new Handler().postDelayed(new DeferredTask(this), 2000);
                    } else {
                        // skipNextAd is consumed here, so the following back press is not skipped
                        // as well.
                        AppState.skipNextAd = false;
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(MainActivity.this, R.anim.fade_in, R.anim.fade_out);
                        startActivity(new Intent(MainActivity.this, Exit_Activity.class), options.toBundle());
                    }
                }
                else {
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MainActivity.this, R.anim.fade_in, R.anim.fade_out);
                    startActivity(new Intent(MainActivity.this, Exit_Activity.class), options.toBundle());
                }
            }
            else {
                ActivityOptions options = ActivityOptions.makeCustomAnimation(MainActivity.this, R.anim.fade_in, R.anim.fade_out);
                startActivity(new Intent(MainActivity.this, Exit_Activity.class), options.toBundle());
            }
        }
        else {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(MainActivity.this, R.anim.fade_in, R.anim.fade_out);
            startActivity(new Intent(MainActivity.this, Exit_Activity.class), options.toBundle());
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the screen as paused so a later showInterstitialAd on this instance does nothing.
        paused = true;
        if (nativeAd != null) {
            nativeAd.a();
        }
    }


    /**
     * If skipNextAd is set, it is consumed and nothing is shown. Otherwise the ad shows only when
     * clickCount has reached getAdsIntCount(), an ad is loaded and the screen is not paused. For
     * example, with a count of 3, clickCount values 0 to 2 show nothing, while 3 shows the ad and
     * resets clickCount to 0.
     */
    public void showInterstitialAd() {

        try {
            if (!AppState.skipNextAd) {
                if (AppState.clickCount >= MyApplication.getAdsIntCount()) {
                    if (interstitialAd != null && !paused) {
                        interstitialAd.d(MainActivity.this);
                        // Set when the ad is shown; the failure callback in loadInterstitialAd
                        // sets it back to false.
                        MyApplication.appOpenManager.isShowingAd = true;
                        // clickCount is reset only when an ad is shown: with a count of 3,
                        // clickCount 5 and no ad loaded, it stays at 5, and the next call with a
                        // loaded ad shows it at once.
                        AppState.clickCount = 0;
                    }
                }
            } else {
                AppState.skipNextAd = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }

    }


    /**
     * Binds the ad's asset views by id, sets the headline text, then shows or hides body, call to
     * action and icon according to whether that asset is null.
     */
    public void populateNativeAdView(s6.b_2 nativeAd, NativeAdView adView) {

        try {
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.d());

            if (nativeAd.b() == null) {
                // Body and call to action use INVISIBLE and keep their space; a missing icon uses
                // GONE and collapses it.
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
            }


            if (((in) nativeAd).c == null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            } else {
                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                        ((in) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // Last step, so if any earlier lookup or cast throws, the catch below prints it and
            // the ad is never attached to the view.
            adView.setNativeAd(nativeAd);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True only when the permission is granted at the moment of the call.
     */
    public final boolean hasPermission(String permission) {
        return (ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // All three must be granted; if any one is missing the permission panel shows and the
        // camera button is hidden.
        if (hasPermission(permissions[0]) && hasPermission(permissions[1]) && hasPermission(permissions[2])) {
            permissionLayout.setVisibility(View.GONE);
            findViewById(R.id.camera).setVisibility(View.VISIBLE);
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.camera).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on stop as well as on pause, so showInterstitialAd shows nothing while this screen
        // is in the background.
        paused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Interstitial load callback that keeps the MainActivity, so MainInterstitialListener can
     * reload the ad on it.
     */
    public abstract static class ActivityHolder extends o6.b_2 {
        public final MainActivity activity;

        public ActivityHolder(MainActivity activity) {
            this.activity = activity;
        }
    }
}
