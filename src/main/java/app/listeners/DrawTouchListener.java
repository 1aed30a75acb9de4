package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import zaldezo.sweet.selfie.camera.activity.CameraActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.SplashActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.SplashView;
import model.BitmapLoader;
import state.AppState;

import java.util.ArrayList;

/**
 * One touch listener shared by three owners. The constructor sets kind and target together, and
 * onTouch casts target according to kind, so each kind must only ever be paired with its own owner
 * type.
 */
public final class DrawTouchListener implements View.OnTouchListener
{
    public final Object target;
    public final int kind;


    public DrawTouchListener(CameraActivity cameraActivity)
    {
        this.kind = 0;
        this.target = cameraActivity;
    }


    public DrawTouchListener(PhotoEditorActivity photoEditorActivity)
    {
        this.kind = 1;
        this.target = photoEditorActivity;
    }


    public DrawTouchListener(SplashView splashView)
    {
        this.kind = 2;
        this.target = splashView;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int listenerKind = this.kind;
        boolean handled = false;
        switch(listenerKind)
        {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                try
                {
                    // The tap position is passed as a fraction of the camera view's size. For
                    // example, x 540 on a 1080-wide view becomes 0.5.
                    if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN)
                    {
                        ContinuousFocusCallback cameraPropertyAdjuster = new ContinuousFocusCallback(cameraActivity);
                        cameraActivity.cameraView.handleTap(motionEvent.getX() / cameraActivity.cameraView.getWidth(), motionEvent.getY() / cameraActivity.cameraView.getHeight(), cameraPropertyAdjuster);
                    }
                    // This is a raw getAction compare, so secondary-pointer events carry other
                    // codes and are ignored by the swipe logic.
                    int action = motionEvent.getAction();
                    if(action == MotionEvent.ACTION_DOWN)
                    {
                        // lastIntensity holds the x position at press. The swipe distance at
                        // release is measured from it.
                        cameraActivity.lastIntensity = motionEvent.getX();
                    }
                    else if(action == MotionEvent.ACTION_UP)
                    {
                        // A horizontal swipe moves to the next or previous filter
                        float x = motionEvent.getX() - cameraActivity.lastIntensity;
                        // The threshold is 10 pixels. A leftward drag (negative x) asks for the
                        // next filter and a rightward drag for the previous one. Drags of 10 px or
                        // less change nothing.
                        if(x < -10)
                        {
                            if(AppState.filterIndex < AppState.filterNames.length - 1)
                            {
                                CameraActivity.filtersRecycler.smoothScrollToPosition(AppState.filterIndex + 1);
                            }
                        }
                        else if(x > 10 && AppState.filterIndex > 0)
                        {
                            CameraActivity.filtersRecycler.smoothScrollToPosition(AppState.filterIndex - 1);
                        }
                    }
                }
                catch(Exception e)
                {
                    // Exceptions are printed and swallowed, and the event is still reported as
                    // handled.
                    e.printStackTrace();
                }
                // This always consumes the event, so the rest of the gesture keeps arriving here.
                return true;

            case 1:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.target;
                PhotoEditorActivity currentInstance = PhotoEditorActivity.instance;
                // Hides the GL surface while pressed and shows it again on release
                int action = motionEvent.getAction();
                // ACTION_UP restores the surface and returns false. Every other action returns
                // true.
                if(action != MotionEvent.ACTION_DOWN)
                {
                    if (action == MotionEvent.ACTION_UP)
                    {
                        photoEditorActivity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                        return handled;
                    }
                }
                else
                {
                    photoEditorActivity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                }
                return true;

            default:
                SplashView splashView = (SplashView) this.target;
                // The scale detector sees every event first, so pinch state is updated before the
                // single-finger handling below.
                splashView.scaleDetector.onTouchEvent(motionEvent);
                // secondPointerId holds the pointer count, not a pointer id. It is copied to
                // firstPointerId at the end, so a pan needs one pointer in both this event and the
                // previous one.
                splashView.secondPointerId = motionEvent.getPointerCount();
                splashView.touchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                // Touch point mapped back into image coordinates
                splashView.scratch = (splashView.touchPoint.x - splashView.matrixValues[Matrix.MTRANS_X]) / splashView.matrixValues[Matrix.MSCALE_X];
                splashView.scratch2 = (splashView.touchPoint.y - splashView.matrixValues[Matrix.MTRANS_Y]) / splashView.matrixValues[Matrix.MSCALE_Y];
                int touchAction = motionEvent.getActionMasked();

                if (touchAction != MotionEvent.ACTION_POINTER_UP)
                {
                    if (touchAction == MotionEvent.ACTION_DOWN)
                    {
                        // While pressed, width and blur are multiplied by baseScale and the shader
                        // follows imageMatrix, so the screen-space preview lines up with the
                        // image. On release the unscaled values are used with an identity matrix.
                        splashView.blurPaint.setStrokeWidth(splashView.strokeWidth * SplashView.baseScale);
                        splashView.blurPaint.setMaskFilter(new BlurMaskFilter(SplashView.baseScale * 15f, BlurMaskFilter.Blur.NORMAL));
                        splashView.blurPaint.getShader().setLocalMatrix(splashView.imageMatrix);
                        PointF anchorPoint = splashView.anchorPoint;
                        PointF touchPoint = splashView.touchPoint;
                        // anchorPoint is the base for pan deltas. midPoint keeps the press
                        // position for the tap test on release.
                        anchorPoint.set(touchPoint);
                        splashView.midPoint.set(anchorPoint);
                        // Modes 1 and 3 pan the image instead of drawing.
                        if (!(splashView.touchMode == 1 || splashView.touchMode == 3))
                        {
                            splashView.drawing = true;
                        }
                        // strokePath only ever holds a circle at the finger, sized like the brush
                        // on screen.
                        splashView.strokePath.reset();
                        Path path = splashView.strokePath;
                        PointF point = splashView.touchPoint;
                        path.moveTo(point.x, point.y);
                        Path circlePath = splashView.strokePath;
                        PointF circleCenter = splashView.touchPoint;
                        circlePath.addCircle(circleCenter.x, circleCenter.y, (splashView.strokeWidth * SplashView.baseScale) / 2f, Path.Direction.CW);
                        // A new list is made per stroke because the previous list is handed to
                        // strokeHistory on release.
                        splashView.touchPoints = new ArrayList<>();
                        splashView.touchPoints.add(new PointF(splashView.scratch, splashView.scratch2));
                        // tempPath is built in image coordinates and blurPath in screen
                        // coordinates.
                        splashView.tempPath.moveTo(splashView.scratch, splashView.scratch2);
                        Path blurPath = splashView.blurPath;
                        PointF blurStart = splashView.touchPoint;
                        blurPath.moveTo(blurStart.x, blurStart.y);
                    }
                    else if (touchAction == MotionEvent.ACTION_UP)
                    {
                        if (splashView.touchMode == 1)
                        {
                            splashView.imageMatrix.getValues(splashView.matrixValues);
                        }
                        PointF upPoint = splashView.touchPoint;
                        PointF downPoint = splashView.midPoint;
                        // A release within 3 px of the press on both axes counts as a click. The
                        // int casts truncate, so 2.9 px still qualifies.
                        if (((int) Math.abs(upPoint.x - downPoint.x)) < 3 && (((int) Math.abs(upPoint.y - downPoint.y)) < 3))
                        {
                            splashView.performClick();
                        }
                        if (splashView.drawing)
                        {
                            // Commits the image-space path to the bitmap using unscaled width and
                            // blur.
                            splashView.blurPaint.setStrokeWidth(splashView.strokeWidth);
                            splashView.blurPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
                            splashView.blurPaint.getShader().setLocalMatrix(new Matrix());
                            splashView.bitmapCanvas.drawPath(splashView.tempPath, splashView.blurPaint);
                        }
                        // A history entry is added on every release, even when nothing was drawn.
                        SplashActivity.strokeHistory.add(new BitmapLoader(splashView.touchPoints, splashView.lastPointerId, splashView.strokeWidth));
                        splashView.strokePath.reset();
                        splashView.tempPath.reset();
                        splashView.blurPath.reset();
                        splashView.drawing = false;

                    }
                    else if (touchAction == MotionEvent.ACTION_MOVE)
                    {
                        // This is the pan branch: modes 1 and 3, or no stroke in progress.
                        if (splashView.touchMode == 1 || splashView.touchMode == 3 || !splashView.drawing)
                        {
                            // Translating only when one pointer is down now and was down before
                            // avoids a jump as a second finger lands or lifts.
                            if (splashView.firstPointerId == 1 && splashView.secondPointerId == 1)
                            {
                                Matrix matrix = splashView.imageMatrix;
                                float touchX = splashView.touchPoint.x;
                                PointF anchor = splashView.anchorPoint;
                                matrix.postTranslate(touchX - anchor.x, splashView.touchPoint.y - anchor.y);
                            }
                            PointF anchorPoint = splashView.anchorPoint;
                            PointF touchPoint = splashView.touchPoint;
                            // The anchor follows the finger on every move, even without
                            // translating, so the next delta starts here.
                            anchorPoint.set(touchPoint.x, touchPoint.y);
                        }
                        else
                        {
                            splashView.strokePath.reset();
                            Path movePath = splashView.strokePath;
                            PointF movePoint = splashView.touchPoint;
                            movePath.moveTo(movePoint.x, movePoint.y);
                            Path moveCirclePath = splashView.strokePath;
                            PointF moveCircleCenter = splashView.touchPoint;
                            moveCirclePath.addCircle(moveCircleCenter.x, moveCircleCenter.y, (splashView.strokeWidth * SplashView.baseScale) / 2f, Path.Direction.CW);
                            splashView.touchPoints.add(new PointF(splashView.scratch, splashView.scratch2));
                            splashView.tempPath.lineTo(splashView.scratch, splashView.scratch2);
                            Path moveBlurPath = splashView.blurPath;
                            PointF moveBlurPoint = splashView.touchPoint;
                            moveBlurPath.lineTo(moveBlurPoint.x, moveBlurPoint.y);
                            // The view is copied from its drawing cache. A 200x200 square around
                            // the finger is then scaled into srcRect; touch (400,600) reads
                            // Rect(300,500,500,700).
                            splashView.buildDrawingCache();
                            Bitmap bitmap = null;
                            try
                            {
                                // Copies the area around the finger into the magnifier canvas
                                bitmap = Bitmap.createBitmap(splashView.getDrawingCache());
                                // The magnifier is filled first so the previous frame does not
                                // show through.
                                splashView.maskCanvas.drawRect(splashView.srcRect, splashView.fillPaint);
                                splashView.maskCanvas.drawBitmap(bitmap, new Rect(((int) splashView.touchPoint.x) - 100, ((int) splashView.touchPoint.y) - 100, ((int) splashView.touchPoint.x) + 100, ((int) splashView.touchPoint.y) + 100), splashView.srcRect, splashView.maskPaint);
                                splashView.destroyDrawingCache();
                            }
                            catch (NullPointerException e)
                            {
                                // If the copy throws, the magnifier keeps its last content and
                                // destroyDrawingCache is skipped.
                                e.printStackTrace();
                            }
                            PointF lastPoint = splashView.touchPoint;
                            // Set only when the touch is at the bottom-left edge and the flag was clear
                            if (lastPoint.x <= 0.0f && lastPoint.y >= splashView.viewHeight && !splashView.cornerReached)
                            {
                                splashView.cornerReached = true;
                            }
                            else
                            {
                                splashView.cornerReached = false;
                            }
                        }
                    }
                }
                else if (splashView.touchMode == 2)
                {
                    // A pointer lift in touchMode 2 returns to touchMode 0.
                    splashView.touchMode = 0;
                }
                // The pointer count is kept for the single-pointer pan check on the next event.
                splashView.firstPointerId = splashView.secondPointerId;
                // The matrix is applied and the view redrawn after every event, whatever the
                // action.
                splashView.setImageMatrix(splashView.imageMatrix);
                splashView.invalidate();
                return true;

        }
    }
}
