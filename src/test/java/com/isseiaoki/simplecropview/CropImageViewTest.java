package com.isseiaoki.simplecropview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class) // MyApplication does not compile yet
public class CropImageViewTest {
    // Left half red, right half blue, 200 x 100
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 0; y < 100; y++) {
            for (int x = 100; x < 200; x++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        return b;
    }

    // A 1:1 frame takes the middle square; dragged to the right, it takes the blue half
    @Test
    public void croppedBitmapIsTheFramedPart() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(picture());
        view.setCustomRatio(1, 1);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        Bitmap middle = view.getCroppedBitmap();
        assertEquals(100, middle.getWidth());
        assertEquals(100, middle.getHeight());
        assertEquals(Color.RED, middle.getPixel(10, 50));
        assertEquals(Color.BLUE, middle.getPixel(90, 50));
        // The view shows the picture at twice its size: a 200 px drag right moves the frame 100 px
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 400, 100, 0));
        Bitmap right = view.getCroppedBitmap();
        assertEquals(Color.BLUE, right.getPixel(1, 1));
        assertEquals(Color.BLUE, right.getPixel(99, 99));
        // Free mode frames the whole picture; a right turn swaps its sides
        view.setCropMode(CropImageView.CropMode.FREE);
        view.applyTransform(1);
        Bitmap turned = view.getCroppedBitmap();
        assertEquals(100, turned.getWidth());
        assertEquals(200, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(50, 10));
    }
}
