package callbacks;

import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;

/**
 * What a tap in the picker grid needs: the picker that keeps the picks, and how many it takes.
 */
public class PickerCallback {
    public final PhotoPickerActivity activity;
    // Most photos that can be picked (the MAX_COUNT extra)
    public final int maxCount;

    public PickerCallback(PhotoPickerActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }
}
