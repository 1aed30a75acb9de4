/*
 * Runs a full-screen dialog that shows sourceBitmap inside a resizable frame, centered over a
 * backdrop image of originalBitmap, with horizontal lists for ratios, backgrounds, colors and
 * borders. Tab clicks are handled by separate listener objects that toggle this fragment's public
 * fields, so those fields are the state shared between them. Picking a ratio resizes the frame to
 * fit the screen, the padding seekbar sets the image's margins, and a border choice sets its
 * padding and background color. BlurTask copies a bitmap off the main thread while a loading
 * overlay is shown, then hands the copy to PhotoEditorActivity and dismisses the dialog.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BackgroundAdapter;
import adapters.BlurColorAdapter;
import adapters.ColorRadioAdapter;
import adapters.RatioAdapter;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import model.AspectRatio;
import utils.DensityUtils;

import java.util.Objects;

public class RatioFragment extends DialogFragment implements RatioAdapter.RatioListener, BackgroundAdapter.BackgroundListener, BlurColorAdapter.BlurColorListener, ColorRadioAdapter.ColorSelectionListener {
    public ImageView ratioImage;
    /**
     * BlurTask casts this to PhotoEditorActivity, so it must be that activity or onPostExecute
     * throws ClassCastException.
     */
    public RatioCallback callback;
    public ImageView blurImage;
    public ConstraintLayout ratioLayout;
    public FrameLayout frameWrapper;
    /**
     * Both bitmaps are read in onCreateView, originalBitmap for the backdrop and sourceBitmap for
     * ratioImage, so they must be set before the view is created.
     */
    public Bitmap originalBitmap;
    public Bitmap sourceBitmap;
    public RecyclerView ratioRecycler;
    public RecyclerView backgroundRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView borderRecycler;
    public ImageView cropImage;
    public ImageView gradientImage;
    public ImageView borderImage;
    public ImageView colorImage;
    public ImageView colorBgImage;
    public ImageView cropBgImage;
    public ImageView gradientBgImage;
    public ImageView borderBgImage;
    public RelativeLayout loadingLayout;
    public TextView valueText;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        // This throws if the dialog is null here, instead of failing later on the window access.
        Objects.requireNonNull(dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment instance is kept across configuration changes, so the bitmap fields survive
        // activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen in both directions, on opaque black.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewV = inflater.inflate(R.layout.fragment_ratio, container, false);
        RatioAdapter ratioAdapterV = new RatioAdapter(true);
        ratioAdapterV.listener = this;

        loadingLayout = viewV.findViewById(R.id.relative_layout_loading);
        // The overlay starts hidden, and setLoadingVisible toggles it around BlurTask.
        loadingLayout.setVisibility(View.GONE);

        ratioRecycler = viewV.findViewById(R.id.recycler_view_ratio);
        ratioRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ratioRecycler.setAdapter(ratioAdapterV);

        backgroundRecycler = viewV.findViewById(R.id.recycler_view_background);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        backgroundRecycler.setAdapter(new BackgroundAdapter(getActivity(), this));

        colorRecycler = viewV.findViewById(R.id.recycler_view_color);
        colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setAdapter(new BlurColorAdapter(getActivity(), this));

        this.valueText = viewV.findViewById(R.id.textViewValue);
        this.cropImage = viewV.findViewById(R.id.imageViewCrop);
        this.gradientImage = viewV.findViewById(R.id.imageViewGradient);
        this.borderRecycler = viewV.findViewById(R.id.recycler_vew_border);
        this.borderImage = viewV.findViewById(R.id.imageViewBorder);
        this.colorImage = viewV.findViewById(R.id.imageViewColor);
        this.colorBgImage = viewV.findViewById(R.id.imageViewColor_bg);
        this.cropBgImage = viewV.findViewById(R.id.imageViewCrop_bg);
        this.gradientBgImage = viewV.findViewById(R.id.imageViewGradient_bg);
        this.borderBgImage = viewV.findViewById(R.id.imageViewBorder_bg);

        // The crop and border tabs use RatioClickListener modes 0 and 1, which switch the visible
        // list and tab highlight.
        this.cropImage.setOnClickListener(new RatioClickListener(this, 0));
        this.gradientImage.setOnClickListener(new RatioOptionClickListener(this, 0));
        this.borderImage.setOnClickListener(new RatioClickListener(this, 1));
        this.colorImage.setOnClickListener(new RatioOptionClickListener(this, 1));

        borderRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        borderRecycler.setHasFixedSize(true);
        borderRecycler.setAdapter(new ColorRadioAdapter(this));

        SeekBar paddingSeekBar = viewV.findViewById(R.id.seekbarPadding);
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ratioImage is looked up further down, which works because this callback only
                // fires on later progress changes. Progress becomes equal margins on all four
                // sides, shrinking the image inside the frame, while valueText shows the raw
                // progress. The cast needs ratioImage's parent to be a FrameLayout.
                int paddingPixels = DensityUtils.toPixels(RatioFragment.this.requireContext(), progress);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ratioImage.getLayoutParams();
                params.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
                ratioImage.setLayoutParams(params);
                valueText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ratioImage = viewV.findViewById(R.id.image_view_ratio);
        ratioImage.setImageBitmap(sourceBitmap);
        ratioImage.setAdjustViewBounds(true);

        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        ratioLayout = viewV.findViewById(R.id.constraint_layout_ratio);
        blurImage = viewV.findViewById(R.id.image_view_blur);
        blurImage.setImageBitmap(originalBitmap);
        frameWrapper = viewV.findViewById(R.id.frame_layout_wrapper);
        // The frame starts as a square as wide as the display, for example 1080x1080 on a screen
        // 1080 pixels wide, until a ratio is picked.
        frameWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(point.x, point.x));

        // Center the wrapper on all four sides of the layout
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies every child's current constraints, so applyTo changes only the wrapper's
        // connections.
        constraintSet.clone(ratioLayout);
        // The side numbers are the ConstraintSet constants 3 TOP, 1 LEFT, 4 BOTTOM and 2 RIGHT.
        constraintSet.connect(frameWrapper.getId(), 3, ratioLayout.getId(), 3, 0);
        constraintSet.connect(frameWrapper.getId(), 1, ratioLayout.getId(), 1, 0);
        constraintSet.connect(frameWrapper.getId(), 4, ratioLayout.getId(), 4, 0);
        constraintSet.connect(frameWrapper.getId(), 2, ratioLayout.getId(), 2, 0);
        constraintSet.applyTo(ratioLayout);

        // Close uses mode 2, which falls to RatioClickListener's default branch.
        viewV.findViewById(R.id.image_view_close).setOnClickListener(new RatioClickListener(this, 2));
        viewV.findViewById(R.id.image_view_save).setOnClickListener(new RatioOptionClickListener(this, 2));

        return viewV;
    }

    @Override
    public void onRatioSelected(AspectRatio aspectRatio) {
        // The frame is bounded by the display width in pixels and by ratioLayout's current height,
        // so this relies on ratioLayout having been laid out.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Fit the chosen ratio inside the screen width and the layout height
        int height = ratioLayout.getHeight();
        // Index 0 holds the width and index 1 the height.
        int[] resultHeight;
        // For a taller-than-wide ratio, width is derived from the full height and kept if it is
        // below the screen width; otherwise width is capped at the screen and height derived from
        // it. Example: height 1500, screen 1080 and ratio() 0.5625 give 843, which is below 1080,
        // so the frame is 843x1500.
        if (aspectRatio.height > aspectRatio.width) {
            int widthIncrement = (int) ((float) height * aspectRatio.ratio());
            if (widthIncrement < point.x) {
                resultHeight = new int[]{widthIncrement, height};
            } else {
                int heightIncrement = (int) ((float) point.x / aspectRatio.ratio());
                resultHeight = new int[]{point.x, heightIncrement};
            }
        } else {
            // For wide or square ratios, height is derived from the full screen width and kept
            // unless it exceeds the layout height; then height is capped and width derived.
            // Example: screen 1080 and ratio() 1.7778 give 607, not above 1500, so the frame is
            // 1080x607.
            int heightIncrement = (int) ((float) point.x / aspectRatio.ratio());
            if (heightIncrement > height) {
                int widthIncrement = (int) ((float) height * aspectRatio.ratio());
                resultHeight = new int[]{widthIncrement, height};
            } else {
                resultHeight = new int[]{point.x, heightIncrement};
            }
        }

        // The new LayoutParams object carries no constraints, so the wrapper must be reconnected
        // to all four sides below or it loses its centering.
        frameWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(resultHeight[0], resultHeight[1]));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioLayout);
        constraintSet.connect(frameWrapper.getId(), 3, ratioLayout.getId(), 3, 0);
        constraintSet.connect(frameWrapper.getId(), 1, ratioLayout.getId(), 1, 0);
        constraintSet.connect(frameWrapper.getId(), 4, ratioLayout.getId(), 4, 0);
        constraintSet.connect(frameWrapper.getId(), 2, ratioLayout.getId(), 2, 0);
        constraintSet.applyTo(ratioLayout);
    }

    public void setLoadingVisible(boolean visible) {
        // Block touches on the window while loading
        if (visible) {
            // 16 is FLAG_NOT_TOUCHABLE on the activity's window, and only a later false call
            // clears it, so each true call needs a matching false call.
            requireActivity().getWindow().setFlags(16, 16);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            requireActivity().getWindow().clearFlags(16);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void applyBackgroundOption(int position, ColorRadioAdapter.ColorItem item) {
        // Color items and non-blur items both get a padding from DensityUtils.toPixels with 3,
        // filled by the item's color behind the image, so it shows as a colored border. The two
        // branches differ only in the order of the two calls.
        if (item.isColor) {
            ratioImage.setBackgroundColor(item.color);
            int paddingPixels = DensityUtils.toPixels(requireContext(), 3);
            ratioImage.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
        } else if (item.label.equals("Blur")) {
            ratioImage.setPadding(0, 0, 0, 0);
            frameWrapper.invalidate();
        } else {
            int paddingPixels = DensityUtils.toPixels(requireContext(), 3);
            ratioImage.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
            ratioImage.setBackgroundColor(item.color);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling after recycle means a second call skips the recycle. sourceBitmap is dropped
        // without being recycled.
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        this.sourceBitmap = null;
    }

    /**
     * It declares no methods; BlurTask reaches the editor by casting the callback to
     * PhotoEditorActivity.
     */
    public interface RatioCallback {
    }

    @SuppressLint("StaticFieldLeak")
    public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            // The input bitmap (the frame snapshot) is recycled after copying, so callers must not
            // use the bitmap passed to execute afterwards.
            Bitmap[] bitmaps2 = bitmaps;
            // Passing true makes the copy mutable.
            Bitmap blurredBitmap = bitmaps2[0].copy(Bitmap.Config.ARGB_8888, true);
            bitmaps2[0].recycle();
            bitmaps2[0] = null;
            return blurredBitmap;
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        public void onPostExecute(Bitmap blurredBitmap) {
            setLoadingVisible(false);
            PhotoEditorActivity activity = (PhotoEditorActivity) RatioFragment.this.callback;
            activity.photoEditorView.setImageSource(blurredBitmap);
            activity.currentMode = 1;
            activity.refreshEditor();
            RatioFragment.this.dismiss();
        }
    }
}
