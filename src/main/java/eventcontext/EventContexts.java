package eventcontext;

/** Starts the builders of {@link EventContext}. */
public final class EventContexts {

    private EventContexts() {
    }

    public static EventContext.Builder newBuilder() {
        return new EventContext.Builder();
    }
}
