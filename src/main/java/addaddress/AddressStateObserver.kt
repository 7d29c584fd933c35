/*
 * Turns each state of the add-address request into activity calls. Empty shows loading. Success
 * hands the parsed response to the activity. A failure carrying data either shows inline errors or
 * reloads the options. Loading is dismissed in every branch except empty.
 */
package addaddress

import app.api4.ApiResult
import app.util.AppConstants
import app.withdraw.model.PostAddressResponse
import coroutines.launch
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import toast.ToastHelper

class AddressStateObserver(
    private val activity: CoinAddAddressActivity
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()
                activity.handleResult(result.data as PostAddressResponse)
            }

            is ApiResult.FailureData -> {
                activity.dismissLoading()
                val message = result.message
                // The failure payload may be null. In that case none of the response handling
                // below runs, and the message is shown as a toast instead.
                val resp = result.data as PostAddressResponse?

                if (resp != null) {
                    // When the response asks for it, biometrics are disabled in a coroutine tied
                    // to the activity's lifecycle. This runs whichever way the errors are shown
                    // afterwards.
                    if (resp.isResetBiometric) AppConstants.lifecycleScope(activity).launch { activity.disableBiometric() }
                    val errors = resp.errorType

                    // If verification is not pending but the activity still needs verification,
                    // neither branch matches and the errors are not shown here.
                    when {
                        activity.pendingVerification -> {
                            activity.showInlineErrors(errors)
                        }

                        !activity.needsVerification() -> {
                            activity.reloadOptions(message, errors)
                        }
                    }
                } else {
                    // A null message is shown as an empty toast text.
                    ToastHelper.showToast(activity, message ?: "", 102)
                }
            }

            else -> {
                activity.dismissLoading()
            }
        }
    }
}
