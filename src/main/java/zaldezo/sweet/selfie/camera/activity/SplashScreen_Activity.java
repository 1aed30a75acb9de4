/*
 * Starts the app's ad setup: it initializes the Mobile Ads SDK, asks a Retrofit service for a
 * promo list that AdsResponseCallback handles, runs DeferredTask, and schedules EnableAdsRunnable
 * for five seconds later. The back key does nothing here.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.os.Bundle;
import android.os.Handler;

import app.editor.DeferredTask;

import zaldezo.sweet.selfie.camera.interfaces.Base_interface;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import app.listeners.AdsResponseCallback;
import app.listeners.EmptyAdCallback;
import app.listeners.EnableAdsRunnable;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashScreen_Activity extends AppCompatActivity {
    public static boolean adsLoaded;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MobileAds.initialize(this, EmptyAdCallback.INSTANCE);
        // enqueue runs the call in the background and delivers its result to a callback that holds
        // this activity.
        new Retrofit.Builder().baseUrl(MyApplication.serverUrl("https://promo-feed.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Base_interface.class).getads(14)
                .enqueue(new AdsResponseCallback(this));
        // onCreate already runs on the UI thread, so runOnUiThread runs the task at once instead
        // of posting it.
        runOnUiThread(new DeferredTask(this));
        // The no-argument Handler binds to this thread's looper, the main one, so the runnable
        // runs on the UI thread after 5000 ms.
        new Handler().postDelayed(EnableAdsRunnable.INSTANCE, 5000L);
    }

    @Override
    public void onBackPressed() {
        // disable back press
    }
}
