// Stand-in for the MPAndroidChart chart library (not served by Maven Central): one pie slice; x is its place in the list, set by the data set.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
