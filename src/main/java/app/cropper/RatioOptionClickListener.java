package app.cropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import zaldezo.sweet.selfie.camera.R;

/**
 * Click handler for the ratio screen's gradient and colour tabs and its save button. The mode
 * given at construction picks the action.
 */
public final class RatioOptionClickListener implements View.OnClickListener {
    // 0 gradient tab, 1 colour tab, 2 save
    public final int mode;
    public final RatioFragment owner;

    public RatioOptionClickListener(RatioFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        RatioFragment fragment = owner;
        switch (mode) {
            case 0:
                // Only the gradient list shows, and only its tab is highlighted
                fragment.backgroundRecycler.setVisibility(View.VISIBLE);
                fragment.ratioRecycler.setVisibility(View.GONE);
                fragment.borderRecycler.setVisibility(View.GONE);
                fragment.colorRecycler.setVisibility(View.GONE);
                fragment.gradientBgImage.setImageResource(R.drawable.ic_select_line_in_act_bg);
                fragment.cropBgImage.setImageResource(R.color.transparent);
                fragment.borderBgImage.setImageResource(R.color.transparent);
                fragment.colorBgImage.setImageResource(R.color.transparent);
                return;
            case 1:
                fragment.colorRecycler.setVisibility(View.VISIBLE);
                fragment.ratioRecycler.setVisibility(View.GONE);
                fragment.backgroundRecycler.setVisibility(View.GONE);
                fragment.borderRecycler.setVisibility(View.GONE);
                fragment.colorBgImage.setImageResource(R.drawable.ic_select_line_in_act_bg);
                fragment.cropBgImage.setImageResource(R.color.transparent);
                fragment.gradientBgImage.setImageResource(R.color.transparent);
                fragment.borderBgImage.setImageResource(R.color.transparent);
                return;
            default: {
                // The frame as it is drawn (backdrop, border and picture) becomes the result
                View frame = fragment.frameWrapper;
                Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                frame.draw(new Canvas(bitmap));
                fragment.new BlurTask().execute(bitmap);
                return;
            }
        }
    }
}
