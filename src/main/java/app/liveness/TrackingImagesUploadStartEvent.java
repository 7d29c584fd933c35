/*
 * Builds the tracking-images upload start event, recording only the archive's size in bytes under
 * byte_count.
 */
package app.liveness;

import java.io.File;
import java.util.HashMap;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class TrackingImagesUploadStartEvent implements DataSupplier {
    public final String path;

    public TrackingImagesUploadStartEvent(String path) {
        this.path = path;
    }

    @Override
    public final Object get() {
        String eventName = String.valueOf(FlowEvent.UPLOAD_TRACKING_IMAGES_START);
        HashMap<String, Object> attrs = new HashMap<>();
        // The size is read when get() runs; a missing file reports 0.
        attrs.put("byte_count", new File(this.path).length());

        TelemetryEvent event = new TelemetryEvent();
        event.source = eventName;
        // There is no result key, so this check leaves the attributes unchanged.
        if (attrs.containsKey("result")) {
            Object outcome = attrs.get("result");
            if (outcome instanceof Boolean && (Boolean) outcome) {
                attrs.remove("failed_reason");
            }
        }
        event.attributes = attrs;
        event.completed = true;
        return event;
    }
}
