package app.liveness;

/**
 * Capture listener that keeps a reference to its {@link LivenessView2}.
 */
public final class CaptureViewRef implements CameraHost.CaptureListener {

    /**
     * Kept so the capture callback can reach the view that opened the background camera.
     */
    public final LivenessView2 view;

    public CaptureViewRef(LivenessView2 view) {
        this.view = view;
    }
}
