// Stand-in for the MPAndroidChart chart library's line data set interface (shrunk name; not served by
// Maven Central). h7.m_2 implements it.
package l7;

import android.graphics.Typeface;

public interface d_2 {
    /** Sets the typeface of the value texts. */
    void w(Typeface typeface);
}
