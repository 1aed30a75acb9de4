// Stand-in for CGE's camera instance (the one device camera the camera view draws from). There is no camera
// here: an open camera gives a plain picture of the preview size as its frame.
package zc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class a_2 {
    static a_2 instance;

    // Preferred preview width and height
    public int j = 480;
    public int i = 640;
    // A camera is open, and which one (true = back)
    public boolean opened;
    public boolean back = true;
    // The focus mode last set
    public String focusMode;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public synchronized void open(boolean back) {
        this.back = back;
        opened = true;
    }

    // Stops (closes) the camera
    public synchronized void e() {
        opened = false;
    }

    public void setFocusMode(String mode) {
        focusMode = mode;
    }

    // The current frame: a j x i picture, a light disc on a blue-grey (back) or green-grey (front) ground
    public synchronized Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(j, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(back ? 0xFF607D8B : 0xFF6B8B60);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE8C4A8);
        canvas.drawCircle(j / 2f, i / 2f, Math.min(j, i) / 3f, paint);
        return frame;
    }
}
