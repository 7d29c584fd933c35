// Stand-in for the MPAndroidChart chart library's axis base (shrunk name; not served by Maven Central):
// what an axis draws, its computed range and its label formatter.
package g7;

import android.graphics.Color;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.formatter.PercentFormatter;

public abstract class a_2 extends ComponentBase {
    /** Grid line colour. */
    public int h = Color.LTGRAY;
    /** Axis line colour. */
    public int i = Color.GRAY;
    /** Number of labels. */
    public int m = 6;
    /** Granularity. */
    public float n = 1f;
    /** Whether the granularity applies. */
    public boolean o;
    /** Whether exactly m labels are forced. */
    public boolean p;
    /** Whether grid lines are drawn. */
    public boolean q = true;
    /** Whether the axis line is drawn. */
    public boolean r = true;
    /** Whether the labels are drawn. */
    public boolean s = true;
    /** The computed range, maximum less minimum. */
    public float y;
    public float axisMinimum;
    public float axisMaximum;
    protected Object valueFormatter;

    /** Sets the label formatter. */
    public void e(i7.c_2 formatter) {
        valueFormatter = formatter;
    }

    /** Computes the axis range from the data range. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = dataMin;
        axisMaximum = dataMax;
        if (axisMaximum == axisMinimum) {
            axisMaximum += 1f;
            axisMinimum -= 1f;
        }
        y = Math.abs(axisMaximum - axisMinimum);
    }

    /** The label text of a value, through the formatter the app gave. */
    public String label(float value) {
        if (valueFormatter instanceof i7.c_2) return ((i7.c_2) valueFormatter).a(value, this);
        if (valueFormatter instanceof PercentFormatter) return ((PercentFormatter) valueFormatter).getFormattedValue(value);
        return o && n >= 1f ? String.valueOf(Math.round(value)) : String.format("%.2f", value);
    }
}
