/*
 * Reacts to the exit screen's rating bar by labelling the score. For 4 or 5 stars it also opens
 * this app's Play Store page, saves ratePref as false and hides the rating row. Scores 1 to 3 fall
 * through to openSuggestions, while 0 shows a toast instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.activity.Exit_Activity;

public final class RatingListener implements RatingBar.OnRatingBarChangeListener {

    public final Exit_Activity activity;

    public RatingListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Exit_Activity activity = this.activity;
        // Reads the bar itself rather than the rating argument, and the int cast truncates, so 3.5
        // becomes 3 and 4.5 becomes 4.
        int rate = (int) activity.ratingBar.getRating();
        if (rate == 1) {
            activity.resultText.setText("Bad");
        } else if (rate == 2) {
            activity.resultText.setText("GOOD");
        } else if (rate == 3) {
            activity.resultText.setText("Superb");
        }  else if (rate == 4) {
            // Ratings 4 and 5 differ only in their label, and both return before openSuggestions.
            activity.resultText.setText("Good Job");
            try {
                String storeUrl = "https://play.google.com/store/apps/details?id=";
                // The page is the Play Store details URL followed by this app's package name from
                // getPackageName().
                Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl + activity.getPackageName()));
                activity.startActivity(storeIntent);
            } catch (ActivityNotFoundException er) {
                Intent retryIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(retryIntent);
            }
                PreferenceUtil.savePreference(activity.ratingPrefs, "ratePref", false);
                activity.rateLinear.setVisibility(View.GONE);

            return;
        }  else if (rate == 5) {
            activity.resultText.setText("Awesome");
            try {
                String storeUrl = "https://play.google.com/store/apps/details?id=";
                Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl + activity.getPackageName()));
                activity.startActivity(storeIntent);
            } catch (ActivityNotFoundException er) {
                Intent retryIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(retryIntent);
            }

            PreferenceUtil.savePreference(activity.ratingPrefs, "ratePref", false);
            activity.rateLinear.setVisibility(View.GONE);
            return;
        } else {
            // Reached for 0 and for any truncated value outside 1 to 5, such as 0.5; nothing else
            // is done.
            Toast.makeText(activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only ratings 1, 2 and 3 get here, after their label is set.
        activity.openSuggestions();
    }
}
