// Stand-in for Firebase Performance's timestamp (not served here).
package com.google.firebase.perf.util;

public class Timer {
    /** Wall-clock time in microseconds. */
    public final long a;
    private final long elapsedNanos;

    public Timer() {
        this.a = System.currentTimeMillis() * 1000L;
        this.elapsedNanos = System.nanoTime();
    }

    /** Microseconds from this timestamp to the later one. */
    public long b(Timer end) {
        return (end.elapsedNanos - elapsedNanos) / 1000L;
    }
}
