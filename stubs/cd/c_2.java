// Stand-in for CGE's camera view callbacks: c_3 receives a taken picture.
package cd;

import android.graphics.Bitmap;

public class c_2 {
    public interface c_3 {
        // The picture, or null when none could be taken
        void a(Bitmap bitmap);
    }
}
