/*
 * Closes SettingActivity's rate dialog once a rating is chosen and routes the user by score. A
 * rating of 3 or less opens Suggestion_Activity with a fade transition; anything higher opens the
 * app's store page. Only the store path saves 'ratePref' as false, which makes
 * SettingsClickListener show a toast instead of the dialog next time.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SettingActivity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;

public final class SettingsRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final SettingActivity activity;
    public final AlertDialog dialog;

    public SettingsRatingListener(SettingActivity settingActivity, AlertDialog alertDialog) {
        this.activity = settingActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        SettingActivity settingActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        // Dismissed on both routes before any activity starts; fromUser is not checked.
        alertDialog.dismiss();
        // Reads the bar's current rating rather than the rating argument. For example, 3.0 goes to
        // feedback and 3.5 goes to the store.
        if (ratingBar.getRating() <= 3.0f) {
            settingActivity.startActivity(new Intent(settingActivity, Suggestion_Activity.class), ActivityOptions.makeCustomAnimation(settingActivity, R.anim.fade_in, R.anim.fade_out).toBundle());
            return;
        }
        settingActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera")));
        // Saved after the store is launched, so a low rating keeps the dialog available for later.
        PreferenceUtil.savePreference(settingActivity.ratingPrefs, "ratePref", false);
    }
}
