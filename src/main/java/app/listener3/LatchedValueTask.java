package app.listener3;

import camera.features.MultiTypeHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The background step of a value computed once (MultiTypeHelper built with a task): runs the task,
 * keeps its result in the holder's primary and releases the holder's latch (secondary).
 */
public final class LatchedValueTask implements Callable<Void> {
    public final MultiTypeHelper holder;
    public final Callable<?> task;

    public LatchedValueTask(MultiTypeHelper holder, Callable<?> task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final Void call() throws Exception {
        try {
            holder.primary = task.call();
        } finally {
            ((CountDownLatch) holder.secondary).countDown();
        }
        return null;
    }
}
