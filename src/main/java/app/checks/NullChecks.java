package app.checks;

import java.util.Arrays;

/**
 * Null checks of the Kotlin runtime for Java callers: a null value throws a NullPointerException
 * naming the parameter or expression, with the trace trimmed to start at the caller.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) throw sanitizeStackTrace(NullChecks.class.getName(),
                new NullPointerException("Parameter specified as non-null is null: " + paramName));
    }

    public static void checkParameter(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) throw sanitizeStackTrace(NullChecks.class.getName(),
                new NullPointerException(expression + " must not be null"));
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw sanitizeStackTrace(NullChecks.class.getName(),
                new NullPointerException(message));
    }

    /** Drops the frames up to the last one of className, so the trace starts at its caller. */
    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) last = i;
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
