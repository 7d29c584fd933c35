package app.liveness;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.event.DataSupplier;
import app.event.TelemetrySnapshot;
import app.image.FrameRateCounter;
import o.CpuUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/** Result provider for the runtime performance metrics snapshot. */
public final class RuntimeMetricsResult implements DataSupplier {

    public final JSONObject extraInfo;
    public final LivenessDetector.LivenessWorker owner;

    public RuntimeMetricsResult(LivenessDetector.LivenessWorker owner, JSONObject extraInfo) {
        this.owner = owner;
        this.extraInfo = extraInfo;
    }

    @Override
    public final Object get() {
        HashMap<String, Object> data = new HashMap<>();
        Iterator<String> iterator = this.owner.detector.timingStats.stageCounters.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            FrameRateCounter frameRateCount = this.owner.detector.timingStats.stageCounters.get(key);
            if (frameRateCount != null) {
                // The average cost in ms is the inverse of the frame rate, so 25 fps gives 40. A
                // rate of 0 reports 0 instead of dividing by zero.
                data.put(key.toLowerCase() + "_stage_avg_cost", java.lang.Math.round(frameRateCount.frameRate == 0 ? 0 : 1000.0F / frameRateCount.frameRate));
            }
        }
        data.put("compress_avg_cost", java.lang.Math.round(this.owner.detector.timingStats.compressCounter.frameRate == 0 ? 0 : 1000.0F / this.owner.detector.timingStats.compressCounter.frameRate));
        data.put("camera_callback_avg_interval", java.lang.Math.round(this.owner.detector.timingStats.cameraCounter.frameRate == 0 ? 0 : 1000.0F / this.owner.detector.timingStats.cameraCounter.frameRate));
        int p2 = this.owner.detector.reporter.cameraFrameCount;
        // The share of camera frames that were neither detected nor still queued. For example, 100
        // frames with 80 detected and 5 queued give 0.15. With zero camera frames, the float
        // division gives NaN or negative infinity rather than throwing.
        data.put("frame_lost_rate", (float) (p2 - (this.owner.detector.detectedCount.get() + this.owner.detector.cameraQueue.size() + this.owner.detector.frameQueue.size())) / p2);
        long totalMem = -1;
        try {
            Context context = this.owner.detector.appContext;
            data.put("cpu_core_number", CpuUtils.getCpuCoreCount());
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // In KB. It stays -1 if memory info cannot be read.
                totalMem = memoryInfo.totalMem / 1024;
            } catch (Exception ignored) {
            }
            data.put("memory_total_size", totalMem);
            data.put("os_version", Build.VERSION.SDK_INT);
            data.put("brandAndCpu", Build.BRAND + "-" + Build.HARDWARE);
            data.put("abi", Build.CPU_ABI);
            // With feature 7, the extra info keys are merged into the report, except rpt_array.
            if (SdkUtils.isFaceFeatureEnabled(7)) {
                if (this.extraInfo != null) {
                    // This mutates the caller's JSONObject.
                    this.extraInfo.remove("rpt_array");
                }
                // A null extraInfo ends the merge through the outer catch. Metrics already put are
                // still reported.
                JSONObject json = this.extraInfo;
                HashMap<String, Object> map2 = new HashMap<>();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key2 = keys.next();
                    Object obj = null;
                    try {
                        // A key that cannot be read is stored with a null value.
                        obj = json.get(key2);
                    } catch (Exception ignored) {
                    }
                    map2.put(key2, obj);
                }
                // Extra keys overwrite metric keys of the same name.
                data.putAll(map2);
            }
        } catch (Exception ignored) {
        }
        TelemetrySnapshot snapshot = new TelemetrySnapshot();
        snapshot.source = "runtime_metrics";
        snapshot.attributes = data;
        // Marked completed, unlike the event-style providers, which set false.
        snapshot.completed = true;
        return snapshot;
    }
}
