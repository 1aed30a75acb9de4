/*
 * Handles SettingActivity's option taps by the kind fixed at construction. Kind 0 opens this app's
 * Play Store listing, built from its package name. Kind 1 opens Suggestion_Activity with a fade
 * animation. Any other kind opens the privacy policy page with a VIEW intent.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SettingActivity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;

import java.util.Objects;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int kind) {
        this.kind = kind;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    // The listing link is built from getPackageName(), so it follows whatever
                    // package id is installed. If no app can handle the VIEW intent, startActivity
                    // throws ActivityNotFoundException; the empty catch swallows it, and the tap
                    // does nothing.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                Activity activity = this.activity;
                Objects.requireNonNull(activity);
                // The fade animations are passed as an options bundle, so they apply only to this
                // transition.
                ActivityOptions animationOptions = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
                android.content.Intent suggestionIntent = new android.content.Intent(activity, Suggestion_Activity.class);
                activity.startActivity(suggestionIntent, animationOptions.toBundle());
                break;
            }
            default: {
                Activity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    // Same pattern as kind 0: if the page cannot be opened, the failure is
                    // silently ignored.
                    Uri uri = Uri.parse("https://policy.example/privacy-policy.html");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {

                }
                break;
            }
        }
    }
}
