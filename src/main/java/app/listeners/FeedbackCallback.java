/*
 * Handles the Retrofit reply to a feedback submission from Suggestion_Activity by dismissing the
 * given progress dialog and toasting the outcome. A failed call or rejected reply asks the user to
 * use the store instead. Success shows the server's message and clears the title and description
 * inputs.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;
import zaldezo.sweet.selfie.camera.interfaces.Model_Feedback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackCallback implements Callback<Model_Feedback> {
    public final Suggestion_Activity activity;
    public final ProgressDialog progressDialog;

    public FeedbackCallback(Suggestion_Activity suggestionActivity, ProgressDialog progressDialog) {
        this.activity = suggestionActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<Model_Feedback> call, Throwable th) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Toast.makeText(this.activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<Model_Feedback> call, Response<Model_Feedback> response) {
        // Reset on every reply, accepted or not; onFailure leaves it unchanged.
        this.activity.keyboardShown = false;
        // A non-200 code, a null body or status false each count as rejected.
        if (response.code() != 200 || response.body() == null || !response.body().getStatus()) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Toast.makeText(this.activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
        } else if (response.body() != null && response.body().getStatus()) {
            // Appending through the StringBuilder turns a null message into the text "null".
            Toast.makeText(this.activity, new StringBuilder("").append(response.body().getMessage()).toString(), Toast.LENGTH_SHORT).show();
            this.activity.descriptionInput.setText("");
            this.activity.titleInput.setText("");
            // On success the dialog stays up until both inputs are cleared.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }
}
