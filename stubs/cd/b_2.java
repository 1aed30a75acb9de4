// Stand-in for CGE's release event of the camera view: stops the camera, then tells the callback if one is given.
package cd;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class b_2 implements Runnable {
    public final CameraRecordGLSurfaceView view;
    // Run once released; may be null
    public final Runnable releasedCallback;

    public b_2(CameraRecordGLSurfaceView view, Runnable releasedCallback) {
        this.view = view;
        this.releasedCallback = releasedCallback;
    }

    @Override
    public void run() {
        zc.a_2.a().e();
        view.postInvalidate();
        if (releasedCallback != null) {
            releasedCallback.run();
        }
    }
}
