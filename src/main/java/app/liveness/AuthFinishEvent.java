/*
 * Supplies, on demand, a completed authentication-finish telemetry event built from an elapsed
 * time and a ResultEntity captured at construction.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;
import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class AuthFinishEvent implements DataSupplier {
    public final long durationMillis;
    public final ResultEntity result;

    @Override
    public final Object get() {
        TelemetryEvent.TelemetryEventBuilder builder = new TelemetryEvent.TelemetryEventBuilder(FlowEvent.AUTH_FINISH);
        // The cast keeps only the low 32 bits, so durations above Integer.MAX_VALUE milliseconds
        // (about 24.8 days) wrap around.
        builder.setCostInMilliSeconds((int) durationMillis);
        // Copies the result's b and e into the builder unchanged; a null result makes this line
        // throw a NullPointerException.
        builder.setResult(result.b);
        builder.setFailedReason(result.e);
        builder.put(LivenessConfig.authWay, "auth_way");
        builder.completed = true;
        return builder.build();
    }

    public AuthFinishEvent(long durationMillis, ResultEntity result) {
        this.durationMillis = durationMillis;
        this.result = result;
    }
}
