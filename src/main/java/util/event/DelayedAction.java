/*
 * Runs a Runnable on a Handler after a fixed delay. Each schedule call removes any pending post
 * and posts again, so repeated calls push the run back. After the action has run, or after cancel,
 * schedule does nothing. Factory binds one Handler so callers supply only the action and delay.
 */
package util.event;

import android.os.Handler;

import androidx.annotation.NonNull;

public final class DelayedAction {

    public final Handler handler;
    public final Runnable task;
    public final int delayMillis;
    public boolean armed = true;
    /**
     * Set only after the wrapped action returns, so an action that throws leaves fired false.
     */
    public boolean fired = false;

    public DelayedAction(@NonNull Handler handler, @NonNull Runnable actionRunnable, int delayMillis) {
        this.handler = handler;
        this.task = new Runnable() {
            @Override
            public final void run() {
                actionRunnable.run();
                fired = true;
            }
        };
        this.delayMillis = delayMillis;
    }

    public final void cancel() {
        handler.removeCallbacks(task);
        // Cancelling is permanent: armed is never set back to true, so later schedule calls are
        // ignored.
        armed = false;
    }

    public final void schedule() {
        if (armed && !fired) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, delayMillis);
        }
    }


    public static final class Factory {

        public final Handler handler;

        public Factory(@NonNull Handler handler) {
            this.handler = handler;
        }

        public final DelayedAction create(@NonNull Runnable actionRunnable, int delayMillis) {
            return new DelayedAction(
                    handler,
                    actionRunnable,
                    delayMillis
            );
        }
    }

}
