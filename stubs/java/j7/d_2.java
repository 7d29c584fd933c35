// Stand-in for the MPAndroidChart chart library's highlight (shrunk name; not served by Maven Central):
// a selected value, with a = its x value.
package j7;

import com.github.mikephil.charting.highlight.Highlight;

public class d_2 extends Highlight {
    /** The x value of the selected entry (for a pie: the slice index). */
    public final float a;

    public d_2(float x, float y) {
        super(x, y);
        a = x;
    }
}
