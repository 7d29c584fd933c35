package app.liveness;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

/** Result provider for the native-library initialization completion event. */
public final class NativeInitResult implements DataSupplier {

    public final long startTime;

    public NativeInitResult(long initStartMs) {
        this.startTime = initStartMs;
    }

    @Override
    public final Object get() {
        String msg = String.valueOf(FlowEvent.NATIVE_INIT_FINISH);
        HashMap<String, Object> data = new HashMap<>();
        data.put("result", true);
        long currentTime = System.currentTimeMillis();
        // Milliseconds since the start time, narrowed to int. For example, a start of 1000 and a
        // current time of 1250 give 250.
        data.put("cost_in_milli_seconds", (int) (currentTime - startTime));
        TelemetryEvent event = new TelemetryEvent();
        event.source = msg;
        // The result is true here, so any failed_reason is dropped. The map keeps only result and
        // the cost.
        if (data.containsKey("result") && data.get("result") instanceof Boolean) {
            if ((boolean) data.get("result"))
                data.remove("failed_reason");
        }
        event.attributes = data;
        event.completed = false;
        return event;
    }
}
