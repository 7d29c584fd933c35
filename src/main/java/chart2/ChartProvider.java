/*
 * Adds typed data, visible X bounds and highlight listener access to the base chart provider.
 */
package chart2;

import g7.i;

import h7.c_2;

import o7.f_2;

public interface ChartProvider extends BaseChartProvider {

    c_2 getData();

    f_2 getHighlight(i.a_2 listener);

    float getHighestVisibleX();

    float getLowestVisibleX();

    void setHighlightListener(i.a_2 listener);
}
