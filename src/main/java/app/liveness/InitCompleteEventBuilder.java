/*
 * Produces an "init_complete" telemetry snapshot on demand from an init outcome: the error code,
 * message and result fixed at construction, plus the owner view's readiness. As a DataSupplier, it
 * assembles nothing until a consumer calls get.
 */
package app.liveness;

import app.event.DataSupplier;
import app.event.TelemetrySnapshot;

import java.util.HashMap;

public final class InitCompleteEventBuilder
implements DataSupplier {

    public final String errorCode;
    public final String message;
    public final boolean result;
    public final LivenessDetectionView owner;

    @Override
    public final Object get() {
        // The keys are fixed names, and a null errorCode or message is stored as a null value,
        // which HashMap accepts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("errorCode", this.errorCode);
        map.put("message", this.message);
        map.put("result", this.result);
        // isReady() is read when get runs, not at construction, so it reflects the view's
        // state at that later moment.
        map.put("callbackEnable", owner.isReady());
        TelemetrySnapshot telemetrySnapshot = new TelemetrySnapshot();
        telemetrySnapshot.source = "init_complete";
        telemetrySnapshot.attributes = map;
        telemetrySnapshot.completed = false;
        return telemetrySnapshot;
    }

    public InitCompleteEventBuilder(LivenessDetectionView livenessDetectionView, String errorCode, String message, boolean result) {
        this.owner = livenessDetectionView;
        this.errorCode = errorCode;
        this.message = message;
        this.result = result;
    }
}
