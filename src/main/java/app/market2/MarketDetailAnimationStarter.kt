/*
 * Passes a MarketDetailAnimationUpdater built from the fragment and animator to
 * interactBindingSafety, which calls it with the fragment's binding.
 */
package app.market2

import android.animation.ValueAnimator
import app.util.interactBindingSafety
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketDetailAnimationStarter(
    private val fragment: MarketDetailFragment,
    private val animator: ValueAnimator
) : () -> Unit {
    override fun invoke() {
        fragment.interactBindingSafety(MarketDetailAnimationUpdater(fragment, animator))
    }
}
