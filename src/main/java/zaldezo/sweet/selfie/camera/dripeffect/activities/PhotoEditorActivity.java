package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.e1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdjustAdapter;
import adapters.ColorDripPaintAdapter;
import adapter.FilterAdapter;
import adapter.ThumbnailAdapter;
import adapter.ToolsAdapter;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import callbacks.DripPaintListener;
import callback.FilterListener;
import callback.OverlayListener;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.listeners.BackClickListener;
import app.listeners.DrawTouchListener;
import app.listeners.MainOrEditorClickListener;
import app.listeners.TaskHandler;

import app.editor.handlers.BitmapStoreTask;
import app.editor.handlers.BrushSizeSeekListener;
import app.editor.handlers.EraserSizeSeekListener;
import app.editor.handlers.FilterIntensityBarListener;
import app.editor.handlers.FilterIntensityListener;
import app.editor.handlers.FilterStrengthSeekListener;
import app.editor.handlers.PhotoEditorAdListener;
import app.editor.handlers.PhotoEditorClickListener;
import app.editor.handlers.PhotoEditorEditorCallback;
import app.editor.handlers.PhotoEditorToolClickListener;
import app.editor.handlers.PhotoEditorNativeAdListener;
import app.editor.handlers.StickerEventListener;

import effect.BitmapEffects;
import effect.OverlayEffects;

import fileutil.BitmapLoader;

import adjust.AdjustListener;
import app.cropper.BodyShapeDialog;
import app.cropper.CropFragment;
import fragment.MirrorFragment;
import app.cropper.RatioFragment;
import fragment.SplashFragment;
import app.cropper.TextEditFragment;

import utils.DensityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import l7.cg;
import l7.df;
import l7.dg;
import l7.in;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import l7.zb0;

import org.wysaid.nativePort.CGENativeLibrary;

import photoeditor.BrushCallback;
import app.editor.BrushController;
import photoeditor.BrushDrawView;
import photoeditor.EditorListener;
import app.editor.TextStyle;
import photoeditor.TextSticker;

import session.SessionStore;

import state.AppState;

import adapter.StickerListener;

import stickerevent.DeleteIconEvent;
import stickerevent.FlipIconEvent;
import stickerevent.ZoomIconEvent;

import sticker.StickerCategoryFragment;

import stickerview.DrawableSticker;
import stickerview.StickerIcon;

import toast.ToastHolder;

/**
 * This is the main editing screen. currentMode records which tool panel is open, and each panel
 * returns to mode 1 when saved or closed. The inner tasks keep heavy bitmap work off the main
 * thread between setLoading(true) and setLoading(false).
 */
