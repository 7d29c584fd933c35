package renderer;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart4.BaseChartView;

/**
 * A k-line indicator renderer ({@link chartcore.IChartRenderer}) whose drawing is written as
 * drawGraph (the segment between two points) and drawTooltip (its label): the chart's draw and
 * drawLabel hand on to them.
 */
public interface IChartRenderer<T> extends chartcore.IChartRenderer<T> {
    @Override
    ValueHolder createValueHolder();

    void drawGraph(Object lastPoint, @NonNull Object currentPoint, float startX, float currentX,
            @NonNull Canvas canvas, @NonNull BaseChartView view);

    void drawTooltip(@NonNull Canvas canvas, @NonNull BaseChartView chartView, int itemIndex, float yOffset);

    @Override
    default void draw(Object lastPointObj, @NonNull Object curPointObj, float lastX, float curX,
            @NonNull Canvas canvas, @NonNull BaseChartView view) {
        drawGraph(lastPointObj, curPointObj, lastX, curX, canvas, view);
    }

    @Override
    default void drawLabel(@NonNull Canvas canvas, @NonNull BaseChartView view, int lastIndex, float y) {
        drawTooltip(canvas, view, lastIndex, y);
    }
}
