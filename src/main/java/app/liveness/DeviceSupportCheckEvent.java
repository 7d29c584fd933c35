/*
 * Builds the device-support check telemetry event from the check's cost and outcome. On failure it
 * picks a single reason in priority order. The first is a quality threshold of -1 on the view's
 * detector, the second is a native layer that is not ready, and the third is an exception thrown
 * while reading the configured camera's info.
 */
package app.liveness;

import android.hardware.Camera;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

public final class DeviceSupportCheckEvent implements DataSupplier {
    public final LivenessDetectionView view;
    public final int cost;
    public final boolean success;

    public DeviceSupportCheckEvent(LivenessDetectionView view, int cost, boolean success) {
        this.view = view;
        this.cost = cost;
        this.success = success;
    }

    @Override
    public final Object get() {
        String eventName = String.valueOf(FlowEvent.DEVICE_SUPPORT_CHECK_FINISH);
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("cost_in_milli_seconds", this.cost);
        attrs.put("result", this.success);
        if (!this.success) {
            Object reason = null;
            // The first matching check wins, e.g. a threshold of -1 reports the angle reason even
            // when the native layer is also unavailable.
            if (this.view.cameraSession.qualityThreshold == -1) {
                reason = "camera angle -1";
            } else if (!NativeBridge.isNativeReady()) {
                reason = "JNI disable";
            } else {
                try {
                    Camera.CameraInfo camInfo = new Camera.CameraInfo();
                    // This call only probes the configured camera id; the info it fills is not
                    // read afterwards.
                    Camera.getCameraInfo(LivenessConfig.cameraId, camInfo);
                } catch (Exception e) {
                    reason = e;
                }
            }
            // A readable camera leaves no failure reason
            if (reason != null) {
                attrs.put("failed_reason", reason);
            }
        }

        TelemetryEvent event = new TelemetryEvent();
        event.source = eventName;
        // Success events carry no failed_reason; on this path the map already lacks one, because
        // the reason is only added on failure.
        if (attrs.containsKey("result")) {
            Object outcome = attrs.get("result");
            if (outcome instanceof Boolean && (Boolean) outcome) {
                attrs.remove("failed_reason");
            }
        }
        event.attributes = attrs;
        event.completed = false;
        return event;
    }
}
