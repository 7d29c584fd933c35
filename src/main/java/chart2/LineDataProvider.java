/*
 * Adds line-chart data access to the chart provider contract.
 */
package chart2;

import h7.l_2;

public interface LineDataProvider extends ChartProvider {

    l_2 getLineData();

}
