/*
 * Click handler that passes its order, when non-null, to the owning adapter's orderListener
 * through onAction.
 */
package app.history

import android.view.View
import app.order.model.OpenOrderResponse
import kotlin.jvm.internal.Lambda

class FilterSelectAction(val item: OpenOrderResponse?, val owner: OpenOrderAdapter) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        item?.let { owner.orderListener?.onAction(it) }
    }
}
