// Stand-in for the MPAndroidChart chart library's base of charts with x and y axes (shrunk name; not served by
// Maven Central): left and right y axes (b0, c0) with their transformers (g0, f0). chart.ChartResetRunnable uses it.
package chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;

public abstract class b_2<D> extends Chart<D> {
    /** Left y axis. */
    public final YAxis b0 = new YAxis(YAxis.a_2.LEFT);
    /** Right y axis. */
    public final YAxis c0 = new YAxis(YAxis.a_2.RIGHT);
    /** Transformer of the right axis. */
    public final o7.f_2 f0 = new o7.f_2(x);
    /** Transformer of the left axis. */
    public final o7.f_2 g0 = new o7.f_2(x);
    /** Whether the content area was set by the app and is kept as it is. */
    public boolean k0;
    protected boolean pinchZoom;
    protected boolean scaleEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean drawGridBackground;
    protected int maxVisibleValueCount = 100;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return b0;
    }

    public YAxis getAxisRight() {
        return c0;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Recomputes the content area (unless k0) and the transformers, then redraws. */
    public void r() {
        if (!k0) x.setChartSize(getWidth(), getHeight(), extraLeftOffset, 0f, extraRightOffset, extraBottomOffset);
        g0.g();
        f0.g();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float top = x.b.top;
        super.onSizeChanged(w, h, oldw, oldh);
        if (k0) x.b.top = top;
        g0.g();
        f0.g();
    }
}
