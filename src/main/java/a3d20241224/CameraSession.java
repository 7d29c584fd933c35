/*
 * Runs one face-liveness capture session as a two-thread pipeline. The constructor creates the
 * metrics reporter, collects device risk info and queues it as telemetry. CameraPreprocessor then
 * polls raw items from cameraQueue, decodes them into FrameRecords and feeds frameQueue, dropping
 * the oldest frame when that queue is full. LivenessWorker polls frameQueue, runs native detection
 * on each frame, keeps the best distant, near and eyes-closed frames, and drives the UI through
 * the DetectionEngine held in listener and cameraView. Both threads share the running flag, the
 * atomic counters and the LivenessMetrics reporter. buildReport reads all of these at the end to
 * produce the final report JSON.
 */
package a3d20241224;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.MessageEventSupplier;
import app.base.TelemetryReporter;
import app.bus.DetectionStep;
import app.bus.FlowEvent;
import app.bus.FrameCache;
import app.bus.SharedRecorder;
import center.EventCenter;
import center.EventType;
import config.ScanConfig;
import app.crash.DataWriter;
import app.crash.RiskInfoCollector;
import detect.DetectionCallback;
import detect.DetectionType;
import detect.FaceState;
import detect.LivenessCallback;
import app.event.DataSupplier;
import app.event.TelemetryEvent;
import app.event.TelemetrySession;
import app.event.TelemetrySnapshot;
import app.image.BitmapUtils;
import app.image.CameraUtils;
import app.image.FrameRateCounter;
import stats.StageStats;
import util.CoroutineLauncher;

public final class CameraSession {
    public final Context appContext;
    public final TelemetrySession logSink;

    public ExecutorService executor;
    /**
     * Starts at 90, but the constructor always overwrites it with the value
     * CameraUtils.getDisplayOrientation returns for the activity and LivenessSdk.previewConfig.
     */
    public int qualityThreshold = 90;
    public volatile boolean closed;

    /**
     * Every use in this class casts this to DetectionEngine, so it must be a DetectionEngine or
     * null. onTimeout sets it to null through the engine's session, after which handleResult and
     * finishDetection skip all UI work.
     */
    public DetectionCallback listener;
    /**
     * Receives authentication outcomes from reportAuthResult, which does nothing extra when this
     * is null.
     */
    public LivenessCallback statusListener;
    /**
     * Gets preview bytes and hint messages from detectFrame and handleStage, and supplies the
     * bitmap for captureFrameBytes. captureFrameBytes calls it without a null check, so it must be
     * set whenever stages 5 or 7 can trigger a capture.
     */
    public DetectionEngine cameraView;

    /**
     * The preprocessor reads this worker's currentStage to decide whether to encode collection
     * bytes ahead of time.
     */
    public LivenessWorker liveWorker;

    /**
     * Both thread loops run only while this is true. The worker clears it on a DONE result, in
     * finishDetection and in onTimeout, and the preprocessor then stops within one 30 ms poll.
     */
    public volatile boolean running;
    /**
     * Raw queue; CameraPreprocessor casts each polled item to AssetsListDialogListener.
     */
    public LinkedBlockingQueue cameraQueue;
    /**
     * Bounded by the preprocessor itself, which polls off the oldest entry when the size reaches
     * the limit instead of relying on a queue capacity.
     */
    public LinkedBlockingQueue<FrameRecord> frameQueue;

    /**
     * Best near-face frame so far; cleared by clearNearFace and encoded with code 3 in
     * finishDetection, which expects it to be set.
     */
    public FrameRecord nearFrame;
    /**
     * Eyes-closed frame with the highest blink score; it is optional, and finishDetection encodes
     * it only when present.
     */
    public FrameRecord lastFrame;
    public long startTime;
    public int eventCount;
    /**
     * Passed to the native detection call and to the hint lookup in handleStage.
     */
    public long sessionId;

    /**
     * Guards every write to stageCode in setStage, since both the constructor thread and the
     * worker thread set stages.
     */
    public final Object stateLock = new Object();
    public int stageCode;
    public volatile boolean finished = false;
    /**
     * The worker keeps processing frames only while this is not DONE; its code value is sent with
     * each frame to native detection.
     */
    public DetectionType detectionState;
    public LivenessMetrics reporter;

    public final AssetManager assets;
    /**
     * Best distant-face frame so far. finishDetection builds all three of its images from this
     * frame, so it must be non-null when a FINAL step arrives.
     */
    public FrameRecord distantFrame;

    /**
     * Holds a per-capture-step FrameRateCounter map filled by the worker, plus a lock-protected
     * totalStats counter for decode times filled by the preprocessor.
     */
    public final StageStats timingStats;
    /**
     * Counts frames the preprocessor decoded successfully. The same value is the divisor for
     * compress_fps and for the running average of compress cost.
     */
    public final AtomicInteger compressCount;
    /**
     * Incremented once for each oldest frame dropped because frameQueue was full.
     */
    public final AtomicInteger discardCount;
    /**
     * Frames the worker ran through detection; used for model_fps and the running model-cost
     * averages.
     */
    public final AtomicInteger detectedCount;
    /**
     * Number of 30 ms preprocessor polls of cameraQueue that came back empty.
     */
    public final AtomicInteger preprocessWaitCount;
    /**
     * Number of 30 ms worker polls of frameQueue that came back empty.
     */
    public final AtomicInteger modelWaitCount;
    public final FrameRateCounter prepareStats;
    public final FrameRateCounter actionStats;
    public final FrameRateCounter frameStats;
    public final VideoRecorder videoInfo;
    /**
     * Fed raw camera items only when face feature 7 is enabled. Its counts are reported in
     * finishDetection and at the end of the worker run.
     */
    public final FrameCache repeatCounter;
    public JSONObject riskInfo;

    /**
     * Order matters in this constructor: reporter must exist before logStage, which records
     * through it. The stage code goes from 1 to 2 once the INIT state has been reported.
     */
    public CameraSession(Activity context, TelemetrySession listener) {
        setStage(1);
        logSink = listener;
        appContext = context.getApplicationContext();
        qualityThreshold = CameraUtils.getDisplayOrientation(context, LivenessSdk.previewConfig);
        reporter = new LivenessMetrics(appContext);
        assets = context.getAssets();

        timingStats = new StageStats(2);
        compressCount = new AtomicInteger(0);
        discardCount = new AtomicInteger(0);
        detectedCount = new AtomicInteger(0);
        preprocessWaitCount = new AtomicInteger(0);
        modelWaitCount = new AtomicInteger(0);
        prepareStats = new FrameRateCounter();
        actionStats = new FrameRateCounter();
        frameStats = new FrameRateCounter();
        videoInfo = new VideoRecorder();
        repeatCounter = new FrameCache();

        logStage(1, null);
        reportState(FlowEvent.INIT);
        setStage(2);

        // Each collection step has its own catch, so a failure in one source does not skip the
        // others. If buildRiskInfo fails, riskInfo becomes an empty object; if the collector
        // cannot even be constructed, riskInfo stays null.
        try {
            RiskInfoCollector collector = new RiskInfoCollector(appContext);
            try {
                collector.collectCpuInfo();
            } catch (Exception e) {}
            try {
                collector.collectMemoryInfo();
            } catch (Exception e) {}
            try {
                collector.collectDeviceInfo();
            } catch (Exception e) {}
            try {
                collector.collectOsInfo();
            } catch (Exception e) {}
            try {
                collector.collectAppInfo();
            } catch (Exception e) {}
            try {
                collector.collectNetworkInfo();
            } catch (Exception e) {}

            JSONObject collected;
            try {
                collected = collector.buildRiskInfo(collector.baseInfo);
            } catch (Exception e) {
                collected = new JSONObject();
            }
            riskInfo = collected;
        } catch (Exception e) {}

        // The supplier reads riskInfo when get runs and wraps it as the "risk_info" attribute of a
        // snapshot that is not marked completed.
        submitTask(new DataSupplier() {
            @Override
            public final Object get() {
                HashMap attributes = new HashMap();
                attributes.put("risk_info", riskInfo);

                TelemetrySnapshot snapshot = new TelemetrySnapshot();
                snapshot.source = "risk_info";
                snapshot.attributes = attributes;
                snapshot.completed = false;
                return snapshot;
            }
        });
    }

