/*
 * Reacts to the background checkbox by reading the owner fragment's current TextStyle, storing the
 * checked state in it, and setting or clearing a rounded box behind the preview text. The box is
 * rebuilt from the style's colour, opacity and radius at each check. This listener therefore
 * reapplies later style changes only when the box is toggled again.
 */
package app.cropper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

import app.editor.TextStyle;
import utils.DensityUtils;

/**
 * The text editor's "background" box: checked draws the box behind the preview in the style's
 * background colour, opacity and corner radius; unchecked removes it.
 */
public final class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditFragment owner;

    public BackgroundCheckListener(TextEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TextStyle style = owner.textStyle;
        // The flag is stored before drawing, so the style matches the preview whether the box is
        // added or removed.
        style.setShadowLayout(isChecked);
        if (isChecked) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.toPixels(owner.requireContext(), style.getBackgroundRadius()));
            // Keeps the red, green and blue of the background colour but replaces its alpha with
            // the separate opacity value, which Color.argb takes in the range 0 to 255.
            drawable.setColor(Color.argb(style.getBackgroundOpacity(), Color.red(style.getBackgroundColor()),
                    Color.green(style.getBackgroundColor()), Color.blue(style.getBackgroundColor())));
            owner.previewText.setBackground(drawable);
        } else {
            owner.previewText.setBackground(null);
        }
    }
}
