/*
 * Joins the line and bar provider contracts and adds access to the combined chart data.
 */
package chart2;

import h7.j_2;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, ChartProvider {
    j_2 getCombinedData();
}
