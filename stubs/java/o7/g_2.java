// Stand-in for the MPAndroidChart chart library's utilities (shrunk name; not served by Maven Central): dp to px.
package o7;

import android.content.res.Resources;

public final class g_2 {
    private g_2() {
    }

    /** Converts dp to px with the screen density. */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
