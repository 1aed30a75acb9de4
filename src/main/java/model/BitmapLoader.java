package model;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One colour-splash stroke in image coordinates, kept in the stroke history.
 */
public class BitmapLoader {
    public final ArrayList<PointF> points;
    // Paint mode of the stroke (the view's last pointer/mode id)
    public final int pointerId;
    public final float strokeWidth;

    public BitmapLoader(ArrayList<PointF> points, int pointerId, float strokeWidth) {
        this.points = points;
        this.pointerId = pointerId;
        this.strokeWidth = strokeWidth;
    }
}
