// Stand-in for a push SDK internal job (shrunk name; vendor SDK not served by Maven Central). The app's dispatch
// classes hand it a Kotlin holder object; the stand-in SDK has no such work.
package com.pritanor.android.k;

public final class e {
    public static void c(Object holder) {
    }
}
