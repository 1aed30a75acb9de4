/*
 * Shows the user's photo in backgroundView next to a chosen picture from the bg asset folder in
 * wingsView, handles adjustment controls, and saves what contentRoot shows as an image file.
 * onCreate wires the views, fills the horizontal style list with names and sends a native ad
 * request. Picking a list item calls back into onItemSelected, which loads the matching asset into
 * wingsView. resetAdjustSeekBar and commitAdjustment act only while one of the five indicator
 * views is visible. SaveImageTask draws contentRoot into a bitmap on the main thread, writes it in
 * the background, then opens SaveAndShareActivity with the file path.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import app.listeners.NativeAdBinder;
import zaldezo.sweet.selfie.camera.editemodule.EmptyMediaScanListener;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.handlers.BgChangeNewClickListener;
import app.editor.handlers.BgChangeNewDialogListener;
import app.editor.handlers.BgChangeNewTask;
import app.editor.handlers.BgChangeSeekListener;
import app.editor.handlers.BgChangeAdListener;

import adapters.BackgroundChangeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import ads.AdLoaderFactory;
import ads.AdRequestBuilder;
import ads.AdListenerBridge;
import ads.AdRequestParams;
import l7.NativeAdData;
import ads.NativeAdLoadBridge;
import ads.AdSettings;
import ads.AdsManager;
import ads.AdsClient;

import logging.AppLog;

import callbacks.ActivityTouchListener;
import callbacks.StyleSelectListener;

import adloader.AdLoaderBuilder;

import fileutil.BitmapLoader;
import utils.BitmapCropper;

public class BgChange_new_Activity extends AppCompatActivity implements StyleSelectListener {

    /**
     * Static, so it is shared by every instance and outlives the activity; onActivityResult reads
     * it after request 1024 returns RESULT_OK.
     */
    public static Bitmap resultBitmap;
    /**
     * Static source photo, read in onCreate and applyInputBitmap; when it is null,
     * applyInputBitmap leaves backgroundView untouched.
     */
    public static Bitmap inputBitmap;

    public Context context;
    public LinearLayout adjustList;
    public ConstraintLayout adjustPanel;
    public ImageView brightnessIcon;
    public View brightnessIndicator;
    public LinearLayout brightnessRow;
    public Bitmap currentBitmap;
    public SeekBar adjustSeekBar;
    public ImageView backgroundView;
    public View contrastIndicator;
    public View exposureIndicator;
    public View hueIndicator;
    public View saturationIndicator;

    public ImageView contrastIcon;
    public ImageView exposureIcon;
    public ImageView hueIcon;
    public ImageView saturationIcon;
    public RelativeLayout contentRoot;
    public boolean ready=true;

    public BackgroundChangeAdapter styleAdapter;
    /**
     * Final list of asset base names; onCreate copies it into the adapter, whose own list is what
     * onItemSelected indexes.
     */
    public final ArrayList<String> backgroundNames = new ArrayList<>();
    public ImageView wingsView;
    public boolean adLoaded;
    public s6.b_2 nativeAd;

    /**
     * Binds the ad's fields into the inflated ad view: each child view is registered with the ad
     * view before its text or image is set. A null body or call-to-action hides that view but
     * keeps its space (INVISIBLE), while a missing icon removes it from layout (GONE). The cast to
     * NativeAdData assumes every ad passed in is of that type, otherwise a ClassCastException is
     * thrown.
     */
    public void populateNativeAd(s6.b_2 nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.d());
        if (nativeAd.b() == null) {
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
        NativeAdData nativeAdData = (NativeAdData) nativeAd;
        if (nativeAdData.icon == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAdData.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Done last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        // The snapshot, drawn on the main thread before the task runs, as views are drawn only there
        public Bitmap snapshot;

        @Override
        public String doInBackground(Void[] voidArr) {
            // Returns null on failure; every later step checks for that, and the task then yields
            // a null path.
            File file = BitmapLoader.saveBitmap(BgChange_new_Activity.this, snapshot);
            String path = null;
            try {
                if (file != null) {
                    // Registers the new file with the media scanner so other apps can see it; the
                    // empty listener ignores the scan result.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, EmptyMediaScanListener.INSTANCE);
                }
                if (file != null) {
                    path = file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(String path) {
            // A null path means the save or the scan failed, so the user sees a toast and stays on
            // this screen.
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(BgChange_new_Activity.this, R.anim.fade_in, R.anim.fade_out);
            // The share screen receives a plain absolute file path under the "image_uri" key, not
            // a content URI.
            startActivity(new Intent(BgChange_new_Activity.this, SaveAndShareActivity.class).putExtra("image_uri", path), makeCustomAnimation.toBundle());
        }

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contentRoot.setDrawingCacheEnabled(true);
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1440 root needs about 6.2 MB. A root
            // with zero width or height, for example before layout, makes createBitmap throw.
            snapshot = Bitmap.createBitmap(contentRoot.getWidth(), contentRoot.getHeight(), Bitmap.Config.ARGB_8888);
            contentRoot.draw(new Canvas(snapshot));
            contentRoot.setDrawingCacheEnabled(false);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_background_change_new);
        context = this;
        // Copies the static reference; the delayed and posted tasks below run after onCreate
        // returns.
        currentBitmap = inputBitmap;
        // new Handler() binds to the main looper here, so this task runs on the UI thread about
        // one second later.
        new Handler().postDelayed(new BgChangeNewTask(this, 0), 1000L);

        // Produces b1 to b18; onItemSelected loads each name as bg/<name>.webp, so this count
        // must match the assets shipped.
        for (int i=1;i<=18;i++){
            backgroundNames.add("b"+i);
        }

        contentRoot = (RelativeLayout) findViewById(R.id.mContentRootView);
        wingsView = (ImageView) findViewById(R.id.imageViewWings);
        backgroundView = (ImageView) findViewById(R.id.imageViewBackground);
        RecyclerView styleRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new BackgroundChangeAdapter(context);
        styleAdapter.listener = this;
        styleRecyclerView.setAdapter(styleAdapter);

        styleAdapter.assetNames.clear();
        styleAdapter.assetNames.addAll(backgroundNames);
        styleAdapter.notifyDataSetChanged();

        // post runs the task after the view's current layout pass, when its size is known.
        backgroundView.post(new BgChangeNewTask(this, 1));

        //Adding admob Native Ad
        String nativeAdId = MyApplication.getNativeAdId();
        // Checks only that the activity is non-null, using the message given here.
        com.google.android.gms.common.internal.h_2.j(this, "context cannot be null");
        AdsClient adsClient = AdsManager.instance.client;
        qa_2 qa2 = new qa_2();
        Objects.requireNonNull(adsClient);
        // The false argument is passed through as given; the result is cast to the loader type the
        // calls below need.
        n5_2 nativeAdLoader = (n5_2) new AdLoaderFactory(adsClient, this, nativeAdId, qa2).execute(this, false);

        NativeAdBinder nativeAdBinder = new NativeAdBinder(this);
        // Each registration step catches RemoteException, logs it and moves on, so a failed ad
        // setup never stops the screen from loading.
        try {
            nativeAdLoader.v0(new NativeAdLoadBridge(nativeAdBinder));
        } catch (RemoteException e) {
            AppLog.warn("Failed to add google native ad listener", e);
        }
        BgChangeAdListener adListener = new BgChangeAdListener(this);
        try {
            nativeAdLoader.V2(new AdListenerBridge(adListener));
        } catch (RemoteException e) {
            AppLog.warn("Failed to set AdListener.", e);
        }
        AdLoaderBuilder builder;
        // If reading the loader fails, the builder is made from a new f7_2 object instead, so
        // builder is set on both paths before the load call.
        try {
            builder = new AdLoaderBuilder(this, nativeAdLoader.b(), AdSettings.instance);
        } catch (RemoteException e) {
            AppLog.error("Failed to build AdLoader.", e);
            g7_2 zzadl = new g7_2();
            builder = new AdLoaderBuilder(this, new f7_2(zzadl), AdSettings.instance);
        }

        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();

        // Registers a fixed test device id on the request.
        adRequestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParams adRequest = new AdRequestParams(adRequestBuilder);

        try {
            builder.loader.X1(builder.settings.toRequestParcel(builder.context, adRequest));
        } catch (RemoteException e) {
            AppLog.error("Failed to load ad.", e);
        }

        // The true flag is passed to the shared touch listener as given.
        backgroundView.setOnTouchListener(new ActivityTouchListener(this, true));
        findViewById(R.id.imageViewCloseWings).setOnClickListener(new BgChangeNewClickListener(this, 0));
        findViewById(R.id.imageViewSaveWings).setOnClickListener(new BgChangeNewDialogListener(this, 0));
        findViewById(R.id.imageViewEraser).setOnClickListener(new BgChangeNewClickListener(this, 1));
        LinearLayout linearlayout=(LinearLayout) findViewById(R.id.linearLayoutAdjust);
        adjustPanel = (ConstraintLayout) findViewById(R.id.constraintAdjust);
        adjustList = (LinearLayout) findViewById(R.id.linearLayoutAdj);
        brightnessIcon = (ImageView) findViewById(R.id.img_brightness);
        contrastIcon = (ImageView) findViewById(R.id.img_contrast);
        saturationIcon = (ImageView) findViewById(R.id.img_saturation);
        exposureIcon = (ImageView) findViewById(R.id.img_exposure);
        hueIcon = (ImageView) findViewById(R.id.img_hue);
        // One seek bar serves all five adjustment rows; resetAdjustSeekBar recentres it when a row
        // is active.
        adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        brightnessRow = (LinearLayout) findViewById(R.id.ll_img_brightness);
        brightnessIndicator = findViewById(R.id.indicator_brightness);
        contrastIndicator = findViewById(R.id.indicator_contrast);
        saturationIndicator = findViewById(R.id.indicator_saturation);
        exposureIndicator = findViewById(R.id.indicator_exposure);
        hueIndicator = findViewById(R.id.indicator_hue);
        adjustSeekBar.setOnSeekBarChangeListener(new BgChangeSeekListener(this));
        brightnessRow.setOnClickListener(new BgChangeNewDialogListener(this, 1));
        findViewById(R.id.ll_img_contrast).setOnClickListener(new BgChangeNewClickListener(this, 2));
        findViewById(R.id.ll_img_saturation).setOnClickListener(new BgChangeNewDialogListener(this, 2));
        findViewById(R.id.ll_img_exposure).setOnClickListener(new BgChangeNewClickListener(this, 3));
        findViewById(R.id.ll_img_hue).setOnClickListener(new BgChangeNewDialogListener(this, 3));

    }

    @Override
    public void onItemSelected(View caller, int position) {
        Bitmap asset=  BitmapCropper.getBitmapFromAsset(this, "bg/"+styleAdapter.assetNames.get(position)+".webp");

        if (!"none".equals(styleAdapter.assetNames.get(position))) {
            wingsView.setImageBitmap(asset);
        }
    }
    /**
     * Copies the view as it is drawn, color filter included, into a new bitmap, then frees the
     * cache. Any exception, such as a cache that could not be built, returns null instead of
     * crashing.
     */
    public static Bitmap viewToBitmap(ImageView imageView) {
        try {
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.destroyDrawingCache();
            imageView.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
    @SuppressLint("WrongConstant")
    public void resetAdjustSeekBar() {
        if (this.brightnessIndicator.getVisibility() == View.VISIBLE || this.contrastIndicator.getVisibility() == View.VISIBLE || this.saturationIndicator.getVisibility() == View.VISIBLE || this.exposureIndicator.getVisibility() == View.VISIBLE || this.hueIndicator.getVisibility() == View.VISIBLE) {
            // A range of 0 to 200 with progress 100 puts the thumb in the middle, so a value is
            // symmetric around 100.
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        }
    }

    /**
     * Reads view sizes, so it needs a finished layout; before that getWidth and getHeight return
     * 0.
     */
    public void applyInputBitmap() {
        Bitmap bitmap = inputBitmap;
        if (bitmap != null) {
            currentBitmap = BitmapCropper.scale(bitmap, backgroundView.getWidth(), backgroundView.getHeight());
            // Sizes contentRoot to wingsView, so a later save snapshot has the same size as that
            // view.
            contentRoot.setLayoutParams(new LinearLayout.LayoutParams(wingsView.getWidth(), wingsView.getHeight()));
            backgroundView.setImageBitmap(currentBitmap);
        }
    }

    @SuppressLint("WrongConstant")
    public void hideIndicators() {
        // Hides all five indicators and leaves the seek bar as it is; INVISIBLE keeps their space
        // in the layout.
        this.brightnessIndicator.setVisibility(View.INVISIBLE);
        this.contrastIndicator.setVisibility(View.INVISIBLE);
        this.exposureIndicator.setVisibility(View.INVISIBLE);
        this.hueIndicator.setVisibility(View.INVISIBLE);
        this.saturationIndicator.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("WrongConstant")
    public void commitAdjustment() {
        // With no indicator visible, nothing is committed and the seek bar stays visible.
        if (brightnessIndicator.getVisibility() == View.VISIBLE || contrastIndicator.getVisibility() == View.VISIBLE || saturationIndicator.getVisibility() == View.VISIBLE || exposureIndicator.getVisibility() == View.VISIBLE || hueIndicator.getVisibility() == View.VISIBLE) {
            // The snapshot must be taken before the filter is cleared, because it holds the
            // filtered pixels. Clearing the filter afterwards stops it from being applied a second
            // time on top of the baked image.
            Bitmap bitmap = viewToBitmap(backgroundView);
            // Without a snapshot the filter stays, so the picture is not blanked
            if (bitmap != null) {
                backgroundView.setColorFilter(null);
                backgroundView.setImageBitmap(bitmap);
            }
            adjustSeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result or request code leaves the image as it was.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            Bitmap bitmap = resultBitmap;
            if (bitmap != null) {
                backgroundView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no ad has been stored in nativeAd; otherwise a() is called on it as the
        // activity is destroyed.
        if (this.nativeAd != null) {
            this.nativeAd.a();
        }
    }


}
