/*
 * Shows the history screen's firstImage when given true and sets it to GONE, taking no layout
 * space, when given false.
 */
package app.quickbuy.history

import android.view.View
import id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryFragment

class ToggleVisibilityAction(val fragment: QuickBuyHistoryFragment) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        fragment.binding.firstImage.visibility =  if (isShow) View.VISIBLE else View.GONE
    }
}
