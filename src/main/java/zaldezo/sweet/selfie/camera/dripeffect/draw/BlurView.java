/*
 * Shows the picture in an image view placed by imageMatrix and lets the user paint a blurred
 * version over it: blurPaint strokes with a shader over sourceBitmap, a copy of
 * BlurActivity.blurredBitmap, softened by a BlurMaskFilter. Touches go to BlurTouchListener, and
 * pinches go to ScaleListener, which changes zoomScale and the matrix. initDrawing must run before
 * the brush methods, since they use the paints and bitmaps it creates. The static baseScale,
 * rebuilt by updateBlurRadius from bitmap size, displayed image height and zoom, is shared with
 * BlurBrushView so its preview matches the on-screen stroke width.
 */
package zaldezo.sweet.selfie.camera.dripeffect.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BlurActivity;

import app.listeners.BlurTouchListener;

import utils.DensityUtils;

public class BlurView extends AppCompatImageView {
    
    /**
     * Screen pixels per blurred-bitmap pixel, times zoomScale; a 2160-wide landscape bitmap on a
     * 1080-wide display at zoom 2 gives 0.5 × 2 = 1.0.
     */
    public static float baseScale;
    public PointF touchPoint = new PointF();
    // Touch point in image coordinates
    public float imageX;
    public float imageY;
    public boolean drawing = false;
    public final PointF anchorPoint = new PointF();
    /**
     * onScaleBegin sets 3 when a pinch starts in mode 1 or 3, otherwise 2.
     */
    public int touchMode = 0;
    public boolean sizeInitialized = false;
    public int strokeAlpha = 25;
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    /**
     * Brush width before scaling; blurPaint gets strokeWidth × baseScale.
     */
    public float strokeWidth = 150.0f;
    public ScaleGestureDetector scaleDetector;
    /**
     * Pinch zoom, kept at or below 5 by onScale; onMeasure fits the image only while this is 1.
     */
    public float zoomScale = 1.0f;
    public final PointF midPoint = new PointF();
    /**
     * Cached copy of imageMatrix; index 2 holds the x translation and index 5 the y translation.
     */
    public float[] matrixValues;
    /**
     * Displayed image size at zoom 1, set by fitImage.
     */
    public float imageWidth;
    public float imageHeight;
    public int viewWidth;
    public int viewHeight;
    public float lastTouchX;
    public float lastTouchY;
    public Paint strokePaint;
    public Paint blurPaint;
    /**
     * Bitmap the view displays; bitmapCanvas draws into it.
     */
    public Bitmap drawnBitmap;
    public Bitmap sourceBitmap;
    public Path strokePath;
    public Path tempPath;
    public Path blurPath;
    public Canvas bitmapCanvas;
    public Matrix imageMatrix;
    /**
     * Last non-zero measured height, recorded by onMeasure.
     */
    public int prevHeight;
    public Paint maskPaint;
    public Bitmap maskBitmap;
    public Paint fillPaint;
    public Rect srcRect;
    public Canvas maskCanvas;
    
