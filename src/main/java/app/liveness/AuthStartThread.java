/*
 * Runs the liveness start-up sequence on its own thread. It marks the session as authenticating,
 * gathers device fields into a JSON object, and passes them, the default locale string and the
 * stored "did" value to a native auth call whose JSON reply is parsed into a ResultEntity. On
 * success it schedules a clean task and configuration loading, initialises the native model from
 * detector.assets, builds the frame queues and executor, may wait and start video recording, then
 * starts the DetectionThread and PreprocessWorker tasks, and may finally start a DVTokenClient. On
 * failure it records the raw reply and reports the code and message. Nearly all state is on the
 * shared LivenessDetector, and most native calls are gated by NativeBridge.O0OOOoOooo() with a
 * fixed fallback when it returns false.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galbenia.vangogh.face.DVTokenClient;

import app.bus.FlowEvent;
import app.bus.SharedRecorder;
import app.camera.CameraView;
import app.core.CoroutineLauncher;
import app.crash.DataWriter;
import app.crash.DeviceIds;
import app.device.DeviceInfo;
import app.event.TelemetrySession;
import c.DetectionType;
import c.FaceState;
import app.util.ViewFinder;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import androidx.core.content.ContextCompat;

/**
 * A Thread can be started only once, so each start-up sequence needs a new instance wrapping the
 * session.
 */
public final class AuthStartThread extends Thread {
    public final LivenessDetector session;

