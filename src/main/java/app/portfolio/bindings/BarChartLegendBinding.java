/*
 * Groups a BarChart with its CustomBarLegend inside a LinearLayout root, so code can fill the
 * chart and legend together; getRoot hands the root to whoever attaches the tree.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.BarChart;

import id.co.alrozo.feature.fund.portfolio.ui.charts.barchart.CustomBarLegend;
import androidx.viewbinding.ViewBinding;

public final class BarChartLegendBinding implements ViewBinding {
    @NonNull
    public final BarChart chart;
    @NonNull
    public final CustomBarLegend legend;
    @NonNull
    public final LinearLayout root;

    /**
     * The argument order is root, chart, legend, and the pie-chart binding takes its legend before
     * its chart.
     */
    public BarChartLegendBinding(@NonNull LinearLayout linearLayout, @NonNull BarChart barChart, @NonNull CustomBarLegend customBarLegend) {
        this.root = linearLayout;
        this.chart = barChart;
        this.legend = customBarLegend;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
