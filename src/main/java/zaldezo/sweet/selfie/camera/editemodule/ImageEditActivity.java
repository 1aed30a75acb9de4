package zaldezo.sweet.selfie.camera.editemodule;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.isseiaoki.simplecropview.CropImageView;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import adapter.StickerListener;
import app.ads.AdLoadedListener;
import app.ads.AdjustFilter;
import app.ads.DismissDialogClickListener;
import app.ads.ImageEditExitClickListener;
import f6.c_2;
import l7.cg;
import l7.dg;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import overlay.FrameOverlayView;
import s6.b_2;
import state.AppState;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

/**
 * Editor for the camera's photo (AppState.capturedBitmap). The options list holds the tools; a
 * tool opens its panel (ToolTabClickListener), and back takes the result and returns to the list.
 */
public class ImageEditActivity extends AppCompatActivity implements StickerListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, CGENativeLibrary.LoadImageCallback {
    // The open editor, which gets the stickers picked while AppState.currentEditor is "ABC"
    public static ImageEditActivity instance;
    // The picture the tools start from
    public Bitmap currentBitmap;
    // The open tool's result, shown in img_main; back makes it the currentBitmap
    public Bitmap workingBitmap;
    // The photo as it came in; the exit puts it back
    public Bitmap previewBitmap;
    // The picture the HSL sliders work on
    public Bitmap hslBitmap;
    // The adjust tab's filter
    public final String[] filters = {"brightness"};
    public AdjustFilter filterAdjuster;
    public ImageEditHelper toolAdapter;
    public BlendHolder blendAdapter;
    // Native ad: the loaded ad, whether it is shown, and the view standing in its place till then
    public b_2 nativeAd;
    public boolean showNativeAd;
    public View adPlaceholder;
    public final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_edit);
        instance = this;
        AppState.currentEditor = "ABC";
        // Textures named in the filter configs come from the assets
        CGENativeLibrary.setLoadImageCallback(this, null);
        currentBitmap = AppState.capturedBitmap;
        previewBitmap = currentBitmap;
        workingBitmap = currentBitmap;
        hslBitmap = currentBitmap;
        ((ImageView) findCachedView(R.id.img_main)).setImageBitmap(workingBitmap);

        toolAdapter = new ImageEditHelper(this, new String[]{"Crop", "Filter", "Effect", "Adjust", "HSL", "Layers"});
        setList(R.id.list_options, toolAdapter);
        setList(R.id.rv_filter, new ConfigAdapter(this, AppState.filterNames, AppState.filterConfigs));
        // The camera's light-leak effects; the first is none
        String[] effectNames = new String[AppState.lightLeakEffects.length];
        for (int i = 0; i < effectNames.length; i++) {
            effectNames[i] = i == 0 ? "None" : "Light " + i;
        }
        setList(R.id.rv_effect, new ConfigAdapter(this, effectNames, AppState.lightLeakEffects));
        blendAdapter = new BlendHolder(this, (ImageView) findCachedView(R.id.overlay_blend), new BlendMode[]{
                new BlendMode("Warm", R.drawable.blend_warm), new BlendMode("Cool", R.drawable.blend_cool),
                new BlendMode("Rose", R.drawable.blend_rose), new BlendMode("Mint", R.drawable.blend_mint)});
        setList(R.id.rv_layers, blendAdapter);

        int[] sliders = {R.id.seekbar_adjust1, R.id.seekbar_hue, R.id.seekbar_saturation, R.id.seekbar_brightness};
        for (int id : sliders) {
            SeekBar seekBar = (SeekBar) findCachedView(id);
            seekBar.setMax(100);
            seekBar.setProgress(50);
            seekBar.setOnSeekBarChangeListener(this);
        }
        ((SeekBar) findCachedView(R.id.seekbar_blend)).setOnSeekBarChangeListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_crop_done).setOnClickListener(this);
        // Starts on the options list
        new ToolTabClickListener(toolAdapter, -1).onClick(null);

        adPlaceholder = findViewById(R.id.space);
        loadNativeAd();
    }

    // A horizontal list
    public void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = (RecyclerView) findCachedView(id);
        list.setLayoutManager(new LinearLayoutManager(this, 0, false));
        list.setAdapter(adapter);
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

    public void showWorking(Bitmap bitmap) {
        workingBitmap = bitmap;
        ((ImageView) findCachedView(R.id.img_main)).setImageBitmap(bitmap);
    }

    // A CGE config (filter or effect) on the current picture
    public void applyConfig(String config) {
        showWorking(CGENativeLibrary.filterImage_MultipleEffects(currentBitmap, config, 1f));
    }

    // The adjuster's setting on the current picture; index is its option in filters
    public void applyFilter(int index) {
        applyConfig(filterAdjuster.config);
    }

    // Sliders 0-100, 50 = unchanged: hue half a turn either way, saturation 0-2, brightness -0.5-0.5
    public void applyHsl(int hue, int saturation, int brightness) {
        showWorking(CGENativeLibrary.filterImage_MultipleEffects(hslBitmap, "@adjust hue " + (hue - 50) / 50f * Math.PI
                + " @adjust saturation " + saturation / 50f + " @adjust brightness " + (brightness - 50) / 100f, 1f));
    }

    // Takes the open tool's result and goes back to the options list
    public void closeTool() {
        currentBitmap = workingBitmap;
        new ToolTabClickListener(toolAdapter, -1).onClick(null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.btn_save) {
            new SaveTask().execute();
        } else if (id == R.id.btn_crop_done) {
            Bitmap cropped = ((CropImageView) findCachedView(R.id.cropImageView)).getCroppedBitmap();
            if (cropped != null) {
                showWorking(cropped);
            }
            closeTool();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekbar_blend) {
            ((ImageView) findCachedView(R.id.overlay_blend)).setImageAlpha(progress);
        } else if (!fromUser) {
            return;
        } else if (id == R.id.seekbar_adjust1) {
            filterAdjuster.adjust(progress);
            applyFilter(0);
        } else {
            applyHsl(((SeekBar) findCachedView(R.id.seekbar_hue)).getProgress(),
                    ((SeekBar) findCachedView(R.id.seekbar_saturation)).getProgress(),
                    ((SeekBar) findCachedView(R.id.seekbar_brightness)).getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // A picked sticker is laid over the whole photo as a frame
    @Override
    public void onBitmapSelected() {
        FrameOverlayView overlay = new FrameOverlayView(this);
        overlay.setImageBitmap(Bitmap.createScaledBitmap(AppState.stickerBitmap, workingBitmap.getWidth(), workingBitmap.getHeight(), true));
        ((FrameLayout) findCachedView(R.id.frame_layout)).addView(overlay, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public Bitmap loadImage(String name, Object arg) {
        try (InputStream in = getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void loadImageOK(Bitmap bitmap, Object arg) {
        bitmap.recycle();
    }

    @Override
    public void onBackPressed() {
        // A tool open: back to the list; else ask before leaving
        if (findCachedView(R.id.list_options).getVisibility() != View.VISIBLE) {
            closeTool();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.textViewDiscard).setOnClickListener(new ImageEditExitClickListener(this, dialog));
        view.findViewById(R.id.textViewCancel).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }

    // The native ad goes through AdLoadedListener; with no ad the placeholder stays
    public void loadNativeAd() {
        n5_2 loaderBuilder = (n5_2) new uf(vf.f.b, this, MyApplication.getNativeAdId(), new qa_2()).d(this, false);
        try {
            loaderBuilder.v0(new jn(new AdLoadedListener(this)));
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
        fillNativeAdView(ad, adView);
        FrameLayout slot = findViewById(R.id.fl_adplaceholder);
        slot.removeAllViews();
        slot.addView(adView);
    }

    public static void fillNativeAdView(b_2 ad, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.d());
        ((TextView) adView.getBodyView()).setText(ad.b());
        ((TextView) adView.getCallToActionView()).setText(ad.c());
        adView.setNativeAd(ad);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    /**
     * Writes the picture as a JPEG into Downloads/<app_name> and returns the file, or null when it
     * could not be written.
     */
    public static File saveToDownloads(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Opens Save and share for the saved file, or says it failed
    public static void openSaved(AppCompatActivity activity, String path) {
        if (path == null) {
            Toast.makeText(activity, "Oop! Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(activity, SaveAndShareActivity.class).putExtra("image_uri", path),
                ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out).toBundle());
    }

    /**
     * Saves the picture with the blend and the frames over it, scans it and opens Save and share.
     */
    public class SaveTask extends AsyncTask<Void, Void, String> {
        public Bitmap result;

        @Override
        public void onPreExecute() {
            result = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            Rect all = new Rect(0, 0, result.getWidth(), result.getHeight());
            ImageView blendView = (ImageView) findCachedView(R.id.overlay_blend);
            if (blendView.getVisibility() == View.VISIBLE) {
                drawOver(canvas, blendView.getDrawable(), blendView.getImageAlpha(), all);
            }
            FrameLayout frame = (FrameLayout) findCachedView(R.id.frame_layout);
            for (int i = 0; i < frame.getChildCount(); i++) {
                if (frame.getChildAt(i) instanceof FrameOverlayView) {
                    drawOver(canvas, ((FrameOverlayView) frame.getChildAt(i)).getDrawable(), 255, all);
                }
            }
        }

        // A bitmap drawable stretched over the picture at the given alpha (0-255)
        public void drawOver(Canvas canvas, Drawable drawable, int alpha, Rect all) {
            if (drawable instanceof BitmapDrawable) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAlpha(alpha);
                canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, all, paint);
            }
        }

        @Override
        public String doInBackground(Void... voids) {
            File file = saveToDownloads(ImageEditActivity.this, result);
            if (file == null) {
                return null;
            }
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, EmptyMediaScanListener.INSTANCE);
            return file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            openSaved(ImageEditActivity.this, path);
        }
    }

    /**
     * The tools in the options list; a tap opens the tool (ToolTabClickListener with its index).
     */
    public static class ImageEditHelper extends RecyclerView.Adapter<ImageEditHelper.Holder> {
        public final ImageEditActivity activity;
        public final String[] names;

        public ImageEditHelper(ImageEditActivity activity, String[] names) {
            this.activity = activity;
            this.names = names;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_tool, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.name.setText(names[position]);
            holder.itemView.setOnClickListener(new ToolTabClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return names.length;
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.text_view_tool_name);
            }
        }
    }

    /**
     * A list of CGE configs by name (the filter and effect panels); a tap applies one.
     */
    public static class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.Holder> {
        public final ImageEditActivity activity;
        public final String[] names;
        public final String[] configs;
        // The applied one, lit; -1 = none
        public int selectedPosition = -1;

        public ConfigAdapter(ImageEditActivity activity, String[] names, String[] configs) {
            this.activity = activity;
            this.names = names;
            this.configs = configs;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.name.setText(names[position]);
            holder.itemView.setBackgroundColor(position == selectedPosition ? 0xFF90CAF9 : 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = holder.getAdapterPosition();
                    activity.applyConfig(configs[selectedPosition]);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return Math.min(names.length, configs.length);
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.text_view_filter_name);
            }
        }
    }

    /** One blend picture of the layers panel (a bitmap drawable). */
    public static class BlendMode {
        public final String name;
        public final int resId;

        public BlendMode(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }
    }

    /**
     * The layers panel: blend pictures; a tap lays one over the photo (ApplyBlendListener).
     */
    public static class BlendHolder extends RecyclerView.Adapter<BlendHolder.Holder> {
        public final ImageEditActivity activity;
        // The overlay the blend picture is shown in
        public final ImageView blendView;
        public final BlendMode[] blendModes;
        // The one laid over, lit; -1 = none
        public int selectedPosition = -1;

        public BlendHolder(ImageEditActivity activity, ImageView blendView, BlendMode[] blendModes) {
            this.activity = activity;
            this.blendView = blendView;
            this.blendModes = blendModes;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.image.setImageResource(blendModes[position].resId);
            holder.name.setText(blendModes[position].name);
            holder.itemView.setBackgroundColor(position == selectedPosition ? 0xFF90CAF9 : 0);
            holder.itemView.setOnClickListener(new ApplyBlendListener(this, position));
        }

        @Override
        public int getItemCount() {
            return blendModes.length;
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final TextView name;

            public Holder(View view) {
                super(view);
                image = view.findViewById(R.id.image_view_filter);
                name = view.findViewById(R.id.text_view_filter_name);
            }
        }
    }
}
