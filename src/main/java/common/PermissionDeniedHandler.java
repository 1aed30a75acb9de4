package common;

import androidx.appcompat.app.AlertDialog;

import zaldezo.sweet.selfie.camera.activity.MainActivity;

import app.listeners.DialogClickListener;
import app.listeners.DismissClickListener;

/**
 * Shown after a permanent permission denial: the only way left is the app's settings page.
 */
public class PermissionDeniedHandler {

    public static void handle(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs storage and camera permissions. You can grant them in app settings.");
        // DialogClickListener's Activity kind opens the settings page
        builder.setPositiveButton("GOTO SETTINGS", new DialogClickListener(activity));
        builder.setNegativeButton("Cancel", DismissClickListener.instance);
        builder.show();
    }
}
