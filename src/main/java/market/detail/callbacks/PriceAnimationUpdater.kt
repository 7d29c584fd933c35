package market.detail.callbacks

import android.animation.ValueAnimator
import app.ui.bindings.MarketDetailBinding
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class PriceAnimationUpdater(
    private val fragment: MarketDetailFragment,
    private val animator: ValueAnimator,
) : Function1<MarketDetailBinding, Unit> {
    /**
     * This runs on each animation frame and writes the current animated value, formatted, into
     * the header price (tvPriceDetail).
     */
    override fun invoke(binding: MarketDetailBinding) {
        binding.tvPriceDetail.text = app.util.SharedHelpers.formatPriceToScale(
            animator.animatedValue.toString(),
            fragment.viewModel.baseCurrency,
            fragment.pairCategory,
            fragment.isAttentionChecked
        )
    }
}
