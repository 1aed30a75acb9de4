package zaldezo.sweet.selfie.camera.editemodule;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan-completion callback that does nothing. It is stateless, so one instance is shared.
 */
public final class NoOpMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoOpMediaScanListener INSTANCE = new NoOpMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
