// Stand-in for the MPAndroidChart chart library's pie data set (shrunk name; not served by Maven Central): the
// slices with their colours (a). Each slice's x is its place in the list.
package h7;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class p_2 extends DataSet<PieEntry> {
    public p_2(List<PieEntry> values) {
        super(values, "");
        W();
    }

    /** Numbers the slices by their place in the list and recomputes the bounds. */
    public void W() {
        for (int n = 0; n < o.size(); n++) {
            o.get(n).setX(n);
        }
        E0();
    }

    /** The sum of the slice values. */
    public float total() {
        float sum = 0f;
        for (PieEntry entry : o) sum += Math.abs(entry.getY());
        return sum;
    }
}
