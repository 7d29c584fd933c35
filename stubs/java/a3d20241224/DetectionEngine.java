// Stand-in for the liveness SDK's detection engine (its copy, src/main/java/a3d20241224/DetectionEngine.java,
// stays out: its camera session and face models are the SDK's own and exist nowhere). There is no camera and
// no face detector here: a detection started sees no face and says so, and nothing is captured to upload.
package a3d20241224;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import app.bus.SensorRecorder;
import callback.LivenessCallback;
import detection.DetectionType;
import detection.FaceState;

public final class DetectionEngine extends View {
    public boolean voiceEnabled = true;
    public LivenessCallback callback;
    public Handler handler;
    public ArrayList<SensorRecorder> sensorRecorders = new ArrayList<>();
    public ArrayList<DetectionType> detectionTypes = new ArrayList<>();

    public DetectionEngine(Context context) {
        super(context);
    }

    public void setLivenssCallback(LivenessCallback callback) {
        this.callback = callback;
    }

    /** No face is ever seen, so no action is asked for and the face is reported missing. */
    public synchronized void startDetection(LivenessCallback callback, boolean shuffleOrder) {
        this.callback = callback;
        if (callback != null) {
            callback.onFailure(FaceState.FACEMISSING);
        }
    }

    public DetectionType getCurrentDetectionType() {
        return null;
    }

    /** Nothing is captured, so there is never anything to upload. */
    public boolean isReadyToUpload() {
        return false;
    }

    public void stopPreview() {
    }

    public void stopDetection() {
    }

    public synchronized void releaseResources() {
        callback = null;
    }
}
