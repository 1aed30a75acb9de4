/*
 * Handles taps on PhotoEditorActivity controls by a mode fixed at construction: 0 requests the
 * category list from the server, 1 goes back, 2 resets the panels and any other value opens the
 * text tool. The category request is made only when a network is connected or connecting. It is
 * sent asynchronously through Retrofit with a Gson converter, and its response is handled by a
 * CategoryCallback that receives the activity.
 */
package app.editor.handlers;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.dripeffect.activities.CategoryCallback;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.interfaces.Base_url;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import state.AppState;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * View.OnClickListener for PhotoEditorActivity buttons.
 * Handles category loading, back, panel reset and the text tool.
 */
public final class PhotoEditorClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final PhotoEditorActivity activity;

    public PhotoEditorClickListener(PhotoEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.mode) {
            case 0: {
                PhotoEditorActivity targetActivity = this.activity;
                AppState.clickCount++;
                // "connectivity" is the ConnectivityManager service name; a null active network
                // counts as offline, and the request is then skipped with a toast.
                NetworkInfo networkInfo =
                        ((ConnectivityManager) targetActivity.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                boolean isConnected = networkInfo != null
                        && networkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    try {
                        // enqueue returns at once; exceptions thrown while building the client or
                        // the call are caught here, while failures of the request itself are
                        // reported to CategoryCallback.
                        new Retrofit.Builder()
                                .baseUrl(MyApplication.serverUrl("https://api.example/api/learning-to-smart/"))
                                .addConverterFactory(GsonConverterFactory.create())
                                .build()
                                .create(Base_url.class)
                                .getcategory("YOUR_AUTH_KEY")
                                .enqueue(new CategoryCallback(targetActivity));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    Toast.makeText(targetActivity, "Check Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                PhotoEditorActivity targetActivity = this.activity;
                AppState.clickCount++;
                targetActivity.onBackPressed();
                break;
            }
            case 2: {
                PhotoEditorActivity targetActivity = this.activity;
                // Resetting the panels does not count toward AppState.clickCount, unlike the
                // category and back taps.
                targetActivity.resetPanels();
                break;
            }
            default: {
                PhotoEditorActivity targetActivity = this.activity;
                // The selected sticker is cleared before the text dialog opens, so no sticker
                // stays selected while text is edited.
                targetActivity.photoEditorView.setHandlingSticker(null);
                targetActivity.showTextDialog();
                break;
            }
        }
    }
}
