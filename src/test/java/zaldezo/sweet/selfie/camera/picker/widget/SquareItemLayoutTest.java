package zaldezo.sweet.selfie.camera.picker.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareItemLayoutTest {
    // A picker grid cell is as tall as it is wide, whatever height its row offers.
    @Test
    public void cellIsSquare() {
        SquareItemLayout cell = new SquareItemLayout(Robolectric.buildActivity(android.app.Activity.class).get(), null);
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.AT_MOST));
        assertEquals(300, cell.getMeasuredWidth());
        assertEquals(300, cell.getMeasuredHeight());
    }
}
