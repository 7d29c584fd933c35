package scheduling;

import eventcontext.EventContext;

/** Schedules the sending of stored events; its store gives the events waiting for a context. */
public final class WorkScheduler {
    /** The events waiting for one context. */
    public interface Store {
        Object loadFor(EventContext context);
    }

    public final Store store;

    public WorkScheduler(Store store) {
        this.store = store;
    }
}
