// Stand-in for the MPAndroidChart chart library's posted offsets runnable (shrunk name; not served by Maven
// Central). The tree holds it as chart.ChartResetRunnable; this hands on to it.
package f7;

import chart.ChartResetRunnable;

import com.github.mikephil.charting.charts.LineChart;

public final class a_2 implements Runnable {
    private final ChartResetRunnable reset;

    public a_2(LineChart chart) {
        reset = new ChartResetRunnable(chart);
    }

    @Override
    public void run() {
        reset.run();
    }
}
