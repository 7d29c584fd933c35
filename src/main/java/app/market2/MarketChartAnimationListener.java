/*
 * Forwards every frame of a value animation to MarketDetailAnimationStarter, but only through
 * ViewUtilsKt.runIfAttached with the fragment, so that helper decides whether the work runs.
 */
package app.market2;

import android.animation.ValueAnimator;

import app.util.ViewUtilsKt;

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketChartAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MarketDetailFragment fragment;

    public MarketChartAnimationListener(MarketDetailFragment marketDetailFragment) {
        this.fragment = marketDetailFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MarketDetailFragment marketDetailFragment = this.fragment;
        int emptyInt = MarketDetailFragment.EMPTY_INT;
        Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");
        // A new starter is made on each update, carrying the fragment and the animator in its
        // state at that frame.
        ViewUtilsKt.runIfAttached(marketDetailFragment, new MarketDetailAnimationStarter(marketDetailFragment, valueAnimator));
    }
}
