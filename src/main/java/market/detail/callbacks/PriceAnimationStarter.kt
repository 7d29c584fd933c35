/*
 * When invoked, hands a PriceAnimationUpdater over the same fragment and animator to the
 * fragment's runSafely.
 */
package market.detail.callbacks

import android.animation.ValueAnimator
import app.util.runSafely
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class PriceAnimationStarter(
    private val fragment: MarketDetailFragment,
    private val animator: ValueAnimator,
) : Function0<Unit> {
    override fun invoke() {
        fragment.runSafely(PriceAnimationUpdater(fragment, animator))
    }
}
