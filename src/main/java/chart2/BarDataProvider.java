/*
 * Adds bar-chart data and two bar-drawing flags to the chart provider contract.
 */
package chart2;

import h7.a_2;

public interface BarDataProvider extends ChartProvider {
    a_2 getBarData();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();
}
