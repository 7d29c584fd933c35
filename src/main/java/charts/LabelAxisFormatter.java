package charts;

import i7.c_2;

import id.co.alrozo.feature.fund.portfolio.ui.charts.linechart.CustomLineChart;

import java.util.ArrayList;

/**
 * Formatter for axis labels of the line chart.
 * <p>
 * The label for each position is built by CustomLineChart.formatAxisLabel
 * from the given label list.
 */
public final class LabelAxisFormatter implements c_2 {

    public final ArrayList xValues; // List of labels to display
    public final CustomLineChart chart; // The chart the labels belong to

    /**
     * @param xValues list of labels for the axis
     * @param chart   the chart the labels belong to
     */
    public LabelAxisFormatter(ArrayList xValues, CustomLineChart chart) {
        // The list is stored, not copied, so later changes to it show up in the labels.
        this.xValues = xValues;
        this.chart = chart;
    }

    /**
     * Returns the label for the given axis position.
     *
     * @param value      The axis position as float.
     * @param axisBase   The axis object (not used here).
     * @return           The label for this position.
     */
    @Override
    public final String a(float value, g7.a_2 axisBase) {
       // Turning the float position into a label, including positions between entries, is left
       // entirely to CustomLineChart.formatAxisLabel.
       return CustomLineChart.formatAxisLabel(xValues, chart, value);
    }
}
