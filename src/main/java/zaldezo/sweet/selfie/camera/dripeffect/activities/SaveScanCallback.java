package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Told when the media scanner has added a saved picture; nothing is left to do then.
 */
public class SaveScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoEditorActivity.SaveImageTask task;

    public SaveScanCallback(PhotoEditorActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
