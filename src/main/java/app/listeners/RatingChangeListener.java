/*
 * Handles a rating chosen in SaveAndShareActivity's rating dialog by closing the dialog and then
 * routing by score. A rating of 3 or less opens Suggestion_Activity with a fade-in/fade-out
 * transition. A higher rating opens the app's Play Store page and stores false under "ratePref".
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;

import java.util.Objects;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SaveAndShareActivity activity;
    public final AlertDialog dialog;

    public RatingChangeListener(SaveAndShareActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        SaveAndShareActivity activity = this.activity;
        AlertDialog alertDialog = this.dialog;
        Objects.requireNonNull(activity);
        // Dismissed before the branch, so the dialog is gone on both the feedback path and the
        // store path.
        alertDialog.dismiss();
        // Low ratings go to the feedback screen, high ones to the store page
        if (ratingBar.getRating() <= 3.0f) {
            ActivityOptions animationOptions = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
            Intent intent = new Intent(activity, Suggestion_Activity.class);
            activity.startActivity(intent, animationOptions.toBundle());
            return;
        }
        Uri playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera");
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
        activity.startActivity(playStoreIntent);
        // Only the store path clears the flag. A rating of exactly 3.0 goes to feedback and leaves
        // "ratePref" as it was.
        PreferenceUtil.savePreference(activity.ratingPrefs, "ratePref", false);
    }
}
