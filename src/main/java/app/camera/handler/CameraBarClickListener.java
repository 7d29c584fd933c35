package app.camera.handler;

import android.view.View;

import camera2.CameraController;

import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3;

/** Click handler shared by camera screen buttons; {@code action} selects which button it serves. */
public final class CameraBarClickListener implements View.OnClickListener {
    public final int action;
    public final CameraActivityV3 activity;

    public CameraBarClickListener(CameraActivityV3 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 goes back (the toolbar's back button), 1 returns the photo path to the caller,
        // and any other value toggles capturing and restarts the camera.
        switch (action) {
            case 0:
                {
                    activity.finishActivity();
                    return;
                }
            case 1:
                {
                    activity.getIntent().putExtra("PHOTO_PATH", activity.getLastPath());
                    // -1 is Activity.RESULT_OK. The path travels in the "PHOTO_PATH" extra of the
                    // same intent.
                    int resultCode = -1;
                    activity.setResult(resultCode, activity.getIntent());
                    activity.finish();
                    return;
                }
            default:
                {
                    boolean current = activity.getCaptureMode();
                    boolean flipped = !current;
                    // The field is flipped before it is read back, so the settings and startCamera
                    // both receive the new state.
                    activity.setCaptureMode(flipped);
                    CameraController cameraHelper = activity.getCameraHelper();
                    boolean isCapturing = activity.getCaptureMode();
                    cameraHelper.getCallback().setCapturing(isCapturing);
                    int previewHeight = cameraHelper.getTargetHeight();
                    int previewWidth = cameraHelper.getTargetWidth();
                    cameraHelper.startCamera(isCapturing, previewWidth, previewHeight);
                    return;
                }
        }
    }
}
