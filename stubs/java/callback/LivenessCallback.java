// Stand-in for the liveness SDK's detection callback: what its engine tells the screen that shows it.
package callback;

import detection.DetectionType;
import detection.FaceState;
import detection.LivenessFailType;

public interface LivenessCallback {
    /** An attempt failed, or the light is wrong, during the given action. */
    void onResult(LivenessFailType failType, DetectionType action);

    /** Every action was done: the face was captured and can be uploaded. */
    void onReset();

    /** Time left for the current action, in milliseconds. */
    void onTick(long millisLeft);

    /** What is wrong with the face seen now. */
    void onFailure(FaceState state);

    /** The SDK's own authentication started. */
    void showAuthProgress();

    /** The SDK's own authentication failed with this type and message. */
    void onAuthResult(String type, String message, boolean isThirdpartService);

    void onRecognitionIdle();
}
