// Stand-in for a push SDK internal task listener (shrunk name; vendor SDK not served by Maven Central): the failure
// of a task is logged.
package com.pritanor.android.d;

import com.pritanor.android.logger.SMTLogger;

public final class h_2 {
    public static void c(h_2 listener, Exception exception) {
        SMTLogger.printStackTrace(exception);
    }
}
