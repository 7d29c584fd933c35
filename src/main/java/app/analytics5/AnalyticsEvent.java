/*
 * Defines the read-only shape of an analytics event as nested abstract accessor classes: an event
 * exposes names, a kind, an optional batch of file items and an EventData record. EventData in
 * turn reaches a payload, a collection of contexts, device, session and user details. Contexts
 * carry attributes, timing and meta, and the attributes lead down to groups of entries, nodes,
 * items and keys. The only concrete behaviour is copyWith, which rebuilds the event through
 * builders so that the event data's end time, finished flag and user can be replaced without
 * mutating the original.
 */
package app.analytics5;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

public abstract class AnalyticsEvent {
    /**
     * One shared UTF-8 Charset, resolved once when the class is initialised, so callers need not
     * look it up by name for each encode or decode.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * A name/value pair; ContextAttributes returns collections of these as its primary and
     * secondary keys.
     */
    public abstract static class EventKey {
        @NonNull
        public abstract String getKeyName();

        @NonNull
        public abstract String getKeyValue();
    }

    /**
     * The per-event record that copyWith edits; every change goes through toBuilder() and a
     * rebuild rather than through setters.
     */
    public abstract static class EventData {
        @NonNull
        public abstract EventPayload payload();

        public abstract boolean active();

        public abstract AccountApiHolder<EventContext> contexts();

        @NonNull
        public abstract String id();

        public abstract int level();

        @NonNull
        public abstract String origin();

        public abstract EventDevice device();

        /**
         * Boxed Long, so a missing session value can be null, unlike the primitive timestamp
         * below.
         */
        public abstract Long session();

        public abstract long timestamp();

        /**
         * Describes the device the event came from: brand, model, screen density and whether it is
         * an emulator.
         */
        public abstract static class EventDevice {
            @NonNull
            public abstract String brand();

            public abstract boolean emulator();

            @NonNull
            public abstract String model();

            public abstract int screenDensity();

            public abstract static class DeviceOptions {

            }
        }

        /**
         * Session details reached through eventSession(): index, sequence, request id, text
         * fields, timestamp, client count and an active flag.
         */
        public abstract static class EventSession {
            @NonNull
            public abstract int index();

            public abstract int sequence();

            public abstract long requestId();

            @NonNull
            public abstract String id();

            @NonNull
            public abstract String value();

            @NonNull
            public abstract String label();

            public abstract long timestamp();

            public abstract int clients();

            public abstract boolean active();

            public abstract static class SessionOptions {

            }
        }

        /**
         * The event body; identifier and version are marked non-null, while category, subcategory,
         * label and source may be absent.
         */
        public abstract static class EventPayload {
            public abstract String category();

            public abstract String subcategory();

            public abstract String label();

            @NonNull
            public abstract String identifier();

            public abstract String source();

            public abstract PayloadOptions payloadOptions();

            @NonNull
            public abstract String version();

            public abstract static class PayloadOptions {
                @NonNull
                public abstract void clear();
            }
        }

        /**
         * One context entry of EventData.contexts(), combining attributes, timing, meta, a
         * timestamp and a non-null type string.
         */
        public abstract static class EventContext {
            @NonNull
            public abstract ContextAttributes attributes();

            @NonNull
            public abstract EventTiming eventTiming();

            public abstract EventMeta eventMeta();

            public abstract long timestamp();

            @NonNull
            public abstract String type();

            /**
             * ratio is a boxed Double and may be null, whereas the usage totals, state and mode
             * are primitives that always carry a value.
             */
            public abstract static class EventTiming {
                public abstract Double ratio();

                public abstract int state();

                public abstract long used();

                public abstract int mode();

                public abstract long total();

                public abstract boolean enabled();

                public abstract static class TimingOptions {

                }
            }

            /**
             * flag is a boxed Boolean, so it has three states: true, false or null. status() leads
             * into the ContextGroup tree.
             */
            public abstract static class ContextAttributes {
                public abstract Boolean flag();

                public abstract AccountApiHolder<EventKey> primaryKeys();

                @NonNull
                public abstract ContextGroup status();

                public abstract AccountApiHolder<EventKey> secondaryKeys();

                public abstract int priority();

                @NonNull
                public abstract AttributesRecord.Options attrOptions();

                public abstract static class AttributesOptions {

                }

                /**
                 * Ties a group together: an EventBuilder, the items, the meta, a required key and
                 * the entries.
                 */
                public abstract static class ContextGroup {
                    public abstract EventBuilder eventBuilder();

                    @NonNull
                    public abstract AccountApiHolder<GroupItem> items();

                    public abstract GroupMeta meta();

                    @NonNull
                    public abstract GroupKey eventKey();

                    public abstract AccountApiHolder<GroupEntry> entries();

