/*
 * A custom Android View whose constructor, theme hook and draw pass only create or query values.
 * It keeps no fields, so nothing passed to its setters changes what onDraw paints.
 */
package app.clock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import id.co.alrozo.R;

import androidx.core.content.ContextCompat;

public final class AmPmIndicatorView extends View {

    public AmPmIndicatorView(Context context) {
        super(context);
        new Paint();
    }

    // Theme colors are read but not applied.
    public void setTheme(TypedArray themeColors) {
        // Index 0 of the theme array falls back to the bpBlue color resource when that attribute
        // is absent, and the same lookup repeats just below.
        themeColors.getColor(
                0,
                ContextCompat.getColor(getContext(), R.color.bpBlue));

        themeColors.getColor(
                0,
                ContextCompat.getColor(getContext(), R.color.bpBlue));

        // Index 1 falls back to bpWhite instead.
        themeColors.getColor(
                1,
                ContextCompat.getColor(getContext(), R.color.bpWhite));
    }

    public void setAmOrPm(int amOrPm) {
    }

    public void setAmOrPmPressed(int amOrPmPressed) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        getWidth();
    }
}
