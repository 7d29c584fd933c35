/*
 * Keeps per-session timing: an id, start and end times, and named marks stamped the first time
 * each mark is recorded. The mark map is guarded by lock, and the copy constructor takes the
 * source's lock while copying it, so a copy sees a consistent set of marks. The two byte arrays
 * come from native AAITelemetryJNI calls when a session is created and are cloned for copies.
 */
package app.event;

import aai.telemetry.AAITelemetryJNI;

import java.util.HashMap;

public final class TelemetrySession {
    public final String sessionId;
    public Long startTimeMillis;
    public Long endTimeMillis = null;
    public final HashMap<String, Long> markTimes;
    public final byte[] keyBytes;
    public final byte[] saltBytes;
    public final Object lock = new Object();

    /**
     * Returns an independent copy, or the argument itself if copying throws for any reason.
     */
    public static TelemetrySession copyOrSelf(TelemetrySession telemetrySession) {
        TelemetrySession copy = null;
        try {
            copy = new TelemetrySession(telemetrySession);
        } catch (Exception ignored) {
        }
        return copy != null ? copy : telemetrySession;
    }

    public final Long getMarkTime(String key) {
        if (key == null) {

            return null;
        }
        synchronized (this.lock) {
            return (Long) this.markTimes.get(key);
        }
    }

    public final void recordMark(String key) {
        if (key == null) {
            return;
        }
        synchronized (this.lock) {
            // First write wins: recording the same key again keeps the original timestamp.
            if (!this.markTimes.containsKey(key)) {
                this.markTimes.put(key, Long.valueOf(System.currentTimeMillis()));
            }
        }
    }

    public TelemetrySession(TelemetrySession other) {
        this.keyBytes = (byte[]) other.keyBytes.clone();
        this.saltBytes = (byte[]) other.saltBytes.clone();
        this.startTimeMillis = other.startTimeMillis;
        this.sessionId = other.sessionId;
        this.endTimeMillis = other.endTimeMillis;
        synchronized (other.lock) {
            this.markTimes = new HashMap(other.markTimes);
        }
    }

    public TelemetrySession(String sessionId) {
        AAITelemetryJNI.O0ooE(sessionId);
        this.sessionId = sessionId;
        this.keyBytes = AAITelemetryJNI.O0();
        this.saltBytes = AAITelemetryJNI.O0o();
        this.markTimes = new HashMap();
    }
}
