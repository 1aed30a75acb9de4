package stickerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import stickerevent.StickerIconEvent;

/**
 * A handle drawn at one corner of the handled sticker; touches on it go to iconEvent.
 */
public class StickerIcon {
    public final Drawable drawable;
    // Corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
    public final int position;
    public final String tag;
    public StickerIconEvent iconEvent;
    // Centre on the canvas (set at each draw) and radius in pixels (set by the canvas)
    public float x;
    public float y;
    public float radius = 30f;

    public StickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public void draw(Canvas canvas, Paint backgroundPaint) {
        canvas.drawCircle(x, y, radius, backgroundPaint);
        if (drawable != null) {
            drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
