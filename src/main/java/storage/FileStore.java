package storage;

import android.content.Context;

import app.event.TelemetrySession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The telemetry records kept on the device: one file a record, in files/telemetry/<kind>, named
 * by the time it was written so that a listing is in writing order. The SDK's telemetry server is
 * not part of this app: upload has nowhere to send and answers false, so the records stay until a
 * pass drops them.
 */
public final class FileStore {
    /** One lock a kind, taken around a listing, its upload and the deletion of what was sent. */
    public static final ConcurrentHashMap<EventType, Lock> locks = new ConcurrentHashMap<>();

    private static final AtomicLong sequence = new AtomicLong();

    private FileStore() {
    }

    private static File folder(EventType type, Context context) {
        return new File(new File(context.getFilesDir(), "telemetry"), type.name().toLowerCase());
    }

    /** The kind's record files in writing order; null when there is no context or folder. */
    public static File[] listFiles(EventType type, Context context) {
        if (context == null) {
            return null;
        }
        File[] files = folder(type, context).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        }
        return files;
    }

    public static byte[] readFile(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /** Sends a batch to the telemetry server: there is none here, so nothing is sent. */
    public static boolean upload(byte[] body, String endpoint, HashMap<String, String> headers, String processName) {
        return false;
    }

    /**
     * Writes one record of the kind: the session's id, the time and the given fields, as JSON.
     * Returns the file, or null when there is no context or it cannot be written.
     */
    static File write(EventType type, Context context, TelemetrySession session, JSONObject record) {
        if (context == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        try {
            record.put("session_id", session != null ? session.sessionId : JSONObject.NULL);
            record.put("time", now);
        } catch (JSONException e) {
            return null;
        }
        File dir = folder(type, context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, String.format("%019d-%06d.json", now, sequence.incrementAndGet() % 1000000));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(record.toString().getBytes("UTF-8"));
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
