package app.listeners;

import android.hardware.Camera;

import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import java.util.Objects;

public final class ContinuousFocusCallbackAlt implements Camera.AutoFocusCallback {
    public final CameraActivity activity;

    public ContinuousFocusCallbackAlt(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        CameraActivity ownerActivity = this.activity;
        // Only a failed focus attempt is acted on; success is ignored.
        if (!success) {
            try {
                // Throws if cameraView is null; the catch below then skips the focus-mode change.
                Objects.requireNonNull(ownerActivity.cameraView);
                zc.a_2.a().setFocusMode("continuous-video");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
