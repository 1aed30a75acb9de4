/*
 * Builds the settings screen: six rows are wired to two listener classes, SettingsClickListener
 * and SettingClickListener, each given this activity and an index 0, 1 or 2, and the version label
 * is filled in from a fixed string. Back finishes the screen with a fade.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import zaldezo.sweet.selfie.camera.R;

import app.listeners.SettingClickListener;
import app.listeners.SettingsClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public SharedPreferences ratingPrefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        getWindow().setBackgroundDrawable(null);
        // This is the same "rating" file that SaveAndShareActivity reads ratePref from.
        ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);
        // A row's action depends on both the listener class and the index, so
        // (SettingsClickListener, 1) and (SettingClickListener, 1) belong to different rows.
        findViewById(R.id.img_left_arrow).setOnClickListener(new SettingsClickListener(this, defaultValue));
        findViewById(R.id.update_setting).setOnClickListener(new SettingClickListener(this, defaultValue));
        findViewById(R.id.share_setting).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.feedback_setting).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.rate_setting).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.privacypolicy_setting).setOnClickListener(new SettingClickListener(this, 2));
        ((TextView) findViewById(R.id.version)).setText("1.2.4");
    }

    @Override
    public void onBackPressed() {
        finish();
        // The fade pair replaces the default exit animation, as on the other screens.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
