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
import app.editor.handlers.WingAlphaListener;
import app.editor.handlers.WingPostTask;
import app.editor.handlers.WingProgressTimer;
import app.listeners.TaskHandler;
import callbacks.StyleSelectListener;
import fileutil.BitmapLoader;
import cutout.CropBackgroundTask;
import utils.BitmapCropper;

/**
 * Wings effect: a wing picture behind the person, over the picture. Started by the editor for
 * result; save hands the picture back.
 */
public class WingActivity extends AppCompatActivity implements StyleSelectListener {
    // The picture the editor hands on
    public static Bitmap sourceBitmap;
    // The eraser's output (openFromWing)
    public static Bitmap resultBitmap;

    // The picture area, bottom to top: wingsImage, wingView (cut-out)
    public RelativeLayout contentRootView;
    public ImageView wingsImage;
    public ImageView wingView;
    public ProgressBar progressBar;
    public EffectStyleAdapter styleAdapter;
    // Progress timer ticks
    public int progressTicks;
    // Set until the cut-out has been started
    public boolean isDetecting = true;
    // The picture fitted to the picture area, and the cut-out of it
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wing);
        this.originalBitmap = sourceBitmap;
        this.contentRootView = findViewById(R.id.mContentRootView);
        this.wingsImage = findViewById(R.id.imageViewWings);
        this.wingView = findViewById(R.id.imageViewBackground);
        this.progressBar = findViewById(R.id.crop_progress_bar);
        ((SeekBar) findViewById(R.id.seekBarOpacity)).setOnSeekBarChangeListener(new WingAlphaListener(this));

        // Styles w1..w3: wing/<name>.png
        this.styleAdapter = new EffectStyleAdapter(this, "wing", this);
        for (int i = 1; i <= 3; i++) {
            this.styleAdapter.assetNames.add("w" + i);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerViewStyle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.styleAdapter);
        onItemSelected(null, 0);

        findViewById(R.id.imageViewCloseWings).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewEraser).setOnClickListener(v -> openEraser());
        findViewById(R.id.imageViewSaveWings).setOnClickListener(v -> save());
        // The cut-out starts once the picture area has its size
        new Handler().postDelayed(new WingPostTask(this, 0), 1000L);
    }

    /**
     * Fits the picture to the picture area, puts it behind the wings and starts the cut-out;
     * TaskHandler then shows it (WingDetectTask mode 1).
     */
    public void refreshWing() {
        View area = (View) this.contentRootView.getParent();
        this.originalBitmap = BitmapCropper.scale(sourceBitmap, area.getWidth(), area.getHeight());
        this.contentRootView.setLayoutParams(new LinearLayout.LayoutParams(this.originalBitmap.getWidth(), this.originalBitmap.getHeight()));
        this.contentRootView.setBackground(new BitmapDrawable(getResources(), this.originalBitmap));
        this.progressBar.setVisibility(View.VISIBLE);
        new WingProgressTimer(this, 5000L, 1000L, this.progressBar).start();
        new CropBackgroundTask(new TaskHandler(this), this, this.progressBar).execute();
    }

    // A wing style was picked: its picture goes behind the cut-out
    @Override
    public void onItemSelected(View view, int position) {
        String name = this.styleAdapter.assetNames.get(position);
        this.wingsImage.setImageBitmap(BitmapCropper.getBitmapFromAsset(this, "wing/" + name + ".png"));
    }

    // The eraser gets a copy of the cut-out (it recycles its input); its result comes back in onActivityResult
    public void openEraser() {
        if (this.currentBitmap == null) {
            return;
        }
        EraseActivity.originalBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intent intent = new Intent(this, EraseActivity.class);
        intent.putExtra("openFrom", "openFromWing");
        startActivityForResult(intent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1024 && resultCode == RESULT_OK && resultBitmap != null) {
            this.currentBitmap = resultBitmap;
            this.wingView.setImageBitmap(resultBitmap);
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
