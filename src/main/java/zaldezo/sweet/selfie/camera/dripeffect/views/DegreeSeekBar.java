/*
 * A horizontal ruler control that holds one whole number between minDegree and maxDegree and
 * changes it by horizontal drags. A touch down records the start position and value. Each move
 * sets the value to the start value plus the drag distance counted in point spacings. onDraw then
 * redraws the row of points shifted so that the current value sits under the fixed centre mark. A
 * registered ScrollingListener hears the start, each value change and the end of a drag.
 */
package zaldezo.sweet.selfie.camera.dripeffect.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler slider with 0 in the middle of its range: a row of points, one per degree, slides under
 * a fixed centre mark. Dragging left raises the value, dragging right lowers it; the value is
 * shown above the mark.
 */
public class DegreeSeekBar extends View {

    /**
     * Order per drag: onScrollStart once on touch down, onScroll only when a move changes the
     * value, then onScrollEnd on lift or cancel.
     */
    public interface ScrollingListener {
        void onScroll(DegreeSeekBar view, int degree);

        void onScrollEnd(DegreeSeekBar view, int degree);

        void onScrollStart(DegreeSeekBar view, int degree);
    }

    /**
     * Inclusive limits; setCurrentDegrees and the drag both keep the value inside them.
     */
    public int minDegree = -45;
    public int maxDegree = 45;
    public int currentDegrees;
    public int centerTextColor = Color.WHITE;
    public int textColor = Color.GRAY;
    public int pointColor = Color.GRAY;
    public ScrollingListener listener;
    // Distance between two degree points, px
    public final float pointSpacing;
    // Where the drag started and the value then
    public float downX;
    public int downDegrees;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Point spacing is 8 dp, so a density of 2 gives 16 px per degree.
        pointSpacing = 8 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        minDegree = min;
        maxDegree = max;
        // Re-clamps the current value to the new range, so a value of 40 becomes 30 under a range
        // of -30..30.
        setCurrentDegrees(currentDegrees);
    }

    // Shows the value (kept in the range); tells no listener
    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegree, Math.min(maxDegree, degrees));
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                // Stops a scrolling parent from taking the horizontal drag away from this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollStart(this, currentDegrees);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                // The value is measured from the drag start, not from the last move. With 16 px
                // spacing, a finger 48 px left of its start gives 48 / 16 = 3, so the value is
                // downDegrees + 3, clamped. A finger to the right gives a negative step.
                int degrees = Math.max(minDegree, Math.min(maxDegree, downDegrees + Math.round((downX - event.getX()) / pointSpacing)));
                // The listener is called only when the value actually changes, not on every move
                // event.
                if (degrees != currentDegrees) {
                    setCurrentDegrees(degrees);
                    if (listener != null) {
                        listener.onScroll(this, degrees);
                    }
                }
                return true;
            }
            // A cancelled gesture ends the drag like a lift, so onScrollEnd always follows
            // onScrollStart.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd(this, currentDegrees);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float pointsY = getHeight() * 0.7f;
        float density = getResources().getDisplayMetrics().density;
        for (int d = minDegree; d <= maxDegree; d++) {
            // Each point is offset from the centre by its distance from the current value, so the
            // current value's point lies under the centre mark.
            float x = centerX + (d - currentDegrees) * pointSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every tenth degree and both ends get a bigger point and their number
            boolean major = d % 10 == 0 || d == minDegree || d == maxDegree;
            paint.setColor(pointColor);
            canvas.drawCircle(x, pointsY, (major ? 2.5f : 1.2f) * density, paint);
            // The current value's number is left out here, because the centre mark draws it in
            // centerTextColor.
            if (major && d != currentDegrees) {
                paint.setColor(textColor);
                canvas.drawText(String.valueOf(d), x, pointsY - 8 * density, paint);
            }
        }
        // Centre mark and the value
        paint.setColor(centerTextColor);
        // The centre mark is 2 dp wide and runs from 4 dp above to 6 dp below the row of points.
        canvas.drawRect(centerX - density, pointsY - 4 * density, centerX + density, pointsY + 6 * density, paint);
        canvas.drawText(String.valueOf(currentDegrees), centerX, pointsY - 8 * density, paint);
    }
}
