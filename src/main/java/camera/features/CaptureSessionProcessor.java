/*
 * Function object that, on each apply call, passes the camera device, surface config and output
 * surface list fixed at construction to a2_2.w and returns its z9.a_2 result.
 */
package camera.features;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import app.analytics4.a2_2;

public final class CaptureSessionProcessor implements y0.a_2 {
    public final q.b_2 sessionFactory;
    public final CameraDevice cameraDevice;
    public final p0.h_2 surfaceConfig;
    public final List outputSurfaces;

    public CaptureSessionProcessor(t.a_2 sessionFactory, CameraDevice cameraDevice, p0.h_2 surfaceConfig, List list) {
        this.sessionFactory = sessionFactory;
        this.cameraDevice = cameraDevice;
        this.surfaceConfig = surfaceConfig;
        this.outputSurfaces = list;
    }

    @Override // y0.a_2
    public final z9.a_2 apply(Object obj) {
        q.b_2 sessionFactory = this.sessionFactory;
        CameraDevice cameraDevice = this.cameraDevice;
        p0.h_2 surfaceConfig = this.surfaceConfig;
        List outputSurfaces = this.outputSurfaces;
        List surfaces = (List) obj;
        // The factory is stored as q.b_2 but built from a t.a_2, so it is cast back here to reach
        // its c field, which a2_2.w receives as an a2_2.
        return a2_2.w((a2_2) ((t.a_2) sessionFactory).c, cameraDevice, surfaceConfig, outputSurfaces);
    }
}
