/*
 * Animator update listener that writes each animated value, as text, into the price TextView of a
 * MarketDetailDemoFragment through the fragment's setPriceText.
 */
package app.stockdetail;

import android.animation.ValueAnimator;
import android.widget.TextView;

import id.co.alrozo.usstock.kyc.ui.demo.market.MarketDetailDemoFragment;

import androidx.viewbinding.ViewBinding;

import s70.MarketDetailBinding;

import app.checks.Intrinsics;

public final class PriceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MarketDetailDemoFragment fragment;

    public PriceAnimatorListener(MarketDetailDemoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MarketDetailDemoFragment detailFragment = fragment;
        int i = MarketDetailDemoFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");

        // When the fragment has no symbol, null is passed on instead of the animated value.
        String str = detailFragment.symbol != null
                ? valueAnimator.getAnimatedValue().toString()
                : null;
        // setPriceText takes an array of TextViews, so the single price view is wrapped in a
        // one-element array.
        TextView[] viewArr = new TextView[1];
        ViewBinding binding = detailFragment.getBinding();
        // Throws if there is no binding when an update arrives.
        Intrinsics.checkNotNull(binding);
        TextView tvPriceDetail = ((MarketDetailBinding) binding).tvPriceDetail;
        Intrinsics.checkNotNullExpressionValue(tvPriceDetail, "binding.tvPriceDetail");
        viewArr[0] = tvPriceDetail;

        detailFragment.setPriceText(str, viewArr);
    }
}
