/*
 * Reports liveness progress: a result with fail and detection types, a reset, ticks carrying a
 * long, and face-state failures.
 */
package liveness.callbacks;

import liveness.BaseLivenessCallback;
import c.DetectionType;
import c.FaceState;
import c.LivenessFailType;

public interface LivenessCallback extends BaseLivenessCallback {
    void onResult(LivenessFailType livenessFailType, DetectionType detectionType);

    void onReset();

    void onTick(long j);

    void onFailure(FaceState faceState);
}
