/*
 * Observes the confirmation view model's order status and drives the screen from it. A null state
 * is ignored. Empty disables confirm and shows loading. Success sends an order analytics event and
 * starts the countdown that opens the result screen. Failure re-enables confirm and shows the
 * error message as a toast.
 */
package app.ui.trade

import analytics.params.RequestValues
import analytics.params.StockOrderParams
import api.model.ResponseUnifiedModel
import app.analytics2.AnalyticsTracker
import app.api4.ApiResult
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity
import toast.ToastHelper

class OrderStateHandler(
    private val activity: OrderConfirmationActivity
) : Function1<ApiResult<ResponseUnifiedModel<Any>>?, Unit> {
    override fun invoke(state: ApiResult<ResponseUnifiedModel<Any>>?) {
        state?.let {
            when (it) {
                is ApiResult.Empty -> {
                    activity.binding.btnConfirm.isEnabled = false
                    activity.showLoading(false)
                }

                is ApiResult.Success -> {
                    // Falls back to an empty string for analytics when the response has no
                    // requestId.
                    val referenceID = it.data?.requestId ?: ""

                    val eventName = "ma_stock_order_init"
                    val stockTypeOrderValue = activity.viewModel.orderType.sideName.lowercase()

                    // A buy logs its estimated shares and a sell logs its raw quantity. A null
                    // value becomes the text "null" through toString.
                    val quantityOrderValue =
                        if (stockTypeOrderValue == "buy") {
                            activity.viewModel.calculateEstimatedShares().toString()
                        } else {
                            activity.viewModel.quantity.toString()
                        }

                    AnalyticsTracker
                        .Builder(
                            activity,
                            eventName,
                            RequestValues(
                                    StockOrderParams(
                                        activity.viewModel.orderId ?: "",
                                        referenceID,
                                        System.currentTimeMillis().toString(),
                                        stockTypeOrderValue,
                                        activity.viewModel.findStockById()?.currentPrice
                                            ?: "",
                                        quantityOrderValue
                                    ),
                                    null
                                ),
                            null
                        )
                        .send()

                    // This keeps a missing requestId as null rather than an empty string, for the
                    // result screen.
                    val referenceID2 = it.data?.requestId

                    // Start a 5 second timer
                    val timer = OrderCountdownTimer(activity, referenceID2)
                    // The timer is stored on the activity, replacing any timer reference held
                    // before.
                    activity.countDownTimer = timer

                    timer.start()
                }

                is ApiResult.Failure -> {
                    activity.binding.btnConfirm.isEnabled = true
                    activity.dismissLoading()

                    ToastHelper.showToast(
                        activity,
                        it.message ?: "",
                        type = 102
                    )
                }
                else -> {}
            }
        }
    }
}
