/*
 * Builds the failed completion event for the initialization that began at startTimeMillis,
 * attaching the error that stopped it.
 */
package app.liveness;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class DvInitErrorEvent implements DataSupplier {
    public final long startTimeMillis;
    public final Throwable error;

    public DvInitErrorEvent(long startTimeMillis, Throwable error) {
        this.startTimeMillis = startTimeMillis;
        this.error = error;
    }

    @Override
    public final Object get() {
        TelemetryEvent.Builder builder = new TelemetryEvent.Builder(FlowEvent.DV_INIT_FINISH);
        // Cost is measured when get() runs, so any delay before the supplier is called is
        // included; the difference is narrowed to int.
        builder.setCostInMilliSeconds((int) (System.currentTimeMillis() - this.startTimeMillis));
        builder.completed = true;
        builder.setResult(false);
        builder.recordThrowable(this.error);
        return builder.build();
    }
}
