/*
 * Wraps one TelemetryEvent and, on each get, builds a new TelemetrySnapshot with the event's
 * source and completed flag. The attributes are copied into a fresh HashMap, so adding or removing
 * keys in the snapshot does not change the event's map.
 */
package app.base;

import app.event.DataSupplier;
import app.event.TelemetryEvent;
import app.event.TelemetrySnapshot;

import java.util.HashMap;

public final class EventDataSupplier implements DataSupplier<TelemetrySnapshot> {
    public final TelemetryEvent event;

    public EventDataSupplier(TelemetryEvent event) {
        this.event = event;
    }

    @Override
    public final TelemetrySnapshot get() {
        String source = this.event.source;
        HashMap<String, Object> attributes = new HashMap<>();
        TelemetryEvent event = this.event;
        boolean completed = event.completed;
        // putAll throws NullPointerException if the event's attributes map is null.
        attributes.putAll(event.attributes);
        TelemetrySnapshot snapshot = new TelemetrySnapshot();
        snapshot.source = source;
        snapshot.attributes = attributes;
        snapshot.completed = completed;
        return snapshot;
    }
}
