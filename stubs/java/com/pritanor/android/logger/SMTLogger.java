// Stand-in for the push SDK's logger; it writes to android.util.Log.
package com.pritanor.android.logger;

import android.util.Log;

/**
 * Each level goes to the matching android.util.Log call, with internal at debug level;
 * String.valueOf logs a null message as "null".
 */
public final class SMTLogger {
    private SMTLogger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void internal(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.w("SMTLogger", throwable);
    }
}
