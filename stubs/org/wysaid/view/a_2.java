// Stand-in for CGE's image GL view: a plain View that shows its image handler's filtered picture, fitted and
// centred, and hands that picture back as the result. Events queued for the GL thread run at once.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.render.Viewport;

import org.wysaid.nativePort.CGEImageHandler;

public class a_2 extends View {

    // Told when the surface is ready (here: when the view is put in a window)
    public interface f_2 {
        void b();
    }

    // Receives the filtered picture
    public interface g_2 {
        void get(Bitmap bitmap);
    }

    // The image handler (made with the view)
    public CGEImageHandler p = new CGEImageHandler();
    // The last filter intensity set
    public float q = 1f;
    // Lock, and how many intensity changes may still be queued (a change is skipped when none is left)
    public final Object x = new Object();
    public int y = 1;
    public f_2 surfaceCreatedCallback;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.b();
        }
    }

    public void setSurfaceCreatedCallback(f_2 callback) {
        surfaceCreatedCallback = callback;
    }

    public CGEImageHandler getImageHandler() {
        return p;
    }

    public void setImageBitmap(Bitmap bitmap) {
        p.setBitmap(bitmap);
        postInvalidate();
    }

    public void setFilterWithConfig(String config) {
        p.setFilterWithConfig(config);
        postInvalidate();
    }

    public void setFilterIntensity(float intensity) {
        q = intensity;
        p.setFilterIntensity(intensity);
        postInvalidate();
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void requestRender() {
        postInvalidate();
    }

    // flush: runs the event, then re-applies the filters when asked, and redraws
    public void b(boolean applyFilters, Runnable event) {
        if (event != null) {
            event.run();
        }
        if (applyFilters) {
            p.processFilters();
        }
        postInvalidate();
    }

    // Gives the callback the filtered picture (null when there is none)
    public void getResultBitmap(g_2 callback) {
        callback.get(p.getResultBitmap());
    }

    public void onPause() {
        // Nothing to pause: no GL thread
    }

    // The picture's area: fitted into the view and centred; the picture's own size while the view has none
    public Viewport getRenderViewport() {
        Bitmap picture = p == null ? null : p.source;
        int w = getWidth();
        int h = getHeight();
        if (picture == null) {
            return new Viewport(0, 0, w, h);
        }
        if (w == 0 || h == 0) {
            return new Viewport(0, 0, picture.getWidth(), picture.getHeight());
        }
        float scale = Math.min(w / (float) picture.getWidth(), h / (float) picture.getHeight());
        int vw = Math.round(picture.getWidth() * scale);
        int vh = Math.round(picture.getHeight() * scale);
        return new Viewport((w - vw) / 2, (h - vh) / 2, vw, vh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // p is null once the app has released it
        Bitmap result = p == null ? null : p.result;
        if (result != null) {
            Viewport v = getRenderViewport();
            canvas.drawBitmap(result, null, new Rect(v.a, v.b, v.a + v.c, v.b + v.d), paint);
        }
    }
}
