/*
 * Plain holder with the same three fields as TelemetryEvent.
 */
package app.event;

import java.util.Map;

public final class TelemetrySnapshot {
    public String source;

    public Map<String, Object> attributes;
    public boolean completed;
}
