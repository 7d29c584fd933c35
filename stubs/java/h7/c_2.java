// Stand-in for the MPAndroidChart chart library's data of charts with x and y axes (shrunk name; not served by
// Maven Central).
package h7;

import java.util.List;

public abstract class c_2<T> extends i<T> {
    protected c_2(List<? extends T> sets) {
        super(sets);
    }
}
