package events;

/** Told when delivering to the listeners of a source failed, and why. */
public interface FailureCallback {
    void onFailure(EventSource source, Throwable throwable);
}
