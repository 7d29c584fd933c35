/*
 * Shows or hides imageLeft in the trade fragment's binding according to the Boolean it is given.
 */
package trade

import android.view.View
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment

class LoadingVisibilityHandler(
    private val fragment: TrxTradeFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isShow: Boolean) {
        (fragment.binding as app.ui.binding7.RefreshListWithTipBinding).apply {
            // GONE also removes the image from layout, so the neighboring views close the gap.
            imageLeft.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }
}
