/*
 * Runnable that, when run, passes the timestamp fixed at construction to the view callback's
 * handleTimestamp.
 */
package app.liveness;

public final class TimestampedTask
implements Runnable {

    public final long timestampMs;
    public final LivenessDetectionView session;

    @Override
    public final void run() {
        session.livenessCallback.handleTimestamp(timestampMs);
    }

    public TimestampedTask(LivenessDetectionView livenessDetectionView, long timestampMs) {
        this.session = livenessDetectionView;
        this.timestampMs = timestampMs;
    }
}
