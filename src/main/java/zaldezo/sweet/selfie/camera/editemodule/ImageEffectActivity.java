/*
 * Lets the user adjust a photo picked from the gallery with one slider, and save the result. The
 * photo's path comes in the SELECTED_PHOTOS extra and is decoded once, and the options list
 * chooses which entry of filters the slider drives. Each drag runs filterAdjuster's config through
 * CGE on currentBitmap into workingBitmap, which img_main shows. The save button opens a confirm
 * dialog, and back opens an exit dialog. Saving and the native ad reuse ImageEditActivity's static
 * helpers.
 */
package zaldezo.sweet.selfie.camera.editemodule;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;
import java.util.HashMap;

import app.ads.AdLoadListener;
import app.ads.AdjustFilter;
import app.ads.DismissAlertClickListener;
import app.ads.DismissAndApplyClickListener;
import app.ads.EffectAdLoadedListener;
import app.ads.ImageEffectExitClickListener;
import f6.c_2;
import l7.cg;
import l7.df;
import l7.dg;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import s6.b_2;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

/**
 * Effect editor for the picked photo (extra SELECTED_PHOTOS, a file path): effects from the
 * options list one at a time, each on what the earlier ones made, its strength on the slider.
 * Apply saves the result (ApplyEffectTask).
 */
