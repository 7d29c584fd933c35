// Stand-in for the MPAndroidChart chart library's chart data (shrunk name; not served by Maven Central): the data
// sets of a chart, i_3, and their joint value bounds.
package h7;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class i<T> {
    /** The data sets. */
    public final List<T> i_3;
    public float yMin;
    public float yMax;
    public float xMin;
    public float xMax;

    protected i(List<? extends T> sets) {
        i_3 = new ArrayList<>(sets);
        a();
    }

    /** Recomputes the bounds after the data sets changed. */
    public void a() {
        yMin = xMin = Float.MAX_VALUE;
        yMax = xMax = -Float.MAX_VALUE;
        for (T set : i_3) {
            if (!(set instanceof DataSet)) continue;
            DataSet<?> ds = (DataSet<?>) set;
            ds.E0();
            if (ds.o.isEmpty()) continue;
            yMin = Math.min(yMin, ds.getYMin());
            yMax = Math.max(yMax, ds.getYMax());
            xMin = Math.min(xMin, ds.getXMin());
            xMax = Math.max(xMax, ds.getXMax());
        }
        if (yMin > yMax) yMin = yMax = xMin = xMax = 0f;
    }

    /** The data set at the index, or null. */
    public T b(int index) {
        return index >= 0 && index < i_3.size() ? i_3.get(index) : null;
    }

    /** The number of data sets. */
    public int c() {
        return i_3.size();
    }
}
