package fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.cropper.SplashClickListener;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.dripeffect.views.SplashShapeView;

/**
 * Splash dialog: a circle of the sharp picture over its blurred copy; the user moves the circle
 * and Apply hands the result to the editor.
 */
public class SplashFragment extends DialogFragment {

    /**
     * Has no methods; the listener is only used through the cast to PhotoEditorActivity.
     */
    public interface SplashListener {
    }

    public Bitmap sourceBitmap;
    public Bitmap blurBitmap;
    // Must be a PhotoEditorActivity
    public SplashListener listener;
    // Start with the splash circle shown (else the whole picture until mode 0 is set)
    public boolean showSplash;
    public SplashShapeView splashView;
    // The blurred copy behind the picture
    public View splashOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ImageView blurImage = view.findViewById(R.id.image_view_blur);
        blurImage.setImageBitmap(blurBitmap);
        blurImage.setVisibility(View.GONE);
        splashOverlay = blurImage;
        splashView = view.findViewById(R.id.image_view_preview);
        splashView.setImageBitmap(sourceBitmap);
        view.findViewById(R.id.image_view_close).setOnClickListener(new SplashClickListener(this, 1));
        view.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                activity.photoEditorView.setImageSource(splashView.getResult(blurBitmap));
                activity.currentMode = 1;
                activity.refreshEditor();
                dismiss();
            }
        });
        if (showSplash) {
            new SplashClickListener(this, 0).onClick(splashView);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen on black
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
