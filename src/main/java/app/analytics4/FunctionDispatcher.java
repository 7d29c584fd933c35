package app.analytics4;

/**
 * The shared result checker of the library code that this package's callbacks come from; its kind
 * says which check it stands for (1: the capture-result check a pipeline step waits on).
 */
public final class FunctionDispatcher {
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }
}
