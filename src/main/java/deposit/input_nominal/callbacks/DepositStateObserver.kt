/*
 * Renders the screen once the deposit method config loads. A loading result shows the spinner. A
 * success with data reveals the content, applies the title and cashtag fields from the activity's
 * methodDetail, binds the config's notes and minimum through BindMethodConfig, and wires the next
 * button to SubmitAmountClick with that config. An error result with a message is shown as a toast
 * through ShowConfigErrorToast.
 */
package deposit.input_nominal.callbacks

import app.ui.binding2.DepositInputNominalBinding
import android.view.View
import app.main2.ViewModelResult
import app.transaction.detail.MultiActionClickListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.wallet_idr.R
import app.dca.model.DepositMethodConfig
import toast.ToastHelper
import util.runIfAlive
import util.setSafeClickListener

class DepositStateObserver(@JvmField val activity: DepositInputNominalActivity) :
    Function1<ViewModelResult<DepositMethodConfig>, Unit> {
    override fun invoke(viewModelResult: ViewModelResult<DepositMethodConfig>) {
        if (viewModelResult.isLoading == true) activity.showLoading(true) else activity.dismissLoading()
        if (viewModelResult.isSuccess == true) {
            val data = viewModelResult.data
            if (data != null) {
                val binding = activity.binding!!
                binding.layoutContent.setVisibility(View.VISIBLE)
                // methodDetail comes from the activity, not from this result; when it is null the
                // title and cashtag views are left untouched, but the config is still bound below.
                val cashtagInitialResponse = activity.methodDetail
                if (cashtagInitialResponse != null) {
                    val title = cashtagInitialResponse.title
                    if (title != null) {
                        binding.toolbar.setTitle(title)
                    }
                    // Only the jenius_pay channel shows the cashtag label, info icon and input;
                    // every other channel hides all three with GONE so they take no space.
                    if (cashtagInitialResponse.paymentChannel == "jenius_pay") {
                        binding.tvCashTagLabel.setVisibility(View.VISIBLE)
                        binding.cashTagInfo.setVisibility(View.VISIBLE)
                        binding.clCashTag.setVisibility(View.VISIBLE)
                        binding.cashTagInfo.setOnClickListener(
                            MultiActionClickListener(
                                activity,
                                2
                            )
                        )
                    } else {
                        binding.tvCashTagLabel.setVisibility(View.GONE)
                        binding.cashTagInfo.setVisibility(View.GONE)
                        binding.clCashTag.setVisibility(View.GONE)
                    }
                    // The extra is read on every successful result and is not cleared here, so
                    // each reload of the config repeats this toast.
                    if (activity.getIntent()
                            .getBooleanExtra("show_success_binding_account", false)
                    ) {
                        val successBindingAccount = activity
                            .getString(
                                R.string.binding_account_success_message,
                                cashtagInitialResponse.title
                            )
                        ToastHelper.showToast(
                            activity,
                            successBindingAccount,
                            101,
                            true
                        )
                    }
                }
                runIfAlive(
                    activity,
                    BindMethodConfig(
                        activity,
                        data
                    )
                )
                // The listener captures this result's config, whose minimum and maximum
                // SubmitAmountClick checks against.
                setSafeClickListener(
                    activity.binding!!.btNext,
                    SubmitAmountClick(
                        activity,
                        data
                    )
                )
            }
        } else {
            val message = viewModelResult.errorMessage
            if (message != null) {
                runIfAlive(
                    activity,
                    ShowConfigErrorToast(
                        activity,
                        message
                    )
                )
            }
        }
    }
}
