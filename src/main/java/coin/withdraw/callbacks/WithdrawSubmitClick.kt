/*
 * Handles a click on the withdraw submit action on step 2. After the sign-in check, an address
 * withdrawal first starts the whitelist-address check, passing WdStateCallback to receive the
 * result. Other withdraw methods go straight to verification: the code prepares the verification
 * use case when verification is required and otherwise opens the PIN screen through pinLauncher.
 */
package coin.withdraw.callbacks

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity
import app.signin.SignInRepository
import toast.ToastHelper

class WithdrawSubmitClick(private val activity: CoinWDStep2Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!SignInRepository.isSignInRequired()) {
            ToastHelper.showToast(activity, "Please relogin", 104)
            return
        }
        if (activity.withdrawMethod == "address") {
            // Check the recipient address first; the result arrives through the view model's verify state
            val viewModel = activity._viewModel
            // A null coin name or address is sent as an empty string, while memo and networkId are
            // passed as they are.
            val coinName = activity.coinName ?: ""
            val recipientAddress = activity.recipientAddress ?: ""
            val memo = activity.memo
            val networkId = activity.networkId
            // Empty is set before the request, so the verify state reads Empty until
            // WdStateCallback replaces it with Success or Failure.
            viewModel.verifyMutable.value = ApiResult.Empty()
            viewModel.repository.checkWhitelistAddress(
                coinName,
                recipientAddress,
                memo,
                networkId,
                WdStateCallback(viewModel)
            )
            return
        }
        if (activity.isVerificationRequired()) {
            activity.verificationUseCase?.let { useCase ->
                if (useCase.isBiometricAvailable()) {
                    val params = activity.buildWithdrawParams()
                    useCase.updateState(additionalData = params)
                }
                useCase.setCallbackMode(false)
            }
        } else {
            activity.startPinActivity(activity.pinLauncher)
        }
    }
}
