/*
 * Takes Dexter's result for the storage and camera permission request made from MainActivity. Once
 * every permission is granted, it opens CameraActivity with the transition options given at
 * construction. A permanent denial of any permission is passed to PermissionDeniedHandler. A
 * partial denial that is not permanent opens nothing and calls no handler.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;

import zaldezo.sweet.selfie.camera.activity.CameraActivity;
import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import state.AppState;
import common.PermissionDeniedHandler;

public class CameraPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;
    public final ActivityOptions options;

    public CameraPermissionListener(MainActivity mainActivity, ActivityOptions activityOptions) {
        this.activity = mainActivity;
        this.options = activityOptions;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues the request straight away, with no rationale shown to the user.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // clickCount and pickerMode are set before startActivity runs.
            AppState.clickCount++;
            AppState.pickerMode = 2;
            this.activity.startActivity(new Intent(this.activity, CameraActivity.class), this.options.toBundle());
        }
        // Checked separately from the grant check above, so the handler runs whenever any
        // permission is permanently denied.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionDeniedHandler.handle(this.activity);
        }
    }
}
