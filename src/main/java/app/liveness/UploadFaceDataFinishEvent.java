/*
 * Builds the face-data upload completion event from the parsed reply and the response pair,
 * carrying the result, the failure message and the cost.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.util.Pair;

import java.util.HashMap;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class UploadFaceDataFinishEvent implements DataSupplier {
    public final ResultEntity entity;
    public final Pair pair;

    public UploadFaceDataFinishEvent(ResultEntity entity, Pair pair) {
        this.entity = entity;
        this.pair = pair;
    }

    @Override
    public final Object get() {
        String eventName = String.valueOf(FlowEvent.UPLOAD_FACE_DATA_FINISH);
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("result", this.entity.b);
        attrs.put("failed_reason", this.entity.e);
        // The pair's second element is unboxed as the cost in milliseconds.
        attrs.put("cost_in_milli_seconds", ((Integer) this.pair.second).intValue());

        TelemetryEvent event = new TelemetryEvent();
        event.source = eventName;
        // A successful reply drops failed_reason, e.g. result true with message "m" leaves only
        // result and cost; a failed reply keeps the message.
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
