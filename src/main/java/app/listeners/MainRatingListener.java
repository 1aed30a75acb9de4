/*
 * Closes MainActivity's rate dialog as soon as a rating is chosen and routes the user by score.
 * Ratings of 3 or less open Suggestion_Activity with a fade. Higher ratings open the store page
 * and record that the user has rated.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;

public final class MainRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainRatingListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        MainActivity mainActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
        // Uses the bar's current value and ignores fromUser, so 3.0 goes to feedback and 3.5 to
        // the store.
        if (ratingBar.getRating() <= 3.0f) {
            mainActivity.startActivity(new Intent(mainActivity, Suggestion_Activity.class), ActivityOptions.makeCustomAnimation(mainActivity, R.anim.fade_in, R.anim.fade_out).toBundle());
            return;
        }
        mainActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera")));
        // Saved only on the store path, so a rating of 3 or less leaves 'ratePref' unchanged.
        PreferenceUtil.savePreference(mainActivity.ratingPrefs, "ratePref", false);
    }
}
