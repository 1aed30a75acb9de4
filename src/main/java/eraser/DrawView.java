package eraser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Canvas of the eraser screen. Holds the picture (shown at its own size, one bitmap pixel per view
 * pixel) and a history of steps: erase and restore strokes, lasso cuts and auto erases. The shown
 * picture is always the original with the steps up to historyIndex applied, so undo and redo only
 * move historyIndex and redraw.
 */
public class DrawView extends ImageView {
    // Modes: 0 none (zoom), 1 erase, 2 auto (by colour), 3 lasso, 4 restore
    public static final int MODE_NONE = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_LASSO = 3;
    public static final int MODE_RESTORE = 4;

    /**
     * The last pixel picked by the auto tool (bitmap pixels); the threshold slider re-runs the auto
     * erase from it.
     */
    public static Point lastAutoPoint;

    // Told when undo or redo becomes possible or not, with the number of steps each way
    public interface EraseCallback {
        void onUndoStateChanged(boolean enabled, int count);

        void onRedoStateChanged(boolean enabled, int count);
    }

    // Told 1 when a touch starts drawing and 0 when it ends
    public interface ActionListener {
        void onAction(int act);
    }

    /**
     * One step of the history. Coordinates are bitmap pixels.
     */
    public static class Step {
        public final int mode;
        // Erase/restore stroke or lasso outline
        public final Path path;
        // Stroke radius
        public final float radius;
        // Lasso: true keeps the inside, false the outside
        public final boolean inside;
        // Auto: the picked pixel and the colour distance still taken as the same colour
        public final Point point;
        public final int threshold;

        public Step(int mode, Path path, float radius, boolean inside, Point point, int threshold) {
            this.mode = mode;
            this.path = path;
            this.radius = radius;
            this.inside = inside;
            this.point = point;
            this.threshold = threshold;
        }
    }

