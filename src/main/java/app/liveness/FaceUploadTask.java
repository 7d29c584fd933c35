/*
 * Finishes a liveness session. If the native layer was stopped or aborted, it records a no-image
 * result. In offline mode it only logs an event. Otherwise it builds the face report, encrypts it
 * with the locale and the shared IV, uploads it, and turns the server's reply into the native
 * result code and message. Outcomes go to the detector's LivenessMetrics reporter and the
 * session's telemetry. Finally the result is delivered to the listener on the view's main handler,
 * read back from NativeBridge at that moment rather than from local variables.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;

import org.json.JSONObject;

import app.bus.FlowEvent;
import app.bus.SharedRecorder;
import app.camera.dispatch.HttpResponse;
import app.core.CoroutineLauncher;
import app.crash.DataWriter;
import app.event.TelemetrySession;
import app.request.EncryptedRequest;
import app.util.ViewFinder;
import liveness.callbacks.LivenessResultListener;

public final class FaceUploadTask implements Runnable {
    public final LivenessDetectionView view;
    public final LivenessResultListener resultListener;

    public FaceUploadTask(LivenessDetectionView view, DetectionResultCallback resultListener) {
        this.view = view;
        this.resultListener = resultListener;
    }

    @Override
    public final void run() {
        Boolean result = null;
        view.saveSensorValues();
        LivenessDetector logger = view.cameraSession;
        logger.logStage(21, null);
        logger.reporter.finished = true;

        boolean shouldUpload;
        // Upload is attempted only while the native session is neither stopped nor aborted;
        // otherwise the no-best-image branch below runs.
        if (!NativeBridge.isStopped() && !NativeBridge.isAborted()) {
            shouldUpload = true;
        } else {
            shouldUpload = false;
        }
        if (shouldUpload) {
            int ignored = SdkUtils.DEFAULT_VALUE;
            // In offline mode nothing is sent: only "get_face_meta_data_success_offline" is
            // logged, and the listener still gets the native result.
            if (NativeBridge.isNativeReady() && NativeBridge.isOfflineMode()) {
                logger.logEvent(null, "GET_FACE_META_DATA_SUCCESS".toLowerCase() + "_offline");
            } else {
                logger.finished = true;
                JSONObject uploadData = logger.buildReport(true);
                try {
                    // Risk details are copied from riskInfo's info.detail into the report's
                    // info.risk; if either level is missing, the error is reported and the upload
                    // continues without them.
                    JSONObject getDetail = logger.riskInfo.getJSONObject("info").getJSONObject("detail");
                    uploadData.getJSONObject("info").putOpt("risk", getDetail);
                } catch (Throwable e) {
                    logger.reportError(e);
                }
                logger.reporter.finished = true;
                logger.setStage(11);
                logger.reportState(FlowEvent.UPLOAD_FACE_DATA_START);
                TelemetrySession session = TelemetrySession.copyOrSelf(logger.logSink);
                boolean waitForCamera = SdkUtils.isFaceFeatureEnabled(5);
                if (waitForCamera) {
                    SharedRecorder.getInstance().recordMark("wait_bk_cam_start", session);
                    long waitStart = System.currentTimeMillis();
                    // Polls every 100 ms for the best image, e.g. a wait timeout of 3000 gives
                    // 3100 / 100 = 31 rounds, about 3.1 s at most; integer division drops any
                    // remainder under 100.
                    int timeout = NativeBridge.getWaitTimeout() + 100;
                    int remainingMax = timeout / 100;
                    // Without the native layer the full wait time is spent
                    for (int i = 0; i < remainingMax
                            && (NativeBridge.isNativeReady() ? !NativeBridge.isBestImageReady() : true); i++) {
                        try {
                            Thread.sleep(100L);
                        } catch (Exception e) {
                            logger.reportError(e);
                        }
                    }
                    // The wait is timed from waitStart whether it ended on a ready image or on the
                    // round limit.
                    SharedRecorder.getInstance().recordTiming(new CameraWaitResult(waitStart), session);
                }

                String language = Locale.getDefault().toString();
                LivenessMetrics metrics = logger.reporter;
                String faceMetaJson = null;
                try {
                    // Serialization holds the reporter's monitor, so writers that synchronize on
                    // the same reporter are held off during it; if toString throws, a null JSON
                    // string is passed on.
                    synchronized (metrics) {
                        faceMetaJson = uploadData.toString();
                    }
                } catch (Exception e) {
                }
                byte[] iv = ViewFinder.iv;
                // The locale argument is the default Locale's toString form, e.g. "en_US".
                byte[] encryptedRequest = NativeBridge.encryptRequest(language, faceMetaJson, "YOUR_ENCRYPTION_KEY", iv);

                EncryptedRequest.Builder req = new EncryptedRequest.Builder();
                req.b = encryptedRequest;
                // The Integer in the returned pair is the cost later reported by
                // UploadFaceDataFinishEvent.
                Pair<HttpResponse, Integer> httpResponse = NetworkRequester.requestWithRetry(3, new EncryptedRequest(req), session);

                String response = httpResponse.first.responseBody;
                logger.setStage(12);
                ResultEntity resultEntity = (ResultEntity) CoroutineLauncher.fromJson(ResultEntity.class, response);

                SharedRecorder.getInstance().recordEvent(new UploadFaceDataFinishEvent(resultEntity, httpResponse), session);
                // Clears the finished flag that was set at the start, once the finish event is
                // recorded.
                logger.reporter.finished = false;

                // Stop and abort are checked again because the session may end while the upload is
                // in flight; in that case the reply is not applied and the user-give-up result is
                // set instead.
                if (!NativeBridge.isStopped() && !NativeBridge.isAborted()) {
                    // Success is judged by NativeBridge after it records the reply, not by the
                    // parsed entity.
                    NativeBridge.recordUploadResult(response, System.currentTimeMillis());
                    // An empty body is treated as a network failure.
                    if (!TextUtils.isEmpty(response)) {
                        if (NativeBridge.isSuccess()) {
                            logger.logStage(22, null);
                            NativeBridge.markSuccess();
                            result = Boolean.TRUE;
                        } else {
                            String resultCode = resultEntity.a;
                            // A server code "X" becomes the native result code "CHECKING_X".
                            NativeBridge.setResultCode(AppUtils.newStringBuilder("CHECKING_").append(resultCode).toString());
                            logger.logStage(23, null);
                            DataWriter reporter = logger.reporter;
                            reporter.write(response, "get_face_meta_data_failed_response");
                            DataWriter reporter2 = logger.reporter;
                            String message = resultEntity.e;
                            reporter2.write(message, "server_detection_failed_message");
                            result = Boolean.FALSE;
                        }
                        // Both keys get the same value; on the empty-body path neither key is
                        // written.
                        logger.reporter.write(result, "server_detection_success");
                        logger.reporter.write(result, "final_success");
                    } else {
                        NativeBridge.setResultCode("CHECKING_BAD_NETWORK");
                        NativeBridge.setResultMessage("Please check network");
                        logger.reporter.setFailedReason("picture_upload_failed");
                    }
                } else {
                    SharedRecorder.getInstance().recordMark("face_data_cleared_before_upload_finish", session);
                    NativeBridge.setResultCode("USER_GIVE_UP");
                    NativeBridge.setResultMessage("user_give_up");
                }
                logger.finished = false;
            }
        } else {
            // The result code states that no image was uploaded, and both success keys are written
            // as false.
            SharedRecorder.getInstance().recordMark("no_best_image", logger.logSink);
            NativeBridge.setResultCode("NO_UPLOAD_IMAGE");
            NativeBridge.setResultMessage("not get best image(sdk message)");
            logger.logEvent(null, "GET_FACE_META_DATA_FAILED".toLowerCase() + "_no_best_image");
            LivenessMetrics reporter3 = logger.reporter;
            reporter3.finished = false;
            Boolean falseValue = Boolean.FALSE;
            reporter3.write(falseValue, "server_detection_success");
            logger.reporter.write(falseValue, "final_success");
        }

        // The listener is called only when the view is ready and a listener was given, and the
        // call runs later on the main handler.
        if (view.isReady() && resultListener != null) {
            view.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    LivenessDetector logger = view.cameraSession;
                    // The native state is read when the posted task runs, so it reflects any
                    // change made after run() returned.
                    boolean isSuccess = NativeBridge.isSuccess();
                    logger.reporter.write(isSuccess, "ui_callback_result");
                    ResultEntity resultEntity = new ResultEntity();
                    resultEntity.g = NativeBridge.getOrderId();
                    // On success the listener gets the order id with "SUCCESS" and "PAY", plus the
                    // pay token; in any other state it gets the native failure code and message
                    // with "FREE".
                    if (NativeBridge.isSuccess()) {
                        resultEntity.b = true;
                        resultEntity.a = "SUCCESS";
                        resultEntity.h = "PAY";
                        resultListener.onSuccess(resultEntity, NativeBridge.getPayToken());
                        return;
                    }
                    resultEntity.b = false;
                    resultEntity.a = NativeBridge.getFailureCode();
                    resultEntity.e = NativeBridge.getFailureMessage();
                    resultEntity.h = "FREE";
                    resultListener.onFailure(resultEntity);
                }
            });
        }
    }
}
