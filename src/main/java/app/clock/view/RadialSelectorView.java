/*
 * A View that keeps one public Paint whose color comes from the theme. onDraw only reads the
 * width, both animator getters return null, and hasOverlappingRendering returns false, which lets
 * the framework skip an offscreen buffer when alpha is applied.
 */
package app.clock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import id.co.alrozo.R;

import ie.RadialAnimator;

import androidx.core.content.ContextCompat;

public final class RadialSelectorView extends View {

    public final Paint paint = new Paint();

    public RadialSelectorView(Context context) {
        super(context);
    }

    public void setTheme(TypedArray themeColors) {
        // Theme index 15 sets the paint color, with bpBlue as the fallback.
        paint.setColor(themeColors.getColor(
                15,
                ContextCompat.getColor(getContext(), R.color.bpBlue)));
        // Index 14 is read as an int with default 35 and held only in this local.
        final int selectorAlpha = themeColors.getInt(
                14, 35);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        getWidth();
    }

    /**
     * Both animator getters return null, so a caller must check the result before starting an
     * animation.
     */
    public RadialAnimator getReappearAnimator() {
        return null;
    }

    public RadialAnimator getDisappearAnimator() {
        return null;
    }

    public void setAnimationRadiusMultiplier(float animationRadiusMultiplier) {
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }
}
