package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import stickerview.Sticker;

/**
 * A body-shape marker (circle, hip or chin outline) that the user moves and scales over the part
 * to reshape. centerPoint and radius follow the marker on the canvas.
 */
public class ShapeSticker extends Sticker {
    public final Drawable drawable;
    // Centre on the canvas, and half the marker's width on the canvas (px)
    public final PointF centerPoint = new PointF();
    public int radius;

    // id: 0 and 1 the two chest circles, 2 hips, 4 chin (the drawable shows which)
    public ShapeSticker(Context context, int id, Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        radius = getWidth() / 2;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        updateShape();
        super.draw(canvas);
    }

    // The marker's own rect; also brings centerPoint and radius up to date
    public RectF getBound() {
        updateShape();
        return new RectF(0, 0, getWidth(), getHeight());
    }

    public void updateShape() {
        PointF center = getMappedCenter();
        centerPoint.set(center.x, center.y);
        radius = Math.round(matrix.mapRadius(getWidth() / 2f));
    }
}
