// Stand-in for a push SDK internal job (shrunk name; vendor SDK not served by Maven Central). The app's dispatch
// classes run its steps; the stand-in SDK has no such work.
package com.pritanor.android.k;

public final class i {
    public static void d(i job) {
    }

    public static void f(i job) {
    }
}
