// Stand-in for the MPAndroidChart chart library's value-selected listener (shrunk name; not served by
// Maven Central): f is told the selected entry, e that the selection was cleared.
package m7;

import com.github.mikephil.charting.data.Entry;

public interface d_2 {
    void f(Entry entry, j7.d_2 highlight);

    void e();
}
