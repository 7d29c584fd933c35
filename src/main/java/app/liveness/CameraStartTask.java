package app.liveness;

import android.widget.FrameLayout;

import app.bus.SharedRecorder;
import app.event.TelemetrySession;
import app.image.CameraUtils;

/**
 * Opens the background camera of a {@link LivenessView2} after a detection reset.
 */
public final class CameraStartTask implements Runnable {

    public final LivenessView2.Owner owner;

    public CameraStartTask(LivenessView2.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LivenessView2 view = owner.view;
        int DEFAULT_STATE = LivenessView2.DEFAULT_STATE;
        // When feature 5 is off, no background camera is created and nothing is logged.
        if (!SdkUtils.isFaceFeatureEnabled(5))
            return;
        try {
            CameraHost cameraHost = new CameraHost(view.getContext());
            view.cameraView = cameraHost;
            // A 1x1 layout keeps the camera view attached while taking almost no screen space.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
            cameraHost.setLayoutParams(layoutParams);
            view.addView(view.cameraView);
            TelemetrySession session = view.faceView.getSessionData();
            CameraHost cameraHost2 = view.cameraView;
            // The camera and the op_bk_start log both use the session returned by copyOrSelf.
            TelemetrySession session2 = TelemetrySession.copyOrSelf(session);
            CaptureViewRef viewRef = new CaptureViewRef(view);
            cameraHost2.session = session2;
            SharedRecorder.getInstance().logEvent("op_bk_start", session2);
            int cameraId = CameraUtils.findCameraIdByFacing(0);
            cameraHost2.openCamera(cameraId, new PictureCaptureCallback(cameraHost2, viewRef, session2, cameraId));
        } catch (Exception e) {
            SharedRecorder recorder = SharedRecorder.getInstance();
            recorder.reportError(e, recorder.defaultSession);
        }
    }
}
