// Stand-in for CGE's camera record view: a plain View showing the camera instance's frame (a plain picture of
// the preview size) through the current filter. Taking a picture hands that frame, filtered, to the callback.
// Flash, facing, focus and the sizes are kept as set. Events queued for the GL thread run at once.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGENativeLibrary;

public class CameraRecordGLSurfaceView extends View {
    // Back camera (true) or front camera
    public boolean y = true;
    // Largest preview width and height
    public int u = 1280;
    public int v = 1280;
    // Recording width and height
    public int s = 480;
    public int t = 640;
    // Preview fills the view, cropped (true), or fits inside it
    public boolean fitFullView;
    // "auto", "on" or "off"
    public String flashMode = "off";
    // Picture size asked for with g(...)
    public int pictureWidth;
    public int pictureHeight;
    // Last tap-to-focus point, as a share of the view's width and height
    public float focusX = 0.5f;
    public float focusY = 0.5f;
    public String filterConfig;
    public float filterIntensity = 1f;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // The filtered frame last shown, and what it was made from
    public Bitmap preview;
    public String previewKey;

    public CameraRecordGLSurfaceView(Context context) {
        super(context);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
        postInvalidate();
    }

    // setFlashLightMode
    public void f(String mode) {
        flashMode = mode;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        postInvalidate();
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        postInvalidate();
    }

    // setPictureSize(width, height, bigger)
    public void g(int width, int height, boolean bigger) {
        pictureWidth = width;
        pictureHeight = height;
    }

    // resumePreview: opens the camera facing as y says when none is open
    public void e() {
        zc.a_2 camera = zc.a_2.a();
        if (!camera.opened) {
            camera.open(y);
        }
        postInvalidate();
    }

    public void onResume() {
        // Nothing to resume: no GL thread
    }

    public void onPause() {
        // Nothing to pause: no GL thread
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void setZOrderOnTop(boolean onTop) {
        // A plain view has no surface to order
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        // A plain view has no surface to order
    }

    // focusAtPoint: keeps the point; focusing succeeds while a camera is open
    public void handleTap(float x, float y, Camera.AutoFocusCallback callback) {
        focusX = x;
        focusY = y;
        if (callback != null) {
            callback.onAutoFocus(zc.a_2.a().opened, null);
        }
    }

    // takePicture: the current frame, mirrored for the front camera when asked, through the config at the
    // intensity; null to the callback when no camera is open
    public void h(cd.c_2.c_3 callback, Camera.ShutterCallback shutter, String config, float intensity, boolean mirror) {
        zc.a_2 camera = zc.a_2.a();
        if (!camera.opened) {
            callback.a(null);
            return;
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        Bitmap frame = camera.frame();
        if (mirror && !camera.back) {
            Matrix flip = new Matrix();
            flip.setScale(-1, 1);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), flip, false);
        }
        callback.a(CGENativeLibrary.filterImage_MultipleEffects(frame, config, intensity));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        zc.a_2 camera = zc.a_2.a();
        if (!camera.opened || getWidth() == 0 || getHeight() == 0) {
            canvas.drawColor(0xFF000000);
            return;
        }
        String key = camera.back + " " + camera.j + "x" + camera.i + " " + filterIntensity + " " + filterConfig;
        if (!key.equals(previewKey)) {
            preview = CGENativeLibrary.filterImage_MultipleEffects(camera.frame(), filterConfig, filterIntensity);
            previewKey = key;
        }
        Bitmap frame = preview;
        float scaleX = getWidth() / (float) frame.getWidth();
        float scaleY = getHeight() / (float) frame.getHeight();
        float scale = fitFullView ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int w = Math.round(frame.getWidth() * scale);
        int h = Math.round(frame.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        canvas.drawBitmap(frame, null, new Rect(left, top, left + w, top + h), paint);
    }
}
