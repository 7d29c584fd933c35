/*
 * Builds the failed camera-open telemetry event, with the same keys as the success event plus the
 * exception that stopped the open, and with the result set to false.
 */
package app.liveness;

import android.hardware.Camera;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class CameraOpenFailedEvent implements DataSupplier {
    public final LivenessDetectionView view;
    public final int cost;
    public final Exception exception;

    public CameraOpenFailedEvent(LivenessDetectionView view, int cost, Exception exception) {
        this.view = view;
        this.cost = cost;
        this.exception = exception;
    }

    @Override
    public final Object get() {
        // It shares the CAMERA_OPEN_FINISH key with the success event; only the result flag and
        // the throwable tell them apart.
        TelemetryEvent.Builder event = new TelemetryEvent.Builder(FlowEvent.CAMERA_OPEN_FINISH);
        event.setCostInMilliSeconds(this.cost);
        event.setResult(false);
        // Unlike the success event, previewSize may still be null here, and the size is then sent
        // as null instead of "width*height".
        event.put(view.previewSize == null ? null : view.previewSize.width + "*" + view.previewSize.height, "camera_preview_size");
        event.put(view.previewSizeList, "camera_preview_size_list");
        event.put(view.frontCameraId, "front_camera_id");
        event.put(view.backCameraId, "back_camera_id");
        event.put(Camera.getNumberOfCameras(), "camera_numbers");
        event.put(view.cameraAngle, "camera_angle");
        event.recordThrowable(this.exception);
        return event.build();
    }
}
