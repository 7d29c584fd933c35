// Stand-in for the MPAndroidChart chart library's combined line and bar data (shrunk name; not served by Maven
// Central). The app names it only as a return type of chart2.CombinedDataProvider.
package h7;

import java.util.List;

public abstract class j_2<T> extends c_2<T> {
    protected j_2(List<? extends T> sets) {
        super(sets);
    }
}
