package transport;

/** Told when an event was handed on for sending: exception is null on success. */
public interface ScheduleListener {
    void onScheduled(Exception exception);
}
