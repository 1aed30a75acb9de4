package app.editor.handlers;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import sticker.StickerCategoryFragment;

/**
 * Runs when the sticker picker reports done. It commits a fragment transaction for the activity's
 * sticker fragment on the activity's fragment manager.
 */
public final class PhotoEditorEditorCallback implements StickerCategoryFragment.DoneCallback {
    public final PhotoEditorActivity activity;

    public PhotoEditorEditorCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        androidx.fragment.app.b0_2 fragmentManager = activity.z();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.o(activity.stickerFragment);
        transaction.c();
    }
}
