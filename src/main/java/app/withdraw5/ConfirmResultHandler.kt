/*
 * Reacts to the withdrawal confirmation result. On success it forwards the response's memo,
 * address, amount, fee and username to step 2. It goes through the dialog first when the realtime
 * flag, the travel_rule flag and an isInternalAddress of 0 all hold, and goes straight to step 2
 * otherwise. On failure it shows the failure message as a toast and stays on the screen.
 */
package app.withdraw5

import androidx.core.view.isVisible
import app.api4.ApiResult
import app.feature.FeatureStatusCache
import app.withdraw.model.WithdrawCoinConfirmationResponse
import app.verification.VerificationState
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import toast.ToastHelper
import viewbinding.WithdrawBinding

class ConfirmResultHandler(val activity: CoinWDStep1Activity) : (ApiResult<WithdrawCoinConfirmationResponse?>) -> Unit {
    override fun invoke(result: ApiResult<WithdrawCoinConfirmationResponse?>) {

        if (result is ApiResult.Success) {
            val data = result.data
            // isInternalAddress is a string, so only text that parses to 0 takes the dialog path.
            // The values "1" or "null" (the latter set after a check with null data) parse to
            // something other than 0 and skip the dialog.
            if (VerificationState.realtimeEnabledAlias.value == true && FeatureStatusCache.getFlag(null, "travel_rule") && activity.isInternalAddress.toIntOrNull() == 0) {
                // The dialog hides its name field whenever the recipient card (clLabel: the picked
                // saved address, with its name) is shown.
                activity.brimeVanDialog.setNameFieldHidden((activity.binding as WithdrawBinding).clLabel.isVisible)

                // Navigation waits for the dialog's callback, which dismisses the dialog before
                // moving on, so the dialog is never left open behind step 2.
                activity.brimeVanDialog.showBrimeVan(activity.supportFragmentManager){
                    activity.brimeVanDialog.dismiss()
                    activity.navigateToStep2WithParams(
                        memoText = data?.memo,
                        addressText = data?.address,
                        amountText = data?.amount,
                        adminFeeStr = data?.fee,
                        usernameText = data?.username
                    )

                }

            }else {
                // Call navigateToStep2WithParams directly with data from API response
                activity.navigateToStep2WithParams(
                    memoText = data?.memo,
                    addressText = data?.address,
                    amountText = data?.amount,
                    adminFeeStr = data?.fee,
                    usernameText = data?.username,
                )
            }

        } else if (result is ApiResult.Failure) {
            // A null failure message is shown as empty text rather than skipping the toast.
            ToastHelper.showToast(
                activity,
                result.message ?: "",
                104
            )
        }
    }
}
