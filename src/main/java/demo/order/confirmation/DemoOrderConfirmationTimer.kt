package demo.order.confirmation

import android.os.CountDownTimer
import app.navigation.DemoOrderResultContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.kyc.ui.demo.confirmation.DemoOrderConfirmationActivity
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType

/**
 * The demo order confirmation's wait for the order's response event: 5 seconds in 1-second ticks,
 * cancelled when the event arrives. If it runs out, the confirm button and the loading are reset
 * and the demo result screen opens as for an unfilled order (the local estimates, as the real
 * order confirmation's app.ui.trade.OrderCountdownTimer does).
 */
class DemoOrderConfirmationTimer(
    private val activity: DemoOrderConfirmationActivity,
    val referenceNo: String?
) : CountDownTimer(5000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.binding!!.btnConfirm.isEnabled = true
        activity.dismissLoading()
        val viewModel = activity.viewModel
        // Buy reports the estimated shares, sell the estimated total.
        val amount = when (viewModel.orderType) {
            is MarketOrderType.Buy -> viewModel.calculateEstimatedShares()
            is MarketOrderType.Sell -> viewModel.calculateTotal()
        }
        val navigationContract = DemoOrderResultContract(
            orderId = viewModel.orderId,
            stockSymbol = activity.binding!!.tvStockName.text.toString(),
            symbol = null,
            typeString = viewModel.orderType.sideName,
            stockAmount = amount,
            imageLogo = null,
            isFilled = false
        )
        val intent = NavigationHelper.createModelIntent(
            activity,
            "id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity",
            navigationContract.toJSON()
        )
        activity.orderLauncher.launch(intent, null)
    }
}
