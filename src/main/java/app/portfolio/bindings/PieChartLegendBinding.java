/*
 * Holds a pie chart and its custom legend under a ConstraintLayout root, and exposes each view
 * under two names. chart and pcAssetAllocation are the same PieChart, and legend and cpLegend are
 * the same CustomPieLegend, so code reading either name sees one view.
 */
package app.portfolio.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.PieChart;

import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieLegend;
import androidx.viewbinding.ViewBinding;

public final class PieChartLegendBinding implements ViewBinding {
    @NonNull
    public final PieChart chart;
    @NonNull
    public final CustomPieLegend legend;
    @NonNull
    public final ConstraintLayout root;
    /** The chart and its legend under the ids of the layout (custom_pie_chart). */
    @NonNull
    public final PieChart pcAssetAllocation;
    @NonNull
    public final CustomPieLegend cpLegend;

    /**
     * Unlike the bar and line bindings, the legend argument comes before the chart here, so call
     * sites written for those bindings cannot be copied unchanged.
     */
    public PieChartLegendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomPieLegend customPieLegend, @NonNull PieChart pieChart) {
        this.root = constraintLayout;
        this.legend = customPieLegend;
        this.chart = pieChart;
        this.pcAssetAllocation = pieChart;
        this.cpLegend = customPieLegend;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
