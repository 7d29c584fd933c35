/*
 * Shows the activity's frame for true, and sets it to GONE, taking no layout space, for false.
 */
package market.detail.callbacks

import android.view.View
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity

class ContainerVisibilityObserver(
    private val activity: MarketDetailActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        activity.binding.frame.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
