/*
 * Acts only on cancel. It finds the order-book item whose name is the configured coin, and opens
 * that coin's detail screen in a new task. When the configured assetBalance equals that item's
 * name, it shows a toast instead. Success and failure are ignored.
 */
package trade.listeners

import account.unlock.VerificationListener
import android.content.Intent
import app.navigation2.NavigationHelper
import contract.CoinDetailNavigationContract
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import toast.ToastHelper

/**
 * Verification listener for coin detail screen.
 * onSuccess is no-op; onCancel navigates to coin detail activity.
 */
class CoinDetailNavigator(private val fragment: TradeFragment) : VerificationListener {
    override fun onSuccess() {}

    override fun onFailure(message: String) {}

    override fun onCancel() {
        if (fragment.orderBookConfig == null) return
        val orderBookItems = fragment.orderBookItems ?: return
        if (orderBookItems.isEmpty()) return

        // first with a predicate never returns null; it throws when no item matches. The guards
        // above only rule out a null config and an empty list.
        val asset = fragment.orderBookItems?.first { orderBookItem ->
            orderBookItem.name == fragment.orderBookConfig?.coin
        }

        if (fragment.orderBookConfig?.assetBalance != asset?.name) {
            // Missing fields fall back to empty text or false, and the second argument is always
            // "1".
            val coinDetailNavigationContract = CoinDetailNavigationContract(
                asset?.name ?: "",
                "1",
                asset?.displayName ?: "",
                asset?.coinName ?: "",
                asset?.non_deliverable ?: false,
                asset?.isMaintenance == 1,
                asset?.nds_info ?: "",
                asset?.image ?: "",
                asset?.imagePng ?: "",
            )
            val context = fragment.requireContext()
            NavigationHelper.openActivityWithModel(
                context,
                coinDetailNavigationContract.getDestinationClass(true),
                coinDetailNavigationContract.toJSON(),
                Intent.FLAG_ACTIVITY_NEW_TASK,
            )
        } else {
            ToastHelper.showToast(fragment.hostContext, "Failed to load", 102, true)
        }
    }
}
