/*
 * Each Adapter method passes the session it receives, unchanged, to the wrapped callback, so an
 * Adapter can stand wherever a CameraCaptureSession.StateCallback is taken.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Capture-session state callbacks: an Adapter hands each event of a session on to the callback it
 * wraps (TaskRunnable runs its surface-prepared event).
 */
public final class SessionCallbacks {

    /**
     * Private, so the holder class is never instantiated.
     */
    private SessionCallbacks() {
    }

    public static final class Adapter extends CameraCaptureSession.StateCallback {

        /**
         * The five events overridden below reach this callback; events the Adapter does not
         * override keep the base class's empty behaviour.
         */
        public final CameraCaptureSession.StateCallback callback;

        public Adapter(CameraCaptureSession.StateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            callback.onConfigured(session);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            callback.onConfigureFailed(session);
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            callback.onReady(session);
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            callback.onActive(session);
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            callback.onClosed(session);
        }
    }
}
