/*
 * Reuses FilterAdapter unchanged for overlays; the super call compiles only because an
 * OverlayListener is a FilterListener, so taps still arrive through applyFilter.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import callback.OverlayListener;

/**
 * The overlay strip: overlay thumbnails with their names.
 */
public class ThumbnailAdapter extends FilterAdapter {

    public ThumbnailAdapter(List<Bitmap> thumbnails, OverlayListener listener, Context context, List<String[]> overlays) {
        super(thumbnails, listener, context, overlays);
    }
}
