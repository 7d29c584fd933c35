package app.quickbuy2

import android.view.View
import app.api4.ApiResult
import app.navigation2.NavigationHelper
import contract.QuickBuyHistoryNavigationContract
import contract.QuickBuyPendingListNavigationContract
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment
import quickbuy2.PendingQuickBuyResponse

/* The quick-buy setup screen's navigation clicks and its pending-payments state. */

/** The back arrow: leaves the quick-buy screen. */
class BackClickListener(private val fragment: SetupQuickBuyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.finish()
    }
}

/** The pending-payment icon: opens the list of pending quick-buy payments. */
class PendingListClickListener(private val fragment: SetupQuickBuyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val model = QuickBuyPendingListNavigationContract()
        NavigationHelper.navigateWithModel(
            fragment.hostContext, model.getDestinationClass(false), model.toJSON(), null
        )
    }
}

/** The history icon: opens the quick-buy history list. */
class HistoryClickListener(private val fragment: SetupQuickBuyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val model = QuickBuyHistoryNavigationContract()
        NavigationHelper.navigateWithModel(
            fragment.hostContext, model.getDestinationClass(false), model.toJSON(), null
        )
    }
}

/**
 * The pending quick-buy payments: the pending icon gets its badge while any is pending; a failed
 * or empty load shows the plain icon.
 */
class PaymentListStateHandler(private val fragment: SetupQuickBuyFragment) :
    (ApiResult<List<PendingQuickBuyResponse>>) -> Unit {
    override fun invoke(result: ApiResult<List<PendingQuickBuyResponse>>) {
        when (result) {
            is ApiResult.Success -> fragment.updateDepositPendingIcon(!result.data.isNullOrEmpty())
            is ApiResult.Failure -> fragment.updateDepositPendingIcon(false)
            else -> {}
        }
    }
}
