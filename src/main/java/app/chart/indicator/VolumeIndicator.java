/*
 * Draws trading volume as one fixed-width vertical bar per data point, colored red when the close
 * is at or below the open and green otherwise, and writes a "VOL:" label for the latest point.
 * getMaxValue and getMinValue give the chart a range that covers each point's volume and its two
 * moving averages, and createValueHolder formats axis values with the same formatMagnitude the
 * label uses. draw reads volumeMax, volumeScaleY and the volume rectangles from the BaseChartView
 * it is given, so the view must have set them before it calls draw.
 */
package app.chart.indicator;

import app.liveness.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import chartcore.IChartRenderer;
import chartcore.ValueHolder;
import app.chart4.BaseChartView;
import app.dialog3.AppHelper;
import id.co.alrozo.R;
import indicator.IndicatorData;
import indicator.VolumeData;
import androidx.core.content.ContextCompat;

public final class VolumeIndicator implements IChartRenderer<VolumeData> {
    /**
     * Paint(1) turns on anti-aliasing; the constructor gives only the red and green paints a
     * color.
     */
    public Paint redPaint = new Paint(1);
    public Paint greenPaint = new Paint(1);
    public Paint gridPaint = new Paint(1);
    public Paint labelPaint = new Paint(1);
    public int barWidth = 0;

    public VolumeIndicator(BaseChartView chartView) {
        Context context = chartView.getContext();
        redPaint.setColor(ContextCompat.getColor(context, R.color.chart_red_volume));
        greenPaint.setColor(ContextCompat.getColor(context, R.color.chart_green_volume));
        // 4dp becomes pixels, cut to an int; draw centers each bar on curX, so half of this width
        // goes on each side.
        barWidth = (int) app.util.SharedHelpers.dpToPx(context, 4f);
    }

    @Override
    public ValueHolder createValueHolder() {
        return AppHelper::formatMagnitude;
    }

    @Override
    public float getMaxValue(IndicatorData point) {
        // The range takes in MA5 and MA10 so the average lines fit too, e.g. volume 300, MA5 500,
        // MA10 400 gives 500.
        return Math.max(point.getVolume(), Math.max(point.getMA5Volume(), point.getMA10Volume()));
    }

    @Override
    public float getMinValue(IndicatorData point) {
        return Math.min(point.getVolume(), Math.min(point.getMA5Volume(), point.getMA10Volume()));
    }

    @Override
    public void draw(Object lastPointObj, @NonNull Object curPointObj, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view) {
        VolumeData point = (VolumeData) lastPointObj;
        VolumeData curPoint = (VolumeData) curPointObj;
        // A point whose open or close price is zero gets no bar.
        if (curPoint.getClosePrice() == 0 || curPoint.getOpenPrice() == 0) {
            return;
        }
        // E.g. barWidth 12 gives r 6, so the bar runs from curX - 6 to curX + 6.
        float r = barWidth / 2f;
        // E.g. volumeMax 1000, volume 400, volumeScaleY 0.1 and a rect top of 50 give a top of 600
        // * 0.1 + 50 = 110, so more volume draws a higher bar.
        float volume = curPoint.getVolume();
        // map the volume onto the y axis of the volume area
        float top = (view.volumeMax - volume) * view.volumeScaleY + view.volumeRect.top;
        int bottom = view.getVolRect().bottom;
        // When close equals open the bar is red.
        if (curPoint.getClosePrice() <= curPoint.getOpenPrice()) {
            // red
            canvas.drawRect(curX - r, top, curX + r, bottom, redPaint);
        } else {
            // green
            canvas.drawRect(curX - r, top, curX + r, bottom, greenPaint);
        }
    }

    @Override
    public void drawLabel(@NonNull Canvas canvas, @NonNull BaseChartView view, int lastIndex, float y) {
        VolumeData point = (VolumeData) view.getDataAt(lastIndex);
        // getDataAt can yield null for the index, and then no label is drawn.
        if (point != null) {
            String text = AppUtils.newStringBuilder("VOL:").append(AppHelper.formatMagnitude(point.getVolume())).append("  ")
                    .toString();
            canvas.drawText(text, 0, y, view.getTextPaint());
        }
    }
}
