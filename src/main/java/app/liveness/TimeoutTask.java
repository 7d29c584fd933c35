/*
 * Reports a TIMEOUT failure to the engine's callback with whatever detection type the engine holds
 * when the task runs.
 */
package app.liveness;

import c.LivenessFailType;

public final class TimeoutTask implements Runnable {
    public final DetectionEngine engine;
    public final LivenessFailType reason;

    public TimeoutTask(DetectionEngine engine) {
        this.reason = LivenessFailType.TIMEOUT;
        this.engine = engine;
    }

    @Override
    public final void run() {
        DetectionEngine engine = this.engine;
        engine.callback.onDetectionFailed(this.reason, engine.currentDetectionType);
    }
}
