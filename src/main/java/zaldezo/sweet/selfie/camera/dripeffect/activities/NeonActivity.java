package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;

import adapters.EffectStyleAdapter;
import app.editor.handlers.NeonAlphaListener;
import app.editor.handlers.NeonPostTask;
import app.editor.handlers.NeonProgressTimer;
import app.listeners.TaskHandler;
import callbacks.StyleSelectListener;
import fileutil.BitmapLoader;
import cutout.CropBackgroundTask;
import utils.BitmapCropper;

/**
 * Neon effect: a glow ring around the person, passing behind them (neonView) and in front of them
 * (neonOverlay), over the picture. Started by the editor for result; save hands the picture back.
 */
public class NeonActivity extends AppCompatActivity implements StyleSelectListener {
    // The picture the editor hands on
    public static Bitmap sourceBitmap;
    // The eraser's output (openFromNeon)
    public static Bitmap resultBitmap;
    // The front part of the glow, over the cut-out
    public static ImageView neonOverlay;

    // The picture area, bottom to top: neonView (back of the glow), previewImage (cut-out), neonOverlay
    public RelativeLayout contentRootView;
    public ImageView neonView;
    public ImageView previewImage;
    public ProgressBar progressBar;
    public EffectStyleAdapter styleAdapter;
    // Progress timer ticks
    public int progressTicks;
    // Set until the cut-out has been started
    public boolean effectPending = true;
    // The picture fitted to the picture area, and the cut-out of it
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_neon);
        this.originalBitmap = sourceBitmap;
        this.contentRootView = findViewById(R.id.mContentRootView);
        this.neonView = findViewById(R.id.imageViewWings);
        this.previewImage = findViewById(R.id.imageViewBackground);
        neonOverlay = findViewById(R.id.imageViewOverlay);
        this.progressBar = findViewById(R.id.crop_progress_bar);
        ((SeekBar) findViewById(R.id.seekBarOpacity)).setOnSeekBarChangeListener(new NeonAlphaListener(this));

        // Styles n1..n3: neon/back/<name>.png behind the person, neon/front/<name>.png in front
        this.styleAdapter = new EffectStyleAdapter(this, "neon/back", this);
        for (int i = 1; i <= 3; i++) {
            this.styleAdapter.assetNames.add("n" + i);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerViewStyle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.styleAdapter);
        onItemSelected(null, 0);

        findViewById(R.id.imageViewCloseWings).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewEraser).setOnClickListener(v -> openEraser());
        findViewById(R.id.imageViewSaveWings).setOnClickListener(v -> save());
        // The cut-out starts once the picture area has its size
        new Handler().postDelayed(new NeonPostTask(this, 0), 1000L);
    }

    /**
     * Fits the picture to the picture area, puts it behind the glow and starts the cut-out;
     * TaskHandler then shows it (NeonTask mode 1).
     */
    public void applyEffect() {
        View area = (View) this.contentRootView.getParent();
        this.originalBitmap = BitmapCropper.scale(sourceBitmap, area.getWidth(), area.getHeight());
        this.contentRootView.setLayoutParams(new LinearLayout.LayoutParams(this.originalBitmap.getWidth(), this.originalBitmap.getHeight()));
        this.contentRootView.setBackground(new BitmapDrawable(getResources(), this.originalBitmap));
        this.progressBar.setVisibility(View.VISIBLE);
        new NeonProgressTimer(this, 5000L, 1000L, this.progressBar).start();
        new CropBackgroundTask(new TaskHandler(this), this, this.progressBar).execute();
    }

    // A glow style was picked: its back and front pictures
    @Override
    public void onItemSelected(View view, int position) {
        String name = this.styleAdapter.assetNames.get(position);
        this.neonView.setImageBitmap(BitmapCropper.getBitmapFromAsset(this, "neon/back/" + name + ".png"));
        neonOverlay.setImageBitmap(BitmapCropper.getBitmapFromAsset(this, "neon/front/" + name + ".png"));
    }

    // The eraser gets a copy of the cut-out (it recycles its input); its result comes back in onActivityResult
    public void openEraser() {
        if (this.currentBitmap == null) {
            return;
        }
        EraseActivity.originalBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intent intent = new Intent(this, EraseActivity.class);
        intent.putExtra("openFrom", "openFromNeon");
        startActivityForResult(intent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1024 && resultCode == RESULT_OK && resultBitmap != null) {
            this.currentBitmap = resultBitmap;
            this.previewImage.setImageBitmap(resultBitmap);
        }
    }

    // Renders the picture area and hands it to the editor
    public void save() {
        BitmapLoader.returnRendered(this, this.contentRootView);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
