package executors;

import java.util.concurrent.Executor;

/**
 * An executor that runs each task at once on the thread that hands it in, as the task
 * continuations of BoundListener need. kind names the call site; every kind behaves the same.
 */
public final class SimpleExecutor implements Executor {

    public final int kind;

    public SimpleExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
