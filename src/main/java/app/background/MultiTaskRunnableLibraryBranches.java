// Library-only branches moved out of MultiTaskRunnable: the served Zendesk SDK does this work under its real names; this file stays out of the build.
package app.background;

import zendesk.core.Callback;

final class MultiTaskRunnableLibraryBranches implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    MultiTaskRunnableLibraryBranches(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                Callback.a((Callback) this.target, this.argument);
                break;
        }
    }
}
