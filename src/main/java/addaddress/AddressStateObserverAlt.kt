/*
 * Reacts to the add-address request state in the same branches as the other observer. Empty shows
 * a loader. Success passes the response on. A failure with a response goes to either inline errors
 * or a reload. Every branch except empty dismisses the loader.
 */
package addaddress

import app.api4.ApiResult
import app.util.AppConstants
import app.withdraw.model.PostAddressResponse
import coroutines.launch
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import toast.ToastHelper

class AddressStateObserverAlt(
    private val activity: CoinAddAddressActivity,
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
                // A null cast result means the failure carried no response body, so only the toast
                // path below applies.
                val resp = result.data as PostAddressResponse?

                if (resp != null) {
                    // The biometric reset is launched in the activity's lifecycle scope and does
                    // not block the error handling that follows.
                    if (resp.isResetBiometric) {
                        AppConstants.lifecycleScope(activity).launch { activity.disableBiometric() }
                    }
                    val errors = resp.errorType

                    // Pending verification takes priority and shows the errors inline. A reload
                    // happens only when no verification is needed. Otherwise nothing is displayed.
                    when {
                        activity.pendingVerification -> {
                            activity.showInlineErrors(errors)
                        }

                        !activity.needsVerification() -> {
                            activity.reloadOptions(message, errors)
                        }
                    }
                } else {
                    // The message falls back to an empty string when it is null.
                    ToastHelper.showToast(activity, message ?: "", 102)
                }
            }

            else -> activity.dismissLoading()
        }
    }
}
