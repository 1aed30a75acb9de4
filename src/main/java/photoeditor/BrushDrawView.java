package photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The paint layer of the photo editor. While drawing mode is on, each finger gesture adds strokes
 * (plain, neon or eraser) that are kept as one undo step.
 */
public class BrushDrawView extends View {

    /**
     * One drawn piece: a path with its paint, or a picture placed in a rect.
     */
    public static class BrushStroke {
        public BitmapStroke bitmapStroke;
        public PathStroke pathStroke;

        public BrushStroke(PathStroke pathStroke) {
            this.pathStroke = pathStroke;
        }
    }

    public static class BitmapStroke {
        public float left;
        public float top;
        public float right;
        public float bottom;
        public Bitmap bitmap;
    }

    public static class PathStroke {
        public final Path path;
        public final Paint paint;

        public PathStroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    // Every stroke on the layer, oldest first
    public final Stack<BrushStroke> strokes = new Stack<>();
    // One entry per gesture (its strokes), for undo and redo
    public final Stack<List<BrushStroke>> undoStrokes = new Stack<>();
    public final Stack<List<BrushStroke>> redoStrokes = new Stack<>();
    public BrushCallback brushCallback;
    // Rect and paint that place bitmap strokes
    public final RectF bitmapRect = new RectF();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // On: touches draw; off: touches pass to the views below
    public boolean brushDrawMode;
    // 1 plain brush, 2 neon brush, 4 eraser
    public int drawMode = 1;
    // Paint the next stroke copies (colour, width, eraser mode)
    public final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float brushSize = 30f;
    public float eraserSize = 20f;
    public int brushColor = Color.WHITE;
    // Layer the strokes are drawn into, so the eraser clears strokes and not the photo
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    // Strokes of the gesture in progress, its path and last point
    public List<BrushStroke> currentGroup;
    public Path currentPath;
    public float lastX;
    public float lastY;

    public BrushDrawView(Context context) {
        super(context);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setColor(brushColor);
        drawPaint.setStrokeWidth(brushSize);
    }

    public void setBrushViewChangeListener(BrushCallback callback) {
        brushCallback = callback;
    }

    public void setBrushDrawingMode(boolean on) {
        brushDrawMode = on;
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
        drawPaint.setStrokeWidth(mode == 4 ? eraserSize : brushSize);
        drawPaint.setXfermode(mode == 4 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setBrushSize(float size) {
        brushSize = size;
        if (drawMode != 4) {
            drawPaint.setStrokeWidth(size);
        }
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
        if (drawMode == 4) {
            drawPaint.setStrokeWidth(size);
        }
    }

    public void setBrushColor(int color) {
        brushColor = color;
        drawPaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawCanvas == null) {
            return;
        }
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (BrushStroke stroke : strokes) {
            if (stroke.bitmapStroke != null) {
                BitmapStroke b = stroke.bitmapStroke;
                bitmapRect.set(b.left, b.top, b.right, b.bottom);
                drawCanvas.drawBitmap(b.bitmap, null, bitmapRect, bitmapPaint);
            } else if (stroke.pathStroke != null) {
                drawCanvas.drawPath(stroke.pathStroke.path, stroke.pathStroke.paint);
            }
        }
        canvas.drawBitmap(drawBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentGroup = new ArrayList<>();
                currentPath = new Path();
                currentPath.moveTo(x, y);
                if (drawMode == 2) {
                    // Neon: a wide blurred glow in the colour under a thin white core
                    Paint glow = new Paint(drawPaint);
                    glow.setMaskFilter(new BlurMaskFilter(Math.max(1f, brushSize / 2f), BlurMaskFilter.Blur.NORMAL));
                    Paint core = new Paint(drawPaint);
                    core.setColor(Color.WHITE);
                    core.setStrokeWidth(brushSize / 3f);
                    addStroke(glow);
                    addStroke(core);
                } else {
                    addStroke(new Paint(drawPaint));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    undoStrokes.push(currentGroup);
                    redoStrokes.clear();
                    currentPath = null;
                    currentGroup = null;
                    if (brushCallback != null) {
                        brushCallback.addBrushView(this);
                    }
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    // Adds a stroke along the gesture's path with the given paint
    public void addStroke(Paint paint) {
        BrushStroke stroke = new BrushStroke(new PathStroke(currentPath, paint));
        strokes.push(stroke);
        currentGroup.add(stroke);
    }
}
