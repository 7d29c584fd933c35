package app.liveness;

import app.event.DataSupplier;
import app.event.TelemetrySnapshot;

import java.util.HashMap;

/** Result provider for detailed runtime performance counters. */
public final class PerformanceDetailsResult implements DataSupplier {

    /**
     * Its detector supplies the counters. Atomic counters are read one at a time, so the values do
     * not form one consistent snapshot.
     */
    public final LivenessDetector.LivenessWorker stats;

    public PerformanceDetailsResult(LivenessDetector.LivenessWorker stats) {
        this.stats = stats;
    }

    @Override
    public final Object get() {
        HashMap<String, Object> data = new HashMap<>();
        // The worker's frame log is reported as is.
        data.put("cost", stats.frameLog);
        data.put("model_thread_wait_times", stats.detector.modelWaitCount.get());
        data.put("preprocess_thread_wait_times", stats.detector.preprocessWaitCount.get());
        data.put("detected_frame_count", stats.detector.detectedCount.get());
        data.put("preprocess_frame_count", stats.detector.compressCount.get());
        data.put("camera_callback_frame_count", stats.detector.reporter.cameraFrameCount);
        // Camera-side discards come from the reporter, and preprocess discards come from the
        // detector itself.
        data.put("discard_camera_frame_count", stats.detector.reporter.discardedFrameCount);
        data.put("discard_preprocess_frame_count", stats.detector.discardCount);
        TelemetrySnapshot snapshot = new TelemetrySnapshot();
        snapshot.source = "performance_details";
        snapshot.attributes = data;
        snapshot.completed = true;
        return snapshot;
    }
}
