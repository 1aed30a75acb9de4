/*
 * Handles SaveAndShareActivity's back and share buttons by kind. Kind 0 counts the click and goes
 * back, kind 1 offers the saved image to any app through the system chooser, and any other kind
 * sends it to one app package set on the intent. Both share paths turn activity.imageFile into a
 * content URI through FileProvider, using the authority packageName + ".provider". That authority
 * must match a provider declared for the app.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;

import java.io.File;
import java.util.Objects;

import state.AppState;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final SaveAndShareActivity activity;

    /**
     * kind picks the button behaviour in onClick: 0 back, 1 general share, any other value the
     * single-package share.
     */
    public ShareClickListener(SaveAndShareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // Raised before going back, just as the home and rating actions raise the same
                // static counter.
                AppState.clickCount++;
                activity.onBackPressed();
                break;
            }
            case 1: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    Activity context = activity;
                    String authority = activity.getPackageName() + ".provider";
                    File file = activity.imageFile;
                    // getUriForFile throws IllegalArgumentException if the authority is unknown or
                    // the file lies outside the provider's configured paths. The catch only prints
                    // the trace, so no chooser appears.
                    Uri shareUri = FileProvider.getUriForFile(context, authority, file);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    Intent instagramIntent = new Intent("android.intent.action.SEND");
                    instagramIntent.setType("image/*");
                    // setPackage limits the SEND intent to one app, so the chooser only offers
                    // that target.
                    instagramIntent.setPackage("com.instagram.android");
                    Context appContext = activity.getApplicationContext();
                    String authority = activity.getPackageName() + ".provider";
                    // The application context is used here, unlike kind 1, which passes the
                    // activity; either works for resolving the provider.
                    Uri imageUri = FileProvider.getUriForFile(appContext, authority, activity.imageFile);
                    instagramIntent.putExtra("android.intent.extra.STREAM", imageUri);
                    activity.startActivity(Intent.createChooser(instagramIntent, "Share image using"));
                } catch (Exception e) {
                    // Any exception in the block, from the URI lookup or from starting the
                    // chooser, shows this same not-installed toast.
                    Toast.makeText(activity, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
