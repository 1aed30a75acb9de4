/*
 * A text field that, on the back key, closes the keyboard and then dismisses the TextEditFragment
 * given through setTextFragment, calling that fragment's callback first if it has one.
 */
package zaldezo.sweet.selfie.camera.dripeffect.Editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.cropper.TextEditFragment;

public class EditText extends AppCompatEditText {

    public TextEditFragment textFragment;

    public EditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // The back key is handled before the IME sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            // textFragment is not null-checked, so setTextFragment must be called before any back
            // key reaches this field.
            TextEditFragment textEditFragment = this.textFragment;
            // The callback is optional, and onDismiss runs before dismiss() is called.
            if (textEditFragment.callback != null) {
                textEditFragment.callback.onDismiss();
            }
            textEditFragment.dismiss();
        }
        // It returns false in every case, so the key event still goes on to the IME and normal
        // dispatch.
        return false;
    }

    public void setTextFragment(TextEditFragment textEditFragment) {
        this.textFragment = textEditFragment;
    }
}
