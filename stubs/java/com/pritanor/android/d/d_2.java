// Stand-in for a push SDK internal task listener (shrunk name; vendor SDK not served by Maven Central): failures
// of the SDK's tasks are logged.
package com.pritanor.android.d;

import com.pritanor.android.logger.SMTLogger;

public final class d_2 {
    public static void g(d_2 listener, Exception exception) {
        SMTLogger.printStackTrace(exception);
    }

    public static void h(Exception exception) {
        SMTLogger.printStackTrace(exception);
    }

    public static void k(Exception exception) {
        SMTLogger.printStackTrace(exception);
    }
}
