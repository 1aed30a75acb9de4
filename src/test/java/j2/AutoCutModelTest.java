package j2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.io.File;
import java.io.FileNotFoundException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class) // MyApplication does not compile yet
public class AutoCutModelTest {
    // A figure on a plain ground: the figure is in the mask, the ground is not
    @Test
    public void maskSeparatesFigureFromPlainBackground() throws Exception {
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Auto_bg_file/data_autocut_example_vendor.pb");
        model.getParentFile().mkdirs();
        model.createNewFile();
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(90, 160, 90));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 190, 160));
        new Canvas(photo).drawRect(40, 30, 80, 160, paint);
        Bitmap mask = new AutoCutModel(model).mask(photo);
        assertEquals(255, Color.alpha(mask.getPixel(60, 100)));
        assertEquals(0, Color.alpha(mask.getPixel(10, 10)));
        assertEquals(0, Color.alpha(mask.getPixel(110, 150)));
    }

    @Test(expected = FileNotFoundException.class)
    public void noModelWithoutTheDownload() throws Exception {
        new AutoCutModel(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Auto_bg_file/none.pb"));
    }
}
