/*
 * A View subclass whose constructor builds an anti-aliased Paint and reads two color resources,
 * while setTheme and onDraw only query values. No field keeps any of these, so the view draws
 * nothing of its own.
 */
package app.clock.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import id.co.alrozo.R;

import androidx.core.content.ContextCompat;

public final class RadialFaceView extends View {

    public RadialFaceView(Context context) {
        super(context);
        Paint paint = new Paint();
        final Resources res = context.getResources();
        res.getColor(R.color.bpWhite);
        res.getColor(R.color.numbers_text_color);
        paint.setAntiAlias(true);
    }

    // Theme colors are read but not applied.
    public void setTheme(TypedArray themeColors) {
        // Theme indices 13 and 16 fall back to radial_gray_light and bpBlue when the attribute is
        // missing.
        themeColors.getColor(
                13,
                ContextCompat.getColor(getContext(), R.color.radial_gray_light));
        themeColors.getColor(
                16,
                ContextCompat.getColor(getContext(), R.color.bpBlue));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        getWidth();
    }
}
