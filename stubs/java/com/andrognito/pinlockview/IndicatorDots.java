// Stand-in for the PIN keypad library's indicator (com.andrognito.pinlockview is not served here): a row of
// dots, one filled for each digit entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots are fixed at 24dp spacing and 6dp radius, and no XML attributes are read, unlike the
 * library's IndicatorDots, which takes dot size, spacing and indicator type from attributes.
 */
public class IndicatorDots extends View {
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    int pinLength = PinLockView.DEFAULT_PIN_LENGTH;
    private int entered;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        filled.setColor(Color.rgb(0x1E, 0x5E, 0xD8));
        empty.setColor(Color.LTGRAY);
    }

    void updateDot(int length) {
        entered = length;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (pinLength * 24 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 24 * density, radius = 6 * density;
        float start = (getWidth() - step * pinLength) / 2f + step / 2f;
        for (int i = 0; i < pinLength; i++) {
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, i < entered ? filled : empty);
        }
    }
}
