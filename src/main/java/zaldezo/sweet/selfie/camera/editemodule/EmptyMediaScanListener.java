/*
 * Scan-completion callback that does nothing with the path or Uri it receives. It holds no state,
 * so one shared instance serves every caller.
 */
package zaldezo.sweet.selfie.camera.editemodule;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyMediaScanListener INSTANCE = new EmptyMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
