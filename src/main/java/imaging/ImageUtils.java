package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Picture helpers of the eraser screen.
 */
public class ImageUtils {

    /**
     * The base picture kept only where the erased picture (same size, or scaled to it) is still
     * opaque, so the eraser's result keeps the base's full quality.
     */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap erased) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(erased, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
        return result;
    }

    /**
     * A drawable picture (PNG) decoded and scaled to width x height.
     */
    public static Bitmap loadScaledResource(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Called once the screen holds the picture of resId. Nothing is kept between loads, so there
     * is nothing to free.
     */
    public static void recycleResource(Context context, int resId) {
    }
}
