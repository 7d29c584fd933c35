// Stand-in for a push SDK internal job (shrunk name; vendor SDK not served by Maven Central). The app's dispatch
// classes run it; the stand-in SDK has no such work.
package com.pritanor.android.h;

public final class c_2 {
    public static void h(c_2 job) {
    }
}
