package synchronization;

/** Runs actions on the event store one at a time. */
public interface SyncGuard {
    /** One action run under the guard; its result is handed back to the caller. */
    interface GuardedAction {
        Object execute();
    }
}
