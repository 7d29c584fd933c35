// Stand-in for the MPAndroidChart chart library (not served by Maven Central): the entries of one series, their
// colours and value-text settings (the app sets them by their shrunk names).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    /** Colours, repeated over the entries. */
    public List<Integer> a = new ArrayList<>();
    /** The entries. */
    public List<E> o;
    /** Whether the values are written beside the entries. */
    public boolean l = true;
    /** Text size of the values, in px. */
    public float m = 17f;
    public final String label;
    protected Typeface valueTypeface;
    protected float yMin;
    protected float yMax;
    protected float xMin;
    protected float xMax;

    protected DataSet(List<E> values, String label) {
        o = values == null ? new ArrayList<>() : values;
        this.label = label;
        a.add(Color.rgb(140, 234, 255));
        E0();
    }

    /** Recomputes the value bounds after the entries changed. */
    public void E0() {
        yMin = xMin = Float.MAX_VALUE;
        yMax = xMax = -Float.MAX_VALUE;
        for (E entry : o) {
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
        }
    }

    /** Sets the typeface of the value texts. */
    public void w(Typeface typeface) {
        valueTypeface = typeface;
    }

    /** The colour of the entry at the index. */
    public int color(int index) {
        return a.isEmpty() ? Color.GRAY : a.get(index % a.size());
    }

    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }

    /** The entry whose x is the given value, or null. */
    public E entryForX(float x) {
        for (E entry : o) {
            if (entry.getX() == x) return entry;
        }
        return null;
    }
}
