package app.liveness;

import aai.liveness.http.entity.ResultEntity;
import app.liveness3.LivenessResultCallback;
import liveness.callbacks.LivenessResultListener;

/**
 * Forwards liveness results to a {@link LivenessResultCallback}.
 */
public final class DelegatingResultCallback implements LivenessResultListener {

    /**
     * Typed as the listener interface. The assignment compiles only because LivenessResultCallback
     * is a subtype of it.
     */
    public final LivenessResultListener delegate;

    public DelegatingResultCallback(LivenessResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(ResultEntity resultEntity) {
        // Each call passes straight to the delegate, unchanged and with no null check.
        this.delegate.onSuccess(resultEntity);
    }

    @Override
    public final void onError(ResultEntity resultEntity, String msg) {
        this.delegate.onError(resultEntity, msg);
    }

    @Override
    public final void onRetry() {
        this.delegate.onRetry();
    }
}
