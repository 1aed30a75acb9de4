/*
 * Turns seek bar progress into a color filter on the background image of the background-change
 * activity. The adjustment is chosen by whichever indicator view is visible, checked in the order
 * brightness, contrast, saturation, exposure, hue, and the first visible one wins. Progress is
 * shifted so that 100 is the neutral point before it reaches FilterFactory.
 */
package app.editor.handlers;

import android.annotation.SuppressLint;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;
import app.filters.FilterFactory;

public class BgChangeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BgChange_new_Activity activity;

    public BgChangeSeekListener(BgChange_new_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView imageView;
        ColorFilter colorFilter;
        if (activity.brightnessIndicator.getVisibility() == View.VISIBLE) {
            // Progress 100 maps to 0 and every other value has 100 subtracted, so progress 30
            // gives -70 and progress 180 gives 80.
            int value = progress != 100 ? progress - 100 : 0;
            imageView = activity.backgroundView;
            colorFilter = FilterFactory.brightness(value);
        } else if (activity.contrastIndicator.getVisibility() == View.VISIBLE) {
            int value = progress != 100 ? progress - 100 : 0;
            imageView = activity.backgroundView;
            colorFilter = FilterFactory.contrast(value);
        } else if (activity.saturationIndicator.getVisibility() == View.VISIBLE) {
            int value = progress != 100 ? progress - 100 : 0;
            imageView = activity.backgroundView;
            colorFilter = FilterFactory.saturation(value);
        } else if (activity.exposureIndicator.getVisibility() == View.VISIBLE) {
            int value = progress != 100 ? progress - 100 : 0;
            imageView = activity.backgroundView;
            colorFilter = FilterFactory.exposure(value);
        } else {
            // With no indicator visible the method returns early and leaves the image's current
            // filter in place.
            if (activity.hueIndicator.getVisibility() != View.VISIBLE) {
                return;
            }
            int value = progress != 100 ? progress - 100 : 0;
            imageView = activity.backgroundView;
            colorFilter = FilterFactory.hue(value);
        }
        // setColorFilter replaces any earlier filter, so switching to another adjustment drops the
        // previous one instead of stacking it.
        imageView.setColorFilter(colorFilter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
