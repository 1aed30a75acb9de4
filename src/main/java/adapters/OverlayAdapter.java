package adapters;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import callbacks.OverlayListener;

/**
 * The overlay strip: overlay thumbnails with their names.
 */
public class OverlayAdapter extends FilterAdapter {

    public OverlayAdapter(List<Bitmap> thumbnails, OverlayListener listener, Context context, List<String[]> overlays) {
        super(thumbnails, listener, context, overlays);
    }
}