    // The picture shown, with the steps up to historyIndex applied
    public Bitmap bitmap;
    // The untouched picture the steps are replayed on
    public Bitmap cachedBitmap;
    public final List<Step> history = new ArrayList<>();
    // Last applied step; -1 = none
    public int historyIndex = -1;
    // A finger is drawing; undo and redo clear it, which drops the rest of the stroke
    public boolean busy;
    // An auto erase is running
    public boolean isProcessing;
    // Shown while an auto erase runs
    public ProgressDialog progressDialog;
    public EraseCallback listener;
    public ActionListener actionListener;
    public boolean drawEnabled;
    public int mode = MODE_NONE;
    // How far above the finger the brush works (pixels)
    public int offset;
    public int radius = 20;
    // Auto erase: largest difference of red, green or blue still taken as the same colour
    public int threshold = 30;
    public boolean insideMode = true;
    // Stroke or lasso being drawn, and the brush point (finger point moved up by offset)
    public Path currentPath;
    public float brushX;
    public float brushY;
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setColor(Color.RED);
    }

    /**
     * A new picture replaces the original and clears the history; the original itself (given back
     * by undo and redo) only resets the shown picture. The picture is copied, so the caller may
     * recycle it.
     */
    @Override
    public void setImageBitmap(Bitmap picture) {
        if (picture != cachedBitmap) {
            cachedBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
            history.clear();
            historyIndex = -1;
            lastAutoPoint = null;
        }
        bitmap = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        requestLayout();
        invalidate();
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void setInsideMode(boolean inside) {
        insideMode = inside;
    }

    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUndoRedoListener(EraseCallback listener) {
        this.listener = listener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    // Redraws the shown picture: the original with the steps up to historyIndex
    public void updateState() {
        bitmap = render(history.subList(0, historyIndex + 1));
        invalidate();
    }

    // Keeps the steps up to historyIndex, adds the step after them and tells the listener
    public void addStep(Step step) {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(step);
        historyIndex = history.size() - 1;
        if (listener != null) {
            listener.onUndoStateChanged(true, historyIndex + 1);
            listener.onRedoStateChanged(false, 0);
        }
    }

    // A copy of the original with the steps applied in order
    public Bitmap render(List<Step> steps) {
        Bitmap result = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (Step step : steps) {
            apply(result, step);
        }
        return result;
    }

    public void apply(Bitmap target, Step step) {
        if (step.mode == MODE_AUTO) {
            eraseSimilar(target, step.point, step.threshold);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (step.mode == MODE_LASSO) {
            // Clears what lies outside the outline (inside kept) or inside it
            Path path = new Path(step.path);
            path.setFillType(step.inside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            new Canvas(target).drawPath(path, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(step.radius * 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (step.mode == MODE_RESTORE) {
            // Paints the original back
            paint.setShader(new BitmapShader(cachedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(target).drawPath(step.path, paint);
    }

    /**
     * Clears the pixels joined to the picked one whose red, green and blue each differ from it by
     * at most threshold. A pick outside the picture or on a cleared pixel changes nothing.
     */
    public static void eraseSimilar(Bitmap target, Point point, int threshold) {
        int w = target.getWidth();
        int h = target.getHeight();
        if (point == null || point.x < 0 || point.y < 0 || point.x >= w || point.y >= h) {
            return;
        }
        int[] px = new int[w * h];
        target.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[point.y * w + point.x];
        if (Color.alpha(seed) == 0) {
            return;
        }
        boolean[] seen = new boolean[px.length];
        int[] stack = new int[px.length];
        int top = 0;
        stack[top++] = point.y * w + point.x;
        seen[point.y * w + point.x] = true;
        while (top > 0) {
            int i = stack[--top];
            int p = px[i];
            if (Color.alpha(p) == 0
                    || Math.abs(Color.red(p) - Color.red(seed)) > threshold
                    || Math.abs(Color.green(p) - Color.green(seed)) > threshold
                    || Math.abs(Color.blue(p) - Color.blue(seed)) > threshold) {
                continue;
            }
            px[i] = 0;
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i >= w ? i - w : -1, i + w < px.length ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j]) {
                    seen[j] = true;
                    stack[top++] = j;
                }
            }
        }
        target.setPixels(px, 0, w, 0, 0, w, h);
    }

    /**
     * Auto erase from a picked pixel with the current threshold, off the UI thread. A re-run from
     * the pixel of the last step (the threshold slider) replaces that step.
     */
    @SuppressLint("StaticFieldLeak")
    public class MaskTask extends AsyncTask<Void, Void, Bitmap> {
        public final Point point;
        public final int stepThreshold;
        public boolean replace;
        // The steps the erase is applied after
        public List<Step> before;

        public MaskTask(Point point) {
            this.point = point;
            this.stepThreshold = threshold;
        }

        @Override
        public void onPreExecute() {
            replace = historyIndex >= 0 && history.get(historyIndex).mode == MODE_AUTO
                    && history.get(historyIndex).point == point;
            before = new ArrayList<>(history.subList(0, replace ? historyIndex : historyIndex + 1));
            progressDialog = ProgressDialog.show(getContext(), "", "", true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            if (point == null || cachedBitmap == null) {
                return null;
            }
            Bitmap result = render(before);
            eraseSimilar(result, point, stepThreshold);
            return result;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            isProcessing = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result == null) {
                return;
            }
            if (replace) {
                historyIndex--;
            }
            addStep(new Step(MODE_AUTO, null, 0, false, point, stepThreshold));
            bitmap = result;
            invalidate();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled || mode == MODE_NONE || bitmap == null) {
            return false;
        }
        brushX = event.getX();
        brushY = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                busy = true;
                currentPath = new Path();
                currentPath.moveTo(brushX, brushY);
                // A tap leaves a dot
                currentPath.lineTo(brushX, brushY);
                drawStroke();
                if (actionListener != null) {
                    actionListener.onAction(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (busy) {
                    currentPath.lineTo(brushX, brushY);
                    drawStroke();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (busy) {
                    busy = false;
                    finishTouch();
                }
                currentPath = null;
                if (actionListener != null) {
                    actionListener.onAction(0);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    // Erase and restore show the stroke as it is drawn
    public void drawStroke() {
        if (mode == MODE_ERASE || mode == MODE_RESTORE) {
            apply(bitmap, new Step(mode, currentPath, radius, false, null, 0));
        }
    }

    public void finishTouch() {
        if (mode == MODE_AUTO) {
            lastAutoPoint = new Point((int) brushX, (int) brushY);
            if (!isProcessing) {
                isProcessing = true;
                new MaskTask(lastAutoPoint).execute();
            }
        } else if (mode == MODE_LASSO) {
            // A tap outlines nothing, so it cuts nothing
            RectF bounds = new RectF();
            currentPath.computeBounds(bounds, true);
            if (bounds.width() < 1 || bounds.height() < 1) {
                return;
            }
            currentPath.close();
            Step step = new Step(MODE_LASSO, new Path(currentPath), 0, insideMode, null, 0);
            apply(bitmap, step);
            addStep(step);
        } else {
            addStep(new Step(mode, new Path(currentPath), radius, false, null, 0));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!busy) {
            return;
        }
        if (mode == MODE_LASSO && currentPath != null) {
            canvas.drawPath(currentPath, outlinePaint);
        }
        // The brush, and a line down to the finger
        canvas.drawCircle(brushX, brushY, mode == MODE_AUTO ? 10 : radius, outlinePaint);
        canvas.drawLine(brushX, brushY + (mode == MODE_AUTO ? 10 : radius), brushX, brushY + offset, outlinePaint);
    }
}
