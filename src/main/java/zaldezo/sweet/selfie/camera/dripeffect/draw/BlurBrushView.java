/*
 * Draws a round preview of the blur brush, centred in this view, sized from shapeRadiusRatio and
 * the static BlurView.baseScale that BlurView computes, so the preview tracks both slider size and
 * zoom.
 */
package zaldezo.sweet.selfie.camera.dripeffect.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import brush.BrushPaths;

public class BlurBrushView extends View {
    public BrushPaths brush = new BrushPaths();
    public boolean fillOnly = true;
    public float shapeRadiusRatio;

    public BlurBrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width != 0 && height != 0) {
            float centerX = ((float) width) / 2.0f;
            float centerY = ((float) height) / 2.0f;
            // The ratio acts as a diameter in image units; baseScale turns it into screen pixels
            // and halving gives the radius, so ratio 110 with baseScale 1.0 gives radius 55.
            float radius = (this.shapeRadiusRatio * BlurView.baseScale) / 2.0f;
            // Only diameters over 150 resize the view, to diameter plus 40 so the circle fits with
            // a margin; radius 100 gives 240. Smaller diameters keep whatever size the view
            // already has.
            if (((int) radius) * 2 > 150) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                int size = ((int) (radius * 2.0f)) + 40;
                layoutParams.height = size;
                layoutParams.width = size;
                layoutParams.alignWithParent = true;
                setLayoutParams(layoutParams);
            }
            this.brush.shapeFill.reset();
            this.brush.shapeFill.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(this.brush.shapeFill, this.brush.fillPaint);
            // circlePaint outlines the same circle only when fillOnly is false.
            if (!this.fillOnly) {
                canvas.drawPath(this.brush.shapeFill, this.brush.circlePaint);
            }
        }
    }

    public void setShapeRadiusRatio(float f) {
        this.shapeRadiusRatio = f;
    }

    // Opacity is not applied to the preview shape.
    public void setShapeOpacity(float f) {
    }
}
