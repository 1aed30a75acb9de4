package session;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The pictures handed from the editor to an effect screen: the source, and the cut-out and mask
 * made from it (null until made).
 */
public class SessionStore {
    public static Bitmap sourceBitmap;
    public static Bitmap cutoutBitmap;
    public static Bitmap maskBitmap;

    public static void setSourceBitmap(Context context, Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public static void setCutoutBitmap(Context context, Bitmap bitmap) {
        cutoutBitmap = bitmap;
    }

    public static void setMaskBitmap(Context context, Bitmap bitmap) {
        maskBitmap = bitmap;
    }
}
