/*
 * Offers two ways to run work. execute2 queues tasks on a SerialExecutor wrapped around the given
 * ExecutorService, while mainExecutor posts tasks to a Handler on the main looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import concurrency.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements DetailUpdateCoroutine {
    public final SerialExecutor executor;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor mainExecutor = new Executor() {

        @Override
        public final void execute(@NonNull Runnable command) {
            // Posting always queues the command, so it never runs inline, even when called from
            // the main thread.
            mainHandler.post(command);
        }
    };

    public MainThreadExecutor(@NonNull ExecutorService executor) {
        this.executor = new SerialExecutor(executor);
    }

    public final void execute2(Runnable runnable) {
        executor.execute(runnable);
    }
}
