/*
 * Turns the LivenessWorker's near-face counters into a telemetry event tagged
 * NEAR_FACE_CAPTURE_SUCCESS each time get is called. It reads the per-state counts, the change and
 * clear counters, the reset count, and a mark time from the detector's log sink. Reading also
 * clears the per-state counts, so each event covers only the counts gathered since the previous
 * call.
 */
package app.liveness;

import java.util.HashMap;
import java.util.Set;

import app.bus.FlowEvent;
import app.bus.SharedRecorder;
import app.liveness.LivenessDetector;
import app.event.DataSupplier;
import app.event.TelemetryEvent;
import app.event.TelemetrySession;
import c.FaceState;

public final class FaceCaptureReportBuilder implements DataSupplier {
    public final LivenessDetector.LivenessWorker tracker;

    @Override
    public final Object get() {
        return createEvent();
    }

    public final Object createEvent() {
        String source = String.valueOf(FlowEvent.NEAR_FACE_CAPTURE_SUCCESS);
        HashMap<String, Object> attributes = new HashMap<>();

        FaceState bestState = null;
        int bestCount = 0;
        // Strict greater-than keeps the first state met on a tie, so with counts A=3 and B=3 the
        // winner depends on the map's iteration order. Null counts are skipped, and an empty map
        // leaves bestState null, reported as "No".
        for (FaceState state : (Set<FaceState>) tracker.resultCounts.keySet()) {
            Integer count = (Integer) tracker.resultCounts.get(state);
            if (count != null && count > bestCount) {
                bestCount = count;
                bestState = state;
            }
        }
        tracker.resultCounts.clear();

        attributes.put("max_frequency_code", bestState == null ? "No" : bestState.name());
        attributes.put("face_captured_change_times", tracker.nearUpdateCount);
        attributes.put("face_cleared_times", tracker.nearClearCount);
        attributes.put("hold_still_show_times", tracker.resetCount.get());

        SharedRecorder recorder = SharedRecorder.getInstance();
        TelemetrySession logSink = tracker.detector.logSink;
        recorder.getClass();
        // The cost is added only when a NEAR_FACE_CALIBRATE mark exists. It is computed as the
        // current time minus that mark, cast to int.
        Long startTime = logSink.getMarkTime("NEAR_FACE_CALIBRATE");
        if (startTime != null) {
            attributes.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - startTime));
        }

        TelemetryEvent event = new TelemetryEvent();
        event.source = source;

        if (attributes.containsKey("result")) {
            Object resultValue = attributes.get("result");
            if (resultValue instanceof Boolean && ((Boolean) resultValue).booleanValue()) {
                attributes.remove("failed_reason");
            }
        }

        event.attributes = attributes;
        event.completed = false;
        return event;
    }

    public FaceCaptureReportBuilder(LivenessDetector.LivenessWorker worker) {
        this.tracker = worker;
    }
}
