package brush;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The shape and paints of a brush-size preview: a see-through filled circle and its outline.
 */
public class BrushPaths {
    // The circle, rebuilt by the preview view at each draw
    public final Path shapeFill = new Path();
    // Half-transparent white fill
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Thin dark outline
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushPaths() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(120, 255, 255, 255));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setColor(Color.DKGRAY);
    }
}
