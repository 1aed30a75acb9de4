/*
 * LinearLayoutManager whose smoothScrollToPosition runs each scroll at a fixed pace of 100 ms per
 * inch, whatever the screen density.
 */
package zaldezo.sweet.selfie.camera.utility;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates unchanged, so the scroll direction comes from the layout manager.
                return super.computeScrollVectorForPosition(targetPosition);
            }

            // Milliseconds per pixel: 100 ms per inch of screen.
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At densityDpi 480 this is about 0.208 ms per pixel, so scrolling 1000 px takes
                // about 208 ms.
                return 100.0f / displayMetrics.densityDpi;
            }
        };
        // Target position of the scroll.
        smoothScroller.setTargetPosition(position);
        // The RecyclerView and State arguments are not used beyond taking the context for the
        // scroller.
        startSmoothScroll(smoothScroller);
    }
}
