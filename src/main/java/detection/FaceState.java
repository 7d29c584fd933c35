package detection;

/**
 * What the liveness camera sees of the face, in the order the liveness screen's tips switch on.
 * ERROR_FACEMISSING and ERROR_MULTIPLEFACES are the engine's names that are shown as FACEMISSING
 * and WARN_MULTIPLEFACES.
 */
public enum FaceState {
    FACEMISSING,
    FACELARGE,
    FACESMALL,
    FACENOTCENTER,
    FACENOTFRONTAL,
    FACENOTSTILL,
    WARN_MULTIPLEFACES,
    WARN_MOUTH_OCCLUSION_IN_MOTION,
    WARN_EYE_OCCLUSION,
    WARN_MOUTH_OCCLUSION,
    MOVE_TOO_FAST,
    OK,
    FACECAPTURE,
    PLEASE_BLINK,
    ERROR_FACEMISSING,
    ERROR_MULTIPLEFACES
}