    public BlurView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        // With ScaleType.MATRIX the view draws the image through the matrix given to
        // setImageMatrix instead of fitting it itself.
        setImageMatrix(this.imageMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new BlurTouchListener(this));
        // updateMask reads the drawing cache, which this enables.
        setDrawingCacheEnabled(true);
    }

    
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The factor is capped so zoom never exceeds 5: at zoom 4 a factor of 1.5 would give
            // 6, so zoom becomes 5 and the factor 5 / 4 = 1.25, keeping the matrix in step with
            // zoomScale.
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            BlurView blurView = BlurView.this;
            float previousScale = blurView.zoomScale;
            blurView.zoomScale = previousScale * scaleFactor;
            if (BlurView.this.zoomScale > 5.0f) {
                BlurView.this.zoomScale = 5.0f;
                scaleFactor = 5.0f / previousScale;
            }
            
            // While the zoomed image is no larger than the view on either axis it scales about the
            // view centre so it stays centred; only once it overflows both axes does it scale
            // about the pinch focus.
            if (BlurView.this.imageWidth * BlurView.this.zoomScale <= ((float) BlurView.this.viewWidth) || BlurView.this.imageHeight * BlurView.this.zoomScale <= ((float) BlurView.this.viewHeight)) {
                BlurView.this.imageMatrix.postScale(scaleFactor, scaleFactor, (float) (BlurView.this.viewWidth / 2), (float) (BlurView.this.viewHeight / 2));
            } else {
                BlurView.this.imageMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            }
            // Keeps matrixValues in step with the matrix after each scale.
            BlurView.this.imageMatrix.getValues(BlurView.this.matrixValues);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            if (BlurView.this.touchMode == 1 || BlurView.this.touchMode == 3) {
                BlurView.this.touchMode = 3;
            } else {
                BlurView.this.touchMode = 2;
            }
            // Stops the stroke preview that onDraw paints while drawing is true.
            BlurView.this.drawing = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            BlurView blurView = BlurView.this;
            // Width is (progress + 10) / zoom, so progress 100 at zoom 2 gives 55.
            // updateBlurRadius multiplies it back by a baseScale that includes zoom, so the
            // on-screen width is the same at any zoom.
            blurView.strokeWidth = (float) (BlurActivity.brushSizeSeekBar.getProgress()+10) / BlurView.this.zoomScale;
            // The preview gets the same zoom-divided ratio, so its circle, scaled by baseScale,
            // matches the brush.
            BlurActivity.shapeView.setShapeRadiusRatio((float) (BlurActivity.brushSizeSeekBar.getProgress()+10) / BlurView.this.zoomScale);
            // Recomputes baseScale with the new zoom and applies width and blur to blurPaint.
            BlurView.this.updateBlurRadius();
        }
    }

    /**
     * Needs BlurActivity.blurredBitmap and originalBitmap to be set. Both are copied as mutable
     * ARGB_8888 so bitmapCanvas can draw into drawnBitmap.
     */
    public void initDrawing() {
        this.sourceBitmap = BlurActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The displayed bitmap starts as an editable copy of the unblurred picture.
        this.drawnBitmap = Bitmap.createBitmap(BlurActivity.originalBitmap).copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(this.drawnBitmap);
        this.bitmapCanvas = new Canvas(this.drawnBitmap);
        this.strokePath = new Path();
        this.tempPath = new Path();
        this.blurPath = new Path();
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(getContext().getResources().getColor(zaldezo.sweet.selfie.camera.R.color.colorAccent));
        this.strokePaint.setStrokeWidth((float) DensityUtils.toPixels(getContext(), 2));
        this.strokePaint.setStyle(Paint.Style.STROKE);

        // Flag 1 is ANTI_ALIAS_FLAG; round caps and joins make a stroke a chain of overlapping
        // discs.
        this.blurPaint = new Paint(1);
        this.blurPaint.setStyle(Paint.Style.STROKE);
        // Unscaled until updateBlurRadius multiplies it by baseScale.
        this.blurPaint.setStrokeWidth(this.strokeWidth);
        this.blurPaint.setStrokeCap(Paint.Cap.ROUND);
        this.blurPaint.setStrokeJoin(Paint.Join.ROUND);
        // BlurMaskFilter is not supported under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);


        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        // -1 is opaque white, used to reset the mask.
        this.fillPaint.setColor(-1);

        this.maskPaint = new Paint();
        // SRC_IN multiplies the drawn pixels by the mask's existing alpha; over the opaque white
        // fill this copies them as they are, transparent parts included.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Fixed 100 by 100 mask; srcRect covers all of it.
        this.maskBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.srcRect = new Rect(0, 0, 100, 100);


        new Paint(this.blurPaint).setShader(new BitmapShader(BlurActivity.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // CLAMP repeats edge pixels past the bitmap's bounds, so strokes beyond it still get a
        // colour.
        BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.blurPaint.setShader(bitmapShader);

        new Paint(this.blurPaint);
    }

    // Copies the area around the touch point into the small mask bitmap.
    public void updateMask() {
        // Builds the cache if it is invalid, so it holds the view's current drawing.
        buildDrawingCache();
        try {
            // A null cache throws here, leaving the mask untouched and skipping
            // destroyDrawingCache.
            Bitmap cache = Bitmap.createBitmap(getDrawingCache());
            // Refilling with opaque white resets the mask's alpha, so SRC_IN keeps the whole new
            // copy.
            this.maskCanvas.drawRect(this.srcRect, this.fillPaint);
            PointF pointF = this.touchPoint;
            // A 200 by 200 square centred on touchPoint is shrunk into the 100 by 100 mask; a
            // touch at (300, 400) copies (200, 300) to (400, 500) at half size.
            this.maskCanvas.drawBitmap(cache, new Rect(((int) pointF.x) - 100, ((int) pointF.y) - 100, ((int) pointF.x) + 100, ((int) pointF.y) + 100), this.srcRect, this.maskPaint);
            destroyDrawingCache();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void updateStrokeWidth() {
        try {
            // Any exception, such as blurPaint not yet created, is ignored and the width stays as
            // it was.
            this.blurPaint.setStrokeWidth(this.strokeWidth * baseScale);
        } catch (Exception unused) {
        }
    }

    public void updateBlurRadius() {
        // Landscape bitmaps scale by display width over bitmap width, others (squares included) by
        // displayed image height over bitmap height; then zoom multiplies it. A 1440 × 2160
        // portrait shown 1280 high gives about 0.593, and at zoom 2 about 1.185.
        if (BlurActivity.blurredBitmap.getWidth() > BlurActivity.blurredBitmap.getHeight()) {
            baseScale = BlurActivity.displayWidth / ((float) BlurActivity.blurredBitmap.getWidth());
        } else {
            baseScale = this.imageHeight / ((float) BlurActivity.blurredBitmap.getHeight());
        }
        baseScale *= this.zoomScale;
        // Width and blur follow baseScale: strokeWidth 55 at baseScale 1.0 gives a 55 pixel stroke
        // with a 30 pixel blur radius. Throws if initDrawing has not run, as blurPaint is still
        // null.
        this.blurPaint.setStrokeWidth(this.strokeWidth * baseScale);
        this.blurPaint.setMaskFilter(new BlurMaskFilter(baseScale * 30.0f, BlurMaskFilter.Blur.NORMAL));
    }

    /**
     * A fresh shader over sourceBitmap, then baseScale, width and blur are recomputed.
     */
    public void applyShader() {
        BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.blurPaint.setShader(bitmapShader);
        updateBlurRadius();
    }

    /**
     * Fit-centre: the smaller of the two view/image ratios scales the image and leftover space is
     * split evenly. A 2160 × 1440 image in a 1080 × 1920 view scales by 0.5 to 1080 × 720 with
     * offsets 0 and 600, so imageWidth is 1080 and imageHeight 720. Does nothing without a
     * drawable of non-zero size.
     */
    public void fitImage() {
        Drawable drawable = getDrawable();
        if (!(drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)) {
            float intrinsicWidth = (float) drawable.getIntrinsicWidth();
            float intrinsicHeight = (float) drawable.getIntrinsicHeight();
            float min = Math.min(((float) this.viewWidth) / intrinsicWidth, ((float) this.viewHeight) / intrinsicHeight);
            this.imageMatrix.setScale(min, min);
            float offsetY = (((float) this.viewHeight) - intrinsicHeight * min) / 2.0f;
            float offsetX = (((float) this.viewWidth) - intrinsicWidth * min) / 2.0f;
            this.imageMatrix.postTranslate(offsetX, offsetY);
            this.imageWidth = ((float) this.viewWidth) - (offsetX * 2.0f);
            this.imageHeight = ((float) this.viewHeight) - (offsetY * 2.0f);
            setImageMatrix(this.imageMatrix);
            this.imageMatrix.getValues(this.matrixValues);
            this.imageMatrix.getValues(this.matrixValues);
            float[] fArr = this.matrixValues;
            // Corrects the translation if the zoomed image would leave its allowed range; in the
            // example above offset 600 lies within 0 to 1200, so nothing moves.
            float translateX = clampTranslation(fArr[2], (float) this.viewWidth, this.imageWidth * this.zoomScale);
            float translateY = clampTranslation(fArr[5], (float) this.viewHeight, this.imageHeight * this.zoomScale);
            if (translateX != 0.0f || translateY != 0.0f) {
                this.imageMatrix.postTranslate(translateX, translateY);
            }
            this.imageMatrix.getValues(this.matrixValues);
            // imageHeight has just changed, and baseScale depends on it for portrait bitmaps.
            updateBlurRadius();
        }
    }

    // Returns the offset that keeps content of size f3 inside a view of size f2.
    public float clampTranslation(float f, float f2, float f3) {
        float minTranslation;
        float maxTranslation;
        // The result is a correction to add to f, not a new offset. Content smaller than the view
        // may sit anywhere inside it (0 to f2 − f3); larger content must cover it (f2 − f3 to 0).
        // With f2 1080 and f3 2000, f = 100 gives −100 and f = −1000 gives 80.
        if (f3 <= f2) {
            minTranslation = 0.0f;
            maxTranslation = f2 - f3;
        } else {
            minTranslation = f2 - f3;
            maxTranslation = 0.0f;
        }
        if (f < minTranslation) {
            return (-f) + minTranslation;
        }
        if (f > maxTranslation) {
            return (-f) + maxTranslation;
        }
        return 0.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float[] fArr = new float[9];
        imageMatrix.getValues(fArr);
        // Translations are truncated to whole pixels for the clip.
        int i = (int) fArr[2];
        int i2 = (int) fArr[5];
        super.onDraw(canvas);
        // The clip keeps the stroke preview on the displayed image; top is raised to 0 and bottom
        // lowered to the view height, while left and right are used as computed.
        float bottom = (this.imageHeight * this.zoomScale) + ((float) i2);
        float left = (float) i;
        float right = (this.imageWidth * this.zoomScale) + left;
        if (bottom > (float) this.viewHeight) {
            bottom = (float) this.viewHeight;
        }
        if (i2 < 0) {
            canvas.clipRect(left, 0.0f, right, bottom);
        } else {
            canvas.clipRect(left, (float) i2, right, bottom);
        }
        // The blurred stroke is drawn first, then strokePath on top in the accent colour.
        if (this.drawing) {
            canvas.drawPath(this.blurPath, this.blurPaint);
            canvas.drawPath(this.strokePath, this.strokePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs until both measured sizes are non-zero; it then records them, fits the image if
        // unzoomed and sets sizeInitialized, so later measures keep the first sizes.
        if (!this.sizeInitialized) {
            this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (this.prevHeight != this.viewWidth || this.prevHeight != this.viewHeight) {
                if (this.viewWidth != 0) {
                    if (this.viewHeight != 0) {
                        this.prevHeight = this.viewHeight;
                        if (this.zoomScale == 1.0f) {
                            fitImage();
                        }
                        this.sizeInitialized = true;
                    }
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // baseScale depends on imageHeight, so it is recomputed on resize. Before initDrawing
        // (no blurPaint or brush yet) the failure is only logged.
        try {
            updateBlurRadius();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshMatrixValues() {
        // Copies the current matrix into matrixValues without changing it.
        imageMatrix.getValues(matrixValues);
    }

    /**
     * Drops every stroke: the drawn picture is the base picture again.
     */
    public void resetState() {
        // The base is the unblurred picture; the canvas is replaced too, so later strokes land on
        // the new bitmap.
        this.drawnBitmap = BlurActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmapCanvas = new Canvas(this.drawnBitmap);
        setImageBitmap(this.drawnBitmap);
    }

    /**
     * Back to zoom 1 with the picture fitted and centred.
     */
    public void resetView() {
        // Zoom is reset first because fitImage clamps with imageWidth × zoomScale and
        // updateBlurRadius multiplies baseScale by it.
        this.zoomScale = 1.0f;
        fitImage();
        invalidate();
    }
}
