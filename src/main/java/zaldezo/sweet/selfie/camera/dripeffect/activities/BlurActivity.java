package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.editor.DeferredTask;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.draw.BlurBrushView;
import zaldezo.sweet.selfie.camera.dripeffect.draw.BlurView;

import app.editor.handlers.BlurClickListener;
import app.editor.handlers.BlurOptionClickListener;
import app.editor.handlers.BlurSaveDismissListener;
import effect.BitmapEffects;

/**
 * Blur brush: the picture at the Intent's data uri, with a blurred copy that the brush paints in
 * (or the original, to take blur back). Started by the editor for result; done hands the picture
 * back.
 */
public class BlurActivity extends AppCompatActivity {
    // Largest blur radius (px), also the intensity bar's range
    public static final int MAX_RADIUS = 25;

    public static BlurView blurView;
    // The brush-size circle shown while the size changes
    public static BlurBrushView shapeView;
    // The picture fitted to the view, and its blurred copy
    public static Bitmap originalBitmap;
    public static Bitmap blurredBitmap;
    public static SeekBar brushSizeSeekBar;
    // How far above the finger the brush paints, 3 px a step
    public static SeekBar offsetSeekBar;
    // Blur radius
    public static SeekBar intensitySeekBar;
    public static int displayWidth;

    // Tab underlines
    public ImageView sizeIndicator;
    public ImageView eraseIndicator;
    public ImageView extraIndicator;
    public ImageView originalIndicator;
    public ImageView blurIndicator;
    // Whether the brush paints the blurred copy (else the original)
    public boolean isBlurSelected = true;
    // Blur radius of blurredBitmap
    public int savedIntensity = MAX_RADIUS;
    public Uri imageUri;
    public View imageContainer;

    /**
     * A blurred copy of the picture; the radius is kept within 1..MAX_RADIUS.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        return BitmapEffects.blur(bitmap, Math.max(1f, Math.min(MAX_RADIUS, radius)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blur);
        this.imageUri = getIntent().getData();
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        blurView = findViewById(R.id.blurView);
        shapeView = findViewById(R.id.brushView);
        this.imageContainer = findViewById(R.id.relativeLayoutContainer);
        this.sizeIndicator = findViewById(R.id.indicatorSize);
        this.eraseIndicator = findViewById(R.id.indicatorErase);
        this.extraIndicator = findViewById(R.id.indicatorExtra);
        this.originalIndicator = findViewById(R.id.indicatorOriginal);
        this.blurIndicator = findViewById(R.id.indicatorBlur);
        this.blurIndicator.setImageResource(R.drawable.ic_select_line_in_act_bg);

        // Width 10..210, at start the view's 150
        brushSizeSeekBar = findViewById(R.id.seekBarSize);
        brushSizeSeekBar.setMax(200);
        brushSizeSeekBar.setProgress(140);
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same width rule as after a pinch; the circle shows it
                blurView.strokeWidth = (progress + 10) / blurView.zoomScale;
                shapeView.setShapeRadiusRatio(blurView.strokeWidth);
                blurView.updateStrokeWidth();
                shapeView.setVisibility(View.VISIBLE);
                shapeView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                shapeView.setVisibility(View.INVISIBLE);
            }
        });
        offsetSeekBar = findViewById(R.id.seekBarOffset);
        intensitySeekBar = findViewById(R.id.seekBarIntensity);
        intensitySeekBar.setMax(MAX_RADIUS);
        intensitySeekBar.setProgress(MAX_RADIUS);
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                confirmIntensity();
            }
        });

        findViewById(R.id.imageViewSave).setOnClickListener(new BlurClickListener(this, 0));
        findViewById(R.id.tabBlur).setOnClickListener(new BlurClickListener(this, 1));
        findViewById(R.id.imageViewReset).setOnClickListener(new BlurClickListener(this, 2));
        findViewById(R.id.tabErase).setOnClickListener(new BlurClickListener(this, 3));
        findViewById(R.id.imageViewClose).setOnClickListener(new BlurOptionClickListener(this, 0));
        findViewById(R.id.tabOriginal).setOnClickListener(new BlurOptionClickListener(this, 1));
        findViewById(R.id.tabSize).setOnClickListener(new BlurOptionClickListener(this, 2));
        // Loads the picture once the container has its size
        this.imageContainer.post(new DeferredTask(this));
    }

    // Asks before the blurred copy is made again at the bar's radius; Cancel puts the bar back
    public void confirmIntensity() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Blur the picture with the new strength?")
                .setPositiveButton("Apply", (d, which) -> applyIntensity())
                .setNegativeButton("Cancel", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new BlurSaveDismissListener(this, dialog));
    }

    // Makes the blurred copy at the bar's radius; the brush uses it when blur is picked
    public void applyIntensity() {
        this.savedIntensity = intensitySeekBar.getProgress();
        blurredBitmap = blurBitmap(this, originalBitmap, this.savedIntensity);
        if (this.isBlurSelected) {
            blurView.sourceBitmap = blurredBitmap;
            blurView.applyShader();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
