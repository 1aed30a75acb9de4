package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;

import adapters.DripBackgroundAdapter;
import adapters.DripColorRadioAdapter;
import adapters.DripStyleAdapter;
import app.editor.TaskDispatcher;
import app.editor.handlers.DripClickListener;
import app.editor.handlers.DripTaskRunnable;
import app.editor.handlers.ProgressCountDownTimer;
import callbacks.DripBackgroundListener;
import callbacks.StyleSelectListener;
import fileutil.BitmapLoader;
import cutout.CropBackgroundTask;
import utils.BitmapCropper;

/**
 * Drip effect: the person cut out of the picture, over a drip style, on a colour or a background
 * picture that can be dragged. Started by the editor for result; save hands the picture back.
 */
public class DripActivity extends AppCompatActivity implements StyleSelectListener, DripBackgroundListener,
        DripColorRadioAdapter.DripColorListener {
    // The picture the editor hands on
    public static Bitmap sourceBitmap;
    // The eraser's output (openFromDrip)
    public static Bitmap resultBitmap;

    // Tab underlines and panels: style strip, background strip, colour strip
    public ImageView styleIndicator;
    public ImageView dripIndicator;
    public ImageView colorIndicator;
    public View styleLayout;
    public View dripLayout;
    public View colorLayout;
    // The picture area, bottom to top: colour, background picture, drip style, cut-out
    public RelativeLayout contentRootView;
    public View colorBackgroundView;
    public AppCompatImageView backgroundImageView;
    public ImageView dripImageView;
    public ImageView previewImageView;
    public ProgressBar progressBar;
    public DripStyleAdapter styleAdapter;
    public DripBackgroundAdapter backgroundAdapter;
    // Set until the cut-out has been started
    public boolean needsUpdate = true;
    // Progress timer ticks
    public int tickCount;
    // The picture fitted to the picture area, and the cut-out of it
    public Bitmap workingBitmap;
    public Bitmap currentBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_drip);
        this.workingBitmap = sourceBitmap;
        this.styleIndicator = findViewById(R.id.indicatorStyle);
        this.dripIndicator = findViewById(R.id.indicatorDrip);
        this.colorIndicator = findViewById(R.id.indicatorColor);
        this.styleLayout = findViewById(R.id.layoutStyle);
        this.dripLayout = findViewById(R.id.layoutDrip);
        this.colorLayout = findViewById(R.id.layoutColor);
        this.contentRootView = findViewById(R.id.mContentRootView);
        this.colorBackgroundView = findViewById(R.id.viewColorBackground);
        this.backgroundImageView = findViewById(R.id.imageViewDripBackground);
        this.dripImageView = findViewById(R.id.imageViewDrip);
        this.previewImageView = findViewById(R.id.imageViewPreview);
        this.progressBar = findViewById(R.id.crop_progress_bar);

        // Styles d1..d3 and backgrounds b1..b3; background b1 (position 0) clears the background
        this.styleAdapter = new DripStyleAdapter(this);
        this.styleAdapter.listener = this;
        this.backgroundAdapter = new DripBackgroundAdapter(this);
        this.backgroundAdapter.listener = this;
        for (int i = 1; i <= 3; i++) {
            this.styleAdapter.assetNames.add("d" + i);
            this.backgroundAdapter.assetNames.add("b" + i);
        }
        setStrip(R.id.recyclerViewStyle, this.styleAdapter);
        setStrip(R.id.recyclerViewDrip, this.backgroundAdapter);
        setStrip(R.id.recyclerViewColor, new DripColorRadioAdapter(this, this));
        this.styleIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);

        findViewById(R.id.imageViewCloseWings).setOnClickListener(new DripClickListener(this, 0));
        findViewById(R.id.tabStyle).setOnClickListener(new DripClickListener(this, 1));
        findViewById(R.id.tabColor).setOnClickListener(new DripClickListener(this, 2));
        findViewById(R.id.tabDrip).setOnClickListener(v -> showBackgrounds());
        findViewById(R.id.imageViewEraser).setOnClickListener(v -> openEraser());
        findViewById(R.id.imageViewSaveWings).setOnClickListener(v -> save());
        // The cut-out starts once the picture area has its size
        new Handler().postDelayed(new DripTaskRunnable(this, 0), 1000L);
    }

    public void setStrip(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    // Shows the background strip (the style and colour tabs are DripClickListener 1 and 2)
    public void showBackgrounds() {
        this.dripIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);
        this.styleIndicator.setImageResource(R.color.transparent);
        this.colorIndicator.setImageResource(R.color.transparent);
        this.dripLayout.setVisibility(View.VISIBLE);
        this.colorLayout.setVisibility(View.GONE);
        this.styleLayout.setVisibility(View.GONE);
    }

    /**
     * Fits the picture to the picture area, sizes the area to it and starts the cut-out;
     * TaskDispatcher then shows it (DripTaskRunnable mode 2).
     */
    public void applyEffect() {
        View area = (View) this.contentRootView.getParent();
        this.workingBitmap = BitmapCropper.scale(sourceBitmap, area.getWidth(), area.getHeight());
        this.contentRootView.setLayoutParams(new LinearLayout.LayoutParams(this.workingBitmap.getWidth(), this.workingBitmap.getHeight()));
        this.progressBar.setVisibility(View.VISIBLE);
        new ProgressCountDownTimer(this, 5000L, 1000L, this.progressBar).start();
        new CropBackgroundTask(new TaskDispatcher(this), this, this.progressBar).execute();
    }

    // A drip style was picked: its picture goes under the cut-out
    @Override
    public void onItemSelected(View view, int position) {
        String name = this.styleAdapter.assetNames.get(position);
        this.dripImageView.setImageBitmap(BitmapCropper.getBitmapFromAsset(this, "drip/style/" + name + ".webp"));
    }

    // The eraser gets a copy of the cut-out (it recycles its input); its result comes back in onActivityResult
    public void openEraser() {
        if (this.currentBitmap == null) {
            return;
        }
        EraseActivity.originalBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intent intent = new Intent(this, EraseActivity.class);
        intent.putExtra("openFrom", "openFromDrip");
        startActivityForResult(intent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1024 && resultCode == RESULT_OK && resultBitmap != null) {
            this.currentBitmap = resultBitmap;
            this.previewImageView.setImageBitmap(resultBitmap);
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
