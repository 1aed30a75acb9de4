package effect;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's overlays: {name, CGE config}; each blends a texture from assets/overlay over the
 * picture (@blend mode texture intensity-percent).
 */
public class OverlayEffects {

    public static final String[][] OVERLAYS = {
            {"None", ""},
            {"Glow", "@blend screen overlay/o1.png 70"},
            {"Dusk", "@blend multiply overlay/o2.png 60"},
            {"Sun", "@blend overlay overlay/o3.png 80"},
            {"Mist", "@blend mix overlay/o4.png 35"},
    };

    /**
     * Each overlay applied to the thumbnail, in the order of OVERLAYS.
     */
    public static List<Bitmap> createOverlayThumbnails(Bitmap thumbnail) {
        List<Bitmap> thumbnails = new ArrayList<>();
        for (String[] overlay : OVERLAYS) {
            thumbnails.add(CGENativeLibrary.filterImage_MultipleEffects(thumbnail, overlay[1], 1.0f));
        }
        return thumbnails;
    }
}
