// Stand-in for the MPAndroidChart chart library (not served by Maven Central): a y axis, by its readable names;
// the fields are in g7.i.
package com.github.mikephil.charting.components;

public class YAxis extends g7.i {
    private boolean drawZeroLine;

    public YAxis(a_2 side) {
        super(side);
    }

    public float getSpaceTop() {
        return D;
    }

    public void setSpaceTop(float percent) {
        D = percent;
    }

    public float getSpaceBottom() {
        return E;
    }

    public void setSpaceBottom(float percent) {
        E = percent;
    }

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
