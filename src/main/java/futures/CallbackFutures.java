package futures;

/**
 * Futures completed through a callback: a {@link CompletionBinder} is handed the
 * {@link Completion} of a pending result and keeps it until the work it starts is done
 * (StartupTask, BoundListener).
 */
public final class CallbackFutures {

    private CallbackFutures() {
    }

    /** Completes a pending result, once: later calls return false. */
    public interface Completion {
        boolean set(Object value);

        boolean setException(Throwable throwable);
    }

    /** Takes the completion of a new pending result; what it returns is only a label for it. */
    public interface CompletionBinder {
        Object attach(Completion completion);
    }
}
