// Stand-in for the MPAndroidChart chart library's line data (shrunk name; not served by Maven Central): the line
// data sets of a line chart.
package h7;

import java.util.List;

public class l_2 extends c_2<l7.d_2> {
    public l_2(List<? extends l7.d_2> sets) {
        super(sets);
    }
}
