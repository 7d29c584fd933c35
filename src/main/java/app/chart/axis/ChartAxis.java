package app.chart.axis;

import com.github.mikephil.charting.components.AxisBase;

/** The chart axis a label is formatted for, under the name the app's formatters take it by. */
public abstract class ChartAxis extends AxisBase {
}