    /**
     * Writes frame-rate, counter and wait metrics into reporter, then branch-specific results.
     * When resultJson exists, it attaches the preparation state counts as "prepare_log" and the
     * per-frame native logs as "3d_action_log". Returns whatever reporter.takeReport produces, so
     * every write must happen before that call.
     */
    public final JSONObject buildReport(boolean success) {
        reporter.writeValue(frameStats.frameRate, "frame_fps");
        reporter.writeValue(prepareStats.frameRate, "prepare_stage_model_fps");
        reporter.writeValue(actionStats.frameRate, "action_stage_model_fps");

        DataWriter countWriter = reporter;
        int compressCount = this.compressCount.get();
        int discardCount = this.discardCount.get();
        int detectedCount = this.detectedCount.get();
        countWriter.writeValue(compressCount, "pre_process_frame_count");
        countWriter.writeValue(discardCount, "pre_process_discard_frame_count");
        countWriter.writeValue(detectedCount, "detected_frame_count");

        DataWriter waitWriter = reporter;
        int preprocessWait = this.preprocessWaitCount.get();
        int modelWait = this.modelWaitCount.get();
        waitWriter.writeValue(preprocessWait, "pre_process_thread_wait_times");
        waitWriter.writeValue(modelWait, "model_thread_wait_times");
        reporter.writeValue(videoInfo.info, "video_info");

        // Both branches record the camera frame and discard counts, costs and the action list;
        // only the failure branch also looks at the give-up flags.
        if (success) {
            try {
                reporter.writeValue(reporter.recordedFrameCount, "camera_frame_count");
                reporter.writeValue(reporter.pendingCount, "camera_discard_frame_count");
                reporter.reportCosts();

                JSONArray detailArray = reporter.detailArray;
                if (detailArray != null) {
                    reporter.writeValue(detailArray, "success_action_list");
                }
            } catch (Exception e) {}
        } else {
            try {
                reporter.writeValue(reporter.recordedFrameCount, "camera_frame_count");
                reporter.writeValue(reporter.pendingCount, "camera_discard_frame_count");
                reporter.reportCosts();

                // A failed session marked authGiveUp records the "auth_give_up" flag. A failed
                // session with reporter.finished set also gets the failed reason
                // "upload_picture_give_up".
                if (reporter.authGiveUp) {
                    reporter.recordFlag("auth_give_up", false);
                }
                JSONArray detailArray = reporter.detailArray;
                if (detailArray != null) {
                    reporter.writeValue(detailArray, "success_action_list");
                }

                if (reporter.finished) {
                    j3d20241224.O0ooEoo0Co();
                    j3d20241224.O0ooooo00o00ooOo("USER_GIVE_UP");
                    reporter.setFailedReason("upload_picture_give_up");
                }
            } catch (Exception e) {}
        }

        final LivenessMetrics reporterA = reporter;
        final TelemetrySession logSink = this.logSink;
        // Nothing is attached when reporter has no resultJson, and the report is still returned.
        if (reporterA.resultJson != null) {
            HashMap extraInfo = reporterA.extraInfo;
            if (extraInfo != null) {
                JSONObject logContainer = new JSONObject();
                // extraInfo holds the per-state counts built by logResult during preparation. A
                // value that CoroutineLauncher.toJsonArray can convert is stored as a JSONArray,
                // and any other value is stored as is. A put failure drops only that one key.
                if (!extraInfo.isEmpty()) {
                    for (Object keyObj : extraInfo.keySet()) {
                        Object valueObj = extraInfo.get(keyObj);
                        try {
                            JSONArray jsonArray = CoroutineLauncher.toJsonArray(valueObj);
                            if (jsonArray == null) {
                                logContainer.put(keyObj.toString(), valueObj);
                                continue;
                            }
                            logContainer.put(keyObj.toString(), jsonArray);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
                try {
                    reporterA.resultJson.putOpt("prepare_log", logContainer);
                } catch (JSONException e) {
                }
            }

            ArrayList frameResults = reporterA.frameResults;
            // An empty or missing frameResults list adds no "3d_action_log". Otherwise the same
            // array also goes to the EventCenter as a snapshot, and SharedRecorder.complete then
            // receives the negation of the snapshot's completed flag after dispatch.
            if (frameResults != null && !frameResults.isEmpty()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < reporterA.frameResults.size(); i++) {
                    array.put(reporterA.frameResults.get(i));
                }
                try {
                    reporterA.resultJson.putOpt("3d_action_log", array);
                    final SharedRecorder telemetry = SharedRecorder.getInstance();
                    try {
                        HashMap attributes = new HashMap();
                        attributes.put("logs", array);

                        TelemetrySnapshot snapshot = new TelemetrySnapshot();
                        snapshot.source = "3d_action_log";
                        snapshot.attributes = attributes;
                        snapshot.completed = false;

                        EventCenter.getInstance().dispatch(snapshot, logSink, telemetry.context);
                        telemetry.complete(EventType.LOG, !snapshot.completed);
                    } catch (Exception e) {
                        telemetry.reportException(e, logSink);
                    }
                } catch (Exception e) {
                }
            }
        }
        return reporter.takeReport();
    }

    /**
     * Hands the supplier to SharedRecorder.reportLog together with this session's logSink. All the
     * telemetry snapshots in this class go through here.
     */
    public final void submitTask(DataSupplier<TelemetrySnapshot> supplier) {
        SharedRecorder.getInstance().reportLog(supplier, logSink);
    }

    /**
     * Reports the FlowEvent's enum name as a message event on this session's logSink.
     */
    public final void reportState(FlowEvent state) {
        final TelemetryReporter telemetry = SharedRecorder.getInstance();
        String name = state.name();
        TelemetrySession session = logSink;
        telemetry.reportEvent(new MessageEventSupplier(name), session);
    }

    /**
     * Same as submitTask, but routed through SharedRecorder.reportEvent for TelemetryEvent
     * suppliers.
     */
    public final void submitCallback(DataSupplier<TelemetryEvent> supplier) {
        SharedRecorder.getInstance().reportEvent(supplier, logSink);
    }

    public final void logEvent(String source, String message) {
        reporter.recordEvent(source, message);
    }

    /**
     * A failure is recorded as an error code before the callback runs. "NO_RESPONSE" becomes
     * "AUTH_BAD_NETWORK", and any other code is prefixed, so "TIMEOUT" becomes "AUTH_TIMEOUT". The
     * message is recorded as well. The status listener is told in both the success and the failure
     * case.
     */
    public final void reportAuthResult(String errorCode, String errorMessage, boolean success) {
        if (!success) {
            if ("NO_RESPONSE".equals(errorCode)) {
                j3d20241224.O0ooooo00o00ooOo("AUTH_BAD_NETWORK");
            } else {
                j3d20241224.O0ooooo00o00ooOo("AUTH_" + errorCode);
            }
            j3d20241224.O0ooooo00o00ooOO(errorMessage);
        }
        LivenessCallback callback = statusListener;
        if (callback != null) {
            callback.notifyError(errorCode, errorMessage, success);
        }
    }

    /**
     * The throwable is recorded in reporter when it exists and is always forwarded to
     * SharedRecorder, so errors raised before reporter is built still reach telemetry.
     */
    public final void reportError(Throwable throwable) {
        LivenessMetrics metrics = reporter;
        if (metrics != null) {
            metrics.recordException(throwable);
        }
        SharedRecorder.getInstance().reportException(throwable, logSink);
    }

    /**
     * Stage codes used in this class are 1 and 2 during construction, 17 to 21 for the capture
     * steps in handleStage, and 23 then 24 in finishDetection.
     */
    public final void setStage(int stage) {
        synchronized (stateLock) {
            stageCode = stage;
        }
    }

    /**
     * The value goes first and the name second: the stage number is turned into a lowercase name
     * by ConstantUtils.stateName and recorded with the optional value. For example, logStage(17,
     * score) records the new distant score under stage 17's name.
     */
    public final void logStage(int stageValue, Number metricValue) {
        String eventName = ConstantUtils.stateName(stageValue).toLowerCase();
        reporter.recordEvent(metricValue, eventName);
    }

    /**
     * The detection thread. For each frame it runs native detection, records costs, updates the UI
     * state, tracks the capture step and best frames, and checks timeouts. It ends when running is
     * cleared or detectionState becomes DONE, and then submits the summary telemetry.
     */
    public final class LivenessWorker extends Thread {
        /**
         * Start of the current timeout window; run compares it with prepareTimeout before the
         * final stage and with actionTimeout after it.
         */
        public long frameStartTime;
        public double distantScore;
        public double nearScore;
        public double blinkScore;
        /**
         * Set by finishDetection. It switches which FPS counter is used, which timeout applies and
         * whether remaining time is posted to the UI.
         */
        public volatile boolean inFinalStage;
        /**
         * Ordinal of the last non-null capture step. handleStage compares the previous value
         * against ordinals 5, 7 and 8 before updating it, and the preprocessor checks it for 6.
         */
        public volatile int currentStage;
        /**
         * Per-frame JSON objects written under frameLock by recordResult.
         */
        public JSONArray frameLog;
        public FrameRateCounter processStats;
        public FrameRateCounter compressStats;
        public int distantUpdateCount;
        public int nearUpdateCount;
        public int distantClearCount;
        public int nearClearCount;
        public int blinkCount;
        /**
         * Set as soon as a NEAR_FACE_CALIBRATE step is seen. A later DISTANT_FACE_CALIBRATE then
         * counts as a rollback, which wipes both captures and clears this flag again.
         */
        public volatile boolean rollbackToDistant = false;
        public boolean firstFrameSeen = false;
        public final Object frameLock = new Object();
        public final AtomicInteger passCount = new AtomicInteger(0);
        public final AtomicInteger resetCount = new AtomicInteger(0);
        /**
         * Counts how often each displayed FaceState occurred, keyed by the enum; FACECAPTURE and
         * OK are not counted.
         */
        public final HashMap resultCounts = new HashMap();

        public LivenessWorker() {
            super("liveness_worker");
        }

        /**
         * Turns one detection result into UI updates and, on DONE, completes the detection. The UI
         * state shown can differ from result.type, but the DONE check below uses result.type
         * itself.
         */
        public final void handleResult(DetectionParams result) {
            DetectionType doneType = DetectionType.DONE;
            FaceState state;

            // An OK result during BLINK_DETECTION is shown to the user as PLEASE_BLINK.
            if (result.captureStatus == DetectionStep.BLINK_DETECTION && result.type == FaceState.OK) {
                state = FaceState.PLEASE_BLINK;
            } else {
                state = result.type;
            }

            if (state != FaceState.FACECAPTURE && state != FaceState.OK) {
                Integer count = (Integer) resultCounts.get(state);
                int nextCount;
                if (count == null) {
                    nextCount = 1;
                } else {
                    nextCount = count + 1;
                }
                resultCounts.put(state, nextCount);
            }

            // The first state is shown at once. After that, uiCounter counts consecutive repeats,
            // and a state is shown only when the counter exceeds its threshold and at least 300 ms
            // have passed since engine.lastUiChangeTime. For example, WARN_EYE_OCCLUSION needs
            // uiCounter 4, its fifth consecutive frame, while most states switch on their second
            // consecutive frame.
            DetectionCallback callback = listener;
            if (callback != null) {
                DetectionEngine engine = (DetectionEngine) callback;
                FaceState previous = engine.lastFaceState;
                if (previous == null) {
                    engine.lastFaceState = state;
                    engine.updateUiState(state);
                } else {
                    if (state == previous) {
                        engine.uiCounter++;
                    } else {
                        engine.uiCounter = 0;
                    }
                    engine.lastFaceState = state;

                    // some warnings must repeat before the UI switches to them
                    int threshold = 0;
                    if (state == FaceState.WARN_MOUTH_OCCLUSION_IN_MOTION) {
                        threshold = 5;
                    } else if (state == FaceState.WARN_EYE_OCCLUSION) {
                        threshold = 3;
                    }

                    long now = System.currentTimeMillis();
                    long delta = now - engine.lastUiChangeTime;

                    if (engine.uiCounter > threshold && delta >= 300L) {
                        engine.updateUiState(state);
                    }
                }
            }

            FaceState resultState = result.type;
            if (resultState != null) {
                switch (resultState) {
                    // detectionState becomes DONE only when a listener is present. In that case
                    // the success flag is written and running is cleared. Otherwise detectionState
                    // is unchanged, so the timeout window restarts and a "<state>_start" event is
                    // logged for it.
                    case DONE: {
                        if (detectionState != null) {
                            String stateName = detectionState.name();
                            logEvent(null, stateName.toLowerCase() + "_finished");
                        }

                        DetectionCallback doneCallback = listener;
                        if (doneCallback != null) {
                            final DetectionEngine engine = (DetectionEngine) doneCallback;
                            try {
                                engine.releaseResources();
                                engine.mainHandler.post(new ConditionalStartTask(engine));
                                engine.currentDetectionType = doneType;
                            } catch (Exception e) {
                                CameraSession owner = engine.session;
                                if (owner != null) {
                                    owner.reportError(e);
                                }
                            }
                            detectionState = doneType;
                        }

                        // Frame stats are flushed, the per-detection frame count resets, and the
                        // stage name is appended to the action list that buildReport reports as
                        // "success_action_list".
                        LivenessMetrics metrics = reporter;
                        metrics.reportFrameStats();
                        metrics.detectionFrameCount = 0;
                        if (metrics.detailArray == null) {
                            metrics.detailArray = new JSONArray();
                        }
                        metrics.detailArray.put(metrics.getStageName());

                        LivenessMetrics stageMetrics = reporter;
                        if ((stageMetrics.currentStage = detectionState) == doneType) {
                            stageMetrics.writeValue(Boolean.TRUE, "sdk_detection_success");
                            running = false;
                            break;
                        }
                        long now = frameStartTime = System.currentTimeMillis();
                        reporter.detectionStartTime = now;
                        if (detectionState != null) {
                            String currentStateName = detectionState.name();
                            logEvent(null, currentStateName.toLowerCase() + "_start");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        /**
         * Runs native detection for one frame and parses its JSON reply into a DetectionParams.
         * result.frameCount holds the native call's duration in milliseconds rather than a count.
         * If the native gate j3d20241224.O0OOOoOooo() is false, there is no reply to parse and the
         * result keeps its defaults.
         */
        public final DetectionParams detectFrame(FrameRecord frame) {
            long startTime = System.currentTimeMillis();
            long session = sessionId;
            byte[] data = frame.data;
            int width = frame.width;
            int height = frame.height;
            int typeCode = detectionState.code;
            String nativeResult = j3d20241224.O0OOOoOooo()
                    ? j3d20241224.oO0ooO(session, data, width, height, typeCode)
                    : null;

            DetectionParams result = new DetectionParams();
            result.frameCount = (int) (System.currentTimeMillis() - startTime);

            // Any parse or lookup failure is swallowed, leaving only the fields set before it. An
            // unknown "code" leaves type null. An unknown "nextStage" throws even though its value
            // is discarded, so faceInfo, snapshot and score fields are then not read.
            try {
                String stateName = (result.json = new JSONObject(nativeResult)).getString("code");
                if (!TextUtils.isEmpty(stateName)) {
                    try {
                        result.type = FaceState.valueOf(stateName);
                    } catch (Exception e) {
                    }
                }

                // The native error variants for a missing face and for multiple faces are folded
                // into the states the UI already handles.
                if (result.type == FaceState.ERROR_FACEMISSING) {
                    result.type = FaceState.FACEMISSING;
                }

                if (result.type == FaceState.ERROR_MULTIPLEFACES) {
                    result.type = FaceState.WARN_MULTIPLEFACES;
                }

                result.captureStatus = DetectionStep.valueOf(result.json.getString("curStage"));
                DetectionStep.valueOf(result.json.getString("nextStage"));
                if (!result.json.getString("faceInfo").equals("")) {
                    result.listener = DatePickerBottomSheetArgs.Parser.parse(
                            new JSONObject(result.json.getString("faceInfo")));
                }

                result.json.optString("debugInfo", "No debug info found");
                result.enabled = result.json.optBoolean("snapshot", false);
                result.json.optBoolean("isFrontal");
                // The snapshot name defaults to the lowercased state, for example "facemissing",
                // or "null" when the state is unknown.
                result.tag = result.json.optString("snapshotName", String.valueOf(result.type).toLowerCase());
                result.finished = result.json.optBoolean("isEyeClosed");
                result.score = result.json.optDouble("blinkCaptureScore", 0.0);
            } catch (Exception ignored) {
            }

            // retryCount carries frame.rotation. recordResult and the preprocessor treat this
            // value as a per-frame cost.
            result.retryCount = frame.rotation;

            // Stored on the frame so finishDetection can later crop the face from the chosen
            // distant frame.
            frame.faceInfo = result.listener;

            byte[] previewBytes = j3d20241224.oO0oOO(frame.source.getYuvData(),
                    System.currentTimeMillis());

            // Only a non-empty byte array is passed to the engine's preview callback, and only
            // when cameraView exists.
            if (previewBytes != null && previewBytes.length > 0) {
                if (cameraView != null) {
                    SharedRecorder.getInstance().reportLogMessage("wt_st", logSink);
                    DetectionEngine engine = cameraView;
                    engine.onPreviewFrame(previewBytes, engine.getCamera());
                }
            }
            return result;
        }

        /**
         * Ends the session as failed. The failed reason is "<stage name>_timeout" in the final
         * stage and "prepare_timeout" before it, and both success flags are written as false. The
         * engine's listener is detached and running is cleared, so the run loop exits.
         */
        public final void onTimeout() {
            SharedRecorder.getInstance().reportLogMessage("TIMEOUT", logSink);
            j3d20241224.O0ooooo00o00ooOo("TIMEOUT");
            LivenessMetrics metrics = reporter;
            boolean finalStage = inFinalStage;
            j3d20241224.O0ooEoo0Co0();
            if (finalStage) {
                metrics.setFailedReason((metrics.getStageName() + "_TIMEOUT").toLowerCase());
                metrics.reportFrameStats();
            } else {
                metrics.setFailedReason("prepare_TIMEOUT".toLowerCase());
                metrics.reportPrepareDuration();
            }
            Boolean failed = Boolean.FALSE;
            metrics.writeValue(failed, "sdk_detection_success");
            metrics.writeValue(failed, "final_success");
            metrics.detectionFrameCount = 0;

            DetectionCallback callback = listener;
            if (callback != null) {
                DetectionEngine engine = (DetectionEngine) callback;
                // The timeout UI task is posted only when the engine reports ready, but the
                // listener is detached either way.
                if (engine.isReady()) {
                    engine.mainHandler.post(new TimeoutTask(engine));
                }
                CameraSession owner = engine.session;
                if (owner != null) {
                    owner.listener = null;
                }
            }
            running = false;
        }

        /**
         * Appends one {"c": retryCount, "m": detect ms} entry to frameLog and feeds the same two
         * values to the process and compress counters. It holds frameLock because the end of run
         * submits PerformanceDetailsResult under that same lock.
         */
        public final void recordResult(DetectionParams result) {
            try {
                synchronized (frameLock) {
                    JSONObject object = new JSONObject();
                    Integer retryCount = result.retryCount;
                    try {
                        object.putOpt("c", retryCount);
                    } catch (Exception e) {}
                    Integer frameCount = result.frameCount;
                    try {
                        object.putOpt("m", frameCount);
                    } catch (Exception e) {}
                    frameLog.put(object);
                    processStats.recordDelay(result.frameCount);
                    compressStats.recordDelay(result.retryCount);
                }
            } catch (Exception e) {
                reportError(e);
            }
        }

        /**
         * Advances the capture step for one frame. It fires stage-transition telemetry, updates
         * the stage code, and handles rollback and recalibration by clearing captures. It also
         * keeps the best blink, distant and near frames. Each clearing path returns early, so no
         * capture update happens on that frame.
         */
        public final void handleStage(FrameRecord frame, DetectionParams result) {
            DetectionStep captureStatus = result.captureStatus;
            // currentStage still holds the previous step's ordinal here. These checks therefore
            // fire on transitions: previous 5 to NEAR_FACE_CALIBRATE, previous 7 to FINAL or
            // BLINK_DETECTION, and previous 8 to FINAL.
            if (currentStage == 5 && captureStatus == DetectionStep.NEAR_FACE_CALIBRATE) {
                submitCallback(new FaceCaptureStatsResult(this));

                if (SdkUtils.isFaceFeatureEnabled(6)) {
                    j3d20241224.Oo0O00O0000oooo(captureFrameBytes());
                }
            } else if (currentStage == 7 && (captureStatus == DetectionStep.FINAL || captureStatus == DetectionStep.BLINK_DETECTION)) {
                submitCallback(new FaceCaptureReportBuilder(this));

                if (SdkUtils.isFaceFeatureEnabled(6)) {
                    j3d20241224.Oo0O00Oo000oooo(captureFrameBytes());
                }
            } else if (currentStage == 8 && captureStatus == DetectionStep.FINAL) {
                submitCallback(new PhoneCooldownTimer(this));
            }

            if (captureStatus != null) {
                switch (captureStatus) {
                    case DISTANT_FACE_CALIBRATE:
                        setStage(17);
                        break;
                    case DISTANT_FACE_CAPTURE:
                        setStage(18);
                        break;
                    case NEAR_FACE_CALIBRATE:
                        setStage(19);
                        break;
                    case NEAR_FACE_CAPTURE:
                        setStage(20);
                        break;
                    case BLINK_DETECTION:
                        setStage(21);
                        break;
                    default:
                        break;
                }

                SharedRecorder.getInstance().trackEvent(captureStatus.name(), logSink);
                // Updated only after the transition checks above, and only for a non-null step.
                currentStage = result.captureStatus.ordinal();
            }

            DetectionEngine engine = cameraView;
            if (engine != null) {
                engine.onStep(captureStatus);
            }

            if (captureStatus == DetectionStep.NEAR_FACE_CALIBRATE) {
                rollbackToDistant = true;
            }

            // Going back to distant calibration after near calibration discards both captured
            // frames and logs a numbered "rollback_to_distant_stage_N" event with the triggering
            // state.
            if (rollbackToDistant && captureStatus == DetectionStep.DISTANT_FACE_CALIBRATE) {
                submitTask(new DataSupplier() {
                    @Override
                    public final Object get() {
                        String eventName = "roll_back_" + result.type.name().toLowerCase();

                        HashMap attributes = new HashMap();
                        attributes.put("r", result.json);

                        TelemetrySnapshot snapshot = new TelemetrySnapshot();
                        snapshot.source = eventName;
                        snapshot.attributes = attributes;
                        snapshot.completed = false;
                        return snapshot;
                    }
                });
                clearDistantFace("ROLL_BACK_" + result.type);

                LivenessMetrics metrics = reporter;
                String eventName = "rollback_to_distant_stage_" + metrics.frameCounter.incrementAndGet();
                metrics.recordEvent(result.type, eventName);
                return;
            }

            // Falling back to a calibrate step while a capture exists discards that capture. The
            // distant case clears near too through clearDistantFace, while the near case clears
            // only near.
            if (captureStatus == DetectionStep.DISTANT_FACE_CALIBRATE && distantFrame != null) {
                distantClearCount++;
                submitTask(new DataSupplier() {
                    @Override
                    public final Object get() {
                        HashMap attributes = new HashMap();
                        attributes.put("times", distantClearCount);
                        attributes.put("r", result.json);

                        TelemetrySnapshot snapshot = new TelemetrySnapshot();
                        snapshot.source = "distant_image_clear";
                        snapshot.attributes = attributes;
                        snapshot.completed = false;
                        return snapshot;
                    }
                });
                clearDistantFace(result.type);
                return;
            }

            if (captureStatus == DetectionStep.NEAR_FACE_CALIBRATE && nearFrame != null) {
                nearClearCount++;
                submitTask(new DataSupplier() {
                    @Override
                    public final Object get() {
                        HashMap attributes = new HashMap();
                        attributes.put("times", nearClearCount);
                        attributes.put("r", result.json);

                        TelemetrySnapshot snapshot = new TelemetrySnapshot();
                        snapshot.source = "near_image_clear";
                        snapshot.attributes = attributes;
                        snapshot.completed = false;
                        return snapshot;
                    }
                });

                clearNearFace(result.type);
                return;
            }

            // Eyes-closed frames are considered only in the three capture steps and only when both
            // native gates are true. A positive score must beat blinkScore to replace lastFrame,
            // for example 0.4 then 0.7. A score of zero or below only logs a skip.
            if (result.finished) {
                DetectionStep step = result.captureStatus;
                if (step == DetectionStep.NEAR_FACE_CAPTURE || step == DetectionStep.DISTANT_FACE_CAPTURE || step == DetectionStep.BLINK_DETECTION) {
                    boolean blinkEnabled = j3d20241224.O0OOOoOooo() && j3d20241224.OOooooOOo0oOo();
                    if (blinkEnabled) {
                        double score = result.score;
                        if (score > 0.0D) {
                            if (score > blinkScore) {
                                submitTask(new DataSupplier() {
                                    @Override
                                    public final Object get() {
                                        HashMap attributes = new HashMap();
                                        attributes.put("oldValue", blinkScore);
                                        attributes.put("newValue", result.score);
                                        attributes.put(
                                                "isForceEyeClosed", DetectionStep.BLINK_DETECTION == result.captureStatus);
                                        attributes.put("r", result.json);

                                        TelemetrySnapshot snapshot = new TelemetrySnapshot();
                                        snapshot.source = "blink_image_update";
                                        snapshot.attributes = attributes;
                                        snapshot.completed = false;
                                        return snapshot;
                                    }
                                });
                                // blinkCount counts only updates made during the BLINK_DETECTION
                                // step itself, not eyes-closed frames caught in the capture steps.
                                if (result.captureStatus == DetectionStep.BLINK_DETECTION) {
                                    blinkCount++;
                                }

                                blinkScore = result.score;

                                lastFrame = frame;
                                logStage(19, Double.valueOf(blinkScore));

                                reporter.writeValue(captureStatus, "eye_closed_captured_stage");

                                if (result.captureStatus != DetectionStep.BLINK_DETECTION) {
                                    SharedRecorder.getInstance().trackEvent("SILENCE_EYE_CLOSED_FACE_CAPTURE", logSink);
                                }
                            }
                        } else {
                            submitTask(new DataSupplier() {
                                @Override
                                public final Object get() {
                                    HashMap attributes = new HashMap();
                                    attributes.put("oldValue", distantScore);
                                    attributes.put("times", distantUpdateCount);
                                    attributes.put("newValue", result.score);
                                    attributes.put("r", result.json);

                                    TelemetrySnapshot snapshot = new TelemetrySnapshot();
                                    snapshot.source = "blink_image_update_skip";
                                    snapshot.attributes = attributes;
                                    snapshot.completed = false;
                                    return snapshot;
                                }
                            });
                        }
                    }
                }
            }

            DetectionStep step2 = result.captureStatus;
            // A capture frame without parsed faceInfo is ignored. Otherwise a positive face score
            // replaces distantFrame only if it beats distantScore. For example, scores 0.6, 0.5
            // and 0.8 keep the frames with 0.6 and 0.8, leaving distantUpdateCount at 2.
            if (step2 == DetectionStep.DISTANT_FACE_CAPTURE) {
                DatePickerBottomSheetArgs faceInfo = result.listener;
                if (faceInfo == null) {
                    return;
                }
                float score = faceInfo.score;
                if (score > 0.0F) {
                    // The first positive capture of this step, while distantFrame is still empty,
                    // marks its start in reporter.
                    if (distantFrame == null) {
                        reporter.recordCaptureStart(step2);
                    }

                    double scoreValue = score;
                    if (scoreValue > distantScore) {
                        distantUpdateCount++;
                        submitTask(new DataSupplier() {
                            @Override
                            public final Object get() {
                                HashMap attributes = new HashMap();
                                attributes.put("oldValue", distantScore);
                                attributes.put("times", distantUpdateCount);
                                attributes.put("newValue", score);
                                attributes.put("r", result.json);

                                TelemetrySnapshot snapshot = new TelemetrySnapshot();
                                snapshot.source = "distant_image_update";
                                snapshot.attributes = attributes;
                                snapshot.completed = false;
                                return snapshot;
                            }
                        });

                        distantScore = scoreValue;
                        distantFrame = frame;

                        j3d20241224.o0o00(frame.timestamp);

                        logStage(17, score);
                    }
                } else {
                    submitTask(new DataSupplier() {
                        @Override
                        public final Object get() {
                            HashMap attributes = new HashMap();
                            attributes.put("oldValue", distantScore);
                            attributes.put("times", distantUpdateCount);
                            attributes.put("newValue", score);
                            attributes.put("r", result.json);

                            TelemetrySnapshot snapshot = new TelemetrySnapshot();
                            snapshot.source = "distant_image_update_skip";
                            snapshot.attributes = attributes;
                            snapshot.completed = false;
                            return snapshot;
                        }
                    });
                }
            } else if (step2 == DetectionStep.NEAR_FACE_CAPTURE) {
                DatePickerBottomSheetArgs faceInfo = result.listener;
                if (faceInfo == null) {
                    return;
                }
                float score = faceInfo.score;
                double scoreValue = score;
                // Same best-score rule for the near frame. The old score is copied into a final
                // local because nearScore changes before the supplier runs.
                if (scoreValue > nearScore) {
                    if (score > 0.0F) {
                        nearUpdateCount++;
                        final double oldNearScore = nearScore;
                        submitTask(new DataSupplier() {
                            @Override
                            public final Object get() {
                                HashMap attributes = new HashMap();
                                attributes.put("oldValue", oldNearScore);
                                attributes.put("times", nearUpdateCount);
                                attributes.put("newValue", score);
                                attributes.put("r", result.json);

                                TelemetrySnapshot snapshot = new TelemetrySnapshot();
                                snapshot.source = "near_image_update";
                                snapshot.attributes = attributes;
                                snapshot.completed = false;
                                return snapshot;
                            }
                        });

                        if (nearFrame == null) {
                            reporter.recordCaptureStart(result.captureStatus);
                        }
                        nearScore = scoreValue;
                        nearFrame = frame;
                        j3d20241224.o0o0O(frame.timestamp);
                        logStage(18, score);
                    } else {
                        submitTask(new DataSupplier() {
                            @Override
                            public final Object get() {
                                HashMap attributes = new HashMap();
                                attributes.put("oldValue", distantScore);
                                attributes.put("times", distantUpdateCount);
                                attributes.put("newValue", score);
                                attributes.put("r", result.json);

                                TelemetrySnapshot snapshot = new TelemetrySnapshot();
                                snapshot.source = "near_image_update_skip";
                                snapshot.attributes = attributes;
                                snapshot.completed = false;
                                return snapshot;
                            }
                        });
                    }
                }
            } else {
                // Every other step asks the native side for a hint for this session and passes it
                // to the camera view.
                if (cameraView != null) {
                    String hint = j3d20241224.OoooolLi(sessionId);
                    cameraView.onMessage(hint);
                }
            }
        }

        /**
         * Resets the distant capture and always clears the near capture as well, each with a
         * numbered event such as "distant_face_cleared_1". It also ends any pending rollback.
         */
        public final void clearDistantFace(Object reason) {
            rollbackToDistant = false;
            distantScore = 0.0;
            distantFrame = null;
            LivenessMetrics metrics = reporter;
            metrics.recordEvent(reason, "distant_face_cleared_" + metrics.distantClearCounter.incrementAndGet());
            clearNearFace(reason);
        }

        /**
         * Scales the engine's current bitmap and compresses it as JPEG with size and quality from
         * native getters; returns null when there is no bitmap.
         */
        public final byte[] captureFrameBytes() {
            Bitmap bitmap = cameraView.getBitmap();
            if (bitmap != null) {
                return BitmapUtils.compress(BitmapUtils.scale(bitmap, j3d20241224.OOoooOO0000o0()),
                        Bitmap.CompressFormat.JPEG, j3d20241224.OOo0ooOO0000o0());
            }
            return null;
        }

        /**
         * Logs one frame's result. Before the final stage it counts each state name in extraInfo,
         * which becomes "prepare_log". It appends the frame's native "log" object, stamped with
         * "t" in ms since logStartTime, to frameResults, which becomes "3d_action_log". It may
         * also save a named snapshot.
         */
        public final void logResult(FrameRecord frame, DetectionParams result) {
            LivenessMetrics metrics = reporter;
            boolean finalStage = inFinalStage;
            FaceState state = result.type;
            boolean snapshotDisabled = false;
            // count each face state seen while preparing
            if (!finalStage && state != null) {
                if (metrics.extraInfo == null) {
                    metrics.extraInfo = new HashMap<>();
                }
                String key = state.name().toLowerCase();
                int count;
                if (metrics.extraInfo.containsKey(key)) {
                    count = (Integer) metrics.extraInfo.get(key);
                } else {
                    count = 0;
                }
                HashMap extraInfo = metrics.extraInfo;
                count++;
                extraInfo.put(key, count);
            }
            JSONObject json = result.json;
            if (json != null) {
                String log = json.optString("log");
                if (CoroutineLauncher.isJsonText(log)) {
                    try {
                        JSONObject object = new JSONObject(log);
                        if (metrics.frameResults == null) {
                            metrics.frameResults = new ArrayList<>();
                        }
                        object.put("t", System.currentTimeMillis() - metrics.logStartTime);
                        metrics.frameResults.add(object);
                        metrics.detectionFrameCount++;
                    } catch (Exception e) {}
                }
                // A snapshot name is saved the first time it appears, and afterwards only when the
                // new face score is strictly higher than the stored best. When the native gate is
                // false, the condition falls back to snapshotDisabled, which is false, so nothing
                // is saved.
                if (result.enabled && !TextUtils.isEmpty(result.tag)) {
                    // keep only the snapshot with the best face score per name
                    if (metrics.snapshotScores.containsKey(result.tag)) {
                        Float best = (Float) metrics.snapshotScores.get(result.tag);
                        if (best == null || result.listener == null || !(best < result.listener.score)) {
                            return;
                        }
                        if (j3d20241224.O0OOOoOooo() ? j3d20241224.OOoooOO() : snapshotDisabled) {
                            byte[] bytes = frame.encode(6);
                            String name = result.tag;
                            if (bytes != null && name != null) {
                                j3d20241224.O0oooo0o(bytes, name);
                            }
                        }
                    } else {
                        if (j3d20241224.O0OOOoOooo() ? j3d20241224.OOoooOO() : snapshotDisabled) {
                            byte[] bytes = frame.encode(6);
                            String name = result.tag;
                            if (bytes != null && name != null) {
                                j3d20241224.O0oooo0o(bytes, name);
                            }
                        }
                    }
                    // A result without faceInfo stores no score, so the next frame with that name
                    // is handled as a first sighting again.
                    if (result.listener != null) {
                        metrics.snapshotScores.put(result.tag, result.listener.score);
                    }
                }
            }
        }

        /**
         * Resets the near capture and records the reason under a numbered "near_face_cleared_N"
         * event.
         */
        public final void clearNearFace(Object reason) {
            nearScore = 0.0;
            nearFrame = null;
            LivenessMetrics metrics = reporter;
            metrics.recordEvent(reason, "near_face_cleared_" + metrics.nearClearCounter.incrementAndGet());
        }

        /**
         * Called once when the preparation stage reaches FINAL. It builds three images from
         * distantFrame: a face crop, the full bitmap and a stepwise-scaled copy. It hands those,
         * the encoded distant, near and optional eyes-closed frames to native code, then switches
         * to the final stage and completes detection as handleResult's DONE case does.
         */
        public final void finishDetection() {
            DetectionType doneType = DetectionType.DONE;
            setStage(23);
            System.currentTimeMillis();
            FrameRecord distant = distantFrame;
            Bitmap bitmap = distant.source.toBitmap(SdkUtils.getMaxFrameCount(),
                    distant.source.getHeight(),
                    SdkUtils.isLivenessEnabled());

            DatePickerBottomSheetArgs faceInfo = distant.faceInfo;
            byte[] nativeMapBytes;
            // The crop is a square that is 1.1 times the face height, centred on the face
            // horizontally and starting at the face's top edge, with its height clipped to the
            // bitmap. For example, with a 480x640 frame, a 960x1280 bitmap and a face rect with
            // left 100, right 300, top 200 and bottom 400, the crop is 440 px at (180, 400).
            if (faceInfo != null) {
                try {
                    RectF faceRect = faceInfo.faceRect;
                    float right = faceRect.right;
                    float left = faceRect.left;
                    float mappedCenterX = ((right - left) / 2.0F + left) / distant.width * bitmap.getWidth();
                    float centerY = distant.faceInfo.faceRect.top / distant.height * bitmap.getHeight();

                    RectF rect = distant.faceInfo.faceRect;
                    int cropSize = (int) ((rect.bottom - rect.top) / distant.height * bitmap.getHeight() * 1.1F);

                    // A crop at least as wide or tall as the bitmap falls back to scaling the
                    // whole bitmap. A negative cropX makes createBitmap throw, and the catch then
                    // leaves the face image null.
                    if (cropSize < bitmap.getWidth() && cropSize < bitmap.getHeight()) {
                        int cropX = (int) (mappedCenterX - cropSize / 2);
                        int cropY = (int) centerY;
                        Bitmap cropped = Bitmap.createBitmap(bitmap, cropX, cropY, cropSize,
                                cropY + cropSize > bitmap.getHeight() ? bitmap.getHeight() - cropY : cropSize);
                        Bitmap scaled = BitmapUtils.scale(cropped, 300);
                        cropped.recycle();
                        nativeMapBytes = BitmapUtils.compress(scaled,
                                SdkUtils.getCompressFormat(),
                                SdkUtils.getMaxFrameCount());
                        scaled.recycle();
                    } else {
                        Bitmap scaled = BitmapUtils.scale(bitmap, 300);
                        nativeMapBytes = BitmapUtils.compress(scaled,
                                SdkUtils.getCompressFormat(),
                                SdkUtils.getMaxFrameCount());
                        scaled.recycle();
                    }
                } catch (Exception e) {
                    nativeMapBytes = null;
                }
            } else {
                nativeMapBytes = null;
            }

            byte[] stepMapBytes = BitmapUtils.compress(bitmap,
                    SdkUtils.getCompressFormat(),
                    SdkUtils.getMaxFrameCount());

            int detectTimeout = LivenessSdk.getDetectTimeout();
            JSONObject extraParams = SdkUtils.getExtraParams();
            boolean scaleFlag = extraParams == null ? false : extraParams.optBoolean("looperScaleNearImage");
            JSONObject scaleParams = SdkUtils.getExtraParams();
            Bitmap stepMap = BitmapUtils.scaleStepwise(bitmap,
                    detectTimeout,
                    scaleFlag,
                    scaleParams == null ? -1.0F : (float) scaleParams.optDouble("looperScaleFarPercent"));

            byte[] stepMapBytes2 = BitmapUtils.compress(stepMap,
                    SdkUtils.getCompressFormat(),
                    SdkUtils.getMaxFrameCount());

            stepMap.recycle();

            // The source bitmap is recycled only after all three compressions have used it.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            j3d20241224.Oo0Oo00O0000o(stepMapBytes2, nativeMapBytes, stepMapBytes);

            j3d20241224.Ooo(distantFrame.encode(2));
            j3d20241224.Oo0Oo00O0000O(nearFrame.encode(3));

            FrameRecord last = lastFrame;
            if (last != null) {
                j3d20241224.Oo0Oo00O000(last.encode(4));
            }

            // From here on, run measures time against actionTimeout, records model FPS in
            // actionStats and posts the remaining time to the UI.
            inFinalStage = true;

            DetectionCallback callback = listener;
            if (callback != null) {
                DetectionEngine engine = (DetectionEngine) callback;
                engine.isReady();
            }

            setStage(24);
            reporter.reportPrepareDuration();
            reportState(FlowEvent.DETECTION_SUCCESS);
            logStage(20, null);

            // The repeat-frame counts are written only when face feature 7 is enabled. Any failure
            // here is reported but does not stop completion.
            if (SdkUtils.isFaceFeatureEnabled(7)) {
                try {
                    Pair counts = repeatCounter.countFrames();
                    DataWriter writer = reporter;
                    int countVal1 = (Integer) counts.first;
                    int countVal2 = (Integer) counts.second;
                    writer.writeValue(countVal1, "repeat_detect_sum_count");
                    writer.writeValue(countVal2, "repeat_detect_repeat_count");
                } catch (Throwable ignored) {
                    reportError(ignored);
                }
            }

            reporter.writeValue(Boolean.TRUE, "sdk_detection_success");
            running = false;

            DetectionCallback doneCallback = listener;
            if (doneCallback != null) {
                final DetectionEngine engine = (DetectionEngine) doneCallback;
                try {
                    engine.releaseResources();
                    engine.mainHandler.post(new ConditionalStartTask(engine));
                    engine.currentDetectionType = doneType;
                } catch (Exception e) {
                    CameraSession owner = engine.session;
                    if (owner != null) {
                        owner.reportError(e);
                    }
                }
                detectionState = doneType;
            }
        }

        @Override
        public final void run() {
            frameStartTime = System.currentTimeMillis();
            frameLog = new JSONArray();
            processStats = new FrameRateCounter();
            compressStats = new FrameRateCounter();
            long lastNearCaptureTime = 0L;
            while (running) {
                try {
                    if (detectionState != DetectionType.DONE) {
                        long processingStart = System.currentTimeMillis();
                        // The 30 ms poll keeps the loop checking running and the timeout; each
                        // empty poll is counted as a model-thread wait.
                        FrameRecord frame = frameQueue.poll(30L, TimeUnit.MILLISECONDS);
                        if (frame == null) {
                            modelWaitCount.incrementAndGet();
                            continue;
                        }
                        // The first frame sets prepareStartTime. Both threads need it before they
                        // report model_fps or compress_fps.
                        if (!firstFrameSeen) {
                            firstFrameSeen = true;
                            logStage(16, null);
                            reporter.prepareStartTime = System.currentTimeMillis();
                            logStage(15, null);
                        }
                        // In the final stage each frame posts the remaining action time. For
                        // example, with an actionTimeout of 10000 and a window started 4000 ms
                        // ago, 6000 is posted.
                        if (inFinalStage) {
                            DetectionCallback callback = listener;
                            if (callback != null) {
                                long remaining = frameStartTime + LivenessSdk.actionTimeout - System.currentTimeMillis();
                                DetectionEngine engine = (DetectionEngine) callback;
                                if (engine.isReady()) {
                                    engine.mainHandler.post(new TimestampedTask(engine, remaining));
                                }
                            }
                        }
                        DetectionParams result = detectFrame(frame);

                        FrameRateCounter counter = inFinalStage ? actionStats : prepareStats;
                        counter.recordDelay(result.frameCount);
                        recordResult(result);

                        // collect near calibration frames at a limited rate and count
                        ScanConfig config = LivenessSdk.scanConfig;
                        if (config != null && config.enabled && result.captureStatus == DetectionStep.NEAR_FACE_CALIBRATE) {
                            long interval = frame.timestamp - lastNearCaptureTime;
                            Integer minInterval = config.minIntervalMs;
                            if (interval >= (minInterval == null ? 400 : minInterval.intValue())) {
                                int captured = j3d20241224.O0ooEoo0C();
                                Integer minCount = config.minCount;
                                if (captured < (minCount == null ? 20 : minCount.intValue())) {
                                    byte[] frameBytes = frame.frameBytes;
                                    if (frameBytes == null) {
                                        frameBytes = frame.encode(7);
                                    }
                                    j3d20241224.O0ooEoo0(frameBytes, frame.timestamp);
                                    lastNearCaptureTime = frame.timestamp;
                                }
                            }
                        }

                        int frameNo = detectedCount.incrementAndGet();
                        logResult(frame, result);
                        LivenessMetrics reporterRef = reporter;
                        // model_fps is frames divided by seconds since preparation started; for
                        // example, 50 frames in 5 s gives 10.
                        if (frameNo != 0) {
                            if (reporterRef.prepareStartTime != 0L) {
                                reporterRef.writeValue(frameNo / ((System.currentTimeMillis() - reporterRef.prepareStartTime) / 1000.0F), "model_fps");
                            }
                        }

                        LivenessMetrics costs = reporter;
                        int detectCost = result.frameCount;
                        int totalCost = (int) (System.currentTimeMillis() - processingStart);
                        int maxCost = costs.modelMaxCost;
                        // A min or max of 0 is treated as unset. The averages are running means: a
                        // mean of 20 after 3 frames and a 4th cost of 40 gives 20 + 20/4 = 25.
                        if (maxCost < detectCost || maxCost == 0) {
                            costs.modelMaxCost = detectCost;
                        }
                        int minCost = costs.modelMinCost;
                        if (minCost > detectCost || minCost == 0) {
                            costs.modelMinCost = detectCost;
                        }
                        float avgDetect = costs.modelAvgCost;
                        float frames = frameNo;
                        costs.modelAvgCost = (detectCost - avgDetect) / frames + avgDetect;
                        float avgTotal = costs.frameAvgCost;
                        costs.frameAvgCost = (totalCost - avgTotal) / frames + avgTotal;

                        handleResult(result);
                        handleStage(frame, result);

                        StageStats stats = timingStats;
                        DetectionStep captureStatus = result.captureStatus;
                        int frameCostMs = result.frameCount;
                        if (captureStatus != null) {
                            try {
                                // Per-step timings are keyed by step name in the
                                // ConcurrentHashMap. A missing counter is created and put back
                                // after the delay is recorded.
                                FrameRateCounter stageStats = (FrameRateCounter) ((ConcurrentHashMap) stats.stageMap).get(captureStatus.name());
                                if (stageStats == null) {
                                    stageStats = new FrameRateCounter();
                                }
                                stageStats.recordDelay(frameCostMs);
                                ((ConcurrentHashMap) stats.stageMap).put(captureStatus.name(), stageStats);
                            } catch (Exception e) {
                            }
                        }
                        frameStats.recordFrame();
                        // Only the first FINAL step seen before the final stage triggers
                        // finishDetection, because that call sets inFinalStage.
                        if (!inFinalStage && result.captureStatus == DetectionStep.FINAL) {
                            finishDetection();
                        }
                        // The loop continues while the session is running and within its timeout;
                        // once running is false, the while condition ends the loop instead.
                        if (!running || System.currentTimeMillis() - frameStartTime
                                < (inFinalStage ? LivenessSdk.actionTimeout : LivenessSdk.prepareTimeout)) {
                            continue;
                        }
                        onTimeout();
                    }
                } catch (Throwable throwable) {
                    reportError(throwable);
                    continue;
                }
                break;
            }

            JSONObject repeatReport;
            // With feature 7 enabled, the report collects total and duplicate counts for the frame
            // and report sides and both duplicate arrays. The average hashing cost is 1000 divided
            // by the counter's rate, for example 20 ms at a rate of 50, or 0 when the rate is 0.
            if (SdkUtils.isFaceFeatureEnabled(7)) {
                FrameCache counter = repeatCounter;
                repeatReport = new JSONObject();
                try {
                    Pair counts = counter.countFrames();
                    Object sumCount = counts.first;
                    try {
                        repeatReport.putOpt("rpt_total_count", sumCount);
                    } catch (Exception e) {
                    }

                    Object repeatCount = counts.second;
                    try {
                        repeatReport.putOpt("rpt_duplicate_count", repeatCount);
                    } catch (Exception e) {
                    }

                    Pair reportTotals = counter.countReportTotals();
                    Object reportTotal = reportTotals.first;
                    try {
                        repeatReport.putOpt("rpt_total_count_app", reportTotal);
                    } catch (Exception e) {
                    }

                    Object reportDuplicate = reportTotals.second;
                    try {
                        repeatReport.putOpt("rpt_duplicate_count_app", reportDuplicate);
                    } catch (Exception e) {
                    }

                    JSONArray arrayReport = counter.buildDuplicateJson(true);
                    try {
                        repeatReport.putOpt("rpt_array", arrayReport);
                    } catch (Exception e) {
                    }

                    JSONArray loopArrayReport = counter.buildDuplicateJson(false);
                    try {
                        repeatReport.putOpt("rpt_loop_array", loopArrayReport);
                    } catch (Exception e) {
                    }

                    float cost = counter.timingStats.frameRate;
                    repeatReport.putOpt("rpt_sha256_avg_cost", cost != 0.0F ? 1000.0F / cost : 0.0F);
                } catch (Exception ignored) {
                }
                reporter.writeValue(repeatReport, "rpt_result");
            } else {
                repeatReport = null;
            }
            submitTask(new RuntimeMetricsResult(this, repeatReport));

            synchronized (frameLock) {
                submitTask(new PerformanceDetailsResult(this));
            }

            submitTask(new SessionLogProvider());
        }
    }

    /**
     * Decoding thread between cameraQueue and frameQueue. It records decode and compress costs,
     * pre-encodes collection bytes when needed and keeps frameQueue bounded. Any throwable ends
     * this thread after being reported.
     */
    public final class CameraPreprocessor extends Thread {
        public CameraPreprocessor() {
            super("preprocess_camera_image");
        }

        @Override
        public final void run() {
            super.run();
            try {
                ScanConfig config = LivenessSdk.scanConfig;
                final boolean collectEnabled = config != null && config.enabled;

                FrameRateCounter frameStats = new FrameRateCounter();

                while (running) {
                    LinkedBlockingQueue queue = cameraQueue;
                    if (queue != null) {
                        // An empty 30 ms poll counts as a preprocessing wait; a frame whose decode
                        // leaves no data is dropped without being counted.
                        AssetsListDialogListener item = (AssetsListDialogListener) queue.poll(30L, TimeUnit.MILLISECONDS);

                        if (item == null) {
                            preprocessWaitCount.incrementAndGet();
                        } else {
                            long decodeStart = System.currentTimeMillis();
                            FrameRecord frame = new FrameRecord(item);

                            frame.decode();
                            if (frame.data == null) {
                                continue;
                            }
                            int elapsed = (int) (System.currentTimeMillis() - decodeStart);
                            frameStats.recordDelay(elapsed);
                            StageStats timingStats = CameraSession.this.timingStats;
                            synchronized (timingStats.lock) {
                                ((FrameRateCounter) timingStats.totalStats).recordDelay(elapsed);
                            }

                            // When the worker's last step ordinal is 6, the frame is encoded here
                            // so the worker can pass these bytes to collection without encoding
                            // them itself.
                            if (collectEnabled) {
                                LivenessWorker worker = liveWorker;
                                if (worker != null && worker.currentStage == 6) {
                                    frame.frameBytes = frame.encode(7);
                                }
                            }

                            // The decoded-frame count serves both as the compress_fps numerator
                            // and as the divisor for the running compress-cost average.
                            // frame.rotation is used as the cost, with 0 treated as an unset min
                            // or max.
                            int queueSize = compressCount.incrementAndGet();
                            LivenessMetrics fpsMetrics = reporter;
                            if (queueSize != 0) {
                                if (fpsMetrics.prepareStartTime != 0L) {
                                    fpsMetrics.writeValue(queueSize / ((System.currentTimeMillis() - fpsMetrics.prepareStartTime) / 1000.0F), "compress_fps");
                                }
                            }

                            LivenessMetrics reporter = CameraSession.this.reporter;
                            int costMs = frame.rotation;
                            int maxCost = reporter.compressMaxCost;
                            if (maxCost < costMs || maxCost == 0) {
                                reporter.compressMaxCost = costMs;
                            }
                            int minCost = reporter.compressMinCost;
                            if (minCost > costMs || minCost == 0) {
                                reporter.compressMinCost = costMs;
                            }
                            float avgCost = reporter.compressAvgCost;
                            reporter.compressAvgCost = (costMs - avgCost) / queueSize + avgCost;

                            if (SdkUtils.isFaceFeatureEnabled(7)) {
                                repeatCounter.recordFrame(item);
                            }

                            LinkedBlockingQueue<FrameRecord> frameQueue = CameraSession.this.frameQueue;
                            if (frameQueue != null) {
                                // drop the oldest frame when the queue is full
                                if (frameQueue.size() == (j3d20241224.O0OOOoOooo() ? j3d20241224.q1() : 2)) {
                                    CameraSession.this.discardCount.incrementAndGet();
                                    CameraSession.this.frameQueue.poll();
                                }
                                CameraSession.this.frameQueue.offer(frame);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                reportError(throwable);
            }
        }
    }
}
