package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.karumi.dexter.Dexter;

/**
 * Home buttons: kind 0 gallery (picker mode 1), 1 auto background (picker mode 5), 2 allow access
 * (shows the camera button once granted), 3 the promo banner.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Storage and camera are asked for together, as on the other home buttons.
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        switch (this.kind) {
            case 0:
                Dexter.withContext(activity).withPermissions(permissions).withListener(new PhotoPickerPermissionListenerMode1(activity)).withErrorListener(new PermissionErrorToastListener(activity, 2)).onSameThread().check();
                return;
            case 1:
                Dexter.withContext(activity).withPermissions(permissions).withListener(new PhotoPickerPermissionListenerMode5(activity)).withErrorListener(new PermissionErrorHandler(activity, 1)).onSameThread().check();
                return;
            case 2:
                Dexter.withContext(activity).withPermissions(permissions).withListener(new MainPermissionListener(activity)).withErrorListener(new PermissionErrorHandler(activity, 2)).onSameThread().check();
                return;
            default:
                try {
                    // The promo page of the banner; without a browser the tap does nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example/")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
