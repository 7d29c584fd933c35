/*
 * Forwards each animation frame of the market detail fragment to a new PriceAnimationStarter. That
 * starter carries the fragment and the animator and goes through ViewUtilsKt.runIfAttached, so
 * this class does no view work itself.
 */
package market.detail.callbacks;

import android.animation.ValueAnimator;

import app.util.ViewUtilsKt;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MarketDetailFragment fragment;

    public MarketDetailAnimationListener(MarketDetailFragment marketDetailFragment) {
        this.fragment = marketDetailFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MarketDetailFragment marketDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");
        // A new starter is built on every frame and receives the live animator, so it can read
        // that frame's values.
        ViewUtilsKt.runIfAttached(marketDetailFragment, new PriceAnimationStarter(marketDetailFragment, valueAnimator));
    }
}
