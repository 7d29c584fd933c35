package appevents;

/**
 * The state of the app-events queue: initialized turns true once its start-up task has run, and
 * until then TaskRunnable queues that task again on each activation.
 */
public final class EventQueue {

    public static volatile boolean initialized;

    private EventQueue() {
    }
}
