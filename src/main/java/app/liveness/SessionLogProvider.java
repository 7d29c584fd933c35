/*
 * Supplies a session_log snapshot whose only attribute, "logs", holds what LivenessUtils.getLogs
 * returns when get is called; each call builds a new snapshot that is not marked completed.
 */
package app.liveness;

import java.util.HashMap;

import app.event.DataSupplier;
import app.event.TelemetrySnapshot;

public final class SessionLogProvider implements DataSupplier {
    @Override
    public final Object get() {
        return createEvent();
    }

    public final Object createEvent() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("logs", LivenessUtils.getLogs());

        TelemetrySnapshot snapshot = new TelemetrySnapshot();
        snapshot.source = "session_log";
        snapshot.attributes = attributes;
        snapshot.completed = false;
        return snapshot;
    }
}
