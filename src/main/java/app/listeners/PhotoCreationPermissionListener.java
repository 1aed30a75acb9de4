/*
 * Responds to a Dexter multi-permission check started from MainActivity. When every permission is
 * granted, it counts the click in AppState, opens MyPhotoCreationActivity with the supplied
 * transition options and then shows an interstitial ad. When any permission is permanently denied,
 * it passes the activity to PermissionDeniedHandler.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;

import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.MyPhotoCreationActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import state.AppState;
import common.PermissionDeniedHandler;

import java.util.List;

/**
 * Permission listener for photo creation
 */
public class PhotoCreationPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;
    public final ActivityOptions options;

    public PhotoCreationPermissionListener(MainActivity activity, ActivityOptions options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Resumes the request right away without showing any rationale.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            AppState.clickCount++;
            // options is used without a null check, and toBundle supplies the launch animation.
            activity.startActivity(new Intent(activity, MyPhotoCreationActivity.class), options.toBundle());
            activity.showInterstitialAd();
        }
        // At most one branch runs, because all granted rules out any permanent denial. If a
        // permission was denied but not permanently, neither branch runs.
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionDeniedHandler.handle(activity);
        }
    }
}
