package events;

/**
 * Something that publishes {@link Event}s to its listeners.
 */
public interface EventSource {

    /** Hears the events of a source. */
    interface Listener {
        void onEvent(Event event);

        /**
         * Stands for a listener inside its source: this$0 is that source, which a failure while
         * delivering is reported against (TaskRunnable).
         */
        final class Delegate {
            public final EventSource this$0;

            public Delegate(EventSource source) {
                this.this$0 = source;
            }
        }
    }
}
