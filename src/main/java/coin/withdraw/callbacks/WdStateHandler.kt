/*
 * Handles the whitelist-address check result on the withdraw step-2 screen. Success copies
 * isWhitelist, with null counting as false, into isBiometricEnabled and into the use case's
 * useSignedData; Failure leaves both unchanged. After either, the code prepares the verification
 * use case when verification is required and calls startVerification otherwise. Empty shows
 * loading, and any other state only dismisses it.
 */
package coin.withdraw.callbacks

import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity
import app.withdraw.model.CheckWhitelistAddress

class WdStateHandler(private val activity: CoinWDStep2Activity) : (ApiResult<CheckWhitelistAddress>) -> Unit {
    override fun invoke(result: ApiResult<CheckWhitelistAddress>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                val isWhitelist = result.data?.isWhitelist ?: false
                activity.isBiometricEnabled = isWhitelist
                activity.verificationUseCase?.useSignedData = isWhitelist
                if (activity.isVerificationRequired()) {
                    activity.verificationUseCase?.let {
                        // The withdraw params are passed as additional data only when biometrics
                        // are available, while setCallbackMode(false) runs either way.
                        if (it.isBiometricAvailable()) {
                            val params = activity.buildWithdrawParams()
                            it.updateState(additionalData = params)
                        }
                        it.setCallbackMode(false)
                    }
                } else {
                    activity.startVerification()
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                // This repeats the Success path, so a failed check still goes on to verification,
                // keeping the earlier whitelist flags.
                if (activity.isVerificationRequired()) {
                    activity.verificationUseCase?.let {
                        if (it.isBiometricAvailable()) {
                            val params = activity.buildWithdrawParams()
                            it.updateState(additionalData = params)
                        }
                        it.setCallbackMode(false)
                    }
                } else {
                    activity.startVerification()
                }
            }
            else -> {
                activity.dismissLoading()
            }
        }
    }
}
