// Stand-in for the push SDK's internal deferred jobs (shrunk name; vendor SDK not served by Maven Central).
// The app's dispatch classes run them; the stand-in SDK has no such work, so both do nothing.
package com.pritanor.android.e;

import android.content.Context;

public final class d_2 {
    public static void h(d_2 job) {
    }

    public static void i(d_2 job, Context context, com.pritanor.android.f.b_2 data) {
    }
}
