/*
 * On a view click, hands the stored item to the holder's onCopyClick callback; does nothing while
 * that callback is null.
 */
package app.quickbuy.history2

import android.view.View
import kotlin.jvm.internal.Lambda
import quickbuy2.PendingQuickBuyResponse

class HeaderClickHandler(
    private val owner: PendingPaymentAdapter.PendingPaymentViewHolder,
    val item: PendingQuickBuyResponse
) : Lambda<Unit>(1), (View)->Unit {
    override fun invoke(it: View) {
        owner.onCopyClick?.invoke(item)
    }
}
