/*
 * One click listener class serves two hosts, chosen by the constructor used. Type 0 holds
 * MainActivity with transition options, and type 1 holds PhotoEditorActivity with a dialog. Host
 * and extra are stored as Object and cast back in onClick by type, so each must match the
 * constructor that set the type.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.view.View;

import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

import com.karumi.dexter.Dexter;

public final class MainOrEditorClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 takes the editor branch.
     */
    public final int type;
    public final Object host;
    public final Object extra;

    public MainOrEditorClickListener(MainActivity mainActivity, ActivityOptions activityOptions) {
        this.type = 0;
        this.host = mainActivity;
        this.extra = activityOptions;
    }

    public MainOrEditorClickListener(PhotoEditorActivity photoEditorActivity, Dialog dialog) {
        this.type = 1;
        this.host = photoEditorActivity;
        this.extra = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                ActivityOptions activityOptions = (ActivityOptions) this.extra;
                // Asks Dexter, on the calling thread, for storage and camera permissions. Results
                // go to CameraPermissionListener, and request errors go to
                // PermissionErrorToastListener with type 0.
                Dexter.withContext(mainActivity).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).withListener(new CameraPermissionListener(mainActivity, activityOptions)).withErrorListener(new PermissionErrorToastListener(mainActivity, 0)).onSameThread().check();
                return;
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.host;
                Dialog dialog = (Dialog) this.extra;
                // The dialog is dismissed first, then currentMode is reset to 0 before the editor
                // finishes.
                dialog.dismiss();
                photoEditorActivity.currentMode = 0;
                photoEditorActivity.finish();
                return;
        }
    }
}
