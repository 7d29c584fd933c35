package app.liveness;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

/** Result provider for the native-initialization failure event. */
public final class NativeInitFailedResult implements DataSupplier {

    public final long startTime;

    public NativeInitFailedResult(long initStartMs) {
        this.startTime = initStartMs;
    }

    @Override
    public final Object get() {
        // Same event name as the success provider. Result false and failed_reason tell the two
        // apart.
        String msg = String.valueOf(FlowEvent.NATIVE_INIT_FINISH);
        HashMap<String, Object> map = new HashMap<>();
        long currentTime = System.currentTimeMillis();
        // Milliseconds since the start time, narrowed to int.
        map.put("cost_in_milli_seconds", (int) (currentTime - startTime));
        map.put("result", false);
        map.put("failed_reason", "model error");
        TelemetryEvent event = new TelemetryEvent();
        event.source = msg;
        // The result is false, so failed_reason is always kept.
        if (map.containsKey("result") && map.get("result") instanceof Boolean) {
            if ((boolean) map.get("result"))
                map.remove("failed_reason");
        }
        event.attributes = map;
        event.completed = false;
        return event;
    }
}
