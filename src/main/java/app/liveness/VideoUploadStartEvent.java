/*
 * Builds the upload start event for the best image, recording only its byte length.
 */
package app.liveness;

import java.util.HashMap;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class VideoUploadStartEvent implements DataSupplier {
    public final byte[] data;

    public VideoUploadStartEvent(byte[] data) {
        this.data = data;
    }

    @Override
    public final Object get() {
        String eventName = String.valueOf(FlowEvent.UPLOAD_VIDEO_START);
        HashMap<String, Object> attrs = new HashMap<>();
        // The length is that of the unencrypted bytes, so data must be non-null.
        attrs.put("video_byte_count", this.data.length);

        TelemetryEvent event = new TelemetryEvent();
        event.source = eventName;
        // There is no result key, so the failed_reason handling leaves the map unchanged.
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
