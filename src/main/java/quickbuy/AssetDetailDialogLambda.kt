package quickbuy

import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reload job that accepting a new price starts (ClickListener): the received amount is worked
 * out again at the new total, as the confirmation screen does when its view is created.
 */
class AssetDetailDialogLambda(
    private val fragment: ConfirmationQuickBuyFragment,
    private val total: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CalculateAmountCoroutine(fragment, total).run()
    }
}