                    public abstract static class GroupEntry {
                        @NonNull
                        public abstract AccountApiHolder<GroupNode> nodes();

                        public abstract int priority();

                        @NonNull
                        public abstract String name();

                        public abstract static class EntryOptions {

                        }

                        /**
                         * A single node. The same type is listed by GroupEntry.nodes() and by
                         * GroupMeta.nodes().
                         */
                        public abstract static class GroupNode {
                            public abstract String file();

                            public abstract int level();

                            public abstract long offset();

                            public abstract long position();

                            @NonNull
                            public abstract String symbol();

                            public abstract static class NodeOptions {

                            }
                        }
                    }

                    /**
                     * parent() returns another GroupMeta, so metas can form a chain up to one
                     * whose parent is null or absent.
                     */
                    public abstract static class GroupMeta {
                        public abstract GroupMeta parent();

                        @NonNull
                        public abstract AccountApiHolder<GroupEntry.GroupNode> nodes();

                        public abstract int nodeLength();

                        public abstract String reason();

                        @NonNull
                        public abstract String type();

                        public abstract static class MetaOptions {

                        }
                    }

                    public abstract static class GroupKey {

                        @NonNull
                        public abstract long value();

                        @NonNull
                        public abstract String reference();

                        @NonNull
                        public abstract String label();

                        public abstract static class KeyOptions {

                        }
                    }

                    public abstract static class GroupItem {
                        @NonNull
                        public abstract long start();

                        @NonNull
                        public abstract String name();

                        public abstract long size();

                        public abstract String identifier();

                        public abstract static class ItemOptions {

                        }
                    }
                }
            }

            public abstract static class EventMeta {
                @NonNull
                public abstract String content();

            }

            public abstract static class ContextOptions {

            }
        }

        public abstract EventSession eventSession();

        public abstract EventUser eventUser();

        public abstract static class EventUser {
            @NonNull
            public abstract String userId();

        }

        public abstract static class EventFlags {

        }

        /**
         * Returns a mutable builder seeded from this record; copyWith sets fields on it and calls
         * build().
         */
        @NonNull
        public abstract EventDataRecord.Builder toBuilder();
    }

    /**
     * An optional batch attached to an event; each item pairs raw byte contents with a file name.
     */
    public abstract static class EventBatch {
        public abstract String eventId();

        @NonNull
        public abstract AccountApiHolder<BatchItem> items();

        public abstract static class BatchItem {
            @NonNull
            public abstract byte[] contents();

            @NonNull
            public abstract String fileName();
        }
    }

    /**
     * Despite the name, this only exposes values: status and reason codes, sizes, a priority, a
     * timestamp and a sign string; ContextGroup.eventBuilder() returns one.
     */
    public abstract static class EventBuilder {
        @NonNull
        public abstract int status();

        @NonNull
        public abstract int reason();

        @NonNull
        public abstract String sign();

        @NonNull
        public abstract long size();

        @NonNull
        public abstract int priority();

        @NonNull
        public abstract long usedSize();

        @NonNull
        public abstract long timestamp();

        public abstract String copy();

        public abstract static class Options {

        }
    }

    public abstract static class EventSource {

    }

    @NonNull
    public abstract String event();

    public abstract EventData eventData();

    @NonNull
    public abstract String locale();

    @NonNull
    public abstract String map();

    @NonNull
    public abstract String name();

    public abstract EventBatch eventBatch();

    public abstract int kind();

    @NonNull
    public abstract String group();

    // Returns a copy whose event data carries the given end time, finished flag and, if given, user.
    @NonNull
    public final ListStateHandler copyWith(String eventDataName, long layoutId, boolean isChecked) {
        // The cast throws ClassCastException if the runtime object is any other AnalyticsEvent
        // subclass, so copyWith works only on ListStateHandler instances.
        ListStateHandler handler = (ListStateHandler) this;
        ListStateHandler.Builder builder = new ListStateHandler.Builder(handler);
        // Reads the field directly from the handler. With no event data, the copy is built from
        // the handler's builder unchanged and the other arguments are ignored.
        EventData eventData = handler.eventData;
        if (eventData != null) {
            EventDataRecord.Builder dataBuilder = eventData.toBuilder();
            dataBuilder.endTime = layoutId;
            dataBuilder.finished = isChecked;
            // A null name leaves whatever user the builder already carries; for example
            // copyWith(null, 1000L, true) sets only endTime 1000 and finished true.
            if (eventDataName != null) {
                dataBuilder.user = new UserValue(eventDataName);
            }
            // The rebuilt data replaces the copied one only in the new builder, so the original
            // handler keeps its old event data.
            builder.eventData = dataBuilder.build();
        }
        return builder.build();
    }
}
