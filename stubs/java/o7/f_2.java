// Stand-in for the MPAndroidChart chart library's transformer (shrunk name; not served by Maven Central): maps
// values to pixels in the view port's content area.
package o7;

import android.graphics.Matrix;

public class f_2 {
    private final h_2 viewPort;
    private final Matrix valueMatrix = new Matrix();
    private final Matrix offsetMatrix = new Matrix();

    public f_2(h_2 viewPort) {
        this.viewPort = viewPort;
    }

    /** Recomputes the offset from the content area: values run up from its bottom-left corner. */
    public void g() {
        offsetMatrix.reset();
        offsetMatrix.postTranslate(viewPort.b.left, viewPort.b.bottom);
    }

    /** Scales the value ranges to the content size (y grows upward). */
    public void setRanges(float xMin, float xRange, float yMin, float yRange) {
        float scaleX = viewPort.b.width() / (xRange == 0f ? 1f : xRange);
        float scaleY = viewPort.b.height() / (yRange == 0f ? 1f : yRange);
        valueMatrix.reset();
        valueMatrix.postTranslate(-xMin, -yMin);
        valueMatrix.postScale(scaleX, -scaleY);
        g();
    }

    /** Turns x, y value pairs into pixels in place. */
    public void toPixels(float[] points) {
        valueMatrix.mapPoints(points);
        viewPort.a.mapPoints(points);
        offsetMatrix.mapPoints(points);
    }
}
