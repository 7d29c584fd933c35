/*
 * Reacts to the deposit-method list result on the no-invoice confirmation screen. Empty shows the
 * loading state, and Success fills the method text from the first listed method and starts loading
 * that bank's details. Failure or any other result dismisses loading and queues a toast through
 * ActivityUtils.runIfAlive.
 */
package app.deposit2

import app.api4.ApiResult
import app.dca.model.DepositMethodListItem as DepositMethod
import app.dca.model.DepositMethodListConfirmResponse
import app.ui.binding2.NoInvoiceLayoutBinding
import util.ActivityUtils
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class NoInvoiceBankObserver(
    private val activity: DepositConfirmationNoInvoiceActivity
) : Lambda<Unit>(1), Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        when(result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // A null response is treated like an empty list and reaches the else branch that
                // disables the button.
                val response = result.data as DepositMethodListConfirmResponse?
                if (!response?.depositMethodList.isNullOrEmpty()) {
                    // Only the first method is used; if the list is non-empty but its first entry
                    // is null, nothing on screen changes.
                    val firstMethod: DepositMethod? = response?.depositMethodList?.firstOrNull()
                    if (firstMethod != null) {
                        activity.run {
                            (binding as NoInvoiceLayoutBinding).depositMethodText.text =
                                firstMethod.depositMethodName

                            // Remember the selected bank code and fetch its details
                            val bankCode = firstMethod.depositMethodKey
                            // Without a key, the name is shown but no bank is stored or fetched;
                            // with one, selectedBankCode is set before fetchBankDetail runs.
                            if (bankCode != null) {
                                viewModel.selectedBankCode.value = bankCode
                                viewModel.fetchBankDetail(bankCode)
                            }
                        }
                    }
                } else {
                    activity.viewModel.buttonEnabled.value = false
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                ActivityUtils.runIfAlive(activity, NoInvoiceDepositErrorToast(result, activity))
            }
            else -> {
                activity.dismissLoading()
                ActivityUtils.runIfAlive(activity, NoInvoiceLoadFailedHandler(activity))
            }
        }
    }

}
