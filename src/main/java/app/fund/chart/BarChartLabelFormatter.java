/*
 * Axis label formatter for the portfolio bar chart. It passes each axis value, together with the
 * stored label list and chart, to the chart's static formatDateAxis helper and returns whatever
 * text that helper produces.
 */
package app.fund.chart;

import app.chart.axis.AxisValueFormatter;
import app.chart.axis.ChartAxis;

import id.co.alrozo.feature.fund.portfolio.ui.charts.barchart.CustomBarChart;

import java.util.ArrayList;

public final class BarChartLabelFormatter implements AxisValueFormatter {
    public final CustomBarChart chart;
    public final ArrayList labels;

    public BarChartLabelFormatter(ArrayList arrayList, CustomBarChart customBarChart) {
        this.labels = arrayList;
        this.chart = customBarChart;
    }

    @Override
    public final String format(float f, ChartAxis chartAxis) {
        return CustomBarChart.formatDateAxis(this.labels, this.chart, f);
    }
}
