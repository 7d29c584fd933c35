/*
 * Redraws a chart on every animation frame; the stored view must be a BaseChartView or the cast
 * throws.
 */
package app.chart4;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationRedrawListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public AnimationRedrawListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((BaseChartView) view).invalidate();
    }
}
