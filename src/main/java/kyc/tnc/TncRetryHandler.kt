/*
 * Retry action that resets the submit state to Empty and then submits the view model's KYC form
 * again through KycSubmitCallback.
 */
package kyc.tnc

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.usstock.kyc.ui.tnc.TncFragment
import kyc.main.KycSubmitCallback

class TncRetryHandler(
    private val fragment: TncFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        val viewModel = fragment.viewModel
        viewModel.submitState.value = ApiResult.Empty()
        viewModel.repository.submitKyc(viewModel.form, KycSubmitCallback(viewModel))
    }
}
