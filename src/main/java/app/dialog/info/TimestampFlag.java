/*
 * Mutable pair of a long time and a boolean flag.
 */
package app.dialog.info;

public final class TimestampFlag {
    public long time;
    public boolean enabled;

    public TimestampFlag(long time, boolean enabled) {
        this.time = time;
        this.enabled = enabled;
    }
}
