/*
 * Handles the two buttons of the photo viewer: action 0 deletes the photo on screen, and every
 * other action counts a click in AppState and goes back. On API 30 and later, deletion goes
 * through a media scan of the photo's path, and ScanDeleteListener then asks MediaStore for a
 * delete request. On earlier versions a yes/no dialog is shown instead, and its yes button is
 * handled by DialogClickListener.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;

import java.util.Objects;

import state.AppState;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final MyPhotoShowingActivity activity;

    public ButtonClickListener(MyPhotoShowingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyPhotoShowingActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // The viewer's current page is saved to activity.currentPosition and its path is
                // the one scanned, so the uri handed to ScanDeleteListener belongs to that photo.
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.currentPosition = activity.viewPager.getCurrentItem();
                    String str = activity.photoPaths.get(activity.currentPosition);
                    MediaScannerConnection.scanFile(activity, new String[]{str}, null, new ScanDeleteListener(activity));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.collage_lib_delete_message);
                    DialogClickListener dialogClickListener = new DialogClickListener(activity);
                    builder.setPositiveButton(R.string.yes, dialogClickListener);
                    builder.setNegativeButton(R.string.no, DismissClickListener.instance);
                    // Not cancelable, so the user must press yes or no to close the dialog.
                    builder.setCancelable(false);
                    builder.create().show();
                }
                return;
            default:
                MyPhotoShowingActivity activity2 = this.activity;
                Objects.requireNonNull(activity2);
                AppState.clickCount++;
                activity2.onBackPressed();
                break;
        }
    }
}
