package app.executor;

import java.util.concurrent.Executor;

/**
 * Executors for camera callbacks. The default one runs each task at once on the calling thread,
 * which suits short callbacks such as releasing a preview surface.
 */
public final class CameraExecutors {
    private static final Executor DIRECT = Runnable::run;

    private CameraExecutors() {
    }

    public static Executor defaultExecutor() {
        return DIRECT;
    }
}
