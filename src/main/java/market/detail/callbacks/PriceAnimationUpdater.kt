package market.detail.callbacks

import android.animation.ValueAnimator
import app.ui.bindings.MarketDetailBinding
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class PriceAnimationUpdater(
    private val fragment: MarketDetailFragment,
    private val animator: ValueAnimator,
) : Function1<MarketDetailBinding, Unit> {
    /**
     * This runs on each animation frame and formats the current animated value. The binding
     * argument is ignored, and the fragment's own binding is written instead.
     */
    override fun invoke(binding: MarketDetailBinding) {
        fragment.binding.label.text = com.google.android.play.core.appupdate.e.U(
            animator.animatedValue.toString(),
            fragment.viewModel.baseCurrency,
            fragment.pairCategory,
            fragment.isAttentionChecked
        )
    }
}
