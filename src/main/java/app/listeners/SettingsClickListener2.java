/*
 * Opens the settings screen from the home screen with a transition: the ActivityOptions given at
 * construction are turned into a bundle on each click and passed along with the explicit intent.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.SettingActivity;

/**
 * Home's settings button: opens SettingActivity with the given transition.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * options must not be null, because toBundle is called on it at every click.
     */
    public final ActivityOptions options;

    public SettingsClickListener2(MainActivity activity, ActivityOptions options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingActivity.class), options.toBundle());
    }
}
