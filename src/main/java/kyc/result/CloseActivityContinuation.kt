/*
 * Ends the KYC flow: reports the validated result to the KycSingleton callback when one is set,
 * then hands RESULT_OK with IS_VERIFIED back to the caller and finishes.
 */
package kyc.result

import android.app.Activity
import android.content.Intent
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import kyc2.KycSingleton

suspend fun ResultFragment.closeActivity2() {
    val isVerified = ResultFragment.validateKycResult(this)
    resultViewModel
    requireContext()
    // Report the verification result to the registered KYC callback
    KycSingleton.callback?.onKycFinished(isVerified)
    val returnIntent = Intent()
    returnIntent.putExtra("CALLBACK_REVIEW", "CALLBACK_FINISH")
    returnIntent.putExtra("IS_VERIFIED", isVerified)
    // With no attached activity, neither the result nor finish happens.
    activity?.setResult(Activity.RESULT_OK, returnIntent)
    activity?.finish()
}
