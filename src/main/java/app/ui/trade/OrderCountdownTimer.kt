/*
 * Waits five seconds after a successful submission and then opens the order result screen. On
 * finishing, it re-enables the confirm button, hides loading, and builds an OrderResultContract
 * from the activity's view model and page. The two order sides differ only in the last figure: a
 * buy passes estimated shares, and a sell passes the net proceeds from calculateTotal.
 */
package app.ui.trade

import android.os.CountDownTimer
import app.navigation.OrderResultContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType

class OrderCountdownTimer(
    private val activity: OrderConfirmationActivity,
    private val orderReference: String?
) : CountDownTimer(5000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.binding.btnConfirm.isEnabled = true
        activity.dismissLoading()

        // The stock title shown on the page goes to the result screen as its notes value.
        val userNotes = activity.binding.tvStockName.text.toString()

        when (activity.viewModel.orderType) {
            is MarketOrderType.Buy -> {

                val orderTypeName = activity.viewModel.orderType.sideName

                val reference = activity.viewModel.orderId

                val foundStock = activity.viewModel.findStockById()

                val iconSvg = foundStock?.icon?.iconImageSvg

                val estimatedShares = activity.viewModel.calculateEstimatedShares()

                // The arguments are positional, so their order must match the contract's
                // constructor.
                val navInfo = OrderResultContract(
                    reference,
                    userNotes,
                    orderReference,
                    iconSvg,
                    orderTypeName,
                    estimatedShares
                )
                // The result activity is addressed by a fully qualified class name string rather
                // than a class reference.
                val intent = NavigationHelper.createModelIntent(
                    activity,
                    "id.co.alrozo.usstock.trade.ui.result.OrderResultActivity",
                    navInfo.toJSON()
                )

                activity.resultLauncher.launch(intent, null)
            }

            is MarketOrderType.Sell -> {
                val orderTypeName = activity.viewModel.orderType.sideName

                val reference = activity.viewModel.orderId

                val foundStock = activity.viewModel.findStockById()

                val iconSvg = foundStock?.icon?.iconImageSvg

                // The sell figure travels in the same slot as the buy's estimated shares.
                val estimatedShares = activity.viewModel.calculateTotal()

                val navInfo = OrderResultContract(
                    reference,
                    userNotes,
                    orderReference,
                    iconSvg,
                    orderTypeName,
                    estimatedShares
                )
                val intent = NavigationHelper.createModelIntent(
                    activity,
                    "id.co.alrozo.usstock.trade.ui.result.OrderResultActivity",
                    navInfo.toJSON()
                )

                activity.resultLauncher.launch(intent, null)
            }

        }
    }
}
