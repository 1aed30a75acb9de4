/*
 * Shows a short "Error occurred!" toast on MainActivity when Dexter reports a permission request
 * error. Type 0, type 1 and any other value all show the same toast.
 */
package app.listeners;

import android.widget.Toast;

import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorHandler implements PermissionRequestErrorListener {
    public final int type;
    public final MainActivity activity;

    public PermissionErrorHandler(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Each case returns right after its toast, and none of them reads the DexterError.
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                Toast.makeText(mainActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                Toast.makeText(mainActivity2, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            default:
                MainActivity mainActivity3 = this.activity;
                Toast.makeText(mainActivity3, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
