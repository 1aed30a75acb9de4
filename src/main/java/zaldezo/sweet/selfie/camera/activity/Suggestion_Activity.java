/*
 * Collects a title and a description on a feedback screen; the send icon is wired to
 * BackClickListener and the back icon to ExitButtonListener, both given this activity. The soft
 * keyboard is kept closed at start, and the system back key finishes the screen with a fade.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import zaldezo.sweet.selfie.camera.R;

import app.listeners.BackClickListener;
import app.listeners.ExitButtonListener;

import androidx.appcompat.app.AppCompatActivity;

public class Suggestion_Activity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public EditText titleInput;
    public EditText descriptionInput;
    public ImageView sendButton;
    public boolean keyboardShown = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_suggestion);
        getWindow().setBackgroundDrawable(null);
        this.titleInput = findViewById(R.id.TextTitle);
        this.descriptionInput = findViewById(R.id.TextDescription);
        this.sendButton = findViewById(R.id.SendEmail);
        findViewById(R.id.imageViewBack).setOnClickListener(new ExitButtonListener(this));
        this.sendButton.setOnClickListener(new BackClickListener(this));
        // The keyboard stays closed when the window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If no view has focus yet, hideKeyboard does nothing, and the soft input mode set above
        // is what keeps the keyboard closed.
        hideKeyboard();
    }

    public final void hideKeyboard() {
        try {
            // A focused view is needed only for its window token; flag 0 hides the keyboard
            // however it was opened.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // Any failure is printed and ignored so that setup continues.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen with the same fade as the other screens.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
