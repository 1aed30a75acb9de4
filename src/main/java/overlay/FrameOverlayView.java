package overlay;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A frame laid over the whole photo in the editor's frame_layout. Its bitmap is made the photo's
 * size, so with fitCenter it lines up with the photo under it.
 */
public class FrameOverlayView extends AppCompatImageView {
    public FrameOverlayView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
