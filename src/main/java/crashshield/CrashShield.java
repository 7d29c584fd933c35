package crashshield;

import app.safety.CrashGuard;

/**
 * The crash shield (see app.safety.CrashGuard) under the names TaskRunnable uses: a guarded class
 * that once threw is disabled, and its guarded work is skipped from then on.
 */
public final class CrashShield {

    private CrashShield() {
    }

    public static boolean isDisabled(Object o) {
        return CrashGuard.isObjectCrashing(o);
    }

    public static void handle(Object o, Throwable t) {
        CrashGuard.handleThrowable(o, t);
    }
}
