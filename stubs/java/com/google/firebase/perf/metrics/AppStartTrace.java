// Stand-in for Firebase Performance's app-start trace (not served here): holds the four start
// timestamps; nothing measures or sends them.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    /** The shared instance, once made; never here. */
    public static AppStartTrace r;

    /** Process start, first UI, first draw and end of start-up. */
    public Timer f;
    public Timer g;
    public Timer h;
    public Timer i;
}