public class ImageEffectActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // Index in filters of the chosen effect
    public static int adjustMode;
    /**
     * filters and filterNames are parallel: row i shows filterNames[i] and stands for filters[i],
     * so both need the same length and order.
     */
    public final String[] filters = {"brightness", "contrast", "saturation", "exposure", "hue", "sharpen", "vignette"};
    public final String[] filterNames = {"Brightness", "Contrast", "Saturation", "Exposure", "Hue", "Sharpen", "Vignette"};
    public AdjustFilter filterAdjuster;
    public AdjustAdapter adjustAdapter;
    // The picture the chosen option starts from (the photo with the earlier options), the option on
    // it (shown), and the photo as it came in (the exit puts it back)
    public Bitmap currentBitmap;
    public Bitmap workingBitmap;
    public Bitmap previewBitmap;
    // Native ad: the loaded ad, whether it is shown, and the view shown when there is none
    public b_2 nativeAd;
    public boolean showNativeAd;
    public ImageView spaceView;
    public final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_effect);
        // When loadBitmap gives null, the activity ends before any view is set up.
        currentBitmap = PhotoPickerActivity.loadBitmap(getIntent().getStringExtra("SELECTED_PHOTOS"));
        if (currentBitmap == null) {
            Toast.makeText(this, "Can't open this image", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here matters, because the rest of onCreate would use the null bitmap.
            return;
        }
        // Both fields share the decoded object with no copy made.
        previewBitmap = currentBitmap;
        workingBitmap = currentBitmap;
        ((ImageView) findCachedView(R.id.img_main)).setImageBitmap(workingBitmap);

        // adjustMode is static, so it would keep the last instance's choice if it were not reset
        // here.
        adjustMode = 0;
        // The adjuster starts on brightness, index 0, matching adjustMode and the first lit row.
        filterAdjuster = new AdjustFilter(filters[0]);
        SeekBar seekBar = (SeekBar) findCachedView(R.id.seekbar_adjust1);
        seekBar.setMax(100);
        // 50 is the midpoint; the listener is attached after setProgress, so setup renders
        // nothing.
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(this);
        adjustAdapter = new AdjustAdapter(this);
        RecyclerView list = (RecyclerView) findCachedView(R.id.list_options);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adjustAdapter);
        // Only back and btn_save use this listener, and onClick treats any view that isn't back as
        // save.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        spaceView = findViewById(R.id.space);
        loadNativeAd();
    }

    // findViewById, remembered per id
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // The adjuster's setting on currentBitmap; index is its option in filters
    public void applyFilter(int index) {
        // Renders from currentBitmap each time, so slider moves don't pile up: moving to 70 and
        // then to 60 gives the same picture as going straight to 60.
        workingBitmap = CGENativeLibrary.filterImage_MultipleEffects(currentBitmap, filterAdjuster.config, 1f);
        ((ImageView) findCachedView(R.id.img_main)).setImageBitmap(workingBitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code leaves the picture alone; only the user's drags re-render.
        if (fromUser) {
            // adjust gets the new value before applyFilter renders the adjuster's config.
            filterAdjuster.adjust(progress);
            applyFilter(adjustMode);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
            return;
        }
        // Apply: asks, then saves
        View dialogView = getLayoutInflater().inflate(R.layout.save_dailog_new, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialogView.findViewById(R.id.txt_submit).setOnClickListener(new DismissAndApplyClickListener(this, dialog));
        dialogView.findViewById(R.id.txt_notnow).setOnClickListener(new DismissAlertClickListener(dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always asks, even when nothing has changed, since this screen has no panels to
        // close first.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.textViewDiscard).setOnClickListener(new ImageEffectExitClickListener(this, dialog));
        view.findViewById(R.id.textViewCancel).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    // The native ad goes through EffectAdLoadedListener; with no ad AdLoadListener shows spaceView
    public void loadNativeAd() {
        n5_2 loaderBuilder = (n5_2) new uf(vf.f.b, this, MyApplication.getNativeAdId(), new qa_2()).d(this, false);
        // A load listener is registered beside the loaded-ad listener; each remote step has its
        // own try, so one failure doesn't stop the next.
        try {
            loaderBuilder.v0(new jn(new EffectAdLoadedListener(this)));
            loaderBuilder.V2(new df(new AdLoadListener(this)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        c_2 adLoader;
        try {
            adLoader = new c_2(this, loaderBuilder.b(), kf.a);
        } catch (RemoteException e) {
            adLoader = new c_2(this, new f7_2(new g7_2()), kf.a);
        }
        try {
            adLoader.c.X1(adLoader.a.a(adLoader.b, new dg(new cg())));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // Fills the ad view and puts it in the ad slot
    public void populateNativeAdView(b_2 ad, NativeAdView adView) {
        // Reuses ImageEditActivity's static filler, so both screens need the same ad view ids; the
        // slot is cleared so a new ad replaces the old one.
        ImageEditActivity.fillNativeAdView(ad, adView);
        FrameLayout slot = findViewById(R.id.fl_adplaceholder);
        slot.removeAllViews();
        slot.addView(adView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no ad was ever stored.
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    /**
     * Saves the photo with the effect into Downloads/<app_name>, scans it and opens Save and share.
     */
    public class ApplyEffectTask extends AsyncTask<Void, Void, String> {
        public Bitmap result;

        @Override
        public void onPreExecute() {
            // Takes the shown result as is, with no copy or overlays, since nothing is drawn on it
            // before saving.
            result = workingBitmap;
        }

        @Override
        public String doInBackground(Void... voids) {
            // Uses ImageEditActivity's writer, so the file lands in the same Downloads folder;
            // null means the write failed.
            File file = ImageEditActivity.saveToDownloads(ImageEffectActivity.this, result);
            if (file == null) {
                return null;
            }
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, EmptyMediaScanListener.INSTANCE);
            return file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            // A null path gets the failure toast instead of opening Save and share.
            ImageEditActivity.openSaved(ImageEffectActivity.this, path);
        }
    }

    /**
     * The effect options; a tap picks one (EffectOptionClickListener). The chosen one is lit.
     */
    public static class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.Holder> {
        public final ImageEffectActivity activity;
        /**
         * Starts at 0, so the first row is lit to match the starting adjustMode.
         */
        public int selectedIndex;

        public AdjustAdapter(ImageEffectActivity activity) {
            this.activity = activity;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_adjust_drip, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.name.setText(activity.filterNames[position]);
            holder.itemView.setBackgroundColor(position == selectedIndex ? 0xFF90CAF9 : 0);
            // Each bind makes a listener carrying this row's position.
            holder.itemView.setOnClickListener(new EffectOptionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // The row count comes from filters and the labels from filterNames, which is why the
            // two must match in length.
            return activity.filters.length;
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.text_view_adjust_name);
            }
        }
    }
}
