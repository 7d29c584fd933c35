/*
 * Keeps one event's data as final fields set only through Builder: build checks that payload, id
 * and origin are non-null and hands the builder to the private constructor, which copies each
 * field across. toBuilder goes the other way, filling a new Builder from every getter, so changing
 * one builder field and building again gives a record that differs only there.
 */
package app.analytics5;

import androidx.annotation.NonNull;

/**
 * The stored form of {@link AnalyticsEvent.EventData}: every value is fixed at build time, and
 * {@link #toBuilder()} gives a builder holding all of them, so a copy changes only what it sets.
 */
public final class EventDataRecord extends AnalyticsEvent.EventData {
    private final EventPayload payload;
    private final boolean finished;
    /**
     * Shared by reference with any builder made from this record; AccountApiHolder rejects
     * changes, so the copy and the original keep the same parts.
     */
    private final AccountApiHolder<EventContext> contexts;
    private final String id;
    private final int level;
    private final String origin;
    private final EventDevice device;
    /** The end time; null while the session has not ended. */
    private final Long endTime;
    private final long timestamp;
    private final EventSession eventSession;
    private final EventUser user;

    private EventDataRecord(Builder builder) {
        this.payload = builder.payload;
        this.finished = builder.finished;
        this.contexts = builder.contexts;
        this.id = builder.id;
        this.level = builder.level;
        this.origin = builder.origin;
        this.device = builder.device;
        this.endTime = builder.endTime;
        this.timestamp = builder.timestamp;
        this.eventSession = builder.eventSession;
        this.user = builder.user;
    }

    @NonNull
    @Override
    public EventPayload payload() {
        return payload;
    }

    @Override
    public boolean active() {
        // active() reports the finished value given to the builder; Builder(source) reads it back
        // through active(), so a copy keeps it.
        return finished;
    }

    @Override
    public AccountApiHolder<EventContext> contexts() {
        return contexts;
    }

    @NonNull
    @Override
    public String id() {
        return id;
    }

    @Override
    public int level() {
        return level;
    }

    @NonNull
    @Override
    public String origin() {
        return origin;
    }

    @Override
    public EventDevice device() {
        return device;
    }

    @Override
    public Long session() {
        // session() reports the end time, which may be null.
        return endTime;
    }

    @Override
    public long timestamp() {
        return timestamp;
    }

    @Override
    public EventSession eventSession() {
        return eventSession;
    }

    @Override
    public EventUser eventUser() {
        return user;
    }

    @NonNull
    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    /** Collects the values of one event data record; {@link #build()} checks the required ones. */
    public static final class Builder {
        public EventPayload payload;
        public boolean finished;
        public AccountApiHolder<EventContext> contexts;
        public String id;
        public int level;
        public String origin;
        public EventDevice device;
        public Long endTime;
        public long timestamp;
        public EventSession eventSession;
        public EventUser user;

        public Builder() {
        }

        /**
         * Reads every value through the getters, so any EventData implementation can be the
         * source, not only this class.
         */
        public Builder(AnalyticsEvent.EventData source) {
            this.payload = source.payload();
            this.finished = source.active();
            this.contexts = source.contexts();
            this.id = source.id();
            this.level = source.level();
            this.origin = source.origin();
            this.device = source.device();
            this.endTime = source.session();
            this.timestamp = source.timestamp();
            this.eventSession = source.eventSession();
            this.user = source.eventUser();
        }

        public EventDataRecord build() {
            // Collects the name of each null required field, in the order payload, id, origin; for
            // example a null payload and origin give the message "Missing required properties:
            // payload origin".
            String missing = "";
            if (payload == null) {
                missing += " payload";
            }
            if (id == null) {
                missing += " id";
            }
            if (origin == null) {
                missing += " origin";
            }
            // Nothing appended means all three are set; the other fields, including contexts,
            // device and the session end time, may stay null, and level and timestamp default to
            // 0.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new EventDataRecord(this);
        }
    }
}
