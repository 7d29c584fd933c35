package app.analytics4;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * Pieces of CameraX's camera2 capture pipeline under the shrunk names that the library branches
 * of this package's shared callback classes use (ListenerDispatcher kind 0). The app creates none
 * of them: they hold only what those branches read.
 */
public final class c0_2 {
    private c0_2() {
    }

    /** The camera control a pipeline step registers its capture-result listener with. */
    public interface Control {
        void d(e listener);
    }

    /** A pipeline step: the time it waits for a result (f) and the camera control it uses (c). */
    public static final class c_2 {
        public long f;
        public Control c;
    }

    /**
     * A capture-result listener: it waits up to its timeout for a result its checker accepts and
     * then completes {@link #b}.
     */
    public static final class e {
        public final long timeout;
        public final Object checker;
        public final ResolvableFuture<Object> b = ResolvableFuture.create();

        public e(long timeout, Object checker) {
            this.timeout = timeout;
            this.checker = checker;
        }
    }
}
