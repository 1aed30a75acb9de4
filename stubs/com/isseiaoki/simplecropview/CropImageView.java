// Stand-in for SimpleCropView's CropImageView: an ImageView with a crop frame over the picture. The frame is
// free or held to a custom ratio, moves by dragging inside it and resizes by dragging a corner; the picture
// rotates and flips; the cropped bitmap is the part inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FREE
    }

    // The picture, rotated and flipped as asked
    public Bitmap bitmap;
    // The frame, in picture pixels
    public final RectF frame = new RectF();
    // Frame ratio width:height; 0 = free
    public int ratioX;
    public int ratioY;
    // What a drag does: 0 nothing, 1 move the frame, 2-5 move the top-left, top-right, bottom-left, bottom-right corner
    public int dragMode;
    public float lastX;
    public float lastY;
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        ratioX = 0;
        ratioY = 0;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetFrame();
        super.setImageBitmap(bm);
    }

    // 0 rotates left, 1 rotates right (90 degrees), 2 flips left-right, 3 flips top-bottom
    public void applyTransform(int transform) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        if (transform == 0) {
            m.setRotate(-90);
        } else if (transform == 1) {
            m.setRotate(90);
        } else if (transform == 2) {
            m.setScale(-1, 1);
        } else if (transform == 3) {
            m.setScale(1, -1);
        } else {
            return;
        }
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    // The part of the picture inside the frame; null without a picture
    public Bitmap getCroppedBitmap() {
        Bitmap picture = bitmap;
        if (picture == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(picture.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(picture.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(picture, left, top, width, height);
    }

    // The whole picture when free, else the largest centred frame of the ratio
    public void resetFrame() {
        if (bitmap == null) {
            frame.setEmpty();
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                w = h * ratioX / ratioY;
            } else {
                h = w * ratioY / ratioX;
            }
        }
        float left = (bitmap.getWidth() - w) / 2;
        float top = (bitmap.getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        invalidate();
    }

    // Picture pixels per view pixel
    public float pictureScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] == 0 ? 1 : 1 / values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF box = new RectF(frame);
        getImageMatrix().mapRect(shown);
        getImageMatrix().mapRect(box);
        shown.offset(getPaddingLeft(), getPaddingTop());
        box.offset(getPaddingLeft(), getPaddingTop());
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(shown, Path.Direction.CW);
        shade.addRect(box, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(box, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float scale = pictureScale();
        // The touch in picture pixels
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density * scale;
                dragMode = 0;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                for (int c = 0; c < 4; c++) {
                    if (Math.hypot(x - corners[c][0], y - corners[c][1]) <= reach) {
                        dragMode = 2 + c;
                    }
                }
                if (dragMode == 0 && frame.contains(x, y)) {
                    dragMode = 1;
                }
                lastX = x;
                lastY = y;
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (dragMode >= 2) {
                    moveCorner(dragMode - 2, x, y, 16 * scale);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = 0;
                return true;
        }
    }

    // Moves one corner (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right) to (x, y); the opposite corner
    // stays, the frame stays inside the picture, at least minSize across and at its ratio when one is set
    public void moveCorner(int corner, float x, float y, float minSize) {
        boolean right = corner == 1 || corner == 3;
        boolean bottom = corner >= 2;
        float fixedX = right ? frame.left : frame.right;
        float fixedY = bottom ? frame.top : frame.bottom;
        float maxW = right ? bitmap.getWidth() - fixedX : fixedX;
        float maxH = bottom ? bitmap.getHeight() - fixedY : fixedY;
        float w = Math.max(minSize, Math.min(Math.abs(x - fixedX), maxW));
        float h = Math.max(minSize, Math.min(Math.abs(y - fixedY), maxH));
        if (ratioX > 0 && ratioY > 0) {
            h = w * ratioY / ratioX;
            if (h > maxH) {
                h = maxH;
                w = h * ratioX / ratioY;
            }
        }
        frame.set(right ? fixedX : fixedX - w, bottom ? fixedY : fixedY - h, right ? fixedX + w : fixedX, bottom ? fixedY + h : fixedY);
    }
}
