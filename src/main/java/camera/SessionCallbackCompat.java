package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/** Capture-session callback calls that exist only from API 23 on. */
public final class SessionCallbackCompat {

    private SessionCallbackCompat() {
    }

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
