/*
 * Routes touch events for three kinds of target, chosen by the constructor that ran: tap-to-focus
 * on the camera screen, panning and blur painting on a BlurView, and hiding a dialog's GL surface
 * while it is pressed. onTouch casts target back to the class that matches kind, so the two fields
 * always travel together. The BlurView branch keeps its state in that view's fields from one event
 * to the next: anchor and mid points, three paths, the drawing flag and the previous pointer
 * count. A stroke starts on ACTION_DOWN, grows on each ACTION_MOVE and is painted into the view's
 * bitmap canvas on ACTION_UP, after which every path is reset.
 */
package app.listeners;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.cropper.BodyShapeDialog;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BlurActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.BlurView;

public final class BlurTouchListener implements View.OnTouchListener
{
    public final Object target;
    /**
     * 0 for a CameraActivity, 1 for a BlurView, 2 for a BodyShapeDialog; only 0 and 1 are tested
     * by value, so any other value reaches the dialog branch.
     */
    public final int kind;


    public BlurTouchListener(CameraActivity cameraActivity)
    {
        this.kind = 0;
        this.target = cameraActivity;
    }


    public BlurTouchListener(BlurView blurView)
    {
        this.kind = 1;
        this.target = blurView;
    }

    public BlurTouchListener(BodyShapeDialog dialog) {
        this.kind = 2;
        this.target = dialog;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int listenerKind = this.kind;
        switch(listenerKind)
        {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                // Focus is requested on press only, with coordinates passed as fractions of the
                // camera view size; for example x 540 in a 1080-pixel-wide view gives 0.5.
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN)
                {
                    ContinuousFocusCallback focusCallback = new ContinuousFocusCallback(cameraActivity);
                    cameraActivity.cameraView.handleTap(motionEvent.getX() / cameraActivity.cameraView.getWidth(), motionEvent.getY() / cameraActivity.cameraView.getHeight(), focusCallback);
                }
                // The camera branch consumes every event, including those that start no focus
                // request.
                return true;

            case 1:
                BlurView blurView = (BlurView) this.target;
                // The scale detector sees every event first, before this branch reads or changes
                // the matrix.
                blurView.scaleDetector.onTouchEvent(motionEvent);
                // secondPointerId holds this event's pointer count; at the end it is copied into
                // firstPointerId, so the pair compares the counts of the previous and current
                // events.
                blurView.secondPointerId = motionEvent.getPointerCount();
                // The touch point is lifted above the finger by three pixels per offset seek bar
                // step, so progress 10 moves it 30 pixels up.
                blurView.touchPoint = new PointF(motionEvent.getX(), motionEvent.getY() - (BlurActivity.offsetSeekBar.getProgress() * 3.0f));
                // Touch point mapped back into image coordinates
                blurView.imageX = (blurView.touchPoint.x - blurView.matrixValues[Matrix.MTRANS_X]) / blurView.matrixValues[Matrix.MSCALE_X];
                // With touch x 300, translation 100 and scale 2, imageX is (300 - 100) / 2 = 100.
                // In this listener matrixValues is refreshed from imageMatrix only on ACTION_UP in
                // touch mode 1.
                blurView.imageY = (blurView.touchPoint.y - blurView.matrixValues[Matrix.MTRANS_Y]) / blurView.matrixValues[Matrix.MSCALE_Y];
                int action = motionEvent.getActionMasked();
                // Lifting a second finger only resets touch mode 2 to 0; every other action is
                // dispatched below.
                if(action != MotionEvent.ACTION_POINTER_UP)
                {
                    if(action != MotionEvent.ACTION_DOWN)
                    {
                        if(action != MotionEvent.ACTION_UP)
                        {
                            // Actions other than down, up, move and pointer up change nothing here
                            // but still reach the matrix update and redraw at the end.
                            if(action != MotionEvent.ACTION_MOVE)
                            {
                            }
                            else
                            {
                                // Modes 1 and 3, or a move while no stroke is under way, pan the
                                // image instead of painting.
                                if(blurView.touchMode == 1 || blurView.touchMode == 3 || !blurView.drawing)
                                {
                                    // Pans only when this event and the previous one each had
                                    // exactly one pointer, so the frame where a second finger
                                    // lands or lifts does not make the image jump; the anchor
                                    // still moves to the touch so the next delta starts from here.
                                    if(blurView.firstPointerId == 1 && blurView.secondPointerId == 1)
                                    {
                                        Matrix matrix = blurView.imageMatrix;
                                        float touchX = blurView.touchPoint.x;
                                        PointF anchor = blurView.anchorPoint;
                                        matrix.postTranslate(touchX - anchor.x, blurView.touchPoint.y - anchor.y);
                                    }
                                    PointF anchorPoint = blurView.anchorPoint;
                                    PointF touchPoint = blurView.touchPoint;
                                    anchorPoint.set(touchPoint.x, touchPoint.y);
                                }
                                else
                                {
                                    // strokePath is rebuilt as a single circle of brush size at
                                    // the finger, while tempPath, in image coordinates, and
                                    // blurPath, in screen coordinates, both extend the stroke.
                                    blurView.strokePath.reset();
                                    Path path = blurView.strokePath;
                                    PointF point = blurView.touchPoint;
                                    path.moveTo(point.x, point.y);
                                    Path circlePath = blurView.strokePath;
                                    PointF circleCenter = blurView.touchPoint;
                                    circlePath.addCircle(circleCenter.x, circleCenter.y, (blurView.strokeWidth * BlurView.baseScale) / 2.0f, Path.Direction.CW);
                                    blurView.tempPath.lineTo(blurView.imageX, blurView.imageY);
                                    Path blurPath = blurView.blurPath;
                                    PointF blurPoint = blurView.touchPoint;
                                    blurPath.lineTo(blurPoint.x, blurPoint.y);
                                    blurView.updateMask();
                                }
                            }
                        }
                        else
                        {
                            if(blurView.touchMode == 1)
                            {
                                // In mode 1 matrixValues is resynced with the panned imageMatrix
                                // so the next image-coordinate mapping uses it.
                                blurView.imageMatrix.getValues(blurView.matrixValues);
                            }
                            PointF upPoint = blurView.touchPoint;
                            PointF downPoint = blurView.midPoint;
                            // The release counts as a click when it lands under 3 pixels from the
                            // press on each axis after truncation to int; a 2.9-pixel drift
                            // becomes 2 and still clicks.
                            if(((int) Math.abs(upPoint.x - downPoint.x)) < 3 && ((int) Math.abs(upPoint.y - downPoint.y)) < 3)
                            {
                                blurView.performClick();
                            }
                            // tempPath holds image coordinates, so the paint is switched to
                            // unscaled width, an unscaled blur radius and an identity shader
                            // matrix before the path is drawn into bitmapCanvas.
                            if(blurView.drawing)
                            {
                                blurView.blurPaint.setStrokeWidth(blurView.strokeWidth);
                                blurView.blurPaint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
                                blurView.blurPaint.getShader().setLocalMatrix(new Matrix());
                                blurView.bitmapCanvas.drawPath(blurView.tempPath, blurView.blurPaint);
                            }
                            // All three paths and the drawing flag are cleared on every release,
                            // whether or not a stroke was drawn.
                            blurView.strokePath.reset();
                            blurView.tempPath.reset();
                            blurView.blurPath.reset();
                            blurView.drawing = false;
                        }
                    }
                    else
                    {
                        // On press the paint is set up for the on-screen preview: width and blur
                        // radius are multiplied by baseScale, and the shader is placed with
                        // imageMatrix so it lines up with the displayed image.
                        blurView.blurPaint.setStrokeWidth(blurView.strokeWidth * BlurView.baseScale);
                        blurView.blurPaint.setMaskFilter(new BlurMaskFilter(BlurView.baseScale * 30f, BlurMaskFilter.Blur.NORMAL));
                        blurView.blurPaint.getShader().setLocalMatrix(blurView.imageMatrix);
                        // anchorPoint is the reference for pan deltas, and midPoint keeps the
                        // press position for the click test on release.
                        blurView.anchorPoint.set(blurView.touchPoint);
                        blurView.midPoint.set(blurView.anchorPoint);
                        // A stroke starts only outside modes 1 and 3.
                        if(!(blurView.touchMode == 1 || blurView.touchMode == 3))
                        {
                            blurView.drawing = true;
                        }
                        blurView.strokePath.reset();
                        Path startPath = blurView.strokePath;
                        PointF startPoint = blurView.touchPoint;
                        startPath.moveTo(startPoint.x, startPoint.y);
                        Path startCirclePath = blurView.strokePath;
                        PointF startCircleCenter = blurView.touchPoint;
                        startCirclePath.addCircle(startCircleCenter.x, startCircleCenter.y, (blurView.strokeWidth * BlurView.baseScale) / 2.0f, Path.Direction.CW);
                        // tempPath starts at the image-coordinate point and blurPath at the screen
                        // point, so the two paths follow the same stroke in different spaces.
                        blurView.tempPath.moveTo(blurView.imageX, blurView.imageY);
                        Path startBlurPath = blurView.blurPath;
                        PointF startBlurPoint = blurView.touchPoint;
                        startBlurPath.moveTo(startBlurPoint.x, startBlurPoint.y);
                        blurView.updateMask();
                    }
                }
                else if(blurView.touchMode == 2)
                {
                    blurView.touchMode = 0;
                }
                // Runs for every action, pointer up included: the pointer count is kept for the
                // next event, the possibly translated matrix is applied and the view is redrawn.
                blurView.firstPointerId = blurView.secondPointerId;
                blurView.setImageMatrix(blurView.imageMatrix);
                blurView.invalidate();
                return true;

            default:
                BodyShapeDialog bodyShapeDialog = (BodyShapeDialog) this.target;
                // Hides the GL surface while pressed and shows it again on release
                int actionMasked = motionEvent.getActionMasked();
                // Release returns false; press and every other action fall through to return true.
                if(actionMasked != MotionEvent.ACTION_DOWN)
                {
                    if (actionMasked == MotionEvent.ACTION_UP)
                    {
                        bodyShapeDialog.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                        return false;
                    }
                }
                else
                {
                    bodyShapeDialog.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                }
        }
        return true;
    }
}
