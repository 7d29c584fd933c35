// Stand-in for the MPAndroidChart chart library (not served by Maven Central): a line chart view. It draws its
// line data sets (h7.m_2) on a Canvas: grid, lines with their dashes and fill, circles, the highlight line and
// the axis labels through the app's formatters.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;

import h7.l_2;
import h7.m_2;

public class LineChart extends chart.b_2<l_2> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public l_2 getLineData() {
        return data;
    }

    @Override
    public void m() {
        computeRanges();
        super.m();
    }

    /** Recomputes the data bounds and the axis ranges. */
    private void computeRanges() {
        if (data == null) return;
        data.a();
        xAxis.calculate(data.xMin, data.xMax);
        b0.calculate(data.yMin, data.yMax);
        c0.calculate(data.yMin, data.yMax);
    }

    @Override
    protected Entry entryForX(float x) {
        if (data == null) return null;
        for (l7.d_2 set : data.i_3) {
            // Exact x match, first set wins; MPAndroidChart looks up the closest entry instead.
            Entry entry = ((m_2) set).entryForX(x);
            if (entry != null) return entry;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null data draws nothing, where MPAndroidChart writes its no-data text; no value texts,
        // legend or description are drawn.
        if (data == null || x.b.width() <= 0 || x.b.height() <= 0) return;
        computeRanges();
        g0.setRanges(xAxis.axisMinimum, xAxis.y, b0.axisMinimum, b0.y);
        drawAxes(canvas);
        float[] point = new float[2];
        for (l7.d_2 item : data.i_3) {
            m_2 set = (m_2) item;
            if (set.o.isEmpty()) continue;
            path.reset();
            for (int n = 0; n < set.o.size(); n++) {
                point[0] = set.o.get(n).getX();
                point[1] = set.o.get(n).getY();
                g0.toPixels(point);
                if (n == 0) path.moveTo(point[0], point[1]);
                else path.lineTo(point[0], point[1]);
            }
            if (set.B) {
                Path fill = new Path(path);
                // Fill goes down to the content area's bottom, not to the fill formatter's line as
                // in MPAndroidChart.
                fill.lineTo(point[0], x.b.bottom);
                point[0] = set.o.get(0).getX();
                point[1] = set.o.get(0).getY();
                g0.toPixels(point);
                fill.lineTo(point[0], x.b.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(set.y);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setPathEffect(set.x);
            paint.setColor(set.color(0));
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (set.J) {
                paint.setStyle(Paint.Style.FILL);
                for (int n = 0; n < set.o.size(); n++) {
                    point[0] = set.o.get(n).getX();
                    point[1] = set.o.get(n).getY();
                    g0.toPixels(point);
                    paint.setColor(set.b.isEmpty() ? set.color(0) : set.b.get(n % set.b.size()));
                    canvas.drawCircle(point[0], point[1], set.F, paint);
                    if (set.K) {
                        paint.setColor(set.E);
                        canvas.drawCircle(point[0], point[1], set.G, paint);
                    }
                }
            }
            if (highlighted != null && set.entryForX(highlighted.getX()) != null) {
                point[0] = highlighted.getX();
                point[1] = highlighted.getY();
                g0.toPixels(point);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Math.max(1f, set.j));
                paint.setPathEffect(set.k);
                paint.setColor(set.color(0));
                // Only a vertical highlight line; MPAndroidChart also draws a horizontal one by
                // default.
                canvas.drawLine(point[0], x.b.top, point[0], x.b.bottom, paint);
                paint.setPathEffect(null);
            }
        }
    }

    /** Grid lines, axis lines and labels of the x axis and the left axis. */
    private void drawAxes(Canvas canvas) {
        int count = Math.max(2, xAxis.m);
        paint.setStrokeWidth(1f);
        paint.setTextSize(o7.g_2.c(10f));
        float[] point = new float[2];
        for (int n = 0; n < count; n++) {
            // Even steps over the range, ignoring granularity and forced counts; the x axis's
            // count also sets the y lines.
            float xValue = xAxis.axisMinimum + xAxis.y * n / (count - 1);
            float yValue = b0.axisMinimum + b0.y * n / (count - 1);
            point[0] = xValue;
            point[1] = yValue;
            g0.toPixels(point);
            if (xAxis.isEnabled() && xAxis.q) line(canvas, xAxis.h, point[0], x.b.top, point[0], x.b.bottom);
            if (b0.isEnabled() && b0.q) line(canvas, b0.h, x.b.left, point[1], x.b.right, point[1]);
            paint.setStyle(Paint.Style.FILL);
            if (xAxis.isEnabled() && xAxis.s) {
                paint.setColor(xAxis.getTextColor());
                paint.setTypeface(xAxis.getTypeface());
                paint.setTextAlign(Paint.Align.CENTER);
                // Labels always at the bottom, whatever position the axis holds.
                canvas.drawText(xAxis.label(xValue), point[0], getHeight() - 2f, paint);
            }
            if (b0.isEnabled() && b0.s) {
                paint.setColor(b0.getTextColor());
                paint.setTypeface(b0.getTypeface());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(b0.label(yValue), 2f, point[1], paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.r) line(canvas, xAxis.i, x.b.left, x.b.bottom, x.b.right, x.b.bottom);
        if (b0.isEnabled() && b0.r) line(canvas, b0.i, x.b.left, x.b.top, x.b.left, x.b.bottom);
    }

    private void line(Canvas canvas, int color, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }
}
