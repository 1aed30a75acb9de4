/*
 * Shows a base picture through imageMatrix and lets the user paint SplashActivity.sourceBitmap
 * back over it: blurPaint strokes with a shader over that bitmap, softened by a BlurMaskFilter and
 * faded by strokeAlpha. Touches go to DrawTouchListener, pinches to ScaleListener, which updates
 * zoomScale and the matrix. initDrawing must run before the brush methods, since they use
 * blurPaint. updateBrushScale rebuilds the static baseScale, which SplashBrushView reads for its
 * preview, and places the shader through imageMatrix so it sits where the displayed picture is
 * drawn.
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

import zaldezo.sweet.selfie.camera.dripeffect.activities.SplashActivity;

import app.listeners.DrawTouchListener;

import utils.DensityUtils;

import java.util.ArrayList;

public class SplashView extends AppCompatImageView {

    /**
     * Screen pixels per sourceBitmap pixel, times zoomScale.
     */
    public static float baseScale;
    public int lastPointerId = -1;
    public PointF touchPoint = new PointF();
    // Touch point in image coordinates
    public float imageX;
    public float imageY;
    // Set when the touch reaches the bottom-left corner
    public boolean cornerReached;
    public boolean drawing = false;
    // Colour of the splash swatch last picked
    public int currentColor;
    public final PointF anchorPoint = new PointF();
    /**
     * onScaleBegin sets 3 when a pinch starts in mode 1 or 3, otherwise 2.
     */
    public int touchMode = 0;
    public boolean sizeInitialized = false;
    /**
     * Applied to blurPaint by updateStrokeStyle, on the 0 to 255 scale, so 240 is nearly opaque.
     */
    public int strokeAlpha = 240;
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public ArrayList<PointF> touchPoints;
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
    public boolean drawEnabled;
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


    public SplashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.imageMatrix);
        // With ScaleType.MATRIX the view draws the image through the matrix given to
        // setImageMatrix instead of fitting it itself.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new DrawTouchListener(this));
        this.drawEnabled = true;
        setDrawingCacheEnabled(true);
    }

    
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The factor is capped so zoom never exceeds 5: at zoom 4 a factor of 1.5 would give
            // 6, so zoom becomes 5 and the factor 1.25, keeping the matrix in step with zoomScale.
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            SplashView drawView = SplashView.this;
            float previousScale = drawView.zoomScale;
            drawView.zoomScale = previousScale * scaleFactor;
            if (SplashView.this.zoomScale > 5.0f) {
                SplashView.this.zoomScale = 5.0f;
                scaleFactor = 5.0f / previousScale;
            }

            // While the zoomed image is no larger than the view on either axis it scales about the
            // view centre; only once it overflows both axes does it scale about the pinch focus.
            if (SplashView.this.imageWidth * SplashView.this.zoomScale <= ((float) SplashView.this.viewWidth) || SplashView.this.imageHeight * SplashView.this.zoomScale <= ((float) SplashView.this.viewHeight)) {
                SplashView.this.imageMatrix.postScale(scaleFactor, scaleFactor, (float) (SplashView.this.viewWidth / 2), (float) (SplashView.this.viewHeight / 2));
            } else {
                SplashView.this.imageMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            }
            SplashView.this.imageMatrix.getValues(SplashView.this.matrixValues);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            if (SplashView.this.touchMode == 1 || SplashView.this.touchMode == 3) {
                SplashView.this.touchMode = 3;
            } else {
                SplashView.this.touchMode = 2;
            }
            // Stops the stroke preview that onDraw paints while drawing is true.
            SplashView.this.drawing = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            try {
                // Dividing by zoom keeps the on-screen width fixed: progress 90 at zoom 2 gives
                // 50, which updateBrushScale multiplies by a baseScale that includes the 2.
                // Exceptions, such as a missing seek bar, are only logged.
                SplashView.this.strokeWidth = ((float) (SplashActivity.brushSizeSeekBar.getProgress() + 10)) / SplashView.this.zoomScale;
                SplashView.this.updateBrushScale();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initDrawing() {

        // sourceBitmap refers to SplashActivity.sourceBitmap itself. Later changes to that
        // bitmap show in the shader after applyShader.
        this.sourceBitmap = SplashActivity.sourceBitmap;
        // The displayed bitmap starts as an editable copy of SplashActivity.baseBitmap.
        this.drawnBitmap = Bitmap.createBitmap(SplashActivity.baseBitmap).copy(Bitmap.Config.ARGB_8888, true);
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
        this.blurPaint.setStrokeWidth(this.strokeWidth);
        this.blurPaint.setStrokeCap(Paint.Cap.ROUND);
        this.blurPaint.setStrokeJoin(Paint.Join.ROUND);
        // BlurMaskFilter is not supported under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1);

        this.maskPaint = new Paint();
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        this.maskBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.srcRect = new Rect(0, 0, 100, 100);


        new Paint(this.blurPaint).setShader(new BitmapShader(SplashActivity.baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // CLAMP repeats edge pixels past the bitmap's bounds; the shader has no local matrix until
        // updateBrushScale sets one.
        BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.blurPaint.setShader(bitmapShader);

        new Paint(this.blurPaint);

    }

    public void updateStrokeStyle() {
        try {
            // Exceptions, such as calling before initDrawing, are ignored and the paint keeps its
            // old width and alpha.
            this.blurPaint.setStrokeWidth(this.strokeWidth * baseScale);
            this.blurPaint.setAlpha(this.strokeAlpha);
        } catch (Exception e) {
        }
    }

    public void updateBrushScale() {
        try {
            // Landscape bitmaps use display width over bitmap width, others (squares included)
            // displayed image height over bitmap height; zoom then multiplies it. A 2000 × 1000
            // bitmap on a 1080-wide display at zoom 1.5 gives 0.54 × 1.5 = 0.81.
            if (SplashActivity.sourceBitmap.getWidth() > SplashActivity.sourceBitmap.getHeight()) {
                baseScale = (float) SplashActivity.displayWidth / SplashActivity.sourceBitmap.getWidth();
            } else {
                baseScale = (float) imageHeight / SplashActivity.sourceBitmap.getHeight();
            }
            baseScale *= this.zoomScale;
            this.blurPaint.setStrokeWidth(this.strokeWidth * baseScale);
            // The blur radius is 15 screen pixels per unit of baseScale, so 0.81 gives about 12.2.
            this.blurPaint.setMaskFilter(new BlurMaskFilter(baseScale * 15.0f, BlurMaskFilter.Blur.NORMAL));
            // Places sourceBitmap by the same matrix as the displayed picture, so the shader moves
            // and scales with it.
            blurPaint.getShader().setLocalMatrix(imageMatrix);
        } catch (Exception e) {
            // Failures, such as blurPaint or sourceBitmap still null, are only logged.
            e.printStackTrace();
        }
    }

    public void applyShader() {
        // A new shader has no local matrix, so updateBrushScale must follow to set it again.
        BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.blurPaint.setShader(bitmapShader);
        updateBrushScale();
    }

    /**
     * Fit-centre: the smaller of the two view/image ratios scales the image and leftover space is
     * split evenly. A 1000 × 2000 image in a 1080 × 1920 view scales by 0.96 to 960 × 1920 with
     * offsets 60 and 0, so imageWidth is 960 and imageHeight 1920. Does nothing without a drawable
     * of non-zero size.
     */
    public void fitImage() {
        Drawable drawable = getDrawable();
        if (!(drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)) {
            float intrinsicWidth = (float) drawable.getIntrinsicWidth();
            float intrinsicHeight = (float) drawable.getIntrinsicHeight();
            float min = Math.min(((float) this.viewWidth) / intrinsicWidth, ((float) this.viewHeight) / intrinsicHeight);
            this.imageMatrix.setScale(min, min);
            float offsetY = (((float) this.viewHeight) - intrinsicHeight * min) / 2.0f;
            float offsetX = (((float) this.viewWidth) - min * intrinsicWidth) / 2.0f;
            this.imageMatrix.postTranslate(offsetX, offsetY);
            this.imageWidth = ((float) this.viewWidth) - (offsetX * 2.0f);
            this.imageHeight = ((float) this.viewHeight) - (offsetY * 2.0f);
            setImageMatrix(this.imageMatrix);
            this.imageMatrix.getValues(this.matrixValues);
            this.imageMatrix.getValues(this.matrixValues);
            float[] fArr = this.matrixValues;
            // Corrects the translation if the zoomed image would leave its allowed range; in the
            // example above offset 60 lies within 0 to 120, so nothing moves.
            float translateX = clampTranslation(fArr[2], (float) this.viewWidth, this.imageWidth * this.zoomScale);
            float translateY = clampTranslation(fArr[5], (float) this.viewHeight, this.imageHeight * this.zoomScale);
            if (translateX != 0.0f || translateY != 0.0f) {
                this.imageMatrix.postTranslate(translateX, translateY);
            }
            this.imageMatrix.getValues(this.matrixValues);
            // Rescales the brush and realigns the shader with the matrix just set.
            updateBrushScale();
        }
    }

    // Returns the offset that keeps content of size f3 inside a view of size f2.
    public float clampTranslation(float f, float f2, float f3) {
        float minTranslation;
        float maxTranslation;
        // The result is a correction to add to f, not a new offset. Content no larger than the
        // view may sit anywhere from 0 to f2 − f3; larger content must span f2 − f3 to 0. With f2
        // 1080 and f3 500, f = 600 exceeds 580 and gives −20.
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
        this.imageMatrix.getValues(fArr);
        // Translations are truncated to whole pixels for the clip.
        int i = (int) fArr[2];
        int i2 = (int) fArr[5];
        super.onDraw(canvas);
        float top = (float) i2;
        float bottom = (this.imageHeight * this.zoomScale) + top;
        float left = (float) i;
        float right = (this.imageWidth * this.zoomScale) + left;
        // The clip keeps the stroke preview on the displayed image; bottom is lowered to the view
        // height and top raised to 0, while left and right are used as computed.
        if (bottom > ((float) this.viewHeight)) {
            bottom = (float) this.viewHeight;
        }
        if (i2 < 0) {
            top = 0.0f;
        }
        canvas.clipRect(left, top, right, bottom);
        // The brush stroke is drawn first, then strokePath on top in the accent colour.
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
        try {
            // Recomputes the brush scale and shader placement on resize; before initDrawing the
            // failure is logged inside updateBrushScale.
            updateBrushScale();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshMatrixValues() {
        // Copies the current matrix into matrixValues without changing it.
        imageMatrix.getValues(matrixValues);
    }
}
