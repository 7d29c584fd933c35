package appevents;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The app-events logger's background executor: one thread, created on first use by
 * Setup.initializeExecutor, on which the events queue's start-up work runs.
 */
public final class EventsLogger {

    public static ScheduledThreadPoolExecutor backgroundExecutor;

    private EventsLogger() {
    }

    public static Executor getExecutor() {
        return backgroundExecutor;
    }

    public static final class Setup {

        private Setup() {
        }

        public static synchronized void initializeExecutor() {
            if (backgroundExecutor == null) {
                backgroundExecutor = new ScheduledThreadPoolExecutor(1);
            }
        }
    }
}
