/*
 * Exit screen that MainActivity opens on back: onCreate builds and sends a native ad request for
 * the exit card, then hands the no and exit buttons and the rating bar to listener objects that
 * each receive this activity. onResume shows the rating row while the "ratePref" flag in the
 * "rating" preferences is true or absent. Each ad step that can throw RemoteException only logs,
 * so the later steps still run. onDestroy calls a() on nativeAd when it has been set.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import app.listeners.BackClickListener;
import app.listeners.ExitAdListener;
import app.listeners.ExitButtonListener;
import app.listeners.NativeAdBinder;
import app.listeners.RatingListener;

import com.google.android.gms.common.internal.h_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;

import java.util.Objects;

import l7.cg;
import l7.df;
import l7.dg;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import l7.zb0;

import n6.k0_2;

public class Exit_Activity extends AppCompatActivity {
    public FrameLayout frameLayout;
    public TextView resultText;
    public RatingBar ratingBar;
    public LinearLayout rateLinear;
    public SharedPreferences ratingPrefs;
    /**
     * Nothing in this class assigns nativeAd, so onDestroy checks it for null before calling a().
     */
    public s6.b_2 nativeAd;
    public ImageView bannerImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);

        getWindow().setBackgroundDrawable(null);

        ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);

        frameLayout = findViewById(R.id.frmlay);
        ratingBar = findViewById(R.id.ratestar);
        resultText = findViewById(R.id.resultrate);
        rateLinear = findViewById(R.id.rate_linear);
        bannerImage=  findViewById (R.id.card_exit_banner);

        // Forces software rendering for the exit card view only.
        findViewById(R.id.exit_card).setLayerType (View.LAYER_TYPE_SOFTWARE, null);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // Native ad loader for the exit card, built by hand
        String adUnitId = MyApplication.getNativeAdId ();
        h_2.j(this, "context cannot be null");
        zb0 adsClient = vf.f.b;
        qa_2 adapterCreator = new qa_2();
        Objects.requireNonNull(adsClient);
        n5_2 loaderBuilder = (n5_2) new uf(adsClient, this, adUnitId, adapterCreator).d(this, false);
        NativeAdBinder nativeAdListener = new NativeAdBinder(this);
        try {
            // A failure to register the native listener is only logged; the loader is still built
            // and the request still sent, just without that listener.
            loaderBuilder.v0(new jn(nativeAdListener));
        } catch (RemoteException e) {
            k0_2.j("Failed to add google native ad listener", e);
        }
        ExitAdListener adListener = new ExitAdListener(this);
        try {
            loaderBuilder.V2(new df(adListener));
        } catch (RemoteException e) {
            k0_2.j("Failed to set AdListener.", e);
        }
        f6.c_2 adLoader;
        // Both branches assign adLoader, so the request below always has a loader; if building
        // throws, an f7_2 wrapping a new g7_2 is used instead.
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
            // A RemoteException here is logged and the screen carries on without an ad.
            adLoader.c.X1(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            k0_2.g("Failed to load ad.", e);
        }

        findViewById(R.id.no).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.exit).setOnClickListener(new ExitButtonListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingListener(this));
    }
    public static final int DEFAULT_VALUE = 0;



    /**
     * Starts Suggestion_Activity with a fade; this activity is not finished, so going back from
     * suggestions returns here.
     */
    public void openSuggestions() {
        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out);
        startActivity(new Intent(this, Suggestion_Activity.class), options.toBundle());
    }

    @Override
    public void onBackPressed() {
        // finish() is called in place of super.onBackPressed(), and overridePendingTransition must
        // follow it for the fade to replace the default close animation.
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume; only the true case is handled, so when the flag is false the
        // row keeps whatever visibility the layout or earlier code gave it.
        ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);

        if (ratingPrefs.getBoolean("ratePref", true)) {
            rateLinear.setVisibility(View.VISIBLE);
        }
    }
}
