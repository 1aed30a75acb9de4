/*
 * When the sticker category fragment reports it is done, removes the activity's active fragment in
 * a new fragment transaction.
 */
package app.editor.handlers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import sticker.StickerCategoryFragment;

public final class PhotoEditorEditorCallback implements StickerCategoryFragment.Callback2 {
    public final PhotoEditorActivity activity;

    public PhotoEditorEditorCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This removes whatever activeFragment refers to at call time, and commit schedules the
        // removal instead of running it immediately.
        transaction.remove(activity.activeFragment);
        transaction.commit();
    }
}
