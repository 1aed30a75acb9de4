package org.wysaid.nativePort;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class) // MyApplication does not compile yet
public class CGEDeformFilterWrapperTest {
    // A drag moves the pixels near the touch, far ones stay; restore brings the picture back
    @Test
    public void deformAndRestore() {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 0; y < 200; y++) {
            for (int x = 90; x < 110; x++) {
                picture.setPixel(x, y, Color.BLACK);
            }
        }
        CGEImageHandler handler = new CGEImageHandler();
        handler.setBitmap(picture);
        CGEDeformFilterWrapper deform = CGEDeformFilterWrapper.create(100, 100, 10f);
        handler.setFilterWithAddres(deform.getNativeAddress());
        // The view is 400 x 400 over the 200 x 200 picture: the drag goes from (200, 100) to (260, 100)
        deform.forwardDeform(200, 100, 260, 100, 400, 400, 80, 0.02f);
        handler.processFilters();
        Bitmap moved = handler.getResultBitmap();
        assertTrue(Color.red(moved.getPixel(112, 50)) < 50);
        assertTrue(Color.red(moved.getPixel(95, 180)) < 50);
        deform.restore();
        handler.processFilters();
        Bitmap back = handler.getResultBitmap();
        assertTrue(Color.red(back.getPixel(112, 50)) > 200);
        assertFalse(moved.sameAs(back));
    }
}
