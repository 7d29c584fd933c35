// Stand-in for the MPAndroidChart chart library's pie data (shrunk name; not served by Maven Central): the one
// slice set of a pie chart.
package h7;

import java.util.Collections;

public class o_2 extends i<p_2> {
    public o_2(p_2 set) {
        super(Collections.singletonList(set));
    }
}
