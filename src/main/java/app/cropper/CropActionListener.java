package app.cropper;

import android.view.View;

/**
 * Click handler for the crop screen's rotate-left, flip-vertical and save buttons; the mode given
 * at construction picks the action.
 */
public final class CropActionListener implements View.OnClickListener {
    // 0 rotate left, 1 flip top-bottom, 2 save
    public final int mode;
    public final CropFragment owner;

    public CropActionListener(CropFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                owner.cropImageView.applyTransform(0);
                return;
            case 1:
                owner.cropImageView.applyTransform(3);
                return;
            default:
                // Crops off the main thread and hands the result to the editor
                owner.new CropBitmapTask().execute();
                return;
        }
    }
}
