// Stand-in for CGE's switch-camera event: reopens the camera facing the way the view's y says (true = back).
package cd;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class a_2 implements Runnable {
    public final CameraRecordGLSurfaceView view;

    public a_2(CameraRecordGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        zc.a_2 camera = zc.a_2.a();
        camera.e();
        camera.open(view.y);
        view.postInvalidate();
    }
}
