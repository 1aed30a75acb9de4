/*
 * A click listener whose action depends on the constructor used. Type 0 asks MainActivity's
 * permissions, type 1 saves an image in BgChange_new_Activity, and type 2 runs the save steps in
 * PhotoEditorActivity. The host and extra are kept as Object and cast in onClick by type. In the
 * two dialog branches, any exception is printed and ends the click.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import app.editor.DelayedStep;

import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

import com.karumi.dexter.Dexter;

import state.AppState;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Fixed per constructor; any value other than 0 or 1 takes the photo-editor branch.
     */
    public final int type;
    public final Object host;
    public final Object extra;

    public MultiActionClickListener(MainActivity mainActivity, ActivityOptions activityOptions) {
        this.type = 0;
        this.host = mainActivity;
        this.extra = activityOptions;
    }

    public MultiActionClickListener(BgChange_new_Activity bgChange_new_Activity, AlertDialog alertDialog) {
        this.type = 1;
        this.host = bgChange_new_Activity;
        this.extra = alertDialog;
    }

    public MultiActionClickListener(PhotoEditorActivity photoEditorActivity, AlertDialog alertDialog) {
        this.type = 2;
        this.host = photoEditorActivity;
        this.extra = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                ActivityOptions activityOptions = (ActivityOptions) this.extra;
                // Requests the same permissions as the camera path. Success goes to
                // PhotoCreationPermissionListener, and errors go to PermissionErrorToastListener
                // with type 3.
                Dexter.withContext(mainActivity).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).withListener(new PhotoCreationPermissionListener(mainActivity, activityOptions)).withErrorListener(new PermissionErrorToastListener(mainActivity, 3)).onSameThread().check();
                return;
            case 1:
                BgChange_new_Activity bgChange_new_Activity = (BgChange_new_Activity) this.host;
                AlertDialog alertDialog = (AlertDialog) this.extra;
                try {
                    alertDialog.dismiss();
                    // Dismisses the dialog, then starts the activity's SaveImageTask. If either
                    // step throws, the exception is printed and nothing more runs.
                    bgChange_new_Activity.new SaveImageTask().execute(new Void[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.host;
                AlertDialog alertDialog2 = (AlertDialog) this.extra;
                // Counted before the try, so the click counts even if the save steps throw.
                AppState.clickCount++;
                try {
                    alertDialog2.dismiss();
                    // Clears the handled sticker and locks the view before the save steps, and
                    // hides the text-save bar.
                    photoEditorActivity.photoEditorView.setHandlingSticker(null);
                    photoEditorActivity.photoEditorView.setLocked(true);
                    photoEditorActivity.saveTextLayout.setVisibility(View.GONE);
                    // ExportBitmapTask and refreshEditor run only when stickers exist. With none, only
                    // the delayed step below runs.
                    if (!photoEditorActivity.photoEditorView.getStickers().isEmpty()) {
                        photoEditorActivity.new ExportBitmapTask().execute(new Void[0]);
                        photoEditorActivity.refreshEditor();
                    }
                    // Posts DelayedStep to run 1500 ms later on the current thread's looper,
                    // whether or not there were stickers.
                    new Handler().postDelayed(new DelayedStep(photoEditorActivity), 1500);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
