/*
 * Line-chart form of the bar-chart binding: a LinearLayout root holding a LineChart and its
 * CustomLineLegend, with getRoot returning the root.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;

import id.co.alrozo.feature.fund.portfolio.ui.charts.linechart.CustomLineLegend;
import androidx.viewbinding.ViewBinding;

public final class LineChartLegendBinding implements ViewBinding {
    @NonNull
    public final LineChart chart;
    @NonNull
    public final CustomLineLegend legend;
    @NonNull
    public final LinearLayout root;

    /**
     * The constructor order is root, chart, legend, the same as in the bar-chart binding.
     */
    public LineChartLegendBinding(@NonNull LinearLayout linearLayout, @NonNull LineChart lineChart, @NonNull CustomLineLegend customLineLegend) {
        this.root = linearLayout;
        this.chart = lineChart;
        this.legend = customLineLegend;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
