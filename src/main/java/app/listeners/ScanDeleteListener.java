package app.listeners;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;

import java.util.Collections;

public final class ScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MyPhotoShowingActivity activity;

    public ScanDeleteListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }

    /**
     * createDeleteRequest needs API 30. ButtonClickListener attaches this listener only on 30 and
     * above.
     */
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        MyPhotoShowingActivity activity = this.activity;
        // A scan that failed, such as for a file already gone, gives no uri and nothing to delete
        if (uri == null) {
            return;
        }
        // Asks the user to confirm deleting the scanned photo
        PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), Collections.singleton(uri));
        try {
            // Request code 2 lets the activity tell this result apart when the user's answer comes
            // back.
            activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 2, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
