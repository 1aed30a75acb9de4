/*
 * Shows a saved image with share and navigation buttons, requests one native ad for the
 * placeholder, and offers a rating dialog until ratePref turns false. onCreate wires the views and
 * builds an ad loader with NativeAdBinder and SaveAdListener attached, then sends the request.
 * showInterstitial reads the static counters in AppState and MainActivity's shared interstitial.
 * The lifecycle methods keep isPaused current so no ad is shown while the screen is paused,
 * stopped or destroyed, and leaving by back runs that check before finishing.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import app.listeners.ActionClickListener;
import app.listeners.DialogButtonListener;
import app.listeners.NativeAdBinder;
import app.listeners.RatingChangeListener;
import app.listeners.SaveAdListener;
import app.listeners.ShareClickListener;
import app.listeners.ShareMenuClickListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.h_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;

import state.AppState;
import f6.c_2;
import l7.cg;
import l7.df;
import l7.dg;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import n6.k0_2;
import s6.b_2;

import java.io.File;

public class SaveAndShareActivity extends AppCompatActivity {
    public b_2 nativeAd;
    public ImageView previewImage;
    public FrameLayout adPlaceholder;
    public boolean isPaused;
    public SharedPreferences ratingPrefs;
    public TextView adBannerText;
    public File imageFile;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.save_and_share_layout);
        getWindow().setBackgroundDrawable(null);
        this.isPaused = false;
        this.ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);
        this.adPlaceholder = findViewById(R.id.fl_adplaceholder);
        this.previewImage = findViewById(R.id.preview);
        this.adBannerText = findViewById(R.id.text_ads_banner);
        findViewById(R.id.card_start_ads).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // getExtras() is not null-checked, so the activity must be started with extras; only
        // image_uri may be absent, in which case no preview loads and imageFile stays null.
        String imageUri = getIntent().getExtras().getString("image_uri");
        if (imageUri != null) {
            // Parsing and turning the Uri back into a string leaves the text as it was, so a value
            // such as /storage/x.jpg becomes that exact file path.
            this.imageFile = new File(String.valueOf(Uri.parse(imageUri)));
            Glide.with(getApplicationContext()).load(imageFile).into((ImageView) findViewById(R.id.preview));
        }
        // Buttons that share a listener class differ only by the integer given with this activity,
        // so each index must stay paired with its view id.
        previewImage.setOnClickListener(new ShareMenuClickListener(this, 0));
        findViewById(R.id.backsave).setOnClickListener(new ShareClickListener(this, 0));
        findViewById(R.id.homebtn).setOnClickListener(new ShareMenuClickListener(this, 1));
        findViewById(R.id.btn_more).setOnClickListener(new ShareClickListener(this, 1));
        findViewById(R.id.btn_whatsapp).setOnClickListener(new ShareMenuClickListener(this, 2));
        findViewById(R.id.btn_insta).setOnClickListener(new ShareClickListener(this, 2));
        findViewById(R.id.btn_fb).setOnClickListener(new ShareMenuClickListener(this, 3));
        String adUnitId = MyApplication.getNativeAdId();
        h_2.j(this, "context cannot be null");
        n5_2 adLoaderService = (n5_2) new uf(vf.f.b, this, adUnitId, new qa_2()).d(this, false);
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this);
        try {
            // Each registration failure is only logged, so the request can still go out without
            // that listener.
            adLoaderService.v0(new jn(nativeAdBinder));
        } catch (RemoteException e) {
            k0_2.j("Failed to add google native ad listener", e);
        }
        SaveAdListener saveAdListener = new SaveAdListener(this);
        try {
            adLoaderService.V2(new df(saveAdListener));
        } catch (RemoteException e) {
            k0_2.j("Failed to set AdListener.", e);
        }
        c_2 adLoader;
        try {
            // If building fails, the catch builds the loader over another service object, so
            // adLoader is never null when the request is sent below.
            adLoader = new c_2(this, adLoaderService.b(), kf.a);
        } catch (RemoteException e2) {
            k0_2.g("Failed to build AdLoader.", e2);
            // fall back to an empty loader service
            adLoader = new c_2(this, new f7_2(new g7_2()), kf.a);
        }
        cg requestBuilder = new cg();
        // test device id
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        dg request = new dg(requestBuilder);
        try {
            // A failure here is only logged and onCreate goes on to the rating dialog, so the
            // screen still works without an ad.
            adLoader.c.X1(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            k0_2.g("Failed to load ad.", e);
        }
        // A missing key counts as true, so the dialog shows on every visit until something stores
        // ratePref as false.
        if (this.ratingPrefs.getBoolean("ratePref", true)) {
            View dialogView = getLayoutInflater().inflate(R.layout.rate_dailog, null);
            RatingBar ratingbar = dialogView.findViewById(R.id.ratingbar);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            // A ColorDrawable of 0 is transparent, so the dialog window draws no default
            // background behind the inflated layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ratingbar.setOnRatingBarChangeListener(new RatingChangeListener(this, dialog));
            dialogView.findViewById(R.id.tv_later).setOnClickListener(new DialogButtonListener(dialog, 0));
            dialogView.findViewById(R.id.tv_submit).setOnClickListener(new ActionClickListener(this,dialog, ratingbar));
            dialog.show();
        }
    }

    // Shows the interstitial once enough actions were counted; skips once right after an ad.
    public void showInterstitial() {
        try {
            if (!AppState.skipNextAd) {
                // Example: if getAdsIntCount() returns 3 and clickCount is 2, nothing happens; at
                // 3 or more an ad is shown if one is ready and the count goes back to 0. This
                // method never raises clickCount itself.
                if (AppState.clickCount < MyApplication.getAdsIntCount()) {
                    return;
                }
                // If no ad is cached or the screen is paused, clickCount is kept, so a later call
                // can show the ad without more clicks.
                if (MainActivity.interstitialAd != null && !isPaused) {
                    MainActivity.interstitialAd.d(this);
                    // This flag is cleared again by MainInterstitialListener once the ad's
                    // callbacks arrive.
                    MyApplication.appOpenManager.isShowingAd = true;
                    AppState.clickCount = 0;
                    return;
                }
                return;
            }
            // With the skip flag set, this call only clears it, so the next call goes back to the
            // count check.
            AppState.skipNextAd = false;
        } catch (Exception e) {
            // Any exception is printed and ignored, so the back press still finishes the screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The check runs before finish(), while isPaused is still false, so a ready ad can still
        // be shown.
        showInterstitial();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marking the screen paused here makes any later showInterstitial call skip the ad.
        this.isPaused = true;
        // nativeAd is only set from outside this class and may still be null, hence the check.
        if (this.nativeAd != null) {
            this.nativeAd.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused stays true from onPause until onResume, which blocks interstitials while the
        // screen is not in front.
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isPaused = true;
    }
}
