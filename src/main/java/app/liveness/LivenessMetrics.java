/*
 * Collects liveness-detection metrics into a DataWriter report. The constructor records the SDK
 * configuration. Counters, stage timing and cost figures are added as report parameters through
 * addParam(value, key), while recordEvent forwards timestamped events to NativeBridge under a
 * lock. takeReport builds the report from the accumulated data and then clears the frame results
 * and extra info.
 */
package app.liveness;

import android.content.Context;

import app.bus.DetectionStep;
import app.crash.DataWriter;
import c.DetectionType;
import app.text.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LivenessMetrics extends DataWriter {
    public final AtomicInteger frameCounter;
    /**
     * distantFaceCount, nearFaceCount and blinkCount number the start events that
     * recordCaptureStart emits.
     */
    public final AtomicInteger distantFaceCount;
    public final AtomicInteger nearFaceCount;
    public final AtomicInteger blinkCount;
    public final AtomicInteger timeoutCount;
    public final AtomicInteger errorCount;
    public final AtomicInteger cancelCount;
    public long prepareStartTime;
    public DetectionType currentStage;
    public long detectionStartTime;
    public boolean finished;
    public int detectionFrameCount;
    public long lastFrameTime;
    /**
     * Used only by recordEvent to serialise the native event calls.
     */
    public final Object lock;
    public HashMap eventParams;
    public String failedReason;
    public int modelMaxCost;
    public int modelMinCost;
    public float modelAvgCost;
    public int compressMaxCost;
    public int compressMinCost;
    public float compressAvgCost;
    public float frameAvgCost;
    public int recordedFrameCount;
    public int pendingCount;
    public int frameIndex;
    public JSONArray detailArray;
    public ArrayList frameResults;
    public HashMap extraInfo;

    public LivenessMetrics(Context context) {
        // The report name and version passed here match what getVersion returns.
        super(context, "LIVENESS_DETECTION", "3.5.0");
        this.finished = false;
        this.detectionFrameCount = 0;
        this.lastFrameTime = 0L;
        this.lock = new Object();
        this.frameCounter = new AtomicInteger(0);
        this.distantFaceCount = new AtomicInteger(0);
        this.nearFaceCount = new AtomicInteger(0);
        this.blinkCount = new AtomicInteger(0);
        this.timeoutCount = new AtomicInteger(0);
        this.errorCount = new AtomicInteger(0);
        this.cancelCount = new AtomicInteger(0);
        // Counter that is created but never stored
        new AtomicInteger(0);
        this.eventParams = new HashMap();

        int level;
        if (NativeBridge.O0OOOoOooo()) {
            // The level falls back to 2 when the gate is false, and level 0 adds no
            // "detectionLevel" parameter.
            level = StringUtils.toLevel(NativeBridge.OoOOOo());
        } else {
            level = 2;
        }
        if (level != 0) {
            addParam(StringUtils.levelName(level), "detectionLevel");
        }
        // addParam takes the value first and the key second.
        addParam(LivenessSdk.actionTimeLimit, "action_time_limit");
        addParam(LivenessSdk.prepareTimeLimit, "prepare_time_limit");
        addParam(LivenessSdk.getDetectTimeout(), "result_picture_size");
        addParam(LivenessSdk.recordVideo, "record_video_switch");
        if (LivenessSdk.recordVideo) {
            addParam(LivenessSdk.recordVideoMaxSeconds, "record_video_max_seconds");
        }
        if (LivenessSdk.auditConfig != null) {
            addParam(buildAuditConfig(), "auditConfig");
        }
    }

    /**
     * Returns null when no audit config is set, so the constructor adds "auditConfig" only when
     * one exists. Missing numbers default to interval 400, maxNum 20, imgWidth 300 and imgQuality
     * 30.
     */
    public static JSONObject buildAuditConfig() {
        if (LivenessSdk.auditConfig != null) {
            JSONObject json = new JSONObject();
            Boolean enable = LivenessSdk.auditConfig.enable;
            Integer interval = LivenessSdk.auditConfig.interval;
            if (interval == null) {
                interval = 400;
            }
            Integer maxNum = LivenessSdk.auditConfig.maxNum;
            if (maxNum == null) {
                maxNum = 20;
            }
            Integer imgWidth = LivenessSdk.auditConfig.imgWidth;
            if (imgWidth == null) {
                imgWidth = 300;
            }
            Integer imgQuality = LivenessSdk.auditConfig.imgQuality;
            if (imgQuality == null) {
                imgQuality = 30;
            }
            try {
                // A null enable is skipped by putOpt, so the key is absent.
                json.putOpt("enable", enable);
            } catch (Exception e) {
                // Ignored
            }
            try {
                json.putOpt("interval", interval);
            } catch (Exception e) {
                // Ignored
            }
            try {
                json.putOpt("maxNum", maxNum);
            } catch (Exception e) {
                // Ignored
            }
            try {
                json.putOpt("imgWidth", imgWidth);
            } catch (Exception e) {
                // Ignored
            }
            try {
                json.putOpt("imgQuality", imgQuality);
            } catch (Exception e) {
                // Ignored
            }
            return json;
        }
        return null;
    }

    @Override
    @Deprecated
    public final JSONObject buildReport(JSONObject report) {
        return super.buildReport(report);
    }

    @Override
    public final String getStatusCode() {
        // Falls back to "error" when the gate is false; the message below falls back to an empty
        // string.
        return NativeBridge.O0OOOoOooo() ? NativeBridge.O0oO() : "error";
    }

    @Override
    public final String getStatusMessage() {
        return NativeBridge.O0OOOoOooo() ? NativeBridge.OOooO() : "";
    }

    public final void reportFrameStats() {
        String stage = getStageName();
        // Keys are prefixed with the stage name; with currentStage BLINK they are
        // "blink_detection_frame_count" and "blink_duration".
        addParam(this.detectionFrameCount, StringUtils.concat(stage, "_detection_frame_count"));
        addParam(System.currentTimeMillis() - this.detectionStartTime, stage + "_duration");
    }

    public final void recordCaptureStart(DetectionStep step) {
        int count;
        StringBuilder sb;
        // Each capture step has its own counter; the third NEAR_FACE_CAPTURE emits
        // "near_face_capture_start_3".
        if (step == DetectionStep.DISTANT_FACE_CAPTURE) {
            count = this.distantFaceCount.incrementAndGet();
            sb = new StringBuilder();
        } else if (step == DetectionStep.NEAR_FACE_CAPTURE) {
            count = this.nearFaceCount.incrementAndGet();
            sb = new StringBuilder();
        } else {
            // Steps other than the three capture steps return without counting or recording.
            if (step != DetectionStep.BLINK_DETECTION) {
                return;
            }
            count = this.blinkCount.incrementAndGet();
            sb = new StringBuilder();
            sb.append(step.name().toLowerCase()).append("_start_").append(count);
            recordEvent(null, sb.toString());
            return;
        }
        sb.append(step.name().toLowerCase()).append("_start_").append(count);
        recordEvent(null, sb.toString());
    }

    public final void recordEvent(Object value, String key) {
        // The timestamp is taken inside the lock, so event times follow the order of the native
        // calls.
        synchronized (this.lock) {
            String strValue = null;
            if (value != null) {
                strValue = value.toString();
            }
            NativeBridge.O0oooo0oo000o(key, System.currentTimeMillis(), strValue);
        }
    }

    public final void recordException(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            throwable.printStackTrace(pw);
            // A random UUID in the key keeps several exceptions from overwriting each other.
            addParam(sw.toString(), "exception_" + UUID.randomUUID());
        } catch (Exception e) {
            // Ignored
        } finally {
            pw.close();
        }
    }

    public final void reportCosts() {
        // Writes the fields as they stand; fields never set report 0.
        addParam(this.modelMaxCost, "model_max_cost");
        addParam(this.modelMinCost, "model_min_cost");
        addParam(this.modelAvgCost, "model_avg_cost");
        addParam(this.compressMaxCost, "compress_max_cost");
        addParam(this.compressMinCost, "compress_min_cost");
        addParam(this.compressAvgCost, "compress_avg_cost");
        addParam(this.frameAvgCost, "frame_avg_cost");
    }

    public final JSONObject takeReport() {
        // An empty object is returned when the parent builds nothing; in that case the buffers
        // below are not cleared.
        JSONObject report = super.buildReport(this.data);
        if (report == null) {
            return new JSONObject();
        }
        try {
            if (this.frameResults != null && !this.frameResults.isEmpty()) {
                // Cleared after the report is built, so the next report starts without these
                // entries.
                this.frameResults.clear();
            }
            if (this.extraInfo != null && !this.extraInfo.isEmpty()) {
                this.extraInfo.clear();
            }
        } catch (Exception e) {
            // Ignored
        }
        return report;
    }

    public final void setFailedReason(String reason) {
        // Kept in the field as well as written to the report.
        this.failedReason = reason;
        addParam(reason, "failed_reason");
    }

    @Override
    public final String getVersion() {
        return "3.5.0";
    }

    public final String getStageName() {
        // A null stage is reported as "prepare".
        return this.currentStage != null ? this.currentStage.name().toLowerCase() : "prepare";
    }

    public final void reportPrepareDuration() {
        // prepareStartTime must be set first; while it is 0 the value is the current epoch time.
        addParam(System.currentTimeMillis() - this.prepareStartTime, "prepare_duration");
    }
}
