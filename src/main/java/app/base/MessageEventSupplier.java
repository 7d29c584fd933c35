/*
 * Builds a new TelemetryEvent from a message string on each get. The event's source is the message
 * text, its attributes start as an empty map and completed is false.
 */
package app.base;

import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

public final class MessageEventSupplier implements DataSupplier<TelemetryEvent> {
    public final String message;

    public MessageEventSupplier(String message) {
        this.message = message;
    }

    @Override
    public final TelemetryEvent get() {
        // String.valueOf turns a null message into the text "null" instead of failing.
        String eventName = String.valueOf(this.message);
        HashMap<String, Object> properties = new HashMap<>();
        TelemetryEvent telemetryEvent = new TelemetryEvent();
        telemetryEvent.source = eventName;
        if (properties.containsKey("result")) {
            Object result = properties.get("result");
            if (result instanceof Boolean && (Boolean) result) {
                properties.remove("failed_reason");
            }
        }
        telemetryEvent.attributes = properties;
        // Because completed is false, reportEvent asks sendPending for a high-priority upload of
        // this event.
        telemetryEvent.completed = false;
        return telemetryEvent;
    }
}
