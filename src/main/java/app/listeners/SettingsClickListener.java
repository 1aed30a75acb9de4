/*
 * Handles three SettingActivity buttons, chosen by the type given at construction. Type 0 goes
 * back, type 1 shares the app's store link as plain text, and any other value opens the rating
 * dialog. The dialog appears only while 'ratePref' is true, which is the default when it is unset.
 * Its bar, later button and submit button are wired to SettingsRatingListener,
 * DialogButtonListener and ActionClickListener, all sharing one AlertDialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.activity.SettingActivity;

import zaldezo.sweet.selfie.camera.R;

import state.AppState;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.type) {
            case 0:
                // clickCount is a shared static counter that the camera and photo-editor paths
                // also raise.
                AppState.clickCount++;
                settingActivity.onBackPressed();
                return;
            case 1:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", "" + settingActivity.getString(R.string.app_name));
                // The link is built from getPackageName(), so it follows the installed package.
                intent.putExtra("android.intent.extra.TEXT", "Its awesome,Check out this app! \n\n" + settingActivity.getString(R.string.app_name) + "\n\n Download it for free at \n\nhttps://play.google.com/store/apps/details?id=" + settingActivity.getPackageName());
                intent.setType("text/plain");
                settingActivity.startActivity(intent);
                return;
            default:
                // A user who has never rated sees the dialog. SettingsRatingListener stores false
                // on its store path, which turns this off.
                if (settingActivity.ratingPrefs.getBoolean("ratePref", true)) {
                    View inflate = settingActivity.getLayoutInflater().inflate(zaldezo.sweet.selfie.camera.R.layout.rate_dailog, null);
                    RatingBar ratingBar = (RatingBar) inflate.findViewById(zaldezo.sweet.selfie.camera.R.id.ratingbar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(settingActivity);
                    builder.setView(inflate);
                    builder.setCancelable(true);
                    AlertDialog create = builder.create();
                    // A transparent window background leaves only the inflated
                    // layout drawn, without the default dialog background.
                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ratingBar.setOnRatingBarChangeListener(new SettingsRatingListener(settingActivity, create));
                    inflate.findViewById(zaldezo.sweet.selfie.camera.R.id.tv_later).setOnClickListener(new DialogButtonListener(create, 1));
                    inflate.findViewById(zaldezo.sweet.selfie.camera.R.id.tv_submit).setOnClickListener(new ActionClickListener(settingActivity, create, ratingBar));
                    create.show();
                    return;
                }
                // Reached once 'ratePref' has been saved as false.
                Toast.makeText(settingActivity, "You have already rate this application!!", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
