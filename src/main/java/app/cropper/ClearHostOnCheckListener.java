/*
 * Clears the host's selection each time the checked button of a radio group changes.
 */
package app.cropper;

import android.widget.RadioGroup;

public final class ClearHostOnCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RatioHost host;

    public ClearHostOnCheckListener(RatioHost host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.host.selection = null;
    }
}
