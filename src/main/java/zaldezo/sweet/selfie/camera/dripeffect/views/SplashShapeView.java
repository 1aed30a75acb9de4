package zaldezo.sweet.selfie.camera.dripeffect.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The splash dialog's picture, fitted and centred. In splash mode (0) only a circle of it shows,
 * over whatever lies behind the view; a touch moves the circle there. In any other mode the whole
 * picture shows.
 */
public class SplashShapeView extends View {
    public Bitmap picture;
    // -1 whole picture, 0 splash circle
    public int splashMode = -1;
    // Circle centre in the view (NaN until placed) and its radius as a share of the picture's shorter side
    public float centerX = Float.NaN;
    public float centerY = Float.NaN;
    public float radiusShare = 0.3f;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplashShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        picture = bitmap;
        invalidate();
    }

    public void setCurrentSplashMode(int mode) {
        splashMode = mode;
        invalidate();
    }

    // Where the picture is drawn in the view
    public RectF fitRect() {
        float scale = Math.min(getWidth() / (float) picture.getWidth(), getHeight() / (float) picture.getHeight());
        float w = picture.getWidth() * scale;
        float h = picture.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (splashMode != 0) {
            return false;
        }
        centerX = event.getX();
        centerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF rect = fitRect();
        if (splashMode != 0) {
            canvas.drawBitmap(picture, null, rect, bitmapPaint);
            return;
        }
        if (Float.isNaN(centerX)) {
            centerX = rect.centerX();
            centerY = rect.centerY();
        }
        float radius = Math.min(rect.width(), rect.height()) * radiusShare;
        Path circle = new Path();
        circle.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawBitmap(picture, null, rect, bitmapPaint);
        canvas.restore();
        canvas.drawPath(circle, outlinePaint);
    }

    /**
     * The picture as shown, at its own size: in splash mode the circle of it over the backdrop
     * (scaled to the picture's size), else the picture itself.
     */
    public Bitmap getResult(Bitmap backdrop) {
        if (splashMode != 0 || getWidth() == 0 || Float.isNaN(centerX)) {
            return picture;
        }
        RectF rect = fitRect();
        float k = picture.getWidth() / rect.width();
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(backdrop, null, new RectF(0, 0, out.getWidth(), out.getHeight()), bitmapPaint);
        Path circle = new Path();
        circle.addCircle((centerX - rect.left) * k, (centerY - rect.top) * k, Math.min(picture.getWidth(), picture.getHeight()) * radiusShare, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawBitmap(picture, 0, 0, bitmapPaint);
        return out;
    }
}
