/*
 * Lets the user set a picture over one of 18 background assets, adjust the picture, and hand the
 * composed image back to the caller. The input arrives in the static bitmap field, becomes
 * workingBitmap, is scaled to the background view in loadCroppedBackground and is passed to
 * CropBackgroundTask. Choices in the horizontal list come back through onItemSelected and load
 * bg/<name>.webp into imageViewWings. The listener classes receive this activity and act on its
 * public fields. CaptureTask renders contentRootView into BitmapLoader.resultBitmap and finishes
 * with RESULT_OK.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.editor.DelayedStep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;

import app.editor.TaskDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.handlers.AdjustClickListener;
import app.editor.handlers.BgChangeClickListener;
import app.editor.handlers.BgChangeTask;
import app.editor.handlers.BgFilterSeekListener;
import app.editor.handlers.BgProgressTimer;

import adapters.BackgroundChangeAdapter;

import cutout.CropBackgroundTask;

import callbacks.ActivityTouchListener;
import callbacks.StyleSelectListener;

import utils.BitmapCropper;
import fileutil.BitmapLoader;

import java.util.ArrayList;

public class BgChangeActivity extends AppCompatActivity implements StyleSelectListener {
    /**
     * Static, so it is shared across instances; onActivityResult reads it after request 1024
     * returns OK and shows it if it is not null.
     */
    public static Bitmap erasedBitmap;
    /**
     * Static input picture; onCreate copies it into workingBitmap, and loadCroppedBackground does
     * nothing while it is null.
     */
    public static Bitmap bitmap;

    public LinearLayout linearLayoutAdj;

    public ConstraintLayout constraintAdjust;
    public ImageView imageViewBackground;
    public SeekBar seekBarAdjust;

    public LinearLayout llImgBrightness;

    public View indicatorBrightness;

    public View indicatorContrast;
    public View indicatorSaturation;

    public View indicatorExposure;
    public View indicatorHue;

    /**
     * Filled in onCreate with b1 to b18, which onItemSelected turns into asset paths under bg/.
     */
    public final ArrayList<String> backgroundNames = new ArrayList<>();

    /**
     * Starts as the static bitmap; loadCroppedBackground replaces it with BitmapCropper.scale of
     * it at imageViewBackground's width and height.
     */
    public Bitmap workingBitmap;
    // The person cut out of workingBitmap (background transparent)
    public Bitmap currentBitmap;

    public Context context;

    public BackgroundChangeAdapter adapter;
    public RelativeLayout contentRootView;
    public ImageView imageViewWings;
    public ImageView brightnessIcon;
    public ImageView contrastIcon;
    public ImageView saturationIcon;
    public ImageView exposureIcon;
    public ImageView hueIcon;
    /**
     * Set from erasedBitmap when the request 1024 result comes back OK.
     */
    public Bitmap editedBitmap;
    // The cut-out load is still to run: the first of DelayedStep and BgChangeTask to run clears it
    public boolean adjustEnabled = true;

    public int selectedPosition = 0;

    /** Renders the content root view into a bitmap and returns it to the editor. */
    @SuppressLint("StaticFieldLeak")
    public class CaptureTask extends AsyncTask {
        // The picture, drawn on the main thread before the task runs, as views are drawn only there
        public Bitmap snapshot;

        /**
         * The timer argument is not kept; the task works only through the enclosing activity.
         */
        public CaptureTask(BgProgressTimer bgProgressTimer) {
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Only hands the snapshot drawn in onPreExecute on to onPostExecute; no drawing
            // happens on the background thread.
            return snapshot;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            BgChangeActivity.this.contentRootView.setDrawingCacheEnabled(true);
            // Sized to the view's current width and height, so the view must already be laid out;
            // a zero size makes createBitmap throw.
            snapshot = Bitmap.createBitmap(BgChangeActivity.this.contentRootView.getWidth(), BgChangeActivity.this.contentRootView.getHeight(), Bitmap.Config.ARGB_8888);
            BgChangeActivity.this.contentRootView.draw(new Canvas(snapshot));
            BgChangeActivity.this.contentRootView.setDrawingCacheEnabled(false);
        }

        @Override
        public void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            super.onPostExecute(bitmap);
            // A null result leaves BitmapLoader.resultBitmap as it was, but the activity still returns a
            // success result and finishes.
            if (bitmap != null) {
                BitmapLoader.resultBitmap = bitmap;
            }
            // The intent only carries MESSAGE=done; the picture itself travels through the static
            // BitmapLoader.resultBitmap.
            Intent intent = new Intent(BgChangeActivity.this, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            BgChangeActivity.this.setResult(RESULT_OK, intent);
            BgChangeActivity.this.finish();
        }
    }

    /**
     * Scales the input, shows the progress bar and starts the timer and the crop task, which share
     * that bar; it does nothing if the static bitmap is null.
     */
    public void loadCroppedBackground() {
        if (bitmap != null) {
            try {
                // View sizes are read here, so this must run after layout; before layout they are
                // zero.
                this.workingBitmap = BitmapCropper.scale(bitmap, this.imageViewBackground.getWidth(), this.imageViewBackground.getHeight());
                // Sizes the content root to imageViewWings, so a later CaptureTask snapshot has
                // the same width and height as that view.
                this.contentRootView.setLayoutParams(new LinearLayout.LayoutParams(this.imageViewWings.getWidth(), this.imageViewWings.getHeight()));
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.crop_progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                new BgProgressTimer(this, 5000L, 1000L, progressBar).start();
                try {
                    // A separate try means a failure to start the task is only logged after the
                    // bar is shown; an exception while scaling skips the bar and the timer
                    // entirely.
                    new CropBackgroundTask(new TaskDispatcher(this), this, progressBar).execute(new Void[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_background_change);
        this.context = this;
        this.workingBitmap = bitmap;
        // The Handler is bound to the main thread, so BgChangeTask runs a second later, after
        // onCreate has bound every view below.
        new Handler().postDelayed(new BgChangeTask(this, 0), 1000L);
        // Index 0 in the adapter is b1, index 17 is b18.
        for (int i = 1; i <= 18; i++) {
            this.backgroundNames.add("b" + i);
        }
        this.contentRootView = (RelativeLayout) findViewById(R.id.mContentRootView);
        this.imageViewWings = (ImageView) findViewById(R.id.imageViewWings);
        this.imageViewBackground = (ImageView) findViewById(R.id.imageViewBackground);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BackgroundChangeAdapter backgroundChangeAdapter = new BackgroundChangeAdapter(this.context);
        this.adapter = backgroundChangeAdapter;
        backgroundChangeAdapter.listener = this;
        recyclerView.setAdapter(backgroundChangeAdapter);
        BackgroundChangeAdapter backgroundChangeAdapter2 = this.adapter;
        ArrayList<String> arrayList = this.backgroundNames;
        // Clears before adding, so the adapter holds exactly these 18 names even if it had items
        // already.
        backgroundChangeAdapter2.assetNames.clear();
        backgroundChangeAdapter2.assetNames.addAll(arrayList);
        backgroundChangeAdapter2.notifyDataSetChanged();
        // Queued on the view, so DelayedStep runs only after onCreate returns.
        this.imageViewBackground.post(new DelayedStep(this));
        this.imageViewBackground.setOnTouchListener(new ActivityTouchListener(this, Boolean.TRUE));
        // Close and eraser share BgChangeClickListener with indices 0 and 1, and save uses
        // AdjustClickListener with 0; the adjust rows below alternate between the two classes.
        findViewById(R.id.imageViewCloseWings).setOnClickListener(new BgChangeClickListener(this, 0));
        findViewById(R.id.imageViewSaveWings).setOnClickListener(new AdjustClickListener(this, 0));
        findViewById(R.id.imageViewEraser).setOnClickListener(new BgChangeClickListener(this, 1));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutAdjust);
        this.constraintAdjust = (ConstraintLayout) findViewById(R.id.constraintAdjust);
        this.linearLayoutAdj = (LinearLayout) findViewById(R.id.linearLayoutAdj);
        this.brightnessIcon = (ImageView) findViewById(R.id.img_brightness);
        this.contrastIcon = (ImageView) findViewById(R.id.img_contrast);
        this.saturationIcon = (ImageView) findViewById(R.id.img_saturation);
        this.exposureIcon = (ImageView) findViewById(R.id.img_exposure);
        this.hueIcon = (ImageView) findViewById(R.id.img_hue);
        this.seekBarAdjust = (SeekBar) findViewById(R.id.seekbar_adjust);
        this.llImgBrightness = (LinearLayout) findViewById(R.id.ll_img_brightness);
        this.indicatorBrightness = findViewById(R.id.indicator_brightness);
        this.indicatorContrast = findViewById(R.id.indicator_contrast);
        this.indicatorSaturation = findViewById(R.id.indicator_saturation);
        this.indicatorExposure = findViewById(R.id.indicator_exposure);
        this.indicatorHue = findViewById(R.id.indicator_hue);
        this.seekBarAdjust.setOnSeekBarChangeListener(new BgFilterSeekListener(this));
        this.llImgBrightness.setOnClickListener(new AdjustClickListener(this, 1));
        findViewById(R.id.ll_img_contrast).setOnClickListener(new BgChangeClickListener(this, 2));
        findViewById(R.id.ll_img_saturation).setOnClickListener(new AdjustClickListener(this, 2));
        findViewById(R.id.ll_img_exposure).setOnClickListener(new BgChangeClickListener(this, 3));
        findViewById(R.id.ll_img_hue).setOnClickListener(new AdjustClickListener(this, 3));
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Position 0 builds bg/b1.webp, so each name in the list needs a matching .webp asset
        // under bg/.
        StringBuilder path = new StringBuilder("bg/");
        path.append(this.adapter.assetNames.get(position));
        path.append(".webp");
        Bitmap picture = BitmapCropper.getBitmapFromAsset(this, path.toString());
        // A name of none keeps the current picture, though the asset lookup has already run.
        if (!"none".equals(this.adapter.assetNames.get(position))) {
            this.imageViewWings.setImageBitmap(picture);
        }
    }

    /**
     * Copies what an ImageView draws, including any color filter, into a new bitmap.
     */
    public static Bitmap captureView(ImageView imageView) {
        try {
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache();
            // The copy outlives the cache, which is freed on the next line.
            Bitmap createBitmap = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.destroyDrawingCache();
            imageView.setDrawingCacheEnabled(false);
            return createBitmap;
        } catch (Exception e) {
            // Any failure, such as a cache that could not be built, gives null instead of
            // throwing.
            return null;
        }
    }

    @SuppressLint({"WrongConstant"})
    public void resetSeekBar() {
        // The seek bar is reset only while some adjustment indicator is shown.
        if (this.indicatorBrightness.getVisibility() == View.VISIBLE || this.indicatorContrast.getVisibility() == View.VISIBLE || this.indicatorSaturation.getVisibility() == View.VISIBLE || this.indicatorExposure.getVisibility() == View.VISIBLE || this.indicatorHue.getVisibility() == View.VISIBLE) {
            // Range 0 to 200 with progress 100 at the midpoint, leaving 100 steps each way.
            this.seekBarAdjust.setMax(200);
            this.seekBarAdjust.setProgress(100);
        }
    }

    @SuppressLint({"WrongConstant"})
    public void hideIndicators() {
        // INVISIBLE keeps the indicators' layout space.
        this.indicatorBrightness.setVisibility(View.INVISIBLE);
        this.indicatorContrast.setVisibility(View.INVISIBLE);
        this.indicatorExposure.setVisibility(View.INVISIBLE);
        this.indicatorHue.setVisibility(View.INVISIBLE);
        this.indicatorSaturation.setVisibility(View.INVISIBLE);
    }

    @SuppressLint({"WrongConstant"})
    public void applyAdjustment() {
        // Adjustments are committed only while some indicator is visible.
        if (this.indicatorBrightness.getVisibility() == View.VISIBLE || this.indicatorContrast.getVisibility() == View.VISIBLE || this.indicatorSaturation.getVisibility() == View.VISIBLE || this.indicatorExposure.getVisibility() == View.VISIBLE || this.indicatorHue.getVisibility() == View.VISIBLE) {
            // The capture includes the current color filter, so it holds the adjustment as pixels.
            Bitmap captureView = captureView(this.imageViewBackground);
            // The filter is cleared before the captured image is shown, or it would apply on top
            // of itself; a null capture leaves the view with no image.
            this.imageViewBackground.setColorFilter(null);
            this.imageViewBackground.setImageBitmap(captureView);
            this.seekBarAdjust.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; any other result code returns here.
        if (resultCode != -1) {
            return;
        }
        // Only request 1024 is handled; others are ignored even when OK.
        if (requestCode == 1024) {
            Bitmap result = erasedBitmap;
            if (result != null) {
                this.editedBitmap = result;
                this.imageViewBackground.setImageBitmap(result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller gets RESULT_CANCELED; the fade transition is set right
        // after finish so it applies to this exit.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
