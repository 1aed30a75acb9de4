/*
 * Serves as the click listener for seven different owners. Each constructor records a kind and the
 * owner, and onClick casts the owner back according to that kind. Most kinds call onBackPressed or
 * dismiss. Kind 3 shares the photo on the current pager page through a FileProvider URI. Kind 5
 * updates the paint-colour selection and reports the colour to the adapter's listener. Kind 2 runs
 * sendFeedback, which checks both text fields and the network, shows a progress dialog that can't
 * be cancelled, and posts the feedback through Retrofit.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import zaldezo.sweet.selfie.camera.activity.Exit_Activity;
import zaldezo.sweet.selfie.camera.activity.MyPhotoCreationActivity;
import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;
import zaldezo.sweet.selfie.camera.interfaces.Base_interface;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import adapters.ColorDripPaintAdapter;
import app.cropper.BodyShapeDialog;

import java.io.File;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One click listener for seven owners; the constructor used fixes kind and onClick casts target
 * back to that owner.
 */
public final class BackClickListener implements View.OnClickListener {
    /**
     * The runtime type of target must match kind, because onClick casts it by kind. A mismatch
     * throws ClassCastException when the view is clicked.
     */
    public final Object target;
    public final int kind;

    public BackClickListener(MyPhotoCreationActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public BackClickListener(Exit_Activity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public BackClickListener(Suggestion_Activity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public BackClickListener(MyPhotoShowingActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public BackClickListener(Dialog dialog) {
        this.kind = 4;
        this.target = dialog;
    }

    public BackClickListener(ColorDripPaintAdapter.PaintColorViewHolder holder) {
        this.kind = 5;
        this.target = holder;
    }

    public BackClickListener(BodyShapeDialog dialog) {
        this.kind = 6;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The default branch handles kind 6 and any other value.
        switch (this.kind) {
            case 0:
                // Back from My creations
                ((MyPhotoCreationActivity) this.target).onBackPressed();
                return;
            case 1:
                // "No" on the exit screen: close it and stay in the app
                ((Exit_Activity) this.target).onBackPressed();
                return;
            case 2:
                sendFeedback((Suggestion_Activity) this.target);
                return;
            case 3: {
                // Shares the photo now shown in the pager
                MyPhotoShowingActivity activity = (MyPhotoShowingActivity) this.target;
                try {
                    // Picks the path at the pager's current index. A bad index, or a failing
                    // getUriForFile, throws into the catch below, so nothing is shared.
                    File file = new File(activity.photoPaths.get(activity.viewPager.getCurrentItem()));
                    // The authority is the package name plus ".provider". FileProvider throws
                    // IllegalArgumentException when no provider with that authority covers the
                    // file.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Grants read access so the app chosen in the chooser can open the content
                    // URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4:
                ((Dialog) this.target).dismiss();
                return;
            case 5: {
                // A paint colour was tapped: mark it and hand its colour to the editor
                ColorDripPaintAdapter.PaintColorViewHolder holder = (ColorDripPaintAdapter.PaintColorViewHolder) this.target;
                ColorDripPaintAdapter adapter = (ColorDripPaintAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                // A holder that is not bound to an adapter, or has no position (negative, e.g.
                // while it is being removed), ignores the tap.
                if (adapter == null || position < 0) {
                    return;
                }
                adapter.selectedPosition = position;
                // Rebinds every row, so the row marked before and the new one both redraw against
                // the updated selectedPosition.
                adapter.notifyDataSetChanged();
                adapter.listener.onColorSelected(adapter.colors.get(position));
                return;
            }
            default:
                // Close the body shape dialog without applying it
                ((BodyShapeDialog) this.target).dismiss();
        }
    }

    /**
     * Posts the title and description to the feedback server; FeedbackCallback shows the answer
     * and clears keyboardShown, which marks a send on its way.
     */
    public static void sendFeedback(Suggestion_Activity activity) {
        // Trimming makes input that holds only whitespace count as empty.
        String title = activity.titleInput.getText().toString().trim();
        String description = activity.descriptionInput.getText().toString().trim();
        // The title is checked first, so when both fields are empty only the title shows an error.
        if (title.isEmpty()) {
            activity.titleInput.setError("Please enter title");
            return;
        }
        if (description.isEmpty()) {
            activity.descriptionInput.setError("Please enter description");
            return;
        }
        // All three checks return before any state changes, so a rejected send leaves
        // keyboardShown, the keyboard and the dialogs untouched.
        if (!MyApplication.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.keyboardShown = true;
        activity.hideKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Sending feedback...");
        // The dialog can't be cancelled, so the user waits for the reply. It is handed to
        // FeedbackCallback along with the activity.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Builds a new Retrofit client with a Gson converter on each send. enqueue runs the call
        // asynchronously and returns at once, and the reply goes to FeedbackCallback.
        new Retrofit.Builder().baseUrl(MyApplication.serverUrl("https://ads-config.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Base_interface.class).sendFeedback(title, description)
                .enqueue(new FeedbackCallback(activity, progressDialog));
    }
}
