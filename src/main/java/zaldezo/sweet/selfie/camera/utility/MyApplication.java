/*
 * Application subclass that sets up process-wide static state in onCreate: the context, the Mobile
 * Ads SDK, the AppOpenManager, the "ps" preferences and their editor. When a network is connected,
 * it also builds a shared Retrofit client and sends one asynchronous config request whose reply
 * goes to PromoConfigCallback. The static getters and setters read and write ad settings under the
 * preference keys AppOpenManager also reads, so they need onCreate to have assigned prefs and
 * editor first.
 */
package zaldezo.sweet.selfie.camera.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.interfaces.Base_interface;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

import callbacks.PassThroughInterceptor;
import callbacks.PromoConfigCallback;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends MultiDexApplication {
    @SuppressLint({"StaticFieldLeak"})
    public static AppOpenManager appOpenManager = null;
    public static String bannerAdId = "";
    @SuppressLint({"StaticFieldLeak"})
    public static Context context = null;
    public static SharedPreferences.Editor editor = null;
    public static String interstitialAdId = "";
    public static SharedPreferences prefs = null;
    public static boolean qurekaEnabled = false;
    public static Retrofit retrofit = null;

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before any code from secondary dex
        // files is loaded.
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        context = this;
        MobileAds.initialize(this, callbacks.AdsInitListener.instance);
        appOpenManager = new AppOpenManager(this);
        prefs = getSharedPreferences("ps", MODE_PRIVATE);
        editor = prefs.edit();

        try {
            if (isNetworkConnected(context)) {
                // The client is kept in a static field and reused across calls.
                if (retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(serverUrl("https://ads-config.example/api/"));
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    PassThroughInterceptor interceptor = PassThroughInterceptor.instance;
                    clientBuilder.addInterceptor(interceptor);
                    // Connect and read timeouts are each 100 seconds.
                    clientBuilder.connectTimeout(100L, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(100L, TimeUnit.SECONDS);
                    retrofit = builder.client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build();
                }

                // The call runs asynchronously, so onCreate returns without waiting for the
                // config.
                retrofit.create(Base_interface.class).getBtnAd().enqueue(new PromoConfigCallback(this));
            }
        } catch (Exception e) {
            // Any setup failure is printed and startup carries on without the config request.
            e.printStackTrace();
        }
    }

    /**
     * The URL the app calls for one of its own server URLs: unchanged, or, when the system property
     * "server.url" holds a base such as http://127.0.0.1:8080 (a local stand-in server), the same
     * path on that base.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        // The path starts at the first '/' after "//": for a base URL whose path is /api/, the
        // result is the server value followed by /api/. The URL must have a '/' after the host, or
        // substring(-1) throws.
        return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static String getNativeAdId() {
        return prefs.getString("Admob_native_Id", context.getString(R.string.native_ad));
    }

    public static int getAdsIntCount() {
        // Defaults to 3 when the preference was never written.
        return prefs.getInt("adsInt_count", 3);
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected(Context context) {
        // False when there is no active network, and also when it exists but is not connected.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null && ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected();
    }

    public static void setBannerAdId(String id) {
        // commit writes synchronously; its success flag is ignored.
        editor.putString("Admob_banner_Id", id).commit();
    }

    public static void setInterstitialAdId(String id) {
        editor.putString("Admob_interstitial_Id", id).commit();
    }

    public static void setNativeAdId(String id) {
        editor.putString("Admob_native_Id", id).commit();
    }

    public static void setOpenAdId(String id) {
        editor.putString("Admob_open_Id", id).commit();
    }

    public static void setQurekaEnabled(boolean enabled) {
        // Only the stored preference changes; the static qurekaEnabled field is left as it is.
        editor.putBoolean("qureka_Id", enabled).commit();
    }
}
