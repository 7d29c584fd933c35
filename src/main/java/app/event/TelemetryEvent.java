/*
 * Collects named attributes for one flow event through TelemetryEventBuilder, then hands them to a
 * TelemetryEvent made by build(). The builder records the source as the string form of a
 * FlowEvent, and its setters write fixed keys such as "result", "failed_reason" and
 * "cost_in_milli_seconds" into one map. build() gives that same map, not a copy, to the event, so
 * later builder calls also change an event already built.
 */
package app.event;

import app.bus.FlowEvent;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public final class TelemetryEvent {
    public String source;
    public Map<String, Object> attributes;
    public boolean completed;

    public static final  class TelemetryEventBuilder {
        public final String source;
        public boolean completed;
        /**
         * Raw map keyed by attribute name; its values are whatever the setters and put() store.
         */
        public final HashMap attributes;

        public final TelemetryEvent build() {
            TelemetryEvent telemetryEvent = new TelemetryEvent();
            telemetryEvent.source = this.source;
            Object object;
            // A successful result drops any recorded failure reason.
            if (this.attributes.containsKey("result")) {
                object = this.attributes.get("result");
                if (object instanceof Boolean) {
                    if ((Boolean) object) {
                        this.attributes.remove("failed_reason");
                    }
                }
            }
            telemetryEvent.attributes = this.attributes;
            telemetryEvent.completed = this.completed;
            return telemetryEvent;
        }

        public TelemetryEventBuilder(FlowEvent flowEvent) {
            this.source = String.valueOf(flowEvent);
            this.attributes = new HashMap();
        }

        public final void setCostInMilliSeconds(int costMillis) {
            this.attributes.put("cost_in_milli_seconds", costMillis);
        }

        /**
         * Turns the full stack trace into text and stores it as the failure reason; an exception
         * thrown while printing is swallowed, so this call does not pass it on.
         */
        public final void recordThrowable(Throwable throwable) {
            StringWriter stringWriter = new StringWriter();
            try (PrintWriter printWriter = new PrintWriter(stringWriter)) {
                throwable.printStackTrace(printWriter);
                setFailedReason(stringWriter.toString());
            } catch (Exception ignored) {
            }
        }

        public final void setFailedReason(Serializable serializable) {
            this.attributes.put("failed_reason", serializable);
        }

        /**
         * Note the argument order: the value comes first, then the key.
         */
        public final void put(Object value, String key) {
            this.attributes.put(key, value);
        }

        public final void setResult(boolean result) {
            this.attributes.put("result", Boolean.valueOf(result));
        }
    }
}
