// Stand-in for the MPAndroidChart chart library's y axis (shrunk name; not served by Maven Central):
// the side it belongs to and the space kept above and below the values.
package g7;

import com.github.mikephil.charting.components.AxisBase;

public class i extends AxisBase {
    /** Space above the highest value, in percent of the range. */
    public float D = 10f;
    /** Space below the lowest value, in percent of the range. */
    public float E = 10f;
    /** The side of the chart the axis is on. */
    public a_2 G;

    public enum a_2 {
        LEFT, RIGHT
    }

    public i(a_2 side) {
        G = side;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = 1f;
        axisMinimum = dataMin - range * E / 100f;
        axisMaximum = dataMax + range * D / 100f;
        y = Math.abs(axisMaximum - axisMinimum);
    }
}
