/*
 * Routes MainActivity clicks by the kind fixed at construction. Kinds 0 and 1 ask Dexter for
 * storage and camera permissions and pass the outcome to a different photo-picker permission
 * listener and error listener each. Any other kind counts the click, then either opens a rating
 * dialog built from rate_dailog or shows a toast. The choice depends on the "ratePref" flag in
 * activity.ratingPrefs. The dialog hands itself to three listeners, so the rating bar, the later
 * button and the submit button can each close it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;

import com.karumi.dexter.Dexter;

import java.util.Objects;

import state.AppState;

public final class MainClickListener2 implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0, 1, or any other value for the rating action.
     */
    public final int kind;
    public final MainActivity activity;

    public MainClickListener2(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // onSameThread() makes Dexter deliver the permission result and error callbacks on
                // the thread that called check(), here the click's UI thread.
                Dexter.withContext(activity).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).withListener(new PhotoPickerPermissionListenerMode4(activity)).withErrorListener(new PermissionErrorToastListener(activity, 1)).onSameThread().check();
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                Objects.requireNonNull(activity);
                Dexter.withContext(activity).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).withListener(new PhotoPickerPermissionListenerMode3(activity)).withErrorListener(new PermissionErrorHandler(activity, 0)).onSameThread().check();
                return;
            }
            default: {
                MainActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // Counted on every click of this kind, whether the dialog or the toast follows;
                // the same static counter is raised by the share screen's buttons.
                AppState.clickCount++;
                // The key defaults to true, so the dialog keeps appearing until something stores
                // false under "ratePref".
                if (activity.ratingPrefs.getBoolean("ratePref", true)) {
                    View layoutView = activity.getLayoutInflater().inflate(R.layout.rate_dailog, null);
                    RatingBar ratingBar = (RatingBar) layoutView.findViewById(R.id.ratingbar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(layoutView);
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    // A transparent window background lets only the inflated layout's own drawing
                    // show, without the default dialog background behind it.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The rating bar, later and submit listeners all receive this same dialog
                    // instance so that any of them can close it.
                    ratingBar.setOnRatingBarChangeListener(new MainRatingListener(activity, dialog));

                    layoutView.findViewById(R.id.tv_later).setOnClickListener(new DialogDismissListener(dialog, 0));
                    layoutView.findViewById(R.id.tv_submit).setOnClickListener(new ActionClickListener(activity, dialog, ratingBar));
                    dialog.show();
                } else {
                    Toast.makeText(activity, "You have already rated this application! ", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
