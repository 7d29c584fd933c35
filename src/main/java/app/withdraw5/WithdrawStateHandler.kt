/*
 * Applies the address-check result to the step-1 screen. On success it records whether the
 * recipient is internal and takes the minimum and fee from the response for internal recipients or
 * from the stored config otherwise. It then updates the limit message and revalidates the form. On
 * failure with a loaded config it restores the config's minimum, fee and limit, marks the
 * recipient external, revalidates and resets the message; without a config it reloads it through
 * checkAddress.
 */
package app.withdraw5

import app.api4.ApiResult
import app.util.runIfAlive
import app.withdraw.model.CheckInternalAddressModel
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import toast.ToastHelper

class WithdrawStateHandler(val activity: CoinWDStep1Activity) : (ApiResult<*>) -> Unit {
    private fun checkUsername(result: ApiResult.Success<*>) {
        val data: CheckInternalAddressModel? =
            result.data as CheckInternalAddressModel?

        activity.isInternalAddress = data?.isInternal.toString()
        if (data?.isInternal == 1) {
            activity.minWd = data.minWithdraw
            activity.adminFee = data.wdBTCFee
        } else {
            activity.apply {
                val configData = withdrawConfig
                minWd = configData?.minWithdraw ?: 0.0
                adminFee = configData?.fee ?: 0.0
            }
        }
        // Falls back to the config's message when the response message is null or empty.
        val limitMessage =
            if (data?.message.isNullOrEmpty()) activity.messageConfig
            else data?.message


        activity.setupLimitMessage(limitMessage)
        // Revalidates the form against the new minimum and fee, as the failure branch does.
        activity.runIfAlive(SubmitWithdrawAction(activity))
    }

    private fun handleFailure(result: ApiResult.Failure<*>, activity: CoinWDStep1Activity) {


        val data =
            activity.withdrawConfig

        if (data != null) {
            activity.apply {
                minWd = data.minWithdraw
                adminFee = data.fee
                limitWd = data.limitPerDay
                isInternalAddress = "0"
            }
            activity.runIfAlive(SubmitWithdrawAction(activity))
            // The failure toast appears only in username mode; address mode fails silently back to
            // the config values.
            if (activity.methodWd == "username") {
                ToastHelper.showToast(
                    activity,
                    result.message ?: "",
                    102
                )
            }
            activity.setupLimitMessage(activity.messageConfig)
        } else {
            val viewModel = activity.viewModel
            val isCoinGroup =
                activity.coinData?.groupNetwork?.isEmpty() ?: true

            if (isCoinGroup) {
                // Both branches switch to the blocking loader for the reload, which
                // FeeDataObserver then dismisses.
                activity.useInlineLoading = false
                viewModel.checkAddress(
                    null,
                    activity.coinName ?: "",
                    activity.methodWd
                )
            } else {
                activity.useInlineLoading = false
                val networkId = activity.networkId ?: ""
                viewModel.checkAddress(
                    networkId,
                    activity.coinName ?: "",
                    activity.methodWd
                )
            }
        }
    }

    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            checkUsername(result)
        } else if (result is ApiResult.Failure) {
            handleFailure(result, activity)
        }
    }
}
