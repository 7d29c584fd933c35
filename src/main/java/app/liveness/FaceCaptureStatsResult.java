package app.liveness;

import app.bus.FlowEvent;
import app.bus.SharedRecorder;
import app.event.DataSupplier;
import app.event.TelemetryEvent;
import app.event.TelemetrySession;
import c.FaceState;

import java.util.HashMap;
import java.util.Set;

/** Result provider for the distant-face capture summary and timing statistics. */
public final class FaceCaptureStatsResult implements DataSupplier {

    public final LivenessDetector.LivenessWorker stats;

    public FaceCaptureStatsResult(LivenessDetector.LivenessWorker stats) {
        this.stats = stats;
    }

    @Override
    public final Object get() {
        String msg = String.valueOf(FlowEvent.DISTANT_FACE_CAPTURE_SUCCESS);
        HashMap<String, Object> data = new HashMap<>();
        FaceState key = null;
        Set<FaceState> faceStates = stats.resultCounts.keySet();
        int num = 0;
        // Keeps the most frequent face state. Ties keep whichever comes first in the set's
        // iteration order, and null or zero counts are skipped.
        for (FaceState code : faceStates) {
            Integer num2 = stats.resultCounts.get(code);
            if (num2 != null && num2 > num) {
                key = code;
                num = num2;
            }
        }
        // Counts are cleared on every read, so the next report starts from zero.
        stats.resultCounts.clear();
        // "No" when no state had a positive count.
        data.put("max_frequency_code", key == null ? "No" : key.name());

        data.put("face_captured_change_times", stats.distantUpdateCount);
        data.put("face_cleared_times", stats.distantClearCount);
        data.put("hold_still_show_times", stats.passCount.get());

        SharedRecorder.getInstance();
        // logSink must be non-null, or get throws.
        TelemetrySession session = stats.detector.logSink;
        Long time = session.getMarkTime("DISTANT_FACE_CALIBRATE");
        // Cost is added only when the calibrate mark was set. For example, a mark at 1000 and a
        // current time of 3400 give 2400.
        if (time != null) {
            int cost = (int) (System.currentTimeMillis() - time);
            data.put("cost_in_milli_seconds", cost);
        }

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
