/*
 * Builds the completion event for the initialization that began at startTimeMillis, with the
 * result taken from whether a client was obtained.
 */
package app.liveness;

import com.galbenia.vangogh.face.DVTokenClient;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

public final class DvInitFinishEvent implements DataSupplier {
    public final DVTokenClient client;
    public final long startTimeMillis;

    public DvInitFinishEvent(DVTokenClient client, long startTimeMillis) {
        this.client = client;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final Object get() {
        String eventName = String.valueOf(FlowEvent.DV_INIT_FINISH);
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("result", this.client != null);
        // Elapsed time is measured when get() runs and narrowed to int.
        attrs.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - this.startTimeMillis));
        // A null client gives result false with reason "no_client"; with a client, the null reason
        // entry is removed below, so the key is absent rather than null.
        attrs.put("failed_reason", this.client == null ? "no_client" : null);

        TelemetryEvent event = new TelemetryEvent();
        event.source = eventName;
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
