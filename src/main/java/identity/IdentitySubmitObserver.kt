/*
 * Observer for the NIK validation result posted by ValidateNikCoroutine. Empty shows progress, and
 * every other outcome calls refreshActivity. A valid result saves the step-one details, clears the
 * step two and three verified flags, and moves the OCR step to processing. An invalid result or a
 * failure shows its message as a toast.
 */
package identity

import app.api4.ApiResult
import app.model.ValidateNikModel
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep
import toast.ToastHelper
import kyc2.KycSingleton
import ui.binding4.IdentityLayoutBinding

/** Reacts to the NIK validation result. */
class IdentitySubmitObserver(
    private val fragment: IdentityFragment,
) : Function1<ApiResult<ValidateNikModel>?, Unit> {
    override fun invoke(result: ApiResult<ValidateNikModel>?) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<ValidateNikModel> -> {
                fragment.refreshActivity()
                // A success with null data does nothing beyond refreshActivity.
                result.data?.let {
                    if (it.isValid) {
                        val expire = (fragment.binding as IdentityLayoutBinding).tvExpiresUntil.text.toString()
                        // Lifetime is stored as "1" or "0", the same encoding IdentityFormBinder
                        // reads back from idcardLiveTime.
                        val lifetime = if ((fragment.binding as IdentityLayoutBinding).cbLifetime.isChecked) "1" else "0"
                        // nik is lastInput, the text captured by NikSubmitClickListener when
                        // validation started, not the live field.
                        fragment.identityViewModel.saveStepOneDetails(
                            fragment.requireContext(),
                            validUntil = expire,
                            idcardLiveTime = lifetime,
                            nik = fragment.lastInput
                        )
                        fragment.hostContext
                        // Both later steps are marked unverified once new identity data is saved.
                        KycSingleton.kycModel?.stepTwoVerified = false
                        KycSingleton.kycModel?.stepThreeVerified = false
                        fragment.resultViewModel.state.value = OcrStep.ProcessingStep.instance
                    } else {
                        ToastHelper.showToast(
                            fragment.hostContext,
                            it.message ?: "",
                            102
                        )
                    }
                }
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
                ToastHelper.showToast(fragment.hostContext, result.message ?: "", 102)
            }
            else -> {
                fragment.refreshActivity()
            }
        }
    }
}
