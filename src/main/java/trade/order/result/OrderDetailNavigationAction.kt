package trade.order.result

import android.view.View
import app.navigation2.NavigationHelper
import contract.UsStockHistoryDetailNavigationContract
import id.co.alrozo.usstock.trade.ui.result.OrderResultActivity

/** "See detail" on the order result screen: opens the order's history detail. */
class OrderDetailNavigationAction(private val activity: OrderResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val contract = UsStockHistoryDetailNavigationContract(activity.viewModel.orderId ?: "")
        NavigationHelper.navigateWithModel(activity, contract.getDestinationClass(false), contract.toJSON(), null)
    }
}
