package app.editor;

import android.view.View;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

import app.cropper.BodyShapeDialog;
import sticker.StickerCategoryFragment;

/**
 * The app's own delayed steps (posted runnables) of four screens; the constructor used fixes kind.
 */
public final class DelayedStep implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedStep(PhotoEditorActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DelayedStep(BodyShapeDialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    public DelayedStep(StickerCategoryFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    public DelayedStep(BgChangeActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Save step after the stickers were merged: saves and opens SaveAndShareActivity
                PhotoEditorActivity activity = (PhotoEditorActivity) this.target;
                activity.new SaveImageTask().execute();
                return;
            }
            case 1: {
                // Once the GL view has its image handler, set up the deform filter on its thread
                BodyShapeDialog dialog = (BodyShapeDialog) this.target;
                if (dialog.renderView.getImageHandler() != null) {
                    dialog.renderView.queueEvent(new DeferredTask(dialog));
                }
                return;
            }
            case 2:
                // The sticker categories are shown: hide the progress
                ((StickerCategoryFragment) this.target).progressLayout.setVisibility(View.GONE);
                return;
            default: {
                // The background view is laid out now, so the picture can be fitted to it;
                // adjustEnabled is cleared so BgChangeTask's later load does not run it again
                BgChangeActivity activity = (BgChangeActivity) this.target;
                if (activity.adjustEnabled) {
                    activity.adjustEnabled = false;
                    activity.loadCroppedBackground();
                }
            }
        }
    }
}