    public AuthStartThread(LivenessDetector session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // Stage 2 is logged before the detection type and stage 3 are set, so the log shows the
        // thread began even if a later step throws.
        this.session.logStage(2, null);
        LivenessDetector detector = this.session;
        detector.detectionState = DetectionType.BLINK;
        detector.setStage(3);
        DataWriter reporter = detector.reporter;
        reporter.authStarted = true;
        reporter.authStartTime = System.currentTimeMillis();
        detector.logStage(3, null);
        // The value recorded as "camera_angle" is the same qualityThreshold later subtracted when
        // computing the video rotation.
        detector.reporter.addParam(detector.qualityThreshold, "camera_angle");
        if (!TextUtils.isEmpty("auth checking")) {
            ViewFinder.log();
        }
        if (detector.statusListener != null) {
            detector.statusListener.onAuthStart();
        }
        detector.reportState(FlowEvent.AUTH_START);

        // The sink is captured before the auth call so the AuthFinishEvent below is recorded
        // against it.
        TelemetrySession sink = TelemetrySession.copyOrSelf(detector.logSink);
        // Timing starts here, so the reported auth duration covers both the field collection and
        // the native call.
        long authStartTime = System.currentTimeMillis();
        String deviceId = app.util.SharedHelpers.readLivenessValue(detector.appContext, "did");
        // The locale string, for example "en_US", is the first argument of the native auth call.
        String requestId = Locale.getDefault().toString();
        Context ctx = detector.appContext;

        // Device information handed to the native auth call
        JSONObject params = new JSONObject();
        // Each field follows one pattern: a key from reportKey, a value read, and putOpt in its
        // own try. JSONObject.putOpt skips null values, so an unavailable field is simply absent.
        // Only putOpt is guarded; a throw while reading a value (screenSize, or
        // ctx.getPackageName() with a null ctx) jumps to the outer catch, skips every remaining
        // field, and the fields already added are still sent.
        String key;
        try {
            key = app.util.SharedHelpers.reportKey("109 97 110 117 102 97 99 116 117 114 101 114");
            String manufacturer = Build.MANUFACTURER;
            try {
                params.putOpt(key, manufacturer);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("99 112 117 67 111 114 101 78 117 109 98 101 114");
            Integer count = DeviceInfo.getCount();
            try {
                params.putOpt(key, count);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("104 97 114 100 119 97 114 101");
            String hardware = Build.HARDWARE;
            try {
                params.putOpt(key, hardware);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("98 114 97 110 100");
            String brand = Build.BRAND;
            try {
                params.putOpt(key, brand);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("99 112 117 65 66 73");
            String cpuPackage1 = Build.CPU_ABI;
            try {
                params.putOpt(key, cpuPackage1);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("99 112 117 65 66 73 50");
            String cpuPackage2 = Build.CPU_ABI2;
            try {
                params.putOpt(key, cpuPackage2);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("109 111 100 101 108");
            String model = Build.MODEL;
            try {
                params.putOpt(key, model);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("115 99 114 101 101 110 87 105 100 116 104");
            // screenSize is called once per dimension, taking first here and second below.
            Object first = app.util.SharedHelpers.screenSize(ctx).first;
            try {
                params.putOpt(key, first);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("115 99 114 101 101 110 72 101 105 103 104 116");
            Object second = app.util.SharedHelpers.screenSize(ctx).second;
            try {
                params.putOpt(key, second);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("100 105 115 107 84 111 116 97 108 83 105 122 101");
            // Total bytes of the data partition, not free space.
            Long totalSize = Environment.getDataDirectory().getTotalSpace();
            try {
                params.putOpt(key, totalSize);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("98 111 111 116 84 105 109 101");
            // Wall-clock time minus time since boot gives the boot moment; with now = 1,000,000 ms
            // and elapsedRealtimeNanos = 300,000,000,000 ns (300,000 ms), the value is 700,000 ms.
            Long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000L;
            try {
                params.putOpt(key, bootTime);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("117 112 84 105 109 101");
            Long uptime = SystemClock.uptimeMillis();
            try {
                params.putOpt(key, uptime);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("97 112 112 76 97 115 116 85 112 100 97 116 101 84 105 109 101");
            // Defaults to 0 so the key is still sent when the package lookup fails.
            Long lastUpdateTime = 0L;
            try {
                lastUpdateTime = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).lastUpdateTime;
            } catch (Exception e) {
            }
            try {
                params.putOpt(key, lastUpdateTime);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("97 112 112 73 110 115 116 97 108 108 84 105 109 101");
            // Same 0 default as the update time when the lookup fails.
            Long firstInstallTime = 0L;
            try {
                firstInstallTime = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
            }
            try {
                params.putOpt(key, firstInstallTime);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("105 109 101 105 65 110 100 114 111 105 100");
            String imei = null;
            boolean hasPermission = false;
            // A checkSelfPermission result of 0 is PERMISSION_GRANTED; without it imei stays null
            // and the key is left out.
            if (ctx != null && ContextCompat.checkSelfPermission(ctx, "android.permission.READ_PHONE_STATE") == 0) {
                hasPermission = true;
            }
            if (hasPermission) {
                try {
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
                    // getImei exists from API 26; older devices use getDeviceId.
                    if (Build.VERSION.SDK_INT >= 26) {
                        imei = tm.getImei();
                    } else {
                        imei = tm.getDeviceId();
                    }
                } catch (Exception e) {
                }
            }
            try {
                params.putOpt(key, imei);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("116 101 110 97 110 116 73 100");
            String packageName = ctx.getPackageName();
            try {
                params.putOpt(key, packageName);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("108 111 99 97 108 68 101 118 105 99 101 73 100");
            try {
                params.putOpt(key, deviceId);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("119 105 102 105 77 97 99");
            String networkId = DeviceIds.getNetworkId(ctx);
            try {
                params.putOpt(key, networkId);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("105 112 118 54 87 105 102 105 77 97 99");
            String interfaceId = DeviceIds.getInterfaceId(ctx);
            try {
                params.putOpt(key, interfaceId);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("105 112 118 54 77 111 98 105 108 101 77 97 99");
            String hardwareId = DeviceIds.getHardwareId(ctx);
            try {
                params.putOpt(key, hardwareId);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("97 110 100 114 111 105 100 73 100");
            String androidId = null;
            try {
                // Left null on failure, so putOpt omits the key.
                androidId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
            } catch (Exception e) {
            }
            try {
                params.putOpt(key, androidId);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("97 112 112 73 100");
            String appPackageId = ctx.getPackageName();
            try {
                params.putOpt(key, appPackageId);
            } catch (Exception e) {
            }

            key = app.util.SharedHelpers.reportKey("97 112 112 86 101 114 115 105 111 110");
            String appVersion = null;
            try {
                appVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
            try {
                params.putOpt(key, appVersion);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            // Errors go to the shared recorder's default session, and the auth continues with
            // whatever fields were collected.
            SharedRecorder recorder = SharedRecorder.getInstance();
            recorder.recordError(e, recorder.defaultSession);
        }

        String deviceInfo = params.toString();
        String nativeAuthToken;
        // With the gate false, no native auth runs and the token stays null.
        if (NativeBridge.O0OOOoOooo()) {
            nativeAuthToken = NativeBridge.O0OO0oOo(requestId, deviceInfo, deviceId);
        } else {
            nativeAuthToken = null;
        }
        String authToken = NativeBridge.O00000oo();
        app.util.SharedHelpers.writeLivenessValue(detector.appContext, "did", authToken);
        if (!TextUtils.isEmpty(nativeAuthToken)) {
            // Newlines are stripped before the reply is parsed as JSON.
            nativeAuthToken = nativeAuthToken.replace("\n", "");
        }
        ResultEntity resultEntity = (ResultEntity) CoroutineLauncher.fromJson(ResultEntity.class, nativeAuthToken);
        long authDuration = System.currentTimeMillis() - authStartTime;
        SharedRecorder.getInstance().record(new AuthFinishEvent(authDuration, resultEntity), sink);
        if (resultEntity.success) {
            // Stored as the string "true" or "false" under "l", through ViewFinder.context rather
            // than detector.appContext.
            app.util.SharedHelpers.writeLivenessValue(ViewFinder.context, "l",
                    String.valueOf(NativeBridge.O0OOOoOooo() ? NativeBridge.OOoooOO() : false));
        }

        if (resultEntity.success) {
            detector.setStage(4);
            detector.logStage(4, null);
            DataWriter reporter3 = detector.reporter;
            reporter3.setAuthResult(resultEntity.message, resultEntity.success);

            // A session closed by now skips model and worker setup, but the DV token section below
            // still runs.
            if (!detector.closed) {
                // 0 when the gate is false, and the CleanTask is scheduled only for a positive
                // value.
                int retentionHours = NativeBridge.O0OOOoOooo() ? NativeBridge.OOo0ooOO0000ooo0() : 0;
                detector.repeatCounter.retentionHours = retentionHours;
                if (retentionHours > 0) {
                    detector.repeatCounter.executor.execute(detector.repeatCounter.new CleanTask());
                }

                String modelUrl = NativeBridge.O0ooooo00o00ooOO0o00();
                detector.submitTask(new ConfigsLoader(detector, modelUrl));
                if (!TextUtils.isEmpty("sdk auth success")) {
                    ViewFinder.log();
                }

                detector.logStage(6, null);
                // Without assets the model, queues, executor and workers are never created.
                if (detector.assets != null) {
                    long loadStartTime = System.currentTimeMillis();
                    detector.setStage(13);
                    // Stages 13 and 14 bracket the native model load; a returned id of 0 counts as
                    // a failed load.
                    detector.sessionId = NativeBridge.O0OOOoOooo() ? NativeBridge.Oo0Oo(detector.assets) : 0L;
                    detector.setStage(14);
                    if (detector.sessionId == 0L) {
                        detector.logStage(8, null);
                        // A failed load is reported as MODEL_ERROR and gets a failure callback
                        // carrying the load start time.
                        detector.reportAuthResult("MODEL_ERROR", "model error", false);
                        detector.submitCallback(new NativeInitFailedResult(loadStartTime));
                    } else {
                        detector.submitCallback(new NativeInitResult(loadStartTime));
                        // Both capacities default to 2 when the gate is false.
                        detector.cameraQueue = new LinkedBlockingQueue(NativeBridge.O0OOOoOooo() ? NativeBridge.q2() : 2);
                        detector.frameQueue = new LinkedBlockingQueue(NativeBridge.O0OOOoOooo() ? NativeBridge.q1() : 2);
                        // The pool gets one more thread than the PreprocessWorker count submitted
                        // below; with the default 2 it has 3 threads and receives 2 workers.
                        detector.executor = Executors.newFixedThreadPool((NativeBridge.O0OOOoOooo() ? NativeBridge.t() : 2) + 1);
                        detector.logStage(7, null);
                        DataWriter reporter4 = detector.reporter;
                        // The same sizes used above are recorded so the report matches the queues
                        // and executor actually built.
                        reporter4.addParam(NativeBridge.O0OOOoOooo() ? NativeBridge.t() : 2, "pre_process_thread_count");
                        reporter4.addParam(NativeBridge.O0OOOoOooo() ? NativeBridge.q1() : 2, "pre_process_queue_max_size");
                        reporter4.addParam(NativeBridge.O0OOOoOooo() ? NativeBridge.q2() : 2, "yuv_queue_max_size");
                        detector.reportAuthResult("", "", true);

                        // detector.startTime is used as a delay in milliseconds; an interrupt is
                        // reported and start-up continues.
                        if (detector.startTime != 0L) {
                            detector.logStage(9, null);
                            try {
                                Thread.sleep(detector.startTime);
                            } catch (Throwable error) {
                                detector.logStage(10, null);
                                detector.reportError(error);
                            }
                        }

                        int prepareInterval;
                        if (NativeBridge.O0OOOoOooo()) {
                            prepareInterval = NativeBridge.OoOOOoO();
                        } else {
                            prepareInterval = 0;
                        }

                        // The wait runs only for a positive interval, which is 0 when the gate is
                        // false.
                        if (prepareInterval > 0) {
                            detector.logEvent(null, "prepare_wait_start");
                            try {
                                if (detector.listener != null) {
                                    FaceState state = FaceState.FACENOTCENTER;
                                    // The listener must be a DetectionEngine; otherwise the cast
                                    // throws, the catch reports it and the wait is skipped.
                                    DetectionEngine boundEngine = (DetectionEngine) detector.listener;
                                    if (boundEngine.lastFaceState != null) {
                                        // Repeating the same state increments uiCounter, for
                                        // example FACENOTCENTER twice gives 1; a different state
                                        // resets it to 0, and no previous state leaves it
                                        // unchanged.
                                        if (state == boundEngine.lastFaceState) {
                                            boundEngine.uiCounter++;
                                        } else {
                                            boundEngine.uiCounter = 0;
                                        }
                                    }
                                    boundEngine.lastFaceState = state;
                                    boundEngine.updateUiState(state);
                                }

                                // Stage 16 is set only if the sleep finishes without throwing.
                                detector.setStage(15);
                                Thread.sleep(prepareInterval);
                                detector.setStage(16);
                            } catch (Throwable error) {
                                detector.reportError(error);
                            }
                            detector.logEvent(null, "prepare_wait_finished");
                        }

                        // Rechecked because the session may have closed during the waits above.
                        if (!detector.closed) {
                            // The video recorder and DetectionThread are set up only when no
                            // worker exists yet; the PreprocessWorker submission below runs either
                            // way.
                            if (detector.liveWorker == null) {
                                boolean recordVideo = LivenessSdk.recordVideo;
                                // Recording is on when the SDK flag is set, or when both the gate
                                // and NativeBridge.OOOooOo0() return true.
                                if (!recordVideo && (!NativeBridge.O0OOOoOooo() || !NativeBridge.OOOooOo0())) {
                                    recordVideo = false;
                                } else {
                                    recordVideo = true;
                                }

                                if (recordVideo) {
                                    try {
                                        Camera.Size previewSize = detector.cameraView.getPreviewSize();
                                        CameraView camera = detector.cameraView;
                                        boolean isFrontFacing = camera.frontCameraId != -1 && camera.cameraId == camera.frontCameraId;
                                        // Rotation is the offset minus qualityThreshold, wrapped
                                        // into 0–359. A front camera with 90 gives 270; a back
                                        // camera with 270 gives -90, then 270; a front camera with
                                        // 0 gives 360, then 0.
                                        int rotationOffset = isFrontFacing ? 360 : 180;
                                        int rotation = rotationOffset - detector.qualityThreshold;
                                        if (rotation < 0) {
                                            rotation += 360;
                                        }
                                        if (rotation == 360) {
                                            rotation = 0;
                                        }
                                        VideoRecorder recorder = detector.videoInfo;
                                        recorder.width = previewSize.width;
                                        recorder.height = previewSize.height;
                                        recorder.rotation = rotation;
                                        // The file name carries the current millisecond time; the
                                        // start is logged only when start() returns true.
                                        if (recorder.start(detector.appContext.getFilesDir() + File.separator + "aai_liveness_" + System.currentTimeMillis() + ".mp4")) {
                                            detector.logEvent(null, "video_recorder_started");
                                        }
                                    } catch (Exception error) {
                                        detector.reportError(error);
                                    }
                                }

                                try {
                                    // running is set before the thread starts so the new worker
                                    // sees it as true.
                                    detector.running = true;
                                    detector.liveWorker = detector.new DetectionThread();
                                    detector.liveWorker.start();
                                    detector.setStage(22);
                                    detector.logStage(11, null);
                                } catch (Throwable error) {
                                    detector.logStage(12, null);
                                    detector.reportError(error);
                                }
                            }

                            try {
                                if (!detector.closed && !detector.executor.isShutdown()) {
                                    boolean stopped = false;
                                    // closed and shutdown are checked before each submit; stage 13
                                    // is logged only if every worker was submitted.
                                    for (int i = 0; i < (NativeBridge.O0OOOoOooo() ? NativeBridge.t() : 2); i++) {
                                        if (detector.closed || detector.executor.isShutdown()) {
                                            stopped = true;
                                            break;
                                        }
                                        detector.executor.submit(detector.new PreprocessWorker());
                                    }
                                    if (!stopped) {
                                        detector.logStage(13, null);
                                    }
                                }
                            } catch (Throwable error) {
                                detector.logStage(14, null);
                                detector.reportError(error);
                            }
                        }
                    }
                }
            }

            // Report dv_init stage
            String initResultStr;
            // This section runs on every successful auth, including when the session was closed or
            // no assets were set.
            if (NativeBridge.O0OOOoOooo()) {
                initResultStr = NativeBridge.OoOoOooo(System.currentTimeMillis());
            } else {
                initResultStr = null;
            }
            if (!TextUtils.isEmpty(initResultStr)) {
                long initTimestamp = System.currentTimeMillis();
                try {
                    JSONObject initResult = new JSONObject(initResultStr);
                    // getBoolean throws if "a" is missing or not boolean, which takes the
                    // DvInitErrorEvent path.
                    if (initResult.getBoolean("a")) {
                        detector.reportState(FlowEvent.DV_INIT_START);
                        DVTokenClient initState = null;
                        try {
                            // A failure to get the client is tolerated; the logged reason then
                            // reads "no_client".
                            initState = DVTokenClient.getInstance(ViewFinder.context);
                        } catch (Throwable throwable) {
                        }
                        String reason = (initState == null) ? "no_client" : "init_success";
                        detector.logEvent(reason, "dv_token_client_init");
                        // The init callback is submitted even when no client was obtained.
                        detector.submitCallback(new DvInitFinishEvent(initState, initTimestamp));

                        if (initState != null) {
                            // optString returns an empty string for a missing key, so absent
                            // fields do not throw here.
                            initState.setDVCustomDomain(initResult.optString("d"));
                            long tokenTimestamp = System.currentTimeMillis();
                            initState.initToken(initResult.optString("b"), initResult.optString("c"), null, new DvTokenResultListener(detector, tokenTimestamp));
                        }
                    } else {
                        detector.submitCallback(new DvInitNotOpenEvent(initTimestamp));
                        detector.logEvent("dfp_closed", "dv_token_client_init");
                    }
                } catch (Throwable error) {
                    detector.submitCallback(new DvInitErrorEvent(initTimestamp, error));
                    detector.logEvent(error.getMessage(), "dv_token_client_init");
                    detector.reportError(error);
                }
            }
        } else {
            // Failure path: stage 5 is set and the message and success flag go to the reporter.
            detector.setStage(5);
            detector.logStage(5, null);
            DataWriter reporter5 = detector.reporter;
            reporter5.setAuthResult(resultEntity.message, resultEntity.success);
            DataWriter reporter6 = detector.reporter;
            // The empty-string concatenation turns a null reply into the text "null".
            reporter6.addParam("" + nativeAuthToken, "auth_failed_response");

            if (detector.statusListener != null) {
                // The failure is reported with the code and "message-detail" only when a status
                // listener is set.
                detector.reportAuthResult(resultEntity.code, resultEntity.message + "-" + resultEntity.detail, false);
            } else if (!TextUtils.isEmpty(" sdk auth failed ")) {
                ViewFinder.log();
            }
        }
    }
}
