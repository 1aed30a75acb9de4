package app.cropper;

import android.view.View;

import androidx.fragment.app.l_2;

import app.cropview.CropTransformHelper;

/**
 * Mode 0 applies transform 1 to the crop view and mode 1 applies transform 2 through
 * CropTransformHelper. Any other mode calls E0(false, false) on the owner.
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
                CropTransformHelper.applyTransform(this.owner.cropImageView, 2);
                return;
            default:
                l_2 fragment = this.owner;
                int i = CropFragment.NO_OP_CODE;
                fragment.E0(false, false);
                return;
        }
    }
}
