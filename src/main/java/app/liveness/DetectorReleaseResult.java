package app.liveness;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

/** Result provider for the detector-release lifecycle event. */
public final class DetectorReleaseResult implements DataSupplier {

    /**
     * Get needs the detector and its reporter to be non-null, or it throws NullPointerException.
     */
    public final LivenessDetector detector;

    public DetectorReleaseResult(LivenessDetector detector) {
        this.detector = detector;
    }

    @Override
    public final Object get() {
        String msg = String.valueOf(FlowEvent.DETECTOR_RELEASE);
        HashMap<String, Object> data = new HashMap<>();
        String finalReason = this.detector.reporter.finalReason;
        // Falls back to the native final reason when the reporter has not recorded one.
        data.put("final_reason", finalReason == null ? NativeBridge.O0ooooo00o00ooO() : finalReason);
        // The numeric stage code is reported as a stage name.
        data.put("final_stage", AppUtils.getStageName(this.detector.stageCode));
        TelemetryEvent event = new TelemetryEvent();
        event.source = msg;
        if (data.containsKey("result") && data.get("result") instanceof Boolean) {
            if ((boolean) data.get("result"))
                data.remove("failed_reason");
        }
        event.attributes = data;
        event.completed = false;
        return event;
    }
}
