/*
 * Runs an image eraser screen in which a DrawView sits over a hidden preview of the base image.
 * Tool buttons switch the view between zoom (mode 0), eraser (1), auto (2), extract (3) and
 * restore (4), and seek bars tune it. Until initEraserView has built that view, every click except
 * back only shows a warning. Static fields carry the input image, its size and the result between
 * this screen and the others, so originalBitmap, baseBitmap, bitmapWidth and bitmapHeight must be
 * set before initEraserView runs. On save, the erased image is cut back to the base size, merged
 * onto baseBitmap and handed on according to the openFrom extra.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import state.AppState;
import eraser.DrawView;
import drawing.ZoomTouchListener;
import app.editor.handlers.OffsetSeekListener;
import app.editor.handlers.ValueSeekListener;
import app.editor.handlers.NoOpRunnable;
import app.editor.handlers.TextSeekListener;
import app.editor.handlers.EraseRunnable;
import app.editor.handlers.RadiusSeekListener;
import app.editor.handlers.ThresholdSeekListener;
import app.editor.handlers.ImageUpdateTask;
import app.editor.handlers.EraseLoadTask;
import imaging.ImageUtils;
import utils.BitmapCropper;
import utils.DensityUtils;

public class EraseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Position in the six-step background cycle. Each background click advances it, going from 6
     * back to 1. It is static and keeps its value across instances, which is why onCreate resets
     * it.
     */
    public static int backgroundIndex = 1;
    /**
     * Input image given to the eraser view in initEraserView. Its config also sets the format of
     * the padded bitmaps built there, so it must be non-null by then. initEraserView recycles it,
     * and onDestroy recycles it again and nulls the field.
     */
    public static Bitmap originalBitmap;
    public ImageView backgroundCover;
    public RelativeLayout backgroundButton;
    public ImageView saveButton;
    // member data of auto eraser
    public RelativeLayout autoButton;
    // member data of eraser
    public RelativeLayout eraserButton;
    // member data of restore
    public RelativeLayout restoreButton;
    // member data of extract
    public RelativeLayout extractButton;
    public SeekBar sizeSeekBar;
    public SeekBar thresholdSeekBar;

    public SeekBar offsetSeekBar;

    public SeekBar brushOffsetSeekBar;
    public SeekBar extractOffsetSeekBar;
    public TextView offsetText;
    public TextView brushOffsetText;
    public TextView extractOffsetText;
    public RelativeLayout insideCutLayout;
    public TextView brushSizeText;
    public LinearLayout lassoCutLayout;
    public RelativeLayout outsideCutLayout;
    public RelativeLayout zoomButton;
    public RelativeLayout seekBarLayout;
    /**
     * Size of the base image. The padded bitmaps are this size plus a border on each side, and the
     * saved result is scaled back to exactly this size.
     */
    public static int bitmapWidth;
    public static int bitmapHeight;
    // member data of image
    public Bitmap baseBitmap;
    public ImageView backButton;
    /**
     * Kept in fields so onDestroy can dismiss a dialog that is still showing when the screen goes
     * away. Both are shown non-cancelable by the undo and redo clicks.
     */
    public ProgressDialog undoDialog;
    public ProgressDialog redoDialog;
    public ImageView undoButton;
    public ImageView redoButton;

    public LinearLayout autoToolLayout;
    public LinearLayout eraserToolLayout;
    public DrawView eraserView;
    public ImageView previewView;
    /**
     * Latest saved output. It is static and overwritten at each step of the save path before being
     * copied into the calling screen's field.
     */
    public static Bitmap resultBitmap;

    /**
     * Repeat-tiled shader built in initEraserView from the border-padded base image after it is
     * scaled to screenWidth x availableHeight.
     */
    public static BitmapShader tileShader;
    /**
     * Screen height minus DensityUtils.toPixels(120). Together with screenWidth it is the target
     * size for the preview, the tile and the background images.
     */
    public int availableHeight;
    public RelativeLayout mainLayout;
    public int screenWidth;
    // screen that opened the eraser
    public String openFrom;
    /**
     * True after onPause, onStop or onDestroy and false again after onResume. The ad step in the
     * save path only shows an ad while this is false.
     */
    public boolean isPaused;
    public boolean isReady = true,isMaskEdited = false;
    // Busy view that ViewUpdateTask mode 0 shows (1) or hides (0); not in this screen's layout
    public View statusView;

    /**
     * Eraser action listener for ViewUpdateTask mode 0 (status view on or off). Not installed:
     * initEraserView gives the eraser view a listener that does nothing.
     */
    public static class DrawCallback {
        /**
         * Screen this callback reports to, set once in the constructor.
         */
        public final EraseActivity activity;

        public DrawCallback(EraseActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (eraserView == null && v.getId() != R.id.btn_back) {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            // Both cut buttons set the eraser's inside mode (true here, false in the next case)
            // and clear any animation on both buttons, so neither keeps animating once a choice is
            // made.
            case R.id.inside_cut_lay:
                eraserView.setInsideMode(true);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;

            case R.id.outside_cut_lay:
                eraserView.setInsideMode(false);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;

            case R.id.btn_back:
                // clickCount counts taps toward the interstitial threshold that is checked on the
                // openFromAuto_bg save path.
                AppState.clickCount++;
                this.onBackPressed();
                break;
            case R.id.save_image_btn:
                AppState.clickCount++;
                try {
                    // The output is handled as the image inside a border of borderSize on every
                    // side, matching the padded bitmaps of initEraserView. It is scaled to the
                    // padded size, the border is cut off, and the rest is forced to exactly
                    // bitmapWidth x bitmapHeight. Example: if borderSize is 84 and bitmapWidth is
                    // 600, the padded width is 768, so the crop starts at x 84 and keeps 768 - 168
                    // = 600 pixels.
                    Bitmap bitmap = eraserView.getFinalBitmap();
                    if (bitmap != null) {
                        try {
                            resultBitmap = bitmap;
                            int borderSize = DensityUtils.toPixels(EraseActivity.this, 42);
                            resultBitmap = BitmapCropper.scale(resultBitmap, bitmapWidth + borderSize + borderSize, bitmapHeight + borderSize + borderSize);
                            // cut away the border that was added around the image
                            resultBitmap = resultBitmap != null ? Bitmap.createBitmap(resultBitmap, borderSize, borderSize, resultBitmap.getWidth() - (borderSize + borderSize), resultBitmap.getHeight() - (borderSize + borderSize)) : null;
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, bitmapWidth, bitmapHeight, true);
                            // mergeBitmaps gets baseBitmap first and the erased cutout second, and
                            // the merged image becomes the result.
                            resultBitmap = ImageUtils.mergeBitmaps(EraseActivity.this.baseBitmap, resultBitmap);
                            // openFrom chooses which screen's static field receives the result,
                            // matched without regard to case. Every matched branch except
                            // openFromAuto_bg sets RESULT_OK and falls through to finish(). An
                            // unknown value returns and leaves the screen open with no result. A
                            // null openFrom throws here, and the outer catch logs it before
                            // returning.
                            if (openFrom.equalsIgnoreCase("openFromNeon")) {
                                NeonActivity.resultBitmap = resultBitmap;
                                setResult(Activity.RESULT_OK);
                            } else if (openFrom.equalsIgnoreCase("openFromDrip")) {
                                DripActivity.resultBitmap = resultBitmap;
                                setResult(Activity.RESULT_OK);
                            } else if (openFrom.equalsIgnoreCase("openFromWing")) {
                                WingActivity.resultBitmap = resultBitmap;
                                setResult(Activity.RESULT_OK);
                            } else if (openFrom.equalsIgnoreCase("openFromBG")) {
                                BgChangeActivity.erasedBitmap = resultBitmap;
                                setResult(Activity.RESULT_OK);
                            } else if (openFrom.equalsIgnoreCase("openFromAuto_bg_new")) {
                                BgChange_new_Activity.resultBitmap = resultBitmap;
                                setResult(Activity.RESULT_OK);
                            } else if (openFrom.equalsIgnoreCase("openFromAuto_bg")) {
                                // This caller instead gets a new BgChange_new_Activity, started
                                // with the fade animations, with the result placed in its
                                // inputBitmap. No result is set and every path in this branch
                                // returns before finish(), so this screen stays open.
                                try {
                                    BgChange_new_Activity.inputBitmap = resultBitmap;
                                    ActivityOptions options = ActivityOptions.
                                            makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out);
                                    //Start your 2nd activity
                                    Intent intent = new Intent(EraseActivity.this, BgChange_new_Activity.class);
                                    startActivity(intent, options.toBundle());
                                    try {
                                        // A set skipNextAd flag consumes one save without an ad and is
                                        // then cleared. clickCount is reset only when the ad
                                        // object exists and this screen is not paused, so a
                                        // skipped showing counts toward the next save.
                                        if (!AppState.skipNextAd) {
                                            if (AppState.clickCount >= MyApplication.getAdsIntCount()) {
                                                if (MainActivity.interstitialAd != null && !isPaused) {
                                                    MainActivity.interstitialAd.d(EraseActivity.this);
                                                    MyApplication.appOpenManager.isShowingAd = true;
                                                    AppState.clickCount = 0;
                                                }
                                            }
                                        } else {
                                            AppState.skipNextAd = false;
                                        }
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            } else {
                                return;
                            }

                            finish();
                            return;
                        } catch (OutOfMemoryError e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    // A null final bitmap finishes the screen without setting a result or any
                    // field.
                    finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.imageViewUndo:
                // Undo and redo each show a non-cancelable progress dialog and run their task on a
                // new thread, which keeps the UI thread free while the task works. Both tasks
                // receive this screen and 0.
                this.undoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                EraseActivity.this.undoDialog.setCancelable(false);
                new Thread(new EraseLoadTask(EraseActivity.this, 0)).start();
                return;
            case R.id.imageViewRedo:
                // Same pattern as undo, but with EraseRunnable, the same class that onCreate posts
                // with 1.
                this.redoDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                EraseActivity.this.redoDialog.setCancelable(false);
                new Thread(new EraseRunnable(EraseActivity.this, 0)).start();
                return;
            case R.id.relativeLayoutBackground:
                // Cycles through six backgrounds. Index 1 shows tbg1 and moves to 2, index 5 shows
                // tbg5 and moves to 6, and index 6 shows tbg and wraps to 1. Each step clears the
                // cover first, then loads the resource scaled to screenWidth x availableHeight.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.loadScaledResource(this, R.drawable.tbg1, screenWidth, availableHeight));
                    ImageUtils.recycleResource(this, R.drawable.tbg1);
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.loadScaledResource(this, R.drawable.tbg2, screenWidth, availableHeight));
                    ImageUtils.recycleResource(this, R.drawable.tbg2);
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.loadScaledResource(this, R.drawable.tbg3, screenWidth, availableHeight));
                    ImageUtils.recycleResource(this, R.drawable.tbg3);
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.loadScaledResource(this, R.drawable.tbg4, screenWidth, availableHeight));
                    ImageUtils.recycleResource(this, R.drawable.tbg4);
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.loadScaledResource(this, R.drawable.tbg5, screenWidth, availableHeight));
                    ImageUtils.recycleResource(this, R.drawable.tbg5);
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.loadScaledResource(this, R.drawable.tbg, screenWidth, availableHeight));
                    ImageUtils.recycleResource(this, R.drawable.tbg);
                }
                return;
            case R.id.relativeLayoutAuto:
                // Each drawing tool enables drawing and removes the ZoomTouchListener from
                // mainLayout before setting its mode, so zoom stops receiving touches. invalidate
                // then redraws the view in the new mode.
                updateToolVisibility(R.id.relativeLayoutAuto);
                eraserView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(2);
                eraserView.invalidate();
                return;
            case R.id.relativeLayoutEraser:
                updateToolVisibility(R.id.relativeLayoutEraser);
                eraserView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(1);
                eraserView.invalidate();
                return;
            case R.id.relativeLayoutExtract:
                updateToolVisibility(R.id.relativeLayoutExtract);
                eraserView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(3);
                eraserView.invalidate();
                return;
            case R.id.relativeLayoutRestore:
                updateToolVisibility(R.id.relativeLayoutRestore);
                eraserView.setDrawEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(4);
                eraserView.invalidate();
                return;
            case R.id.relativeLayoutZoom:
                // Zoom does the reverse: drawing goes off and the view enters mode 0, the state
                // initEraserView starts in. A fresh ZoomTouchListener goes on mainLayout, and
                // every tool panel is hidden.
                eraserView.setDrawEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                updateToolVisibility(R.id.relativeLayoutZoom);
                eraserView.setMODE(0);
                eraserView.invalidate();
                return;
            default:
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binds every view and listener, then posts EraseRunnable(this, 1) on mainLayout to run
        // one second later. No eraser view exists yet, so clicks before it does hit the warning in
        // onClick.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        // getStringExtra returns null when the extra is absent. A save then fails on openFrom and
        // ends in its outer catch.
        this.openFrom = getIntent().getStringExtra("openFrom");
        this.seekBarLayout = findViewById(R.id.relativeLayoutSeekBar);
        this.autoButton = findViewById(R.id.relativeLayoutAuto);
        this.eraserButton = findViewById(R.id.relativeLayoutEraser);
        this.restoreButton = findViewById(R.id.relativeLayoutRestore);
        this.extractButton = findViewById(R.id.relativeLayoutExtract);
        this.zoomButton = findViewById(R.id.relativeLayoutZoom);
        this.mainLayout = findViewById(R.id.main_rel);

        this.autoToolLayout = findViewById(R.id.linearLayoutAuto);
        this.eraserToolLayout = findViewById(R.id.linearLayoutEraser);
        this.lassoCutLayout = findViewById(R.id.lay_lasso_cut);

        this.insideCutLayout = findViewById(R.id.inside_cut_lay);
        this.outsideCutLayout = findViewById(R.id.outside_cut_lay);
        this.undoButton = findViewById(R.id.imageViewUndo);
        this.redoButton = findViewById(R.id.imageViewRedo);
        this.backButton = findViewById(R.id.btn_back);
        this.saveButton = findViewById(R.id.save_image_btn);

        this.backgroundButton = findViewById(R.id.relativeLayoutBackground);
        this.backgroundCover = findViewById(R.id.imageViewBackgroundCover);

        this.brushSizeText = findViewById(R.id.textViewBrushSize);
        this.brushOffsetText = findViewById(R.id.textViewBrushOffset);
        this.offsetText = findViewById(R.id.textViewOffset);
        this.extractOffsetText = findViewById(R.id.textViewExtractOffset);

        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        saveButton.setOnClickListener(this);

        backgroundButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        extractButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);

        insideCutLayout.setOnClickListener(this);
        outsideCutLayout.setOnClickListener(this);

        this.brushOffsetSeekBar = findViewById(R.id.seekBarBrushOffset);
        this.offsetSeekBar = findViewById(R.id.seekBarOffset);
        this.extractOffsetSeekBar = findViewById(R.id.seekBarExtractOffset);

        brushOffsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new TextSeekListener(this));
        extractOffsetSeekBar.setOnSeekBarChangeListener(new ValueSeekListener(this));

        this.sizeSeekBar = findViewById(R.id.seekBarSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));

        this.thresholdSeekBar = findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
        // isReady is cleared and isPaused reset before the delayed task is posted.
        isReady = false;
        isPaused = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // Example: on a display 1920 pixels high where toPixels(120) gives 360, availableHeight is
        // 1560.
        availableHeight = height - DensityUtils.toPixels(this, 120);
        // Reset because the static value survives from any earlier instance, so each visit starts
        // the cycle at 1.
        backgroundIndex = 1;
        mainLayout.postDelayed(new EraseRunnable(this, 1), 1000L);
    }

    @SuppressLint("WrongConstant")
    public void updateToolVisibility(int toolId) {
        // Handle eraser tool
        if (toolId == R.id.relativeLayoutEraser) {
            brushOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserToolLayout.setVisibility(View.VISIBLE);
            autoToolLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }

        // Handle auto tool
        if (toolId == R.id.relativeLayoutAuto) {
            offsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserToolLayout.setVisibility(View.GONE);
            autoToolLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
        }

        // Handle extract tool
        if (toolId == R.id.relativeLayoutExtract) {
            extractOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserToolLayout.setVisibility(View.GONE);
            autoToolLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);
        }

        // Handle restore tool
        if (toolId == R.id.relativeLayoutRestore) {
            brushOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserToolLayout.setVisibility(View.VISIBLE);
            autoToolLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }

        // Handle zoom tool
        if (toolId == R.id.relativeLayoutZoom) {
            eraserToolLayout.setVisibility(View.GONE);
            autoToolLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("WrongConstant")
    public void initEraserView() {
        // Builds the eraser view and its hidden preview, resets the seek bars and replaces
        // mainLayout's contents. It needs originalBitmap, baseBitmap, bitmapWidth and bitmapHeight
        // set, plus the mainLayout bound in onCreate.
        this.eraserView = new DrawView(this);

        this.previewView = new ImageView(this);
        this.eraserView.setImageBitmap(originalBitmap);
        Paint paint = new Paint();
        paint.setColor(0xFF00FF00);
        paint.setAlpha(80);
        // Example: if toPixels(42) returns 84 and the image is 600 x 800, both padded bitmaps are
        // 768 x 968 with the image drawn at (84, 84).
        int borderSize = DensityUtils.toPixels(this, 42);
        // base image inside a transparent border, covered by a translucent green rectangle
        Bitmap previewBitmap = Bitmap.createBitmap(bitmapWidth + borderSize + borderSize, bitmapHeight + borderSize + borderSize, originalBitmap.getConfig());
        Canvas canvas = new Canvas(previewBitmap);
        // drawColor(0) fills with fully transparent pixels, so only the border stays clear and the
        // green rectangle covers just the image area.
        canvas.drawColor(0);
        canvas.drawBitmap(this.baseBitmap, borderSize, borderSize, null);
        canvas.drawRect(borderSize, borderSize, bitmapWidth + borderSize, bitmapHeight + borderSize, paint);
        // same base image with border, used as repeating shader
        Bitmap tile = Bitmap.createBitmap(bitmapWidth + borderSize + borderSize, bitmapHeight + borderSize + borderSize, originalBitmap.getConfig());
        Canvas tileCanvas = new Canvas(tile);
        tileCanvas.drawColor(0);
        tileCanvas.drawBitmap(this.baseBitmap, borderSize, borderSize, null);
        // The tile is passed through BitmapCropper.scale to screenWidth x availableHeight before
        // it becomes a shader that repeats on both axes.
        tileShader = new BitmapShader(BitmapCropper.scale(tile, screenWidth, availableHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.previewView.setImageBitmap(BitmapCropper.scale(previewBitmap, screenWidth, availableHeight));

        // The eraser starts in mode 0 with drawing off, the same state the zoom button sets, until
        // a tool is picked.
        this.eraserView.setDrawEnabled(false);
        this.eraserView.setMODE(0);
        this.eraserView.invalidate();

        // Starting values are brush offset progress 225, size 18 and threshold 20. Under the +150
        // mapping in updateToolVisibility, progress 225 matches an offset of 75.
        brushOffsetSeekBar.setProgress(225);
        sizeSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);
        // Clearing first drops whatever mainLayout held, and its scale is reset to 1 so the new
        // views start unscaled.
        this.mainLayout.removeAllViews();

        this.mainLayout.setScaleX(1.0f);
        this.mainLayout.setScaleY(1.0f);

        // Order matters: the preview is added first and so lies under the eraser view. It is then
        // hidden.
        this.mainLayout.addView(this.previewView);
        this.mainLayout.addView(this.eraserView);
        this.eraserView.invalidate();
        this.previewView.setVisibility(View.GONE);

        // Undo and redo state changes are posted with runOnUiThread, so the buttons are updated on
        // the UI thread whichever thread reports the change.
        this.eraserView.setUndoRedoListener(new DrawView.EraseCallback() {
            public void onUndoStateChanged(boolean state, int act) {
                runOnUiThread(new ImageUpdateTask(undoButton, R.drawable.ic_left_draw_new_vin, state));
            }

            public void onRedoStateChanged(boolean state, int act) {
                runOnUiThread(new ImageUpdateTask(redoButton, R.drawable.ic_right_draw_new_vin, state));
            }
        });
        // Recycled only after every use in this method, including the getConfig calls for the
        // padded bitmaps. The static field keeps the reference until onDestroy nulls it.
        originalBitmap.recycle();
        this.eraserView.setActionListener(new DrawView.ActionListener() {
            public void onAction(int act) {
                runOnUiThread(NoOpRunnable.INSTANCE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void onDestroy() {
        isPaused = true;
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        try {
            if (!this.isFinishing() && this.eraserView.progressDialog != null && this.eraserView.progressDialog.isShowing()) {
                this.eraserView.progressDialog.dismiss();
                this.eraserView.progressDialog = null;
            }
            if (this.redoDialog != null && this.redoDialog.isShowing()) {
                this.redoDialog.dismiss();
                this.redoDialog = null;
            }
            if (this.undoDialog != null && this.undoDialog.isShowing()) {
                this.undoDialog.dismiss();
                this.undoDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * onPause and onStop set isPaused and onResume clears it, so the ad check on save can tell
     * whether the screen is in front.
     */
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    public void onStop() {
        super.onStop();
        isPaused = true;
    }

}
