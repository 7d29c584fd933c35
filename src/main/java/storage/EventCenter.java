/*
 * Builds a JSON record from a telemetry snapshot and passes it to FileStore under EventType.LOG.
 * Callers share the single instance that getInstance returns.
 */
package storage;

import android.content.Context;

import app.event.TelemetrySession;
import app.event.TelemetrySnapshot;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps a log snapshot (its source, attributes and whether it completed) as a LOG record. */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public final void recordSnapshot(TelemetrySnapshot snapshot, TelemetrySession session, Context context) {
        JSONObject record = new JSONObject();
        try {
            record.put("source", snapshot.source);
            // A missing attributes map is stored as JSONObject.NULL, so the key stays in the
            // record. A plain null would drop the key.
            record.put("attributes", snapshot.attributes != null ? new JSONObject(snapshot.attributes) : JSONObject.NULL);
            record.put("completed", snapshot.completed);
        } catch (JSONException e) {
            // If the JSON cannot be built, the snapshot is dropped and nothing is written.
            return;
        }
        FileStore.write(EventType.LOG, context, session, record);
    }
}
