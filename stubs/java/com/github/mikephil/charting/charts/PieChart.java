// Stand-in for the MPAndroidChart chart library (not served by Maven Central): a pie chart view. It draws each
// slice of its data (h7.o_2) in its colour, the selected slice pushed out, and the hole in the middle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import h7.o_2;
import h7.p_2;

public class PieChart extends Chart<o_2> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean rotationEnabled = true;
    private int holeColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        // Kept but never read: this stub handles no touch, so no drag rotation as in
        // MPAndroidChart.
        rotationEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    @Override
    protected Entry entryForX(float x) {
        if (data == null || data.c() == 0) return null;
        return data.b(0).entryForX(x);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        p_2 set = data == null ? null : data.b(0);
        float total = set == null ? 0f : set.total();
        if (total > 0f) {
            float angle = -90f;
            for (int n = 0; n < set.o.size(); n++) {
                PieEntry entry = set.o.get(n);
                float sweep = 360f * Math.abs(entry.getY()) / total;
                // Pushed out by 5% of the radius, where MPAndroidChart uses the data set's
                // selection shift.
                float shift = highlighted != null && highlighted.getX() == entry.getX() ? radius * 0.05f : 0f;
                double middle = Math.toRadians(angle + sweep / 2f);
                float dx = (float) Math.cos(middle) * shift;
                float dy = (float) Math.sin(middle) * shift;
                oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
                paint.setColor(set.color(n));
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
        } else {
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        paint.setColor(holeColor);
        // No slice labels or values are drawn, unlike MPAndroidChart.
        canvas.drawCircle(cx, cy, radius / 2f, paint);
    }
}
