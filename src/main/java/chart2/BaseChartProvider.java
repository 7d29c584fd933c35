/*
 * Declares the data, highlight distance, visible-count and Y-range getters that chart providers
 * expose.
 */
package chart2;

import h7.i;

public interface BaseChartProvider {

    i getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
