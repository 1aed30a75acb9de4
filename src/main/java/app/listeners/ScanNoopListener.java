package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanNoopListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Shared instance for scans whose completion needs no follow-up.
     */
    public static final ScanNoopListener instance = new ScanNoopListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished
    }


}
