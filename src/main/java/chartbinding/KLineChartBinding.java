package chartbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.fujianlian.klinechart.KLineChartView;

/**
 * Views of the candle chart layout (k_line_chart): the chart, under each of the names the chart
 * screens use for it, and the empty-chart message. databinding.KLineChartBinding inflates it.
 */
public class KLineChartBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final KLineChartView chart;

    @NonNull
    public final KLineChartView kLineChart;

    @NonNull
    public final KLineChartView klineChart;

    @NonNull
    public final KLineChartView chartView;

    @NonNull
    public final KLineChartView kLineChartView;

    @NonNull
    public final LinearLayout llEmptyChart;

    protected KLineChartBinding(@NonNull FrameLayout rootView, @NonNull KLineChartView chart, @NonNull LinearLayout llEmptyChart) {
        this.rootView = rootView;
        this.chart = chart;
        this.kLineChart = chart;
        this.klineChart = chart;
        this.chartView = chart;
        this.kLineChartView = chart;
        this.llEmptyChart = llEmptyChart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
