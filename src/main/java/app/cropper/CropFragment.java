/*
 * Shows a full-screen dialog in which a CropImageView displays the bitmap field, a horizontal list
 * of aspect ratios sets the crop shape, and the toolbar buttons are wired to listener objects that
 * receive this fragment. Cropping runs in CropBitmapTask, which shows a loading overlay and blocks
 * touches, then gets the cropped bitmap on a background thread. The task then hands the result to
 * the PhotoEditorActivity held in callback and dismisses the dialog. The bitmap field must be set
 * before the view is created, because onViewCreated loads it into the crop view.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RatioAdapter;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

import com.isseiaoki.simplecropview.CropImageView;

import model.AspectRatio;

import java.util.Objects;

/**
 * A dialog fragment that lets the user crop, rotate and flip a bitmap and hands
 * the cropped result back to the {@link PhotoEditorActivity}.
 */
public class CropFragment extends DialogFragment implements RatioAdapter.RatioListener {
    public CropCallback callback;
    public CropImageView cropImageView;
    public RelativeLayout loadingLayout;
    public Bitmap bitmap;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog, so the animation style below is applied only when
        // it is shown as a dialog.
        Objects.requireNonNull(dialog);
        dialog.getWindow().getAttributes().windowAnimations = zaldezo.sweet.selfie.camera.R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(zaldezo.sweet.selfie.camera.R.layout.fragment_cropper, container, false);
        RatioAdapter ratioAdapter = new RatioAdapter();
        // The adapter reports taps back through onRatioSelected.
        ratioAdapter.listener = this;
        RecyclerView recyclerRatio = view.findViewById(zaldezo.sweet.selfie.camera.R.id.recycler_view_ratio);
        FragmentActivity activity = getActivity();
        recyclerRatio.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerRatio.setAdapter(ratioAdapter);
        cropImageView = view.findViewById(zaldezo.sweet.selfie.camera.R.id.crop_image_view);
        // Free cropping is the starting mode, matching the 10:10 entry handled in onRatioSelected.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        // Rotate-left and rotate-right use different listener classes with the same index, so the
        // index alone does not identify a button.
        view.findViewById(zaldezo.sweet.selfie.camera.R.id.imageViewRotateLeft).setOnClickListener(new CropActionListener(this, 0));
        view.findViewById(zaldezo.sweet.selfie.camera.R.id.imageViewRotateRight).setOnClickListener(new ToolbarClickListener(this, 0));
        view.findViewById(zaldezo.sweet.selfie.camera.R.id.imageViewFlipV).setOnClickListener(new CropActionListener(this, 1));
        view.findViewById(zaldezo.sweet.selfie.camera.R.id.imageViewFlipH).setOnClickListener(new ToolbarClickListener(this, 1));
        view.findViewById(zaldezo.sweet.selfie.camera.R.id.imageViewSaveCrop).setOnClickListener(new CropActionListener(this, 2));
        loadingLayout = view.findViewById(zaldezo.sweet.selfie.camera.R.id.relative_layout_loading);
        // Hidden until setLoading(true) is called by the crop task.
        loadingLayout.setVisibility(View.GONE);
        view.findViewById(zaldezo.sweet.selfie.camera.R.id.imageViewCloseCrop).setOnClickListener(new ToolbarClickListener(this, 2));
        return view;
    }

    /**
     * Applies the selected aspect ratio; 10:10 stands for free cropping.
     *
     * @param aspectRatio the aspect ratio
     */
    @Override
    public void onRatioSelected(AspectRatio aspectRatio) {
        // For example, 10:10 switches back to free mode, while 16:9 calls setCustomRatio(16, 9).
        if (aspectRatio.width == 10 && aspectRatio.height == 10) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            cropImageView.setCustomRatio(aspectRatio.width, aspectRatio.height);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Stretches the dialog window to the full screen on a black background each time the
            // fragment starts.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

    }


    public interface CropCallback {
    }

    /**
     * Shows the loading overlay and blocks touches while a crop is running.
     */
    public void setLoading(boolean isLoading) {

        if (isLoading) {
            // The flag goes on the host activity's window, so touches on the activity are ignored
            // until setLoading(false) clears it.
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the bitmap and callback fields are
        // not lost.
        this.setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looked up again here because onCreateView already returned, and the image is loaded once
        // the view exists.
        cropImageView = view.findViewById(zaldezo.sweet.selfie.camera.R.id.crop_image_view);
        cropImageView.setImageBitmap(bitmap);

    }

    @SuppressLint("StaticFieldLeak")
    public class CropBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the background work starts.
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // Runs off the main thread, so the crop does not block the UI.
            return cropImageView.getCroppedBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmapCropped) {
            // Any exception here, including a failed cast of callback, is caught and printed; if
            // it happens after setLoading(false), the dialog stays open.
            try {
                setLoading(false);
                PhotoEditorActivity callback = (PhotoEditorActivity) (CropFragment.this.callback);
                callback.photoEditorView.setImageSource(bitmapCropped);
                // Sets the activity's currentMode field to 1 before the editor is refreshed.
                callback.currentMode = 1;
                callback.refreshEditor();
                // The dialog closes only after the editor has received the cropped image.
                dismiss();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
    }
}
