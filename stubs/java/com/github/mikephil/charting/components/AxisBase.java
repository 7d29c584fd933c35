// Stand-in for the MPAndroidChart chart library (not served by Maven Central): settings shared by the x and y axes,
// by their readable names; the fields are in g7.a_2.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends g7.a_2 {

    public void setDrawGridLines(boolean draw) {
        q = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        r = draw;
    }

    public void setLabelCount(int count, boolean force) {
        m = count;
        p = force;
    }

    public float getGranularity() {
        return n;
    }

    public void setGranularity(float granularity) {
        n = granularity;
        o = true;
    }

    public int getGridColor() {
        return h;
    }

    public void setGridColor(int color) {
        h = color;
    }

    /** The formatter of the labels; the app hands in its own formatter objects. */
    public Object getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(Object formatter) {
        valueFormatter = formatter;
    }
}
