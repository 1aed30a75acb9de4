/*
 * Answers dialog button presses in one of two ways, chosen by the constructor: deleting the photo
 * shown in MyPhotoShowingActivity, or opening the app's system settings page. onClick ignores
 * which, so every button the listener is attached to performs the action.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;
import zaldezo.sweet.selfie.camera.editemodule.EmptyMediaScanListener;

import java.io.File;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final Object target;
    /**
     * 0 for the photo viewer and 1 for any other activity; every value but 0 takes the settings
     * branch.
     */
    public final int kind;


    public DialogClickListener(MyPhotoShowingActivity myPhotoShowingActivity)
    {
        this.kind = 0;
        this.target = myPhotoShowingActivity;
    }


    public DialogClickListener(Activity activity)
    {
        this.kind = 1;
        this.target = activity;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        switch(this.kind)
        {
            case 0:
                MyPhotoShowingActivity myPhotoShowingActivity = (MyPhotoShowingActivity) this.target;
                // The pager's current page decides which path is deleted, and it is saved in
                // currentPosition for the list removal below.
                myPhotoShowingActivity.currentPosition = myPhotoShowingActivity.viewPager.getCurrentItem();
                File file = new File(myPhotoShowingActivity.photoPaths.get(myPhotoShowingActivity.currentPosition));
                if(file.exists())
                {
                    file.delete();
                    // After deletion the path is passed to the media scanner so the media index
                    // can catch up with the removed file.
                    MediaScannerConnection.scanFile(myPhotoShowingActivity, new String[]{String.valueOf(file)}, (String[]) null, EmptyMediaScanListener.INSTANCE);
                }
                // The toast and the list removal run whether or not the file existed.
                Toast.makeText(myPhotoShowingActivity, "Image Delete Successfully", Toast.LENGTH_SHORT).show();
                myPhotoShowingActivity.photoPaths.remove(myPhotoShowingActivity.currentPosition);
                // The activity finishes and starts again with its own intent so the screen is
                // rebuilt, with fade animations set for both the exit and the new start.
                myPhotoShowingActivity.finish();
                myPhotoShowingActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                myPhotoShowingActivity.startActivity(myPhotoShowingActivity.getIntent());
                myPhotoShowingActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;

            default:
                Activity activity = (Activity) this.target;
                // The dialog is cancelled first; the settings result returns to the activity's
                // onActivityResult with request code 101.
                dialogInterface.cancel();
                // Opens the app's system settings page
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "zaldezo.sweet.selfie.camera", (String) null));
                activity.startActivityForResult(intent, 101);
        }
    }

}
