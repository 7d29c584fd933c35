/*
 * Process-wide singleton that posts Runnables to the main thread's Looper through a handler kept
 * in a MainHandlerHolder.
 */
package compat;

import app.text.BaseResponseHandler;

import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainThreadPoster extends BaseResponseHandler {
    @NonNull
    public static final ExecutorTask initialState;
    public static volatile MainThreadPoster instance;
    @NonNull
    public MainHandlerHolder state = new MainHandlerHolder();

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once an instance
     * exists, and the class lock makes sure only one instance is created.
     */
    @NonNull
    public static MainThreadPoster getInstance() {
        MainThreadPoster mainThreadPoster = instance;
        if (mainThreadPoster != null) {
            return mainThreadPoster;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final void post(@NonNull Runnable runnable) {
        MainHandlerHolder holder = this.state;
        // The main-thread handler is created lazily on first use.
        if (holder.mainHandler == null) {
            // Checks again under holder.lock so that callers racing on first use create only one
            // handler.
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(runnable);
    }

    static {
        initialState = new ExecutorTask(0);
    }
}
