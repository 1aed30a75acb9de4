/*
 * Handles a click for ImageEditActivity that strips FrameOverlayView children from the frame
 * layout and resets the frame's padding and background. It then hides the light, weather and
 * texture overlays, puts the preview bitmap back as the working image, dismisses the dialog and
 * finishes the activity with a fade. Every view is reached through the activity's findCachedView.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity;

import overlay.FrameOverlayView;
import state.AppState;
import util.NullChecks;

public final class ImageEditExitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState.clickCount++;
        // Remove overlay views one per pass until a pass removes none or leaves the frame empty.
        boolean isMoved = false;
        // Each pass removes at most one overlay. With children image, overlay, overlay the count
        // goes 3, 2, 1, and the third pass stops because only one child is left.
        while (!isMoved && ((FrameLayout) activity.findCachedView(R.id.frame_layout)).getChildCount() > 0) {
            ImageEditActivity imageEditActivity = activity;
            int i = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) imageEditActivity.findCachedView(i);
            NullChecks.checkNotNullExpressionValue(frameLayout, "frame_layout");
            int childrenCount = frameLayout.getChildCount();
            if (childrenCount > 0) {
                // The scan breaks after the first overlay it removes, because removing a child
                // shifts the indexes of the children after it.
                for (int j = 0; j < childrenCount; j++) {
                    View view_ = ((FrameLayout) activity.findCachedView(i)).getChildAt(j);
                    NullChecks.checkNotNullExpressionValue(view_, "frame_layout.getChildAt(i)");
                    if (view_ instanceof FrameOverlayView) {
                        ((FrameLayout) activity.findCachedView(i)).removeView(view_);
                        break;
                    }
                }
                // The loop stops if the count did not change or the pass began with one child, so
                // a frame that holds only non-overlay views cannot loop forever.
                if (childrenCount == 1 || frameLayout.getChildCount() == childrenCount) {
                    isMoved = true;
                }
            }
        }
        View findCachedView = activity.findCachedView(R.id.image_frame);

        RelativeLayout relativeLayout = (RelativeLayout) findCachedView;
        // The image frame loses its padding and the frame layout gets a transparent background.
        relativeLayout.setPadding(0, 0, 0, 0);
        ((FrameLayout) activity.findCachedView(R.id.frame_layout)).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        ImageView overlayLight = (ImageView) activity.findCachedView(R.id.overlay_light);
        NullChecks.checkNotNullExpressionValue(overlayLight, "overlay_light");
        overlayLight.setVisibility(View.GONE);
        AppCompatImageView overlayWeather=(AppCompatImageView)activity.findCachedView(R.id.overlay_weather);
        NullChecks.checkNotNullExpressionValue(overlayWeather, "overlay_weather");
        overlayWeather.setVisibility(View.GONE);
        AppCompatImageView overlayTexture=(AppCompatImageView)activity.findCachedView(R.id.overlay_texture);
        NullChecks.checkNotNullExpressionValue(overlayTexture, "overlay_texture");
        overlayTexture.setVisibility(View.GONE);
        try {
            // The working bitmap is set back to the preview bitmap and shown in img_main before
            // the activity closes.
            activity.workingBitmap=activity.previewBitmap;
            ((AppCompatImageView)activity.findCachedView(R.id.img_main)).setImageBitmap(activity.workingBitmap);
        }catch (Exception e){

        }

        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public ImageEditExitClickListener(ImageEditActivity imageEditActivity, Dialog dialog) {

        this.activity = imageEditActivity;
        this.dialog = dialog;
    }

  public  final Dialog dialog;
  public  final ImageEditActivity activity;
}
