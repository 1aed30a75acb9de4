/*
 * Receives the multi-permission result for the main activity and switches between its permission
 * layout and its camera view. When everything requested is granted, it bumps AppState.clickCount
 * and re-checks three permissions through the activity before showing the camera. Otherwise, or if
 * that re-check fails, it checks for a permanent denial and passes the activity to
 * PermissionDeniedHandler.
 */
package app.listeners;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import state.AppState;
import common.PermissionDeniedHandler;

public class MainPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public MainPermissionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            AppState.clickCount++;
            // Reads only entries 0 to 2 of the activity's permissions array, so the array needs at
            // least three entries. All three must pass.
            if (this.activity.hasPermission(this.activity.permissions[0]) && this.activity.hasPermission(this.activity.permissions[1]) && this.activity.hasPermission(this.activity.permissions[2])) {
                this.activity.permissionLayout.setVisibility(View.GONE);
                this.activity.findViewById(R.id.camera).setVisibility(View.VISIBLE);
                return;
            } else {
                this.activity.permissionLayout.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.camera).setVisibility(View.GONE);
            }
        }

        // Reached when not everything was granted or the re-check failed. The granted-and-passed
        // path has already returned.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionDeniedHandler.handle(this.activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // No rationale is shown; the request simply continues.
        permissionToken.continuePermissionRequest();
    }
}
