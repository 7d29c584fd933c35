/*
 * Builds the successful camera-open telemetry event on demand, using the cost given at
 * construction and the preview, camera-id and angle details that the view holds when get() runs.
 */
package app.liveness;

import android.hardware.Camera;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class CameraOpenEvent implements DataSupplier {
    public final LivenessDetectionView view;
    public final int cost;

    public CameraOpenEvent(LivenessDetectionView view, int cost) {
        this.view = view;
        this.cost = cost;
    }

    @Override
    public final Object get() {
        TelemetryEvent.Builder event = new TelemetryEvent.Builder(FlowEvent.CAMERA_OPEN_FINISH);

        event.setCostInMilliSeconds(this.cost);
        event.setResult(true);
        // previewSize must be set here; its size is sent as "width*height", e.g. 1280 and 720 give
        // "1280*720".
        event.put(view.previewSize.width + "*" + view.previewSize.height, "camera_preview_size");
        event.put(view.previewSizeList, "camera_preview_size_list");
        event.put(view.frontCameraId, "front_camera_id");
        event.put(view.backCameraId, "back_camera_id");
        // The camera count is queried from the platform at the moment the event is built.
        event.put(Camera.getNumberOfCameras(), "camera_numbers");
        event.put(view.cameraAngle, "camera_angle");

        return event.build();
    }
}
