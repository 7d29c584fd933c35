package camera.selector;

import android.content.Context;

import futures.CallbackFutures;

import java.util.concurrent.Executor;

/**
 * StartupTask : hands the initialization work to the given executor.
 */
public final class StartupTask implements Runnable {

    public final ChangeNumberAction request;
    public final Executor executor;
    public final long timeoutMillis;
    public final CallbackFutures.Completion callback;

    /**
     * Instantiates a new StartupTask.
     *
     * @param request   the request
     * @param executor  the executor
     * @param timeoutMs the timeoutMs
     * @param callback  the callback
     */
    public StartupTask(ChangeNumberAction request, Executor executor, long timeoutMs, CallbackFutures.Completion callback) {
        this.request = request;
        this.executor = executor;
        this.timeoutMillis = timeoutMs;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ChangeNumberAction initializationRequest = this.request;
        final Executor initTaskExecutor = this.executor;
        final long timeoutDurationMs = this.timeoutMillis;
        final CallbackFutures.Completion resultCallback = this.callback;
        // The request's context is read when the task runs, not when it is built.
        final Context context = initializationRequest.context;
        // No initialization happens here. The session is queued on the same executor it is given,
        // so when the work runs depends on that executor.
        initTaskExecutor.execute(new CameraSession(initializationRequest, context, initTaskExecutor, resultCallback, timeoutDurationMs));
    }
}
