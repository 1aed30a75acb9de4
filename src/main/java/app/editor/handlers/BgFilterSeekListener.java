/*
 * Turns each slider movement into a colour filter on BgChangeActivity's background image, picking
 * the filter from whichever adjustment indicator is currently visible. The click listeners select
 * a tool by showing its indicator, so this listener needs no mode of its own. Each filter from
 * FilterFactory replaces the view's previous filter rather than stacking with it.
 */
package app.editor.handlers;

import android.annotation.SuppressLint;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;

import app.filters.FilterFactory;

/**
 * SeekBar.OnSeekBarChangeListener for BgChangeActivity adjustment sliders.
 * Applies real-time color filter adjustments (brightness, contrast, saturation, exposure, hue)
 * to the background image.
 */
public class BgFilterSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final BgChangeActivity activity;

    public BgFilterSeekListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Indicators are checked in a fixed order (brightness, contrast, saturation, exposure,
        // hue), so if several are visible the first one wins; with none visible the slider changes
        // nothing.
        if (this.activity.indicatorBrightness.getVisibility() == View.VISIBLE) {
            // Progress is shifted so that 100 is neutral: 150 gives 50, 40 gives -60 and 100 gives
            // 0.
            int value = progress != 100 ? progress - 100 : 0;
            ColorFilter filter = FilterFactory.brightness(value);
            this.activity.imageViewBackground.setColorFilter(filter);
        } else if (this.activity.indicatorContrast.getVisibility() == View.VISIBLE) {
            int value = progress != 100 ? progress - 100 : 0;
            ColorFilter filter = FilterFactory.contrast(value);
            this.activity.imageViewBackground.setColorFilter(filter);
        } else if (this.activity.indicatorSaturation.getVisibility() == View.VISIBLE) {
            int value = progress != 100 ? progress - 100 : 0;
            ColorFilter filter = FilterFactory.saturation(value);
            this.activity.imageViewBackground.setColorFilter(filter);
        } else if (this.activity.indicatorExposure.getVisibility() == View.VISIBLE) {
            int value = progress != 100 ? progress - 100 : 0;
            ColorFilter filter = FilterFactory.exposure(value);
            this.activity.imageViewBackground.setColorFilter(filter);
        } else {
            if (this.activity.indicatorHue.getVisibility() != View.VISIBLE) {
                return;
            }
            int value = progress != 100 ? progress - 100 : 0;
            ColorFilter filter = FilterFactory.hue(value);
            this.activity.imageViewBackground.setColorFilter(filter);
        }
    }

    /**
     * Touch start and stop need no handling; filters are applied on every progress change,
     * including programmatic ones, because fromUser is not checked.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
