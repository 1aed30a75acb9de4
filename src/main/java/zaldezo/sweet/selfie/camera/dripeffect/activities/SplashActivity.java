package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.draw.SplashBrushView;
import zaldezo.sweet.selfie.camera.dripeffect.draw.SplashView;

import adapters.SplashColorAdapter;
import app.editor.handlers.MultiTask;
import app.editor.handlers.SplashButtonListener;
import app.editor.handlers.SplashClickListener;
import model.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour splash: the picture in grey, and a brush that brings its colour back (or a tinted colour,
 * or grey again). Started by the editor for result; done hands the picture back.
 */
public class SplashActivity extends AppCompatActivity implements SplashColorAdapter.SplashColorListener {
    public static SplashView splashView;
    // The brush-size circle shown while the size changes
    public static SplashBrushView brushView;
    // The picture the editor hands on (what the line brush paints), and its grey copy the drawing
    // starts as
    public static Bitmap sourceBitmap;
    public static Bitmap baseBitmap;
    // The picture tinted with the last swatch picked
    public static Bitmap colorBitmap;
    public static SeekBar brushSizeSeekBar;
    // One entry per finger lift
    public static List<BitmapLoader> strokeHistory = new ArrayList<>();
    public static int displayWidth;

    // Tool icons; the picked one shows the underline
    public ImageView lineIcon;
    public ImageView shapeIcon;
    public ImageView brushIcon;
    public ImageView clearIcon;
    public ImageView fillIcon;
    // The swatch strip of the shape tool
    public View recyclerLayout;
    public RecyclerView shapeRecycler;
    // Swatches picked, in order
    public final List<SplashColorAdapter.SplashColorItem> selectedColors = new ArrayList<>();
    public final Handler handler = new Handler();
    // Hides the brush-size circle (posted by MultiTask)
    public final Runnable hideRunnable = () -> brushView.setVisibility(View.INVISIBLE);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        splashView = (SplashView) findViewById(R.id.splashView);
        brushView = (SplashBrushView) findViewById(R.id.brushView);
        this.lineIcon = (ImageView) findViewById(R.id.imageViewLine);
        this.shapeIcon = (ImageView) findViewById(R.id.imageViewShape);
        this.brushIcon = (ImageView) findViewById(R.id.imageViewBrush);
        this.clearIcon = (ImageView) findViewById(R.id.imageViewClear);
        this.fillIcon = (ImageView) findViewById(R.id.imageViewFill);
        this.recyclerLayout = findViewById(R.id.layoutShapes);
        this.shapeRecycler = (RecyclerView) findViewById(R.id.recyclerViewShape);
        this.shapeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.shapeRecycler.setAdapter(new SplashColorAdapter(this, this));

        // The drawing starts grey, with the line tool
        baseBitmap = createMask(sourceBitmap);
        strokeHistory.clear();
        splashView.initDrawing();
        splashView.updateStrokeStyle();
        this.lineIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);

        // Width 10..210, at start the view's 150
        brushSizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        brushSizeSeekBar.setMax(200);
        brushSizeSeekBar.setProgress(140);
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same width rule as after a pinch; the circle shows it
                splashView.strokeWidth = (progress + 10) / splashView.zoomScale;
                splashView.updateBrushScale();
                brushView.setShapeRadiusRatio(splashView.strokeWidth);
                handler.removeCallbacks(hideRunnable);
                brushView.setVisibility(View.VISIBLE);
                brushView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new MultiTask(SplashActivity.this, handler).run();
            }
        });

        findViewById(R.id.imageViewSave).setOnClickListener(new SplashButtonListener(this, 0));
        findViewById(R.id.imageViewShape).setOnClickListener(new SplashButtonListener(this, 1));
        findViewById(R.id.imageViewClear).setOnClickListener(new SplashButtonListener(this, 2));
        findViewById(R.id.imageViewFill).setOnClickListener(new SplashButtonListener(this, 3));
        findViewById(R.id.imageViewClose).setOnClickListener(new SplashClickListener(this, 0));
        findViewById(R.id.imageViewLine).setOnClickListener(new SplashClickListener(this, 1));
        findViewById(R.id.imageViewReset).setOnClickListener(new SplashClickListener(this, 2));
        findViewById(R.id.imageViewBrush).setOnClickListener(new SplashClickListener(this, 3));
    }

    /**
     * A grey copy of the picture (mutable): what the shape and clear tools paint before a swatch
     * is picked, and what the drawing starts as.
     */
    public Bitmap createMask(Bitmap bitmap) {
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0f, 0f, paint);
        return grey;
    }

    /**
     * A mutable copy of the picture, for the swatch tint to draw on.
     */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
