package zaldezo.sweet.selfie.camera.dripeffect.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.wysaid.view.a_2;

import java.util.ArrayList;
import java.util.List;

import app.editor.BitmapCallback;
import app.editor.BoundCallback;
import app.editor.TaskDispatcher;
import photoeditor.BrushDrawView;
import stickerview.StickerCanvasView;

/**
 * The photo editor's picture: the picture itself, the CGE image view that shows it with the
 * current filter, the paint layer, and stickers on top. Every picture set with setImageSource is
 * kept for undo and redo.
 */
public class PhotoEditorView extends StickerCanvasView {
    // The CGE image view: the picture with the current filter
    public final a_2 imageView;
    public final BrushDrawView brushDrawView;
    // The picture without filter; drawn under the image view, so it shows while that is hidden
    public Bitmap currentBitmap;
    // Pictures set with setImageSource, oldest first, and the index of the one shown
    public final List<Bitmap> bitmapHistory = new ArrayList<>();
    public int historyIndex = -1;
    // Draw a dot where the finger is
    public boolean drawCirclePoint;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new a_2(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawView = new BrushDrawView(context);
        addView(brushDrawView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointPaint.setColor(Color.WHITE);
    }

    public a_2 getGLSurfaceView() {
        return imageView;
    }

    public BrushDrawView getBrushDrawView() {
        return brushDrawView;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * Shows the picture and records it in the history; pictures undone before are dropped. A
     * failed load (null) leaves the picture as it was.
     */
    public void setImageSource(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        while (bitmapHistory.size() > historyIndex + 1) {
            bitmapHistory.remove(bitmapHistory.size() - 1);
        }
        bitmapHistory.add(bitmap);
        historyIndex = bitmapHistory.size() - 1;
        setImageSourceUndoRedo(bitmap);
    }

    /**
     * Shows the picture without recording it (undo and redo).
     */
    public void setImageSourceUndoRedo(Bitmap bitmap) {
        currentBitmap = bitmap;
        if (imageView.getImageHandler() != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setSurfaceCreatedCallback(new BoundCallback(this, bitmap));
        }
        requestLayout();
        invalidate();
    }

    public void setFilterEffect(String config) {
        imageView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        imageView.setFilterIntensity(intensity);
    }

    /**
     * Hands the filtered picture to the callback.
     */
    public void captureBitmap(BitmapCallback callback) {
        imageView.getResultBitmap(new TaskDispatcher(callback));
    }

    public void setDrawCirclePoint(boolean drawCirclePoint) {
        this.drawCirclePoint = drawCirclePoint;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A side that is not fixed follows the picture's aspect ratio
        Bitmap bitmap = currentBitmap;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (bitmap != null && (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode != MeasureSpec.EXACTLY) {
                int fitted = width * bitmap.getHeight() / bitmap.getWidth();
                height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, fitted) : fitted;
            }
            if (widthMode != MeasureSpec.EXACTLY) {
                int fitted = height * bitmap.getWidth() / bitmap.getHeight();
                width = widthMode == MeasureSpec.AT_MOST ? Math.min(width, fitted) : fitted;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The unfiltered picture, fitted and centred as the image view shows it
        Bitmap bitmap = currentBitmap;
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2f;
            float top = (getHeight() - h) / 2f;
            canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), bitmapPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawCirclePoint && touchMode != 0) {
            canvas.drawCircle(touchX, touchY, iconRadius / 2f, pointPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While painting, every touch goes to the paint layer
        if (brushDrawView.brushDrawMode) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
