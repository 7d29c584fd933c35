// Stand-in for the MPAndroidChart chart library (not served by Maven Central): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels are: the ordinal of XAxisPosition. */
    public int B;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition getPosition() {
        return XAxisPosition.values()[B];
    }

    public void setPosition(XAxisPosition position) {
        B = position.ordinal();
    }
}
