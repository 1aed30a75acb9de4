/*
 * Shows "Error occurred!" on MainActivity when Dexter reports an error while requesting
 * permissions. MainOrEditorClickListener passes type 0 and MultiActionClickListener passes type 3.
 * Both values, like any other, reach the same toast.
 */
package app.listeners;

import android.widget.Toast;

import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorToastListener implements PermissionRequestErrorListener {
    public final int type;
    public final MainActivity activity;

    public PermissionErrorToastListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Cases 0, 1, 2 and default behave alike, and the DexterError is never read.
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                Toast.makeText(mainActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                Toast.makeText(mainActivity2, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                Toast.makeText(mainActivity3, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            default:
                MainActivity mainActivity4 = this.activity;
                Toast.makeText(mainActivity4, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
