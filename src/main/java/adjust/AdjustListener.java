package adjust;

import adapters.AdjustAdapter;

/**
 * Told which adjustment (brightness, contrast, ...) was picked in the adjust strip.
 */
public interface AdjustListener {
    void onAdjustSelected(AdjustAdapter.AdjustItem item);
}
