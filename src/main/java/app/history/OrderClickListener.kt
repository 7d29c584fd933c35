/*
 * A click callback that passes its stored order to the owner's actionHandler, doing nothing when
 * either is null.
 */
package app.history

import android.view.View
import app.order.model.OrderHistoryResponse

class OrderClickListener(val item: OrderHistoryResponse?, val owner: OrderHistoryAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        item?.let {
            owner.actionHandler?.onSelect(it)
        }
    }
}
