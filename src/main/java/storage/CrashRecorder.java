package storage;

import android.content.Context;

import app.event.TelemetrySession;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps a crash or warning (a stack trace) as a CRASH record. */
public final class CrashRecorder {
    public static CrashRecorder instance;

    /** kind is "Crash" or "Warning". Returns the record's file, or null when none was written. */
    public final File record(String trace, String kind, TelemetrySession session, Context context) {
        JSONObject record = new JSONObject();
        try {
            record.put("kind", kind);
            record.put("trace", trace);
        } catch (JSONException e) {
            return null;
        }
        return FileStore.write(EventType.CRASH, context, session, record);
    }
}
