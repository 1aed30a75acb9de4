/*
 * Turns the adjust seek bar into a value for the currently selected adjustment item and queues an
 * intensity task on the GL view. The item's range is split into two halves around its default
 * value. The update is stored and queued only when the brush controller exists and the GL view
 * passes the field checks below.
 */
package app.editor.handlers;

import android.util.Log;
import android.widget.SeekBar;

import adapters.AdjustAdapter;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import app.editor.BrushController;
import filtertasks.IntensityUpdateTask;

public class FilterStrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public FilterStrengthSeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AdjustAdapter adapter = activity.adjustAdapter;
        AdjustAdapter.AdjustItem item = adapter.items.get(adapter.selectedPosition);
        BrushController controller = activity.brushController;
        // The fraction is normalised by the bar's own max, so it runs from 0 to 1 whatever the max
        // is.
        float ratio = (float) progress / seekBar.getMax();
        if (controller != null) {
            // The item keeps the raw 0 to 1 fraction, not the mapped value.
            item.currentValue = ratio;
            // 0 maps to the minimum, 0.5 to the original value, 1 to the maximum
            float value;
            if (ratio <= 0.0F) {
                value = item.minValue;
            } else if (ratio >= 1.0F) {
                value = item.maxValue;
            } else if (ratio <= 0.5F) {
                float minValue = item.minValue;
                // Example with min -1, default 0 and max 1: ratio 0.25 gives (0 - -1) * 0.25 * 2 +
                // -1 = -0.5.
                value = (item.defaultValue - minValue) * ratio * 2.0F + minValue;
            } else {
                float maxValue = item.maxValue;
                // Same example with ratio 0.75: (1 - 0.75) * (0 - 1) * 2 + 1 = 0.5.
                value = (1.0F - ratio) * (item.defaultValue - maxValue) * 2.0F + maxValue;
            }
            int filterIndex = item.type;
            org.wysaid.view.a_2 glView = controller.glView;
            if (glView.p != null) {
                glView.q = value;
                // Inside a block synchronized on x, y is read and decremented; when it is already
                // 0 or below, the change is logged and dropped without queueing, although q has
                // already been written.
                synchronized (glView.x) {
                    int pending = glView.y;
                    if (pending <= 0) {
                        Log.i("libCGE_java", "Too fast, skipping...");
                        return;
                    }
                    pending--;
                    glView.y = pending;
                }
                // The task is queued only after y was decremented under the lock, and item.type is
                // passed as its index argument.
                glView.queueEvent(new IntensityUpdateTask(glView, filterIndex, true));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
