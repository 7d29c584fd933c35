// Stand-in for the MPAndroidChart chart library (not served by Maven Central): a selected value. The charts hand
// out j7.d_2, its shrunk-name form.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
