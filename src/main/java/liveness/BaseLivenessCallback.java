package liveness;

/**
 * The liveness view's events shared by every session callback: an error to show the user (with
 * whether a retry is offered) and the end of the frame capture.
 */
public interface BaseLivenessCallback {
    void notifyError(String code, String message, boolean retry);

    void onCaptureFinished();
}
