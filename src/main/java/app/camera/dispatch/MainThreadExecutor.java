/*
 * Posts each command to a main-looper Handler, so it runs later on the main thread and never
 * inline, even when called there.
 */
package app.camera.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler mainHandler;

    public MainThreadExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        mainHandler.post(command);
    }
}
