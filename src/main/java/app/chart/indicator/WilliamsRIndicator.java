/*
 * Plots Williams %R as a line joining consecutive points, where -10 means a point with no value.
 * Each point adds only its own R to the chart range, so the visible range runs from the lowest R
 * to the highest. The label shows "WR(14):" in the view's text paint and then the latest R in the
 * line paint.
 */
package app.chart.indicator;

import indicator.IndicatorData;
import indicator.WilliamsData;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.chart4.BaseChartView;
import chartformat.ChartValueHolder;
import chartcore.IChartRenderer;
import chartcore.ValueHolder;

public final class WilliamsRIndicator implements IChartRenderer<WilliamsData> {
    /**
     * Anti-aliased paint; this class never sets its color.
     */
    public Paint linePaint = new Paint(1);

    public WilliamsRIndicator() {
    }

    @Override
    public ValueHolder createValueHolder() {
        return new ChartValueHolder(0);
    }

    @Override
    public float getMaxValue(IndicatorData point) {
        // Max and min are both R, so one point spans no range by itself.
        return point.getR();
    }

    @Override
    public float getMinValue(IndicatorData point) {
        return point.getR();
    }

    @Override
    public void draw(Object lastPointObj, @NonNull Object curPointObj, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view) {
        WilliamsData point = (WilliamsData) lastPointObj;
        WilliamsData curPoint = (WilliamsData) curPointObj;
        // -10 marks a point without a value
        if (point.getR() != -10) {
            // Only the earlier point is checked for -10; the view maps both R values to y and
            // joins lastX to curX.
            view.drawConnectedLine(canvas, linePaint, lastX, point.getR(), curX, curPoint.getR());
        }
    }

    @Override
    public void drawLabel(@NonNull Canvas canvas, @NonNull BaseChartView view, int lastIndex, float y) {
        float x = 0;
        String w = "WR(14):";
        WilliamsData point = (WilliamsData) view.getDataAt(lastIndex);
        // If the latest point has no value, no label is drawn at all.
        if (point.getR() != -10) {
            canvas.drawText(w, x, y, view.getTextPaint());
            // Moves x past the prefix's measured width so the value starts right after it.
            x += view.getTextPaint().measureText(w);
            canvas.drawText(view.formatValue(point.getR()) + " ", x, y, linePaint);
        }
    }
}
