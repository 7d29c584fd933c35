/*
 * Keeps one analytics event as public final fields filled from a Builder; build requires event,
 * locale, map, name and group to be non-null, and the constructor copies all eight builder fields.
 * Builder(source) reads them back through the getters, so a copy keeps everything it does not
 * reassign, such as its eventData.
 */
package app.analytics5;

import androidx.annotation.NonNull;

/**
 * The stored form of {@link AnalyticsEvent}: values fixed at build time. {@link Builder} starts from
 * an existing event, so {@link AnalyticsEvent#copyWith} replaces only the event data.
 */
public final class ListStateHandler extends AnalyticsEvent {
    public final String event;
    /**
     * May be null: build does not check it, unlike the string fields.
     */
    public final EventData eventData;
    public final String locale;
    public final String map;
    public final String name;
    public final EventBatch eventBatch;
    /**
     * Not checked by build; an unset builder leaves it 0.
     */
    public final int kind;
    public final String group;

    private ListStateHandler(Builder builder) {
        this.event = builder.event;
        this.eventData = builder.eventData;
        this.locale = builder.locale;
        this.map = builder.map;
        this.name = builder.name;
        this.eventBatch = builder.eventBatch;
        this.kind = builder.kind;
        this.group = builder.group;
    }

    @NonNull
    @Override
    public String event() {
        return event;
    }

    @Override
    public EventData eventData() {
        return eventData;
    }

    @NonNull
    @Override
    public String locale() {
        return locale;
    }

    @NonNull
    @Override
    public String map() {
        return map;
    }

    @NonNull
    @Override
    public String name() {
        return name;
    }

    @Override
    public EventBatch eventBatch() {
        return eventBatch;
    }

    @Override
    public int kind() {
        return kind;
    }

    @NonNull
    @Override
    public String group() {
        return group;
    }

    /** Collects an event's values; {@link #build()} checks the required ones. */
    public static final class Builder {
        public String event;
        public EventData eventData;
        public String locale;
        public String map;
        public String name;
        public EventBatch eventBatch;
        public int kind;
        public String group;

        public Builder() {
        }

        /**
         * Takes the values from any AnalyticsEvent through its getters, including a nullable
         * eventData and eventBatch.
         */
        public Builder(AnalyticsEvent source) {
            this.event = source.event();
            this.eventData = source.eventData();
            this.locale = source.locale();
            this.map = source.map();
            this.name = source.name();
            this.eventBatch = source.eventBatch();
            this.kind = source.kind();
            this.group = source.group();
        }

        public ListStateHandler build() {
            // Lists each null required field in order; for example, only locale and group null
            // gives "Missing required properties: locale group", while no null field lets build go
            // on.
            String missing = "";
            if (event == null) {
                missing += " event";
            }
            if (locale == null) {
                missing += " locale";
            }
            if (map == null) {
                missing += " map";
            }
            if (name == null) {
                missing += " name";
            }
            if (group == null) {
                missing += " group";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Only reached with all five required strings set, so the @NonNull getters return
            // non-null.
            return new ListStateHandler(this);
        }
    }
}
