// Stand-in for the MPAndroidChart chart library's view port (shrunk name; not served by Maven Central): the
// content area inside the chart (b), the chart's size (c, d), the zoom matrix (a) and its y-scale limits (e, f).
package o7;

import android.graphics.Matrix;
import android.graphics.RectF;

public class h_2 {
    /** Zoom and drag matrix. */
    public final Matrix a = new Matrix();
    /** Content area, px. */
    public final RectF b = new RectF();
    /** Chart width, px. */
    public float c;
    /** Chart height, px. */
    public float d;
    /** Smallest y scale. */
    public float e = 1f;
    /** Largest y scale. */
    public float f = Float.MAX_VALUE;

    /** Keeps the zoom matrix' y scale within e..f, and its y translation inside the content area. */
    public void i(RectF content, Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleY = Math.min(Math.max(e, values[Matrix.MSCALE_Y]), f);
        if (Float.isNaN(scaleY) || Float.isInfinite(scaleY) || scaleY <= 0f) scaleY = 1f;
        float maxTransY = content.height() * (scaleY - 1f);
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_Y] = Math.max(Math.min(values[Matrix.MTRANS_Y], maxTransY), 0f);
        matrix.setValues(values);
        if (matrix != a) a.set(matrix);
    }

    /** Sets the chart size and the content area within the given offsets. */
    public void setChartSize(float width, float height, float left, float top, float right, float bottom) {
        c = width;
        d = height;
        b.set(left, top, width - right, height - bottom);
    }
}
