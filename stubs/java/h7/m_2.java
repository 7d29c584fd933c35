// Stand-in for the MPAndroidChart chart library's line data set (shrunk name; not served by Maven Central): one
// line's entries with how it is drawn; the app sets the fields by their shrunk names.
package h7;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class m_2 extends DataSet<Entry> implements l7.d_2 {
    /** Circle colours. */
    public List<Integer> b = new ArrayList<>();
    /** Dashes of the line, or null for a solid line. */
    public DashPathEffect x;
    /** Fill colour under the line. */
    public int y = Color.rgb(140, 234, 255);
    /** Whether the area under the line is filled. */
    public boolean B;
    /** Line mode (0 linear, 1 stepped, 2 cubic, 3 horizontal bezier); drawn straight here. */
    public int C;
    /** Colour of the circles' holes. */
    public int E = Color.WHITE;
    /** Circle radius, px. */
    public float F = 8f;
    /** Hole radius, px. */
    public float G = 4f;
    /** Whether circles are drawn at the entries. */
    public boolean J = true;
    /** Whether the circles have holes. */
    public boolean K = true;
    /** Width of the highlight line, px. */
    public float j = 1f;
    /** Dashes of the highlight line, or null. */
    public DashPathEffect k;
    /** Size of the legend form, px. */
    public float i_3 = 8f;
    private float lineWidth = 2.5f;

    public m_2(List<Entry> values, String label) {
        super(values, label);
        b.add(Color.rgb(140, 234, 255));
    }

    /** Sets one colour for the line. */
    public void C0(int color) {
        a.clear();
        a.add(color);
    }

    /** Sets one colour for the circles. */
    public void J0(int color) {
        b.clear();
        b.add(color);
    }

    /** Sets the line width, px. */
    public void I0(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
