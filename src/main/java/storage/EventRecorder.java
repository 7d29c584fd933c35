/*
 * Builds the same three keys as the snapshot recorder, taken from an event, and passes them to
 * FileStore under EventType.EVENT.
 */
package storage;

import android.content.Context;

import app.event.TelemetryEvent;
import app.event.TelemetrySession;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps a telemetry event (its source, attributes and whether it completed) as an EVENT record. */
public final class EventRecorder {
    /**
     * This public mutable field stays null until some caller assigns it.
     */
    public static EventRecorder instance;

    public final void recordEvent(TelemetryEvent event, TelemetrySession session, Context context) {
        JSONObject record = new JSONObject();
        try {
            record.put("source", event.source);
            record.put("attributes", event.attributes != null ? new JSONObject(event.attributes) : JSONObject.NULL);
            record.put("completed", event.completed);
        } catch (JSONException e) {
            return;
        }
        // FileStore's result is discarded, whereas CrashRecorder returns the written file.
        FileStore.write(EventType.EVENT, context, session, record);
    }
}
