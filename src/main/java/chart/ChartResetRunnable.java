/*
 * A Runnable that, when run, writes a rectangle built from four offsets fixed in the constructor
 * into the chart's x.b, then calls g() on g0 and f0 and finally r() on the chart.
 */
package chart;

import com.github.mikephil.charting.charts.LineChart;

import chart.b_2;

import o7.f_2;
import o7.h_2;

public final class ChartResetRunnable implements Runnable {
    public final b_2 chartHolder;
    public final float startX, startY, insetX, insetY;

    public ChartResetRunnable(LineChart chartView) {
        this.chartHolder = chartView;
        this.startX = 0.f;
        this.startY = 25.f;
        this.insetX = 0.f;
        this.insetY = 0.f;
    }

    @Override
    public void run() {
        // left/top offsets, then width/height reduced by the right/bottom offsets
        h_2 vph = chartHolder.x;
        // With startY 25 and both insets 0, a chart whose x.c is 1080 and x.d is 600 gets (0, 25,
        // 1080, 600).
        vph.b.set(
                startX,
                startY,
                vph.c - (insetX),
                vph.d - (insetY)
        );

        f_2 renLeft = chartHolder.g0;
        renLeft.g();

        f_2 renRight = chartHolder.f0;
        renRight.g();

        chartHolder.r();
    }
}