public class PhotoEditorActivity extends AppCompatActivity implements StickerListener, EditorListener, View.OnClickListener,
        CropFragment.CropCallback, BodyShapeDialog.EditorCallback, FilterListener, RatioFragment.RatioCallback,
        SplashFragment.SplashListener, AdjustListener, ToolsAdapter.ToolListener, OverlayListener,
        DripPaintListener {

    /**
     * Assigned in onCreate to the most recently created editor. The navigation, overlay and ratio
     * tasks read the editor through it.
     */
    @SuppressLint("StaticFieldLeak")
    public static PhotoEditorActivity instance;
    @SuppressLint("StaticFieldLeak")
    public String downloadUrl;
    public AlertDialog alertDialog;
    public ConstraintLayout adjustLayout;
    public s6.b_2 nativeAd;
    public ConstraintLayout paintLayout;
    public boolean nativeAdLoaded;
    public ConstraintLayout filterLayout;
    public boolean isPaused;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout rootLayout;
    public ConstraintLayout saveControlLayout;
    public Guideline guideline;
    public Guideline paintGuideline;
    public ImageView eraserIcon;
    public ImageView neonIcon;
    public ImageView paintIcon;
    public ImageView paintIconBg;
    public ImageView neonIconBg;
    public ImageView eraserIconBg;
    public ImageView compareAdjustButton;
    public ImageView compareFilterButton;
    public ImageView compareOverlayButton;
    public LinearLayout eraserLayout;
    public RelativeLayout recyclerLayout;
    public LinearLayout sizeLayout;
    public AdjustAdapter adjustAdapter;
    public BrushController brushController;
    public PhotoEditorView photoEditorView;
    public RecyclerView adjustRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView filterRecycler;
    public RecyclerView overlayRecycler;
    public RecyclerView toolsRecycler;
    public RelativeLayout saveTextLayout;
    public RelativeLayout textLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout photoWrapperLayout;
    public SeekBar adjustSeekBar;
    public SeekBar paintSizeSeekBar;
    public SeekBar eraserSizeSeekBar;
    public SeekBar filterSeekBar;
    public SeekBar overlaySeekBar;
    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    public TextEditFragment textEditFragment;
    public TextView eraserValueText;
    public TextView sizeValueText;
    public StickerCategoryFragment activeFragment;
    public StickerCategoryFragment.Callback2 fragmentCallback;
    /**
     * 1 is the state with no panel open. onBackPressed treats 0 as a no-op.
     */
    public int currentMode = 1;
    public final ArrayList filterThumbnails = new ArrayList<>();
    public final List<Bitmap> overlayThumbnails = new ArrayList<>();
    public final ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    /**
     * The native filter library calls this to fetch images by asset name. A failed asset open
     * returns null to the library instead of throwing.
     */
    public final CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try (InputStream in = PhotoEditorActivity.this.getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException unused) {
                return null;
            }
        }

        // The bitmap is recycled as soon as the library reports it loaded, so it must not be kept
        // or reused after this call.
        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {
            bitmap.recycle();
        }
    };
    /**
     * One listener instance is shared by the adjust, filter and overlay compare buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final View.OnTouchListener compareTouchListener = new DrawTouchListener(this);

    /**
     * This returns the paint panel to its defaults: the first colour selected, the plain brush
     * highlighted, the eraser controls hidden, drawing mode on and a brush size of 20.
     */
    @SuppressLint({"WrongConstant", "NotifyDataSetChanged"})
    public void resetPanels() {
        this.colorRecycler.setVisibility(0);
        this.colorRecycler.scrollToPosition(0);
        ColorDripPaintAdapter adapter = (ColorDripPaintAdapter) this.colorRecycler.getAdapter();
        // The adapter is notified after the selection changes, so the highlight moves to position
        // 0.
        if (adapter != null) {
            adapter.selectedPosition = 0;
            onColorSelected(adapter.colors.get(0));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.recyclerLayout.setVisibility(0);
        this.sizeLayout.setVisibility(0);
        this.eraserLayout.setVisibility(8);
        this.neonIconBg.setImageResource(R.color.transparent);
        this.paintIconBg.setImageResource(R.drawable.ic_select_line_in_act_bg);
        this.eraserIconBg.setImageResource(R.color.transparent);
        this.brushController.brushView.setDrawMode(1);
        this.brushController.setBrushDrawingMode(true);
        this.paintSizeSeekBar.setProgress(20);
    }

    public void applyFilter(int position, String filterConfig) {
        this.brushController.editorView.setFilterEffect(filterConfig);
        this.filterSeekBar.setProgress(50);
        this.overlaySeekBar.setProgress(70);
        int mode = this.currentMode;
        org.wysaid.view.a_2 glSurfaceView;
        float intensity;
        // The GL intensity follows the seek bar defaults set just above. Mode 14 gets 0.7 to match
        // the overlay bar at 70, and mode 9 gets 0.5 to match the filter bar at 50. Any other mode
        // applies the effect without changing intensity.
        if (mode == 14) {
            glSurfaceView = this.photoEditorView.getGLSurfaceView();
            intensity = 0.7f;
        } else {
            if (mode != 9) {
                return;
            }
            glSurfaceView = this.photoEditorView.getGLSurfaceView();
            intensity = 0.5f;
        }
        glSurfaceView.setFilterIntensity(intensity);
    }

    /**
     * The text editor opens with "Test" in white. Cancelling while no sticker exists leaves text
     * mode through the back path.
     */
    public void showTextDialog() {
        int color = ContextCompat.getColor(this, R.color.white);
        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", "Test");
        bundle.putInt("extra_color_code", color);
        TextEditFragment fragment = new TextEditFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "TextFragment");
        this.textEditFragment = fragment;
        fragment.callback = new TextEditFragment.TextEditCallback() {
            @Override
            public void onDismiss() {
                if (PhotoEditorActivity.this.photoEditorView.getStickers().isEmpty()) {
                    PhotoEditorActivity.this.onBackPressed();
                }
            }

            @Override
            public void onSave(TextStyle textProperties) {
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                activity.photoEditorView.addSticker(new TextSticker(activity.getApplicationContext(), textProperties));
            }
        };
    }

    /**
     * A missing body or call-to-action keeps its space as INVISIBLE, while a missing icon is
     * removed with GONE. The ad is attached only after every view is bound and filled.
     */
    public void populateNativeAd(s6.b_2 ad, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        View headlineView = adView.getHeadlineView();
        Objects.requireNonNull(headlineView);
        ((TextView) headlineView).setText(ad.d());
        if (ad.b() == null) {
            View bodyView = adView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            View bodyView = adView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.b());
        }
        if (ad.c() == null) {
            View callToActionView = adView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            View callToActionView = adView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ad.c());
        }
        in adData = (in) ad;
        if (adData.c == null) {
            View iconView = adView.getIconView();
            Objects.requireNonNull(iconView);
            iconView.setVisibility(View.GONE);
        } else {
            View iconView = adView.getIconView();
            Objects.requireNonNull(iconView);
            ((ImageView) iconView).setImageDrawable(adData.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    public void showAutocutDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.autocut_dialog, null);
        TextView doneText = (TextView) inflate.findViewById(R.id.txtdone);
        TextView downloadText = (TextView) inflate.findViewById(R.id.txtdownload);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog uses the inflated layout, cannot be dismissed by back or outside taps, and
        // has a transparent window background.
        builder.setView(inflate);
        builder.setCancelable(false);
        this.alertDialog = builder.create();
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.alertDialog.show();
        doneText.setOnClickListener(new PhotoEditorClickListener(this, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            // -1 is RESULT_OK. Any other result for this request closes the editor.
            if (resultCode == -1) {
                try {
                    Bitmap bitmap;
                    try (InputStream inputStream = getContentResolver().openInputStream(intent.getData())) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // The longer side is capped at 1280 px while keeping the aspect ratio. For
                    // example, 4000x3000 gives max 3.125 and becomes 1250x960 after int
                    // truncation. Images within 1280x1280 are left as they are.
                    float max = Math.max(width / 1280.0f, height / 1280.0f);
                    if (max > 1.0f) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                    }
                    // The orientation is read from a second stream, since decoding used up the first
                    int orientation;
                    try (InputStream exifStream = getContentResolver().openInputStream(intent.getData())) {
                        orientation = new ExifInterface(exifStream).getAttributeInt("Orientation", 1);
                    }
                    Bitmap rotated = DensityUtils.rotateBitmap(bitmap, orientation);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        bitmap = rotated;
                    }
                    this.photoEditorView.setImageSource(bitmap);
                    refreshEditor();
                } catch (Exception e) {
                    e.printStackTrace();
                    // One Toast is kept per activity. It is rebuilt only when the stored context
                    // is missing or belongs to another activity, and then its text is replaced
                    // before each show.
                    WeakReference<Context> contextRef = ToastHolder.contextRef;
                    if (contextRef == null || contextRef.get() != this) {
                        ToastHolder.contextRef = new WeakReference<>(this);
                        ToastHolder.toast = Toast.makeText(ToastHolder.contextRef.get(), "", 1);
                        ToastHolder.toast.setDuration(1);
                    }
                    if (ToastHolder.contextRef.get() != null) {
                        Toast toast = ToastHolder.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            ToastHolder.toast.show();
                        }
                    }
                }
            } else {
                finish();
            }
        } else if (requestCode == 900 && intent != null && intent.getStringExtra("MESSAGE").equals("done")
                && BitmapLoader.resultBitmap != null) {
            new ScaleImageTask().execute(BitmapLoader.resultBitmap);
        }
    }

    /**
     * Back closes the open panel and returns to mode 1, or shows the exit dialog for the other
     * modes. Mode 0 ignores back entirely, and any exception while switching panels is only
     * logged.
     */
    @Override
    @SuppressLint({"WrongConstant", "NotifyDataSetChanged"})
    public void onBackPressed() {
        int mode = this.currentMode;
        if (mode != 0) {
            try {
                switch (mode - 1) {
                    case 1:
                        slideDown(this.paintLayout);
                        slideUp(this.toolsRecycler);
                        this.saveControlLayout.setVisibility(0);
                        this.eraserIcon.setVisibility(8);
                        this.brushController.setBrushDrawingMode(false);
                        resetConstraints();
                        this.brushController.clearBrush();
                        showSaveControls();
                        this.currentMode = 1;
                        refreshEditor();
                        return;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    case 10:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        showExitDialog();
                        return;
                    // Leaving text mode discards stickers that were never saved, then locks the
                    // view so no sticker can be handled.
                    case 7:
                        if (!this.photoEditorView.getStickers().isEmpty()) {
                            this.photoEditorView.getStickers().clear();
                            this.photoEditorView.setHandlingSticker(null);
                        }
                        slideDown(this.saveTextLayout);
                        this.textLayout.setVisibility(8);
                        this.photoEditorView.setHandlingSticker(null);
                        slideUp(this.toolsRecycler);
                        this.photoEditorView.setLocked(true);
                        showSaveControls();
                        resetConstraints();
                        this.currentMode = 1;
                        refreshEditor();
                        return;
                    // Leaving the filter panel drops the preview effect and the thumbnails.
                    // FilterLoadTask rebuilds both the next time the panel opens.
                    case 8:
                        slideDown(this.filterLayout);
                        slideUp(this.toolsRecycler);
                        showSaveControls();
                        this.brushController.editorView.setFilterEffect("");
                        this.compareFilterButton.setVisibility(8);
                        this.filterThumbnails.clear();
                        if (this.filterRecycler.getAdapter() != null) {
                            this.filterRecycler.getAdapter().notifyDataSetChanged();
                        }
                        resetConstraints();
                        this.currentMode = 1;
                        refreshEditor();
                        return;
                    case 11:
                        // An attached sticker fragment gets the back press first, and the exit
                        // dialog is used only when none is showing.
                        StickerCategoryFragment stickerCategoryFragment = this.activeFragment;
                        if (stickerCategoryFragment != null && stickerCategoryFragment.isAdded()) {
                            this.activeFragment.callback.onDone();
                        } else {
                            showExitDialog();
                        }
                        return;
                    case 12:
                        this.brushController.editorView.setFilterEffect("");
                        this.compareAdjustButton.setVisibility(8);
                        slideDown(this.adjustLayout);
                        slideUp(this.toolsRecycler);
                        showSaveControls();
                        resetConstraints();
                        this.currentMode = 1;
                        refreshEditor();
                        return;
                    case 13:
                        this.brushController.editorView.setFilterEffect("");
                        this.compareOverlayButton.setVisibility(8);
                        this.overlayThumbnails.clear();
                        slideUp(this.toolsRecycler);
                        slideDown(this.overlayLayout);
                        showSaveControls();
                        resetConstraints();
                        // The overlay adapter is set by OverlayLoadTask before this mode is
                        // reachable. That is why it is required to be non-null here.
                        RecyclerView.Adapter overlayAdapter = this.overlayRecycler.getAdapter();
                        Objects.requireNonNull(overlayAdapter);
                        overlayAdapter.notifyDataSetChanged();
                        this.currentMode = 1;
                        refreshEditor();
                        return;
                    default:
                        showExitDialog();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    public void onClick(View view) {
        Bitmap bitmap = null;
        switch (view.getId()) {
            // All panel close buttons count as an ad-counter click and then leave through the same
            // path as the back key.
            case R.id.imageViewClosePaint:
            case R.id.image_view_close_adjust:
            case R.id.image_view_close_filter:
            case R.id.image_view_close_overlay:
            case R.id.image_view_close_text:
                AppState.clickCount++;
                showSaveControls();
                onBackPressed();
                return;
            case R.id.imageViewPaintRedo: {
                BrushDrawView brushDrawView = this.brushController.brushView;
                if (brushDrawView != null) {
                    if (!brushDrawView.redoStrokes.empty()) {
                        // A redo restores one whole group of strokes, pushing each stroke back and
                        // recording the group on the undo stack, so one tap replays one gesture.
                        List<BrushDrawView.BrushStroke> pop = brushDrawView.redoStrokes.pop();
                        for (BrushDrawView.BrushStroke stroke : pop) {
                            brushDrawView.strokes.push(stroke);
                        }
                        brushDrawView.undoStrokes.push(pop);
                        brushDrawView.invalidate();
                    }
                    BrushCallback brushCallback = brushDrawView.brushCallback;
                    if (brushCallback != null) {
                        ((BrushController) brushCallback).addBrushView(brushDrawView);
                    }
                    brushDrawView.redoStrokes.empty();
                }
                return;
            }
            case R.id.imageViewPaintUndo: {
                BrushDrawView brushDrawView2 = this.brushController.brushView;
                if (brushDrawView2 != null) {
                    if (!brushDrawView2.undoStrokes.empty()) {
                        // Undo moves the newest stroke group onto the redo stack and removes
                        // exactly those strokes from the drawing.
                        List<BrushDrawView.BrushStroke> pop2 = brushDrawView2.undoStrokes.pop();
                        brushDrawView2.redoStrokes.push(pop2);
                        brushDrawView2.strokes.removeAll(pop2);
                        brushDrawView2.invalidate();
                    }
                    BrushCallback brushCallback2 = brushDrawView2.brushCallback;
                    if (brushCallback2 != null) {
                        BrushController controller = (BrushController) brushCallback2;
                        // The controller keeps its own list of added views alongside the strokes.
                        // Only views other than the brush view itself are detached from the
                        // editor, but every removed entry is kept for redo.
                        if (controller.brushHistory.size() > 0) {
                            List<View> list = controller.brushHistory;
                            View remove = list.remove(list.size() - 1);
                            if (!(remove instanceof BrushDrawView)) {
                                controller.editorView.removeView(remove);
                            }
                            controller.redoStack.add(remove);
                        }
                        if (controller.callback != null) {
                            controller.brushHistory.size();
                            EditorListener editorListener = controller.callback;
                            controller.brushHistory.size();
                            Objects.requireNonNull(editorListener);
                        }
                    }
                    brushDrawView2.undoStrokes.empty();
                }
                return;
            }
            case R.id.imageViewRedo: {
                PhotoEditorView photoEditorView = this.photoEditorView;
                // Redo steps forward only while a newer history entry exists. The index always
                // stays below bitmapHistory.size().
                if (photoEditorView.historyIndex + 1 < photoEditorView.bitmapHistory.size()) {
                    int index = ++photoEditorView.historyIndex;
                    photoEditorView.setImageSourceUndoRedo(photoEditorView.bitmapHistory.get(index));
                }
                return;
            }
            case R.id.imageViewSavePaint:
                AppState.clickCount++;
                setLoading(true);
                this.brushController.setBrushDrawingMode(false);
                this.eraserIcon.setVisibility(8);
                slideDown(this.paintLayout);
                slideUp(this.toolsRecycler);
                resetConstraints();
                if (this.photoEditorView.getCurrentBitmap() != null) {
                    PhotoEditorView photoEditorView3 = this.photoEditorView;
                    Bitmap currentBitmap = photoEditorView3.getCurrentBitmap();
                    BrushDrawView brushDrawView3 = this.photoEditorView.getBrushDrawView();
                    Bitmap currentBitmap2 = this.photoEditorView.getCurrentBitmap();
                    // The stroke layer is built at the brush view's on-screen size and then
                    // stretched onto a bitmap of the image's own size. For example, with a
                    // 1080x1080 view and a 1280x960 image, the strokes are drawn over the image
                    // scaled to 1080x1080, and the whole layer is then drawn back at 1280x960.
                    int width = brushDrawView3.getWidth();
                    int height = brushDrawView3.getHeight();
                    Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    canvas.drawBitmap(currentBitmap2, null, new RectF(0.0f, 0.0f, width, height), null);
                    for (BrushDrawView.BrushStroke stroke : brushDrawView3.strokes) {
                        BrushDrawView.BitmapStroke bitmapStroke = stroke.bitmapStroke;
                        // Bitmap strokes are placed through the shared rectangle and paint of the
                        // brush view. Path strokes carry their own paint.
                        if (bitmapStroke != null) {
                            brushDrawView3.bitmapRect.set(bitmapStroke.left, bitmapStroke.top, bitmapStroke.right,
                                    bitmapStroke.bottom);
                            canvas.drawBitmap(stroke.bitmapStroke.bitmap, null, brushDrawView3.bitmapRect,
                                    brushDrawView3.bitmapPaint);
                            continue;
                        }
                        BrushDrawView.PathStroke pathStroke = stroke.pathStroke;
                        if (pathStroke != null) {
                            canvas.drawPath(pathStroke.path, pathStroke.paint);
                        }
                    }
                    try {
                        // If this composite cannot be built, bitmap keeps its value from before
                        // the try when it reaches setImageSource.
                        bitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(currentBitmap);
                        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(createBitmap);
                        bitmapDrawable.setBounds(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
                        bitmapDrawable2.setBounds(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
                        bitmapDrawable.draw(canvas2);
                        bitmapDrawable2.draw(canvas2);
                    } catch (Exception unused) {
                    }
                    photoEditorView3.setImageSource(bitmap);
                }
                this.brushController.clearBrush();
                setLoading(false);
                refreshEditor();
                showSaveControls();
                this.currentMode = 1;
                return;
            case R.id.imageViewUndo: {
                PhotoEditorView photoEditorView2 = this.photoEditorView;
                int index = photoEditorView2.historyIndex;
                // Undo stops at index 0, so the first history entry is never replaced.
                if (index > 0) {
                    index--;
                    photoEditorView2.historyIndex = index;
                    photoEditorView2.setImageSourceUndoRedo(photoEditorView2.bitmapHistory.get(index));
                }
                return;
            }
            // Saving a filter-style panel bakes the GL preview into the bitmap in the background,
            // while the panel is closed at once.
            case R.id.image_view_save_adjust:
                AppState.clickCount++;
                new FilterSaveTask().execute(new Void[0]);
                this.compareAdjustButton.setVisibility(8);
                slideDown(this.adjustLayout);
                slideUp(this.toolsRecycler);
                showSaveControls();
                resetConstraints();
                refreshEditor();
                this.currentMode = 1;
                return;
            case R.id.image_view_save_filter:
                AppState.clickCount++;
                new FilterSaveTask().execute(new Void[0]);
                this.compareFilterButton.setVisibility(8);
                slideDown(this.filterLayout);
                slideUp(this.toolsRecycler);
                showSaveControls();
                resetConstraints();
                refreshEditor();
                this.currentMode = 1;
                return;
            case R.id.image_view_save_overlay:
                AppState.clickCount++;
                new FilterSaveTask().execute(new Void[0]);
                slideDown(this.overlayLayout);
                slideUp(this.toolsRecycler);
                this.compareOverlayButton.setVisibility(8);
                showSaveControls();
                resetConstraints();
                refreshEditor();
                this.currentMode = 1;
                return;
            case R.id.image_view_save_text:
                AppState.clickCount++;
                this.photoEditorView.setHandlingSticker(null);
                this.photoEditorView.setLocked(true);
                this.saveTextLayout.setVisibility(8);
                // Stickers are rendered into the image only when at least one exists. Otherwise
                // the panel simply closes.
                if (!this.photoEditorView.getStickers().isEmpty()) {
                    new ExportBitmapTask().execute(new Void[0]);
                }
                resetConstraints();
                slideDown(this.textLayout);
                slideUp(this.toolsRecycler);
                showSaveControls();
                refreshEditor();
                this.currentMode = 1;
                return;
            default:
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_editor);
        getWindow().setBackgroundDrawable(null);
        instance = this;
        AppState.currentEditor = "DRIPImage";
        this.isPaused = false;
        try {
            // The download prompt appears whenever the model file is absent from app storage. Any
            // error while checking it is ignored.
            String str = getFilesDir().getAbsolutePath() + "/Auto_bg_file/data_autocut_example_vendor.pb";
            if (!new File(str).exists()) {
                showAutocutDialog();
            }
        } catch (Exception ignored) {
        }
        // The loading overlay stays up and the editor stays invisible until an image has been set
        // and refreshEditor has run.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout_loading);
        this.loadingLayout = relativeLayout;
        relativeLayout.setVisibility(0);
        PhotoEditorView photoEditorView = (PhotoEditorView) findViewById(R.id.photo_editor_view);
        this.photoEditorView = photoEditorView;
        photoEditorView.setVisibility(4);
        this.toolsRecycler = (RecyclerView) findViewById(R.id.recycler_view_tools);
        this.eraserLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        this.sizeLayout = (LinearLayout) findViewById(R.id.linearLayoutSize);
        this.paintGuideline = (Guideline) findViewById(R.id.guidelinePaint);
        this.sizeValueText = (TextView) findViewById(R.id.textViewSizeValue);
        this.eraserValueText = (TextView) findViewById(R.id.textViewEraserValue);
        this.recyclerLayout = (RelativeLayout) findViewById(R.id.linearLayoutRecycler);
        this.guideline = (Guideline) findViewById(R.id.guideline);
        this.filterRecycler = (RecyclerView) findViewById(R.id.recycler_view_filter);
        this.overlayRecycler = (RecyclerView) findViewById(R.id.recycler_view_overlay);
        this.adjustRecycler = (RecyclerView) findViewById(R.id.recycler_view_adjust);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_root_view);
        this.filterLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_filter);
        this.overlayLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_overlay);
        this.adjustLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_adjust);
        this.saveTextLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSaveText);
        this.filterSeekBar = (SeekBar) findViewById(R.id.seekbar_filter);
        this.overlaySeekBar = (SeekBar) findViewById(R.id.seekbar_overlay);
        this.paintLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutPaint);
        this.colorRecycler = (RecyclerView) findViewById(R.id.recycler_view_brush_color);
        this.photoWrapperLayout = (RelativeLayout) findViewById(R.id.relative_layout_wrapper_photo);
        this.paintIcon = (ImageView) findViewById(R.id.imageViewPaint);
        this.neonIcon = (ImageView) findViewById(R.id.imageViewNeon);
        this.eraserIcon = (ImageView) findViewById(R.id.imageViewEraser);
        this.paintSizeSeekBar = (SeekBar) findViewById(R.id.seekbarBrushSize);
        this.eraserSizeSeekBar = (SeekBar) findViewById(R.id.seekbarEraserSize);
        this.saveControlLayout = (ConstraintLayout) findViewById(R.id.constraint_save_control);
        findViewById(R.id.imageViewSaveFinal).setOnClickListener(new PhotoEditorToolClickListener(this, 0));
        ImageView imageView = (ImageView) findViewById(R.id.image_view_compare_adjust);
        this.compareAdjustButton = imageView;
        imageView.setOnTouchListener(this.compareTouchListener);
        this.compareAdjustButton.setVisibility(8);
        ImageView imageView2 = (ImageView) findViewById(R.id.image_view_compare_filter);
        this.compareFilterButton = imageView2;
        imageView2.setOnTouchListener(this.compareTouchListener);
        this.compareFilterButton.setVisibility(8);
        ImageView imageView3 = (ImageView) findViewById(R.id.image_view_compare_overlay);
        this.compareOverlayButton = imageView3;
        imageView3.setOnTouchListener(this.compareTouchListener);
        this.compareOverlayButton.setVisibility(8);
        findViewById(R.id.image_view_exit).setOnClickListener(new PhotoEditorClickListener(this, 1));
        this.eraserIcon.setOnClickListener(new PhotoEditorToolClickListener(this, 1));
        this.paintIcon.setOnClickListener(new PhotoEditorClickListener(this, 2));
        this.neonIcon.setOnClickListener(new PhotoEditorToolClickListener(this, 2));
        this.eraserSizeSeekBar.setOnSeekBarChangeListener(new EraserSizeSeekListener(this));
        this.paintSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        this.textLayout = (RelativeLayout) findViewById(R.id.relativeLayoutText);
        findViewById(R.id.addNewText).setOnClickListener(new PhotoEditorClickListener(this, 3));
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        this.adjustSeekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new FilterStrengthSeekListener(this));
        Drawable closeDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        StickerIcon removeIcon = new StickerIcon(closeDrawable, 0, "REMOVE");
        removeIcon.iconEvent = new DeleteIconEvent(0);
        Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticker_ic_scale_black_18dp);
        StickerIcon zoomIcon = new StickerIcon(scaleDrawable, 3, "ZOOM");
        zoomIcon.iconEvent = new ZoomIconEvent();
        Drawable flipDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticker_ic_flip_black_18dp);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1, "FLIP");
        flipIcon.iconEvent = new FlipIconEvent();
        Drawable rotateDrawable = ContextCompat.getDrawable(this, R.drawable.ic_rotate_sticker);
        StickerIcon rotateIcon = new StickerIcon(rotateDrawable, 2, "ROTATE");
        rotateIcon.iconEvent = new ZoomIconEvent();
        this.photoEditorView.setIcons(Arrays.asList(removeIcon, zoomIcon, flipIcon, rotateIcon));
        // -16777216 is 0xFF000000, which is opaque black.
        this.photoEditorView.setBackgroundColor(-16777216);
        this.photoEditorView.setLocked(false);
        this.photoEditorView.setConstrained(true);
        this.photoEditorView.setOnStickerOperationListener(new StickerEventListener(this));
        this.filterSeekBar.setOnSeekBarChangeListener(new FilterIntensityListener(this));
        this.overlaySeekBar.setOnSeekBarChangeListener(new FilterIntensityBarListener(this));
        getWindowManager().getDefaultDisplay().getSize(new Point());
        this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        CGENativeLibrary.setLoadImageCallback(this.loadImageCallback, null);
        // Below API 26, 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not resize or pan
        // the editor.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(48);
        }
        this.eraserIconBg = (ImageView) findViewById(R.id.imageViewEraser_bg);
        this.neonIconBg = (ImageView) findViewById(R.id.imageViewNeon_bg);
        this.paintIconBg = (ImageView) findViewById(R.id.imageViewPaint_bg);
        this.toolsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.toolsRecycler.setAdapter(this.toolsAdapter);
        this.toolsRecycler.setHasFixedSize(true);
        this.filterRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.filterRecycler.setHasFixedSize(true);
        this.overlayRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.overlayRecycler.setHasFixedSize(true);
        new LinearLayoutManager(this, 0, false);
        this.adjustRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.adjustRecycler.setHasFixedSize(true);
        Context applicationContext = getApplicationContext();
        AdjustAdapter adjust = this.adjustAdapter = new AdjustAdapter(applicationContext, this);
        this.adjustRecycler.setAdapter(adjust);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setAdapter(new ColorDripPaintAdapter(getApplicationContext(), this));
        BrushController.BrushControllerParams params =
                new BrushController.BrushControllerParams(this, this.photoEditorView);
        this.brushController = new BrushController(params, null);
        this.brushController.callback = this;
        this.eraserIcon.setVisibility(8);
        // The stored keyboard height is reset to 0 each time the editor opens.
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("APP_EDITOR", 0).edit();
        edit.putInt("height_of_keyboard", 0);
        edit.apply();
        Bundle extras = getIntent().getExtras();
        // The image is loaded only when the intent carries extras, and the path comes from
        // SELECTED_PHOTOS.
        if (extras != null) {
            new LoadImageTask().execute(extras.getString("SELECTED_PHOTOS"));
        }
        String adUnitId = MyApplication.getNativeAdId();
        zb0 adsClient = vf.f.b;
        qa_2 adapterCreator = new qa_2();
        Objects.requireNonNull(adsClient);
        n5_2 loaderDelegate = (n5_2) new uf(adsClient, this, adUnitId, adapterCreator).d(this, false);
        PhotoEditorNativeAdListener nativeAdListener = new PhotoEditorNativeAdListener(this);
        // Failures to attach either listener are logged, and the load still goes ahead.
        try {
            loaderDelegate.v0(new jn(nativeAdListener));
        } catch (RemoteException e) {
            n6.k0_2.j("Failed to add google native ad listener", e);
        }
        PhotoEditorAdListener adListener = new PhotoEditorAdListener(this);
        try {
            loaderDelegate.V2(new df(adListener));
        } catch (RemoteException e) {
            n6.k0_2.j("Failed to set AdListener.", e);
        }
        f6.c_2 adLoader;
        try {
            k5_2 builtLoader = loaderDelegate.b();
            kf settings = kf.a;
            adLoader = new f6.c_2(this, builtLoader, settings);
        } catch (RemoteException e) {
            n6.k0_2.g("Failed to build AdLoader.", e);
            g7_2 fallbackStub = new g7_2();
            f7_2 fallbackLoader = new f7_2(fallbackStub);
            kf settings = kf.a;
            adLoader = new f6.c_2(this, fallbackLoader, settings);
        }
        cg requestBuilder = new cg();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        dg adRequest = new dg(requestBuilder);
        try {
            adLoader.c.X1(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            n6.k0_2.g("Failed to load ad.", e);
        }
    }

    @SuppressLint("WrongConstant")
    public void setLoading(boolean loading) {
        if (loading) {
            // 16 is FLAG_NOT_TOUCHABLE. While loading, the window ignores touches and the overlay
            // is shown, and both are undone together.
            getWindow().setFlags(16, 16);
            this.loadingLayout.setVisibility(0);
        } else {
            getWindow().clearFlags(16);
            this.loadingLayout.setVisibility(8);
        }
    }

    /**
     * This pins the photo wrapper's left and right sides to the root and its bottom to the top of
     * the guideline (1 left, 2 right, 3 top, 4 bottom). Panel tasks anchor the bottom to their
     * panel instead, and this call undoes that.
     */
    public void resetConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.photoWrapperLayout.getId(), 1, this.rootLayout.getId(), 1, 0);
        constraintSet.connect(this.photoWrapperLayout.getId(), 4, this.guideline.getId(), 3, 0);
        constraintSet.connect(this.photoWrapperLayout.getId(), 2, this.rootLayout.getId(), 2, 0);
        constraintSet.applyTo(this.rootLayout);
    }

    @SuppressLint("WrongConstant")
    public final void showExitDialog() {
        // The dialog has no title and cannot be cancelled, so only its Cancel and Discard buttons
        // close it. It sits at the bottom, since gravity 80 is Gravity.BOTTOM.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setLayout(-1, -1);
        attributes.gravity = 80;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.textViewCancel).setOnClickListener(new BackClickListener(dialog));
        dialog.findViewById(R.id.textViewDiscard).setOnClickListener(new MainOrEditorClickListener(this, dialog));
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    public void showSaveControls() {
        this.saveControlLayout.setVisibility(0);
    }

    @SuppressLint("WrongConstant")
    public void hideSaveControls() {
        this.saveControlLayout.setVisibility(8);
    }

    public void refreshEditor() {
        // The refresh runs 300 ms later on the editor view's queue, after the visibility and
        // constraint changes made just before each call.
        this.photoEditorView.postDelayed(new e1_2(this), 300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isPaused = true;
        s6.b_2 ad = this.nativeAd;
        if (ad != null) {
            ad.a();
            this.nativeAd.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused is set on pause, stop and destroy and cleared on resume. The interstitial is
        // shown only while it is false.
        this.isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isPaused = true;
    }

    @Override
    public void onBitmapSelected() {
        this.photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), AppState.stickerBitmap)));
    }

    /**
     * A tool of the tools bar was tapped: currentMode becomes its mode and the tool opens, as a
     * panel over the tools bar, a dialog, or an effect screen.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onToolSelected(int mode) {
        this.currentMode = mode;
        switch (mode) {
            case 2:
                // Paint panel: plain brush in the first colour
                hideSaveControls();
                slideDown(this.toolsRecycler);
                slideUp(this.paintLayout);
                this.eraserIcon.setVisibility(0);
                resetPanels();
                anchorPhoto(this.paintLayout);
                refreshEditor();
                return;
            case 8:
                // Text panel, with the text dialog open
                hideSaveControls();
                slideDown(this.toolsRecycler);
                slideUp(this.textLayout);
                this.saveTextLayout.setVisibility(0);
                this.photoEditorView.setLocked(false);
                anchorPhoto(this.textLayout);
                refreshEditor();
                showTextDialog();
                return;
            case 9:
                hideSaveControls();
                new FilterLoadTask().execute();
                return;
            case 12: {
                // Sticker sheet over the tools bar; its Done button removes it
                this.photoEditorView.setLocked(false);
                StickerCategoryFragment fragment = new StickerCategoryFragment();
                fragment.callback = new PhotoEditorEditorCallback(this);
                this.activeFragment = fragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_sticker, fragment).commit();
                return;
            }
            case 13:
                // Adjust panel: every item back at its original value, the first one picked
                hideSaveControls();
                for (AdjustAdapter.AdjustItem item : this.adjustAdapter.items) {
                    item.currentValue = 0.5f;
                }
                this.brushController.editorView.setFilterEffect(BitmapEffects.ADJUST_CONFIG);
                this.adjustAdapter.selectedPosition = 0;
                this.adjustAdapter.notifyDataSetChanged();
                this.adjustSeekBar.setProgress(this.adjustSeekBar.getMax() / 2);
                slideDown(this.toolsRecycler);
                slideUp(this.adjustLayout);
                this.compareAdjustButton.setVisibility(0);
                anchorPhoto(this.adjustLayout);
                refreshEditor();
                return;
            case 14:
                hideSaveControls();
                new OverlayLoadTask().execute();
                return;
            case 3: {
                CropFragment fragment = new CropFragment();
                fragment.bitmap = this.photoEditorView.getCurrentBitmap();
                fragment.callback = this;
                fragment.show(getSupportFragmentManager(), "CropFragment");
                return;
            }
            case 4:
                new RatioTask().execute();
                return;
            case 5:
                new MirrorTask().execute();
                return;
            case 6:
                new RatioPrepareTask(true).execute();
                return;
            case 7:
                BodyShapeDialog.newInstance(this, this.photoEditorView.getCurrentBitmap(), this);
                return;
            case 10:
                new NeonNavTask().execute();
                return;
            case 11:
                new ProfileNavTask().execute();
                return;
            case 15:
                new WingNavTask().execute();
                return;
            case 16:
                new BgChangeNavTask().execute();
                return;
            case 18: {
                // The blur screen loads the picture from its intent's uri
                File file = new File(getCacheDir(), "blur.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    this.photoEditorView.getCurrentBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                startActivityForResult(new Intent(this, BlurActivity.class).setData(Uri.fromFile(file)), 900);
                return;
            }
            case 19:
                SplashActivity.sourceBitmap = this.photoEditorView.getCurrentBitmap();
                startActivityForResult(new Intent(this, SplashActivity.class), 900);
                return;
            default:
                new DripNavTask().execute();
        }
    }

    /**
     * A paint colour ("#RRGGBB") was picked: the next strokes use it.
     */
    @Override
    public void onColorSelected(String color) {
        this.brushController.brushView.setBrushColor(Color.parseColor(color));
    }

    /**
     * An adjust item was picked: the bar shows its value.
     */
    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem item) {
        this.adjustSeekBar.setProgress(Math.round(item.currentValue * this.adjustSeekBar.getMax()));
    }

    /**
     * Pins the photo wrapper's bottom to the top of the open panel; resetConstraints undoes it.
     */
    public void anchorPhoto(View panel) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.photoWrapperLayout.getId(), 1, this.rootLayout.getId(), 1, 0);
        constraintSet.connect(this.photoWrapperLayout.getId(), 4, panel.getId(), 3, 0);
        constraintSet.connect(this.photoWrapperLayout.getId(), 2, this.rootLayout.getId(), 2, 0);
        constraintSet.applyTo(this.rootLayout);
    }

    @SuppressLint("WrongConstant")
    public void slideDown(View view) {
        // The view is hidden before the animation starts. All slide-downs share one Animation
        // object, while slideUp loads a fresh one per call.
        view.setVisibility(8);
        view.startAnimation(this.slideDownAnimation);
        this.slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void slideUp(View view) {
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.setVisibility(0);
        view.startAnimation(this.slideUpAnimation);
        this.slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;
        public InputStream input;
        public OutputStream output;
        public HttpURLConnection connection;

        @Override
        public String doInBackground(String... strArr) {
            String str = null;
            try {
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(PhotoEditorActivity.this.downloadUrl).openConnection());
                connection.connect();

                // A non-200 response returns a message string without touching the file. A null
                // result from this method means the copy ran to the end of the stream.
                if (connection.getResponseCode() != 200) {
                    str = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                } else {
                    int contentLength = connection.getContentLength();

                    input = connection.getInputStream();

                    // The model file is opened with append false, so each download overwrites it.
                    // onCreate uses this same path to decide whether to show the download prompt.
                    output = new FileOutputStream(PhotoEditorActivity.this.getFilesDir().getAbsolutePath()
                            + "/Auto_bg_file/data_autocut_example_vendor.pb", false);

                    byte[] buffer = new byte[4096];
                    long total = 0;
                    while (true) {
                        // Each read of up to 4096 bytes is written to the file, and progress is
                        // published only when the server reported a length. The percentage is
                        // computed in long arithmetic: 100L * 250000 / 1000000 gives 25, whereas
                        // 100 * total in int would overflow once total passes about 21 MB.
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        } else if (isCancelled()) {
                            input.close();
                            break;
                        } else {
                            total += (long) read;
                            if (contentLength > 0) {
                                publishProgress(new Integer[]{(int) (100L * total / contentLength)});
                            }
                            output.write(buffer, 0, read);
                        }
                    }
                }
            } catch (Exception e) {
                str = e.toString();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException unused) {
                }
                HttpURLConnection httpURLConnection = connection;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return str;
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            progressDialog.setProgress(numArr[0]);
        }

        @Override
        public void onPostExecute(String str) {
            try {
                // Dialogs are touched only while the activity is not finishing, and any error
                // while dismissing them is ignored.
                if (!PhotoEditorActivity.this.isFinishing()) {
                    try {
                        ProgressDialog progress = progressDialog;
                        if (progress != null && progress.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        progressDialog = null;
                    }
                    if (!PhotoEditorActivity.this.isFinishing()) {
                        Dialog dialog = PhotoEditorActivity.this.alertDialog;
                        if (dialog != null && dialog.isShowing()) {
                            PhotoEditorActivity.this.alertDialog.dismiss();
                        }
                    }
                }
                // A failed download leaves no part of the model behind, says why and asks again
                if (str != null) {
                    new File(PhotoEditorActivity.this.getFilesDir(), "Auto_bg_file/data_autocut_example_vendor.pb").delete();
                    if (!PhotoEditorActivity.this.isFinishing()) {
                        Toast.makeText(PhotoEditorActivity.this, str, Toast.LENGTH_LONG).show();
                        PhotoEditorActivity.this.showAutocutDialog();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The prompt dialog is closed before the progress dialog appears, and onPostExecute
            // closes both again.
            if (!PhotoEditorActivity.this.isFinishing()) {
                Dialog dialog = PhotoEditorActivity.this.alertDialog;
                if (dialog != null && dialog.isShowing()) {
                    PhotoEditorActivity.this.alertDialog.dismiss();
                }
            }
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Downloading, Please Wait...");
            // 1 is the horizontal style, so the 0–100 values from onProgressUpdate show as a bar.
            progressDialog.setProgressStyle(1);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            try {
                ProgressDialog progress = progressDialog;
                if (progress != null && !progress.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... voidArr) {
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            File file = BitmapLoader.saveBitmap(activity, activity.photoEditorView.getCurrentBitmap());
            String str = null;
            try {
                if (file != null) {
                    MediaScannerConnection.scanFile(PhotoEditorActivity.this.getApplicationContext(),
                            new String[]{file.getAbsolutePath()}, null, new SaveScanCallback(this));
                }
                // When no file was saved, this dereference throws and is caught. Null then reaches
                // onPostExecute, which shows the error toast.
                str = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(String str) {
            try {
                PhotoEditorActivity.this.setLoading(false);
                if (str == null) {
                    Toast.makeText(PhotoEditorActivity.this.getApplicationContext(), "Oop! Something went wrong", 0).show();
                } else {
                    ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(PhotoEditorActivity.this, R.anim.fade_in, R.anim.fade_out);
                    PhotoEditorActivity.this.startActivity(new Intent(PhotoEditorActivity.this, SaveAndShareActivity.class).putExtra("image_uri", str), makeCustomAnimation.toBundle());
                    try {
                        // The interstitial is shown only when it is not skipped, the click counter
                        // has reached the configured frequency, an ad is loaded, and this activity
                        // is not paused. Showing it resets the counter. A set skipNextAd is consumed
                        // by one save.
                        if (!AppState.skipNextAd) {
                            if (AppState.clickCount >= MyApplication.getAdsIntCount()) {
                                o6.a_2 interstitialAd = MainActivity.interstitialAd;
                                if (interstitialAd != null) {
                                    PhotoEditorActivity activity = PhotoEditorActivity.this;
                                    if (!activity.isPaused) {
                                        interstitialAd.d(activity);
                                        MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                                        AppState.clickCount = 0;
                                    }
                                }
                            }
                        } else {
                            AppState.skipNextAd = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        public LoadImageTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strArr) {
            Bitmap bitmap;
            try {
                Uri fromFile = Uri.fromFile(new File(strArr[0]));
                Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(PhotoEditorActivity.this.getContentResolver(), fromFile);
                float width = bitmap2.getWidth();
                float height = bitmap2.getHeight();
                // The same 1280 px cap is used as in onActivityResult. For example, 3000x4000
                // gives max 3.125 and becomes 960x1280.
                float max = Math.max(width / 1280.0f, height / 1280.0f);
                if (max > 1.0f) {
                    bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) (width / max), (int) (height / max), false);
                }
                // The orientation is read from a second stream opened on the same file, and it
                // defaults to 1 when the tag is absent. The unrotated bitmap is recycled only when
                // rotation produced a new object.
                int orientation;
                try (InputStream exifStream = PhotoEditorActivity.this.getContentResolver().openInputStream(fromFile)) {
                    orientation = new ExifInterface(exifStream).getAttributeInt("Orientation", 1);
                }
                bitmap = DensityUtils.rotateBitmap(bitmap2, orientation);
                if (bitmap != bitmap2) {
                    bitmap2.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure null is returned, and onPostExecute passes it straight to
                // setImageSource.
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A null bitmap from a failed load is passed through unchanged.
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            PhotoEditorActivity.this.refreshEditor();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ScaleImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public ScaleImageTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmapArr) {
            Bitmap bitmap;
            try {
                bitmap = bitmapArr[0];
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                // This uses the same 1280 px cap with no orientation step, because the bitmap
                // comes back already decoded from another screen.
                float max = Math.max(width / 1280.0f, height / 1280.0f);
                if (max > 1.0f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // This shows the rescaled result from a feature screen and then refreshes.
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            PhotoEditorActivity.this.refreshEditor();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ExportBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        public ExportBitmapTask() {
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            // The array lets the callback passed to cropToContent hand the bitmap back to this
            // worker thread. Any exception from a request is swallowed, and the outer loop asks
            // again.
            Bitmap[] result = {null};
            // Keep requesting the rendered bitmap until the editor delivers one.
            while (result[0] == null) {
                try {
                    while (result[0] == null) {
                        PhotoEditorActivity.this.brushController.cropToContent(new BitmapStoreTask(result, 0));
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                } catch (Exception unused) {
                }
            }
            return result[0];
        }

        @Override
        public void onPreExecute() {
            // The GL layer is made fully transparent while the stickers are rendered out, and
            // onPostExecute sets it back to 1.
            PhotoEditorActivity.this.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            // Stickers are dropped only after the rendered bitmap has replaced the image. At that
            // point they are already part of its pixels and would otherwise be drawn twice.
            PhotoEditorActivity.this.photoEditorView.getStickers().clear();
            PhotoEditorActivity.this.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            PhotoEditorActivity.this.setLoading(false);
            PhotoEditorActivity.this.refreshEditor();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class FilterSaveTask extends AsyncTask<Void, Void, Bitmap> {
        public FilterSaveTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            Bitmap[] result = {null};
            // The capture is requested once, and the worker thread then polls every 100 ms until
            // the handler stores a bitmap. The loop has no other exit.
            PhotoEditorActivity.this.photoEditorView.captureBitmap(new TaskHandler(result));
            while (result[0] == null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return result[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            // The effect is cleared after the captured bitmap becomes the source, because that
            // bitmap already contains it. Keeping the effect would apply it a second time.
            PhotoEditorActivity.this.photoEditorView.setFilterEffect("");
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class RatioPrepareTask extends AsyncTask<Void, Void, List<Bitmap>> {

        public final boolean withBlur;

        public RatioPrepareTask(boolean withBlur) {
            this.withBlur = withBlur;
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voidArr) {
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList<Bitmap> arrayList = new ArrayList<>();
            arrayList.add(currentBitmap);
            if (withBlur) {
                // The blurred copy is added only with blur, so list index 1 exists only in that
                // case, which is the only case that reads it.
                arrayList.add(BitmapEffects.blur(currentBitmap, 2.5f));
            }
            return arrayList;
        }

        @Override
        public void onPostExecute(List<Bitmap> list) {
            try {
                if (withBlur) {
                    FragmentActivity host = PhotoEditorActivity.this;
                    Bitmap bitmap = list.get(0);
                    Bitmap bitmap1 = list.get(1);
                    PhotoEditorActivity activity = PhotoEditorActivity.this;
                    try {
                        SplashFragment fragment = new SplashFragment();
                        fragment.sourceBitmap = bitmap;
                        fragment.blurBitmap = bitmap1;
                        fragment.listener = activity;
                        fragment.showSplash = true;
                        // The splash fragment is shown only when the blurred copy was made. The
                        // loading overlay is cleared in both cases.
                        fragment.show(host.getSupportFragmentManager(), "SplashFragment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                PhotoEditorActivity.this.setLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class NeonNavTask extends AsyncTask<Void, Void, Void> {
        public NeonNavTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        /**
         * No background work is done here. The task only orders loading-on, the hand-off and
         * loading-off on the main thread.
         */
        @Override
        public Void doInBackground(Void... voidArr) {
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // Cutout and mask are cleared before the current image is handed over, so the next
            // screen starts without masks from a previous visit.
            SessionStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            SessionStore.setMaskBitmap(PhotoEditorActivity.this, null);
            NeonActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            SessionStore.setSourceBitmap(instance, instance.photoEditorView.getCurrentBitmap());
            ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(PhotoEditorActivity.this, R.anim.fade_in, R.anim.fade_out);
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            // Request 900 brings the result back through onActivityResult, which rescales it with
            // ScaleImageTask.
            activity.startActivityForResult(new Intent(activity, NeonActivity.class), 900, makeCustomAnimation.toBundle());
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ProfileNavTask extends AsyncTask<Void, Void, Void> {
        public ProfileNavTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            SessionStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            SessionStore.setMaskBitmap(PhotoEditorActivity.this, null);
            ProfileActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            SessionStore.setSourceBitmap(instance, instance.photoEditorView.getCurrentBitmap());
            ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(PhotoEditorActivity.this, R.anim.fade_in, R.anim.fade_out);
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            activity.startActivityForResult(new Intent(activity, ProfileActivity.class), 900, makeCustomAnimation.toBundle());
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class WingNavTask extends AsyncTask<Void, Void, Void> {
        public WingNavTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // For this screen, any error during the hand-off is only logged, and the loading
            // overlay can then stay up.
            try {
                SessionStore.setCutoutBitmap(PhotoEditorActivity.this, null);
                SessionStore.setMaskBitmap(PhotoEditorActivity.this, null);
                WingActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
                SessionStore.setSourceBitmap(instance, instance.photoEditorView.getCurrentBitmap());
                ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(PhotoEditorActivity.this, R.anim.fade_in, R.anim.fade_out);
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                activity.startActivityForResult(new Intent(activity, WingActivity.class), 900, makeCustomAnimation.toBundle());
                PhotoEditorActivity.this.setLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BgChangeNavTask extends AsyncTask<Void, Void, Void> {
        public BgChangeNavTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            SessionStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            SessionStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BgChangeActivity.bitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            SessionStore.setSourceBitmap(instance, instance.photoEditorView.getCurrentBitmap());
            ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(PhotoEditorActivity.this, R.anim.fade_in, R.anim.fade_out);
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            activity.startActivityForResult(new Intent(activity, BgChangeActivity.class), 900, makeCustomAnimation.toBundle());
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DripNavTask extends AsyncTask<Void, Void, Void> {
        public DripNavTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            SessionStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            SessionStore.setMaskBitmap(PhotoEditorActivity.this, null);
            DripActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            SessionStore.setSourceBitmap(instance, instance.photoEditorView.getCurrentBitmap());
            ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(PhotoEditorActivity.this, R.anim.fade_in, R.anim.fade_out);
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            activity.startActivityForResult(new Intent(activity, DripActivity.class), 900, makeCustomAnimation.toBundle());
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MirrorTask extends AsyncTask<Void, Void, Bitmap> {
        public MirrorTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            // A blur radius of 5 is used for the mirror backdrop. The fragment gets both the sharp
            // image and this blurred one.
            return BitmapEffects.blur(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            try {
                PhotoEditorActivity.this.setLoading(false);
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                try {
                    MirrorFragment fragment = new MirrorFragment();
                    fragment.sourceBitmap = currentBitmap;
                    fragment.blurBitmap = bitmap;
                    fragment.listener = activity;
                    fragment.show(activity.getSupportFragmentManager(), "MirrorFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class OverlayLoadTask extends AsyncTask<Void, Void, Void> {
        public OverlayLoadTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            try {
                PhotoEditorActivity.this.overlayThumbnails.clear();
                // The thumbnails come from a 100x100 center-cropped copy of the current image. The
                // list is cleared first, so reopening the panel does not append duplicates.
                PhotoEditorActivity.this.overlayThumbnails.addAll(OverlayEffects.createOverlayThumbnails(ThumbnailUtils.extractThumbnail(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 100, 100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void v) {
            PhotoEditorActivity.this.overlayRecycler.setAdapter(new ThumbnailAdapter(PhotoEditorActivity.this.overlayThumbnails, PhotoEditorActivity.instance, PhotoEditorActivity.instance.getApplicationContext(), Arrays.asList(OverlayEffects.OVERLAYS)));

            PhotoEditorActivity.this.slideDown(PhotoEditorActivity.this.toolsRecycler);
            PhotoEditorActivity.this.slideUp(PhotoEditorActivity.this.overlayLayout);
            PhotoEditorActivity.this.compareOverlayButton.setVisibility(0);
            PhotoEditorActivity.this.overlaySeekBar.setProgress(100);
            PhotoEditorActivity.this.setLoading(false);

            // The photo's bottom is anchored to the overlay panel's top, so the image sits above
            // the panel. resetConstraints returns it to the guideline.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(PhotoEditorActivity.this.rootLayout);
            constraintSet.connect(PhotoEditorActivity.this.photoWrapperLayout.getId(), 1, PhotoEditorActivity.this.rootLayout.getId(), 1, 0);
            constraintSet.connect(PhotoEditorActivity.this.photoWrapperLayout.getId(), 4, PhotoEditorActivity.this.overlayLayout.getId(), 3, 0);
            constraintSet.connect(PhotoEditorActivity.this.photoWrapperLayout.getId(), 2, PhotoEditorActivity.this.rootLayout.getId(), 2, 0);
            constraintSet.applyTo(PhotoEditorActivity.this.rootLayout);

            PhotoEditorActivity.this.refreshEditor();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class RatioTask extends AsyncTask<Void, Void, Bitmap> {
        public RatioTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            // The same radius of 5 is used for the ratio backdrop. onPostExecute reads the current
            // image through the static instance.
            return BitmapEffects.blur(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            try {
                PhotoEditorActivity.this.setLoading(false);
                PhotoEditorActivity activity = PhotoEditorActivity.instance;
                Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                RatioFragment fragment = new RatioFragment();
                fragment.sourceBitmap = currentBitmap;
                fragment.originalBitmap = bitmap;
                fragment.callback = activity;
                fragment.show(activity.getSupportFragmentManager(), "RatioFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class FilterLoadTask extends AsyncTask<Void, Void, Void> {
        public FilterLoadTask() {
        }

        @Override
        public void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            try {
                PhotoEditorActivity.this.filterThumbnails.clear();
                // The filter thumbnails are built from a 100x100 center crop, and the list is
                // cleared first so each opening starts fresh.
                PhotoEditorActivity.this.filterThumbnails.addAll(BitmapEffects.createFilterThumbnails(ThumbnailUtils.extractThumbnail(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 100, 100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void v) {
            PhotoEditorActivity.this.filterRecycler.setAdapter(new FilterAdapter(PhotoEditorActivity.this.filterThumbnails, PhotoEditorActivity.this, PhotoEditorActivity.instance.getApplicationContext(), Arrays.asList(BitmapEffects.FILTERS)));
            PhotoEditorActivity.this.slideDown(PhotoEditorActivity.this.toolsRecycler);
            PhotoEditorActivity.this.slideUp(PhotoEditorActivity.this.filterLayout);
            PhotoEditorActivity.this.compareFilterButton.setVisibility(0);
            PhotoEditorActivity.this.filterSeekBar.setProgress(100);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(PhotoEditorActivity.this.rootLayout);
            constraintSet.connect(PhotoEditorActivity.this.photoWrapperLayout.getId(), 1, PhotoEditorActivity.this.rootLayout.getId(), 1, 0);
            // The photo's bottom is tied to the filter panel while it is open.
            constraintSet.connect(PhotoEditorActivity.this.photoWrapperLayout.getId(), 4, PhotoEditorActivity.this.filterLayout.getId(), 3, 0);
            constraintSet.connect(PhotoEditorActivity.this.photoWrapperLayout.getId(), 2, PhotoEditorActivity.this.rootLayout.getId(), 2, 0);
            constraintSet.applyTo(PhotoEditorActivity.this.rootLayout);
            PhotoEditorActivity.this.setLoading(false);
            PhotoEditorActivity.this.refreshEditor();
        }
    }
}
