/*
 * On a view click, hands the stored item to the holder's onDetailsClick callback; does nothing
 * while that callback is null.
 */
package app.quickbuy.history2

import android.view.View
import kotlin.jvm.internal.Lambda
import quickbuy2.PendingQuickBuyResponse

class DetailClickHandler(
    private val owner: PendingPaymentAdapter.PendingPaymentViewHolder,
    val item: PendingQuickBuyResponse
) : Lambda<Unit>(1), (View)->Unit {
    override fun invoke(it: View) {
        owner.onDetailsClick?.invoke(item)
    }
}
