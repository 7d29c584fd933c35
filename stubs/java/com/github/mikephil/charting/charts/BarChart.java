// Stand-in for the MPAndroidChart chart library (not served by Maven Central): a bar chart view (base: chart.b_2). It draws each bar of its data as a filled rectangle from the zero line,
// scaled to the value range with the y axis' top and bottom space.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends chart.b_2<BarData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is stored but onDraw never reads it, so no shadows appear; MPAndroidChart draws a
     * shadow behind each bar when it is on.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected Entry entryForX(float x) {
        if (data == null) return null;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getValues()) {
                if (entry.getX() == x) return entry;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) return;
        data.notifyDataChanged();
        float range = data.getYMax() - data.getYMin();
        if (range == 0f) range = 1f;
        float max = data.getYMax() + range * b0.getSpaceTop() / 100f;
        float min = data.getYMin() - range * b0.getSpaceBottom() / 100f;
        float left = extraLeftOffset;
        float width = getWidth() - extraLeftOffset - extraRightOffset;
        float height = getHeight() - extraBottomOffset;
        int count = 0;
        for (BarDataSet set : data.getDataSets()) count = Math.max(count, set.getEntryCount());
        if (count == 0 || width <= 0 || height <= 0) return;
        float slot = width / count;
        float zeroY = height * (max / (max - min));
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getValues().get(i);
                // Each bar sits at its x taken as a slot index in count equal slots, not placed
                // through an axis transformer as in MPAndroidChart.
                float center = left + slot * (entry.getX() + 0.5f);
                float half = slot * data.getBarWidth() / 2f;
                float valueY = height * ((max - entry.getY()) / (max - min));
                paint.setColor(set.getColor(i));
                canvas.drawRect(center - half, Math.min(zeroY, valueY), center + half, Math.max(zeroY, valueY), paint);
            }
        }
    }
}
