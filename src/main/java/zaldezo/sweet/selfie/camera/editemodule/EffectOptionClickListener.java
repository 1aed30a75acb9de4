/*
 * Handles a tap on one option of the adjustment list. The tapped index becomes both the
 * activity-wide mode and the adapter's highlighted row. The activity's current picture is reset
 * from its working copy, and a fresh AdjustFilter is built from the filter at that index. The
 * filter is applied at a slider value of 50, and the adapter is then notified so its rows redraw
 * with the new selection.
 */
package zaldezo.sweet.selfie.camera.editemodule;

import android.view.View;
import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.R;

import app.ads.AdjustFilter;

import state.AppState;

/**
 * Selects one adjustment option and applies it with the slider reset, on the picture as the
 * earlier options left it.
 */
public final class EffectOptionClickListener implements View.OnClickListener {
    /**
     * Adapter that owns the list and holds the activity whose bitmaps, filters and slider are
     * changed.
     */
    public final ImageEffectActivity.AdjustAdapter host;
    /**
     * Position of this option in the activity's filters array. It is fixed when the listener is
     * built.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        AppState.clickCount++;
        ImageEffectActivity.adjustMode = this.index;
        this.host.selectedIndex = this.index;
        ImageEffectActivity activity = this.host.activity;
        // Discards the preview made by the last option, so the new filter does not stack on top of
        // it.
        activity.currentBitmap = activity.workingBitmap;
        activity.filterAdjuster = new AdjustFilter(activity.filters[this.index]);
        SeekBar seekBar = (SeekBar)this.host.activity.findCachedView(R.id.seekbar_adjust1);
        // The progress is set before it is read back at the next step. The adjuster therefore
        // always gets 50, whatever the slider showed before.
        seekBar.setProgress(50);
        AdjustFilter adjuster = this.host.activity.filterAdjuster;
        SeekBar adjustBar = (SeekBar)this.host.activity.findCachedView(R.id.seekbar_adjust1);
        adjuster.adjust(adjustBar.getProgress());
        this.host.activity.applyFilter(ImageEffectActivity.adjustMode);
        this.host.notifyDataSetChanged();
    }

    public EffectOptionClickListener(ImageEffectActivity.AdjustAdapter host, int index) {
        this.host = host;
        this.index = index;
    }
}
