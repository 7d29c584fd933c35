package eventcontext;

import java.util.Arrays;

/**
 * Where a stored event goes: the backend's name, the priority it is sent with and the backend's
 * extra bytes (null when there are none). Built with {@link EventContexts#newBuilder()}.
 */
public final class EventContext {

    private final String name;
    private final Priority priority;
    private final byte[] extras;

    EventContext(String name, Priority priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    public String getName() {
        return name;
    }

    public Priority getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventContext)) {
            return false;
        }
        EventContext other = (EventContext) o;
        return name.equals(other.name) && priority == other.priority && Arrays.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + priority.hashCode()) * 31 + Arrays.hashCode(extras);
    }

    @Override
    public String toString() {
        return "EventContext(" + name + ", " + priority + ")";
    }

    /** Collects the parts of a context; the name is required, the priority defaults to DEFAULT. */
    public static final class Builder {
        private String name;
        private Priority priority = Priority.DEFAULT;
        public byte[] extras;

        public Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.name = name;
            return this;
        }

        public Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        public EventContext build() {
            if (name == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new EventContext(name, priority, extras);
        }
    }
}
