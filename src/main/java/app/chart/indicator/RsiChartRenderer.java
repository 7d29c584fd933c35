/*
 * Draws an RSI sub-chart as a line through each item's RSI value in the view's child area, with a
 * legend showing the fixed label "RSI(14)" and the value. A zero RSI is treated as missing and is
 * neither drawn nor labelled.
 */
package app.chart.indicator;

import app.chart4.BaseChartView;
import holder.ChartValueHolder;
import indicator.IndicatorData;
import indicator.RsiData;
import renderer.IChartRenderer;
import renderer.ValueHolder;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public final class RsiChartRenderer
implements IChartRenderer<RsiData> {
    public Paint rsiPaint = new Paint(1);
    public Paint gridPaint = new Paint(1);
    public Paint borderPaint = new Paint(1);

    @Override
    public ValueHolder createValueHolder() {
        return new ChartValueHolder(0);
    }

    @Override
    public float getMaxValue(IndicatorData item) {
        return item.getRsi();
    }

    @Override
    public float getMinValue(IndicatorData item) {
        return item.getRsi();
    }

    @Override
    public void drawGraph(Object lastPoint, @NonNull Object currentPoint, float startX, float currentX, @NonNull Canvas canvas, @NonNull BaseChartView view) {
        RsiData last = (RsiData)lastPoint;
        RsiData current = (RsiData)currentPoint;
        // lastPoint is dereferenced without a null check, so a previous point must always be
        // passed; segments start only once the previous RSI is non-zero.
        if (last.getRsi() != 0.0f) {
            view.drawChildLine(canvas, this.rsiPaint, startX, last.getRsi(), currentX, current.getRsi());
        }
    }

    @Override
    public void drawTooltip(@NonNull Canvas canvas, @NonNull BaseChartView chartView, int itemIndex, float yOffset) {
        RsiData currentItem = (RsiData)chartView.getItem(itemIndex);
        // The label is drawn in the view's text paint, and the value follows at x equal to the
        // label's measured width, in rsiPaint.
        if (currentItem.getRsi() != 0.0f) {
            canvas.drawText("RSI(14)  ", 0.0f, yOffset, chartView.getTextPaint());
            float textX = 0.0f + chartView.getTextPaint().measureText("RSI(14)  ");
            canvas.drawText(chartView.formatValue(currentItem.getRsi()), textX, yOffset, this.rsiPaint);
        }
    }
}
