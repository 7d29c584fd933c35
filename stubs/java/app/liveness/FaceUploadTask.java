// Stand-in for the liveness SDK's upload of a captured face to the vendor's server (its copy,
// src/main/java/app/liveness/FaceUploadTask.java, stays out: it needs the SDK's detector, encryption and
// request internals, which exist nowhere). That server is not part of this app: the upload gets no
// response, and the listener is told so on the main thread.
package app.liveness;

import aai.liveness.http.entity.ResultEntity;
import a3d20241224.DetectionEngine;
import android.os.Handler;
import android.os.Looper;
import liveness.callbacks.LivenessResultListener;

public final class FaceUploadTask implements Runnable {
    public final DetectionEngine engine;
    public final LivenessResultListener resultListener;

    public FaceUploadTask(DetectionEngine engine, LivenessResultListener resultListener) {
        this.engine = engine;
        this.resultListener = resultListener;
    }

    @Override
    public void run() {
        ResultEntity result = new ResultEntity();
        result.a = "NO_RESPONSE";
        result.b = false;
        LivenessSdkResult.success = false;
        new Handler(Looper.getMainLooper()).post(() -> resultListener.onSuccess(result));
    }
}
