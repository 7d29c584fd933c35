package app.chart.axis;

/** Turns a value on a chart axis into its label text (an axis's value formatter). */
public interface AxisValueFormatter {
    String format(float value, ChartAxis axis);
}
