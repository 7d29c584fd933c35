/*
 * Runnable that calls the view callback's onReady, but only if the view reports isReady when the
 * task runs.
 */
package app.liveness;

public final class ConditionalStartTask
implements Runnable {

    public final LivenessDetectionView session;

    @Override
    public final void run() {
        if (session.isReady()) {
            session.livenessCallback.onReady();
        }
    }

    public ConditionalStartTask(LivenessDetectionView livenessDetectionView) {
        this.session = livenessDetectionView;
    }
}
