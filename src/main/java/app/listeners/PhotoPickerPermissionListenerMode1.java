/*
 * Responds to a Dexter permission check from MainActivity. Once all permissions are granted, it
 * sets pickerMode to 1 and counts the click. If READ_EXTERNAL_STORAGE is held, it opens
 * PhotoPickerActivity for one photo with a fade transition. If not, it requests
 * PermissionRequestCodes.permissions instead. The interstitial ad follows either way, and a
 * permanent denial goes to PermissionDeniedHandler.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import config.PermissionRequestCodes;
import state.AppState;
import common.PermissionDeniedHandler;
import androidx.core.content.ContextCompat;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PhotoPickerPermissionListenerMode1 implements MultiplePermissionsListener {
    public final MainActivity activity;

    public PhotoPickerPermissionListenerMode1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Resumes the request at once with no rationale shown.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            AppState.clickCount++;
            // Set before the picker opens. The Mode3, Mode4 and Mode5 listeners store 3, 4 and 5
            // here and are otherwise the same.
            AppState.pickerMode = 1;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // These extras go to PhotoPickerActivity: at most one photo, with preview and camera
            // turned off.
            bundle.putInt("MAX_COUNT", 1);
            bundle.putBoolean("PREVIEW_ENABLED", false);
            bundle.putBoolean("SHOW_CAMERA", false);
            MainActivity activityContext = activity;
            // 0 equals PackageManager.PERMISSION_GRANTED.
            boolean permission = ContextCompat.checkSelfPermission(activityContext, "android.permission.READ_EXTERNAL_STORAGE") == 0;
            if (!permission) {
                // On this path the picker is not started; request code 2 marks the request in the
                // activity's permission-result callback.
                ActivityCompat.requestPermissions(activityContext, PermissionRequestCodes.permissions, 2);
            }
            if (permission) {
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(activityContext, R.anim.fade_in, R.anim.fade_out);
                intent.setClass(activityContext, PhotoPickerActivity.class);
                intent.putExtras(bundle);
                // Request code 233 comes back with the picker's result in the activity's
                // onActivityResult.
                activityContext.startActivityForResult(intent, 233, activityOptions.toBundle());
            }
            // Runs whether or not the picker was opened.
            activity.showInterstitialAd();
        }
        // This branch never runs together with the grant branch, because all granted rules out any
        // permanent denial.
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionDeniedHandler.handle(activity);
        }
    }
}
