/*
 * Builds the initialization completion event for the "not_open" outcome, recording a fixed false
 * result and the time elapsed since startTimeMillis.
 */
package app.liveness;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

public final class DvInitNotOpenEvent implements DataSupplier {
    public final long startTimeMillis;

    public DvInitNotOpenEvent(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final Object get() {
        String eventName = String.valueOf(FlowEvent.DV_INIT_FINISH);
        HashMap<String, Object> attrs = new HashMap<>();
        // Elapsed time is measured when get() runs, not at construction.
        attrs.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - this.startTimeMillis));
        attrs.put("result", false);
        attrs.put("failed_reason", "not_open");

        TelemetryEvent event = new TelemetryEvent();
        event.source = eventName;
        // Because the result is fixed to false, the failed_reason entry always survives this
        // check.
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
