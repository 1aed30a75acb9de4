package app.cropper;

import android.view.View;

/**
 * Mode 0 applies transform 1 (rotate right) to the crop view and mode 1 applies transform 2 (flip
 * left-right). Any other mode calls dismiss() on the owner.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final CropFragment owner;
    public final int mode;

    public ToolbarClickListener(CropFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                this.owner.cropImageView.applyTransform(1);
                return;
            case 1:
                this.owner.cropImageView.applyTransform(2);
                return;
            default:
                this.owner.dismiss();
                return;
        }
    }
}
