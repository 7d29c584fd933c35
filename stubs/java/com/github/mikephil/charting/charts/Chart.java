// Stand-in for the MPAndroidChart chart library (not served by Maven Central): the base chart view. It keeps its
// data, parts, view port (x), selection and listener; subclasses draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<D> extends ViewGroup {
    protected D data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    /** The view port: content area and zoom. */
    public final o7.h_2 x = new o7.h_2();
    protected Object selectionListener;
    protected Highlight highlighted;
    protected boolean touchEnabled = true;
    protected float extraLeftOffset;
    protected float extraRightOffset;
    protected float extraBottomOffset;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
        highlighted = null;
        m();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** Recomputes what depends on the data, then redraws. */
    public void m() {
        invalidate();
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        m();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartValueSelectedListener(m7.d_2 listener) {
        selectionListener = listener;
    }

    /** Any other listener object is kept; only the two listener types above are told. */
    public void setOnChartValueSelectedListener(Object listener) {
        selectionListener = listener;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** The entry at the given x, or null; subclasses look it up in their data. */
    protected Entry entryForX(float x) {
        return null;
    }

    /** Selects the value at x, telling the listener when asked to. */
    public void j(float x, boolean callListener) {
        Entry entry = entryForX(x);
        k(entry == null ? null : new j7.d_2(entry.getX(), entry.getY()), callListener);
    }

    public void j(int x, boolean callListener) {
        j((float) x, callListener);
    }

    /** Selects the given value, or clears the selection for null. */
    public void k(Highlight highlight, boolean callListener) {
        highlighted = highlight;
        if (callListener) {
            Entry entry = highlight == null ? null : entryForX(highlight.getX());
            if (selectionListener instanceof OnChartValueSelectedListener) {
                OnChartValueSelectedListener listener = (OnChartValueSelectedListener) selectionListener;
                if (highlight == null) listener.onNothingSelected();
                else listener.onValueSelected(entry, highlight);
            } else if (selectionListener instanceof m7.d_2) {
                m7.d_2 listener = (m7.d_2) selectionListener;
                if (highlight == null) listener.e();
                else listener.f(entry, highlight instanceof j7.d_2 ? (j7.d_2) highlight : new j7.d_2(highlight.getX(), highlight.getY()));
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        x.setChartSize(w, h, extraLeftOffset, 0f, extraRightOffset, extraBottomOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
