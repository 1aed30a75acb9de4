/*
 * Handles a click for ImageEffectActivity that removes FrameOverlayView children from the frame
 * layout and clears the frame's padding and background. It then hides the light, weather and
 * texture overlays and restores the preview bitmap as the working image. Last it dismisses the
 * dialog and finishes the activity with a fade. Every view is reached through the activity's
 * findCachedView.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.editemodule.ImageEffectActivity;

import overlay.FrameOverlayView;
import state.AppState;
import util.NullChecks;

public final class ImageEffectExitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState.clickCount++;
        // Remove overlay views one per pass until a pass removes none or leaves the frame empty.
        boolean isMoved = false;
        // One overlay is removed per pass. With children image, overlay, overlay the count goes 3,
        // 2, 1, and the third pass ends the loop because only one child remains.
        while (!isMoved && ((FrameLayout) activity.findCachedView(R.id.frame_layout)).getChildCount() > 0) {
            ImageEffectActivity imageEditActivity = activity;
            int i = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) imageEditActivity.findCachedView(i);
            NullChecks.checkNotNullExpressionValue(frameLayout, "frame_layout");
            int childrenCount = frameLayout.getChildCount();
            if (childrenCount > 0) {
                // The scan breaks after the first removal, because removing a child shifts the
                // indexes of the children after it.
                for (int j = 0; j < childrenCount; j++) {
                    View view_ = ((FrameLayout) activity.findCachedView(i)).getChildAt(j);
                    NullChecks.checkNotNullExpressionValue(view_, "frame_layout.getChildAt(i)");
                    if (view_ instanceof FrameOverlayView) {
                        ((FrameLayout) activity.findCachedView(i)).removeView(view_);
                        break;
                    }
                }
                // The loop ends when a pass removed nothing or began with a single child, so
                // non-overlay children alone cannot keep it running.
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

            // The preview bitmap becomes the working bitmap and is shown in img_main. An exception
            // here propagates and skips the dismiss and finish below.
            activity.workingBitmap=activity.previewBitmap;
            ((AppCompatImageView)activity.findCachedView(R.id.img_main)).setImageBitmap(activity.workingBitmap);

        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public ImageEffectExitClickListener(ImageEffectActivity imageEditActivity, Dialog dialog) {

        this.activity = imageEditActivity;
        this.dialog = dialog;
    }

  public  final Dialog dialog;
  public  final ImageEffectActivity activity;
}
