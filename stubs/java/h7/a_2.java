// Stand-in for the MPAndroidChart chart library's bar data (shrunk name; not served by Maven Central). The app
// names it only as a return type of chart2.BarDataProvider.
package h7;

import java.util.List;

public abstract class a_2<T> extends c_2<T> {
    protected a_2(List<? extends T> sets) {
        super(sets);
    }
}
