package kyc.guidance

import android.content.Intent
import app.model.IdentityData
import app.util.ImageFileHelper
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KTPGuidanceFragment
import toast.ToastHelper

/**
 * Handles the Base64Callback results for the KTP guidance screen.
 *
 * @property fragment the KTPGuidanceFragment that started the request
 * @property intent the Intent carrying the OCR result
 */
class KtpScanResultHandler(
    val fragment: KTPGuidanceFragment,
    val intent: Intent
) : ImageFileHelper.Base64Callback {
    /**
     * @param message     message returned by helper
     * @param base64      base64 string (may be null)
     * @param path        file path
     * @param isSuccess   whether operation succeeded
     */
    override fun onCompressed(message: String, base64: String?, path: String?, isSuccess: Boolean) {
        // Refreshed before the result is checked, so this runs on both success and failure.
        fragment.refreshActivity()
        if (!isSuccess) {
            // On failure nothing is saved and the OCR result in the intent is not read.
            ToastHelper.showToast(fragment.getHostContext(), message, 104)
            return
        }

        fragment.showGuidance()
        // With no credible option chosen, both its value and name are passed on as null.
        val selectedCredibleVal = fragment.credibleOptionModel?.value
        val selectedCredibleName = fragment.credibleOptionModel?.name
        fragment.viewModel.saveIdentityPhoto(fragment.getHostContext(), selectedCredibleVal, selectedCredibleName, fragment.photoPath, base64.orEmpty())


        // A missing extra or one of another type becomes null through the safe cast, and null is
        // saved.
        val resultObj = intent.getSerializableExtra("OCR_RESULT")
        val identityData = resultObj as? IdentityData
        fragment.viewModel.saveStepOneDetails(identityData, fragment.getHostContext())
    }


    override fun onFailed(message: String?) {
        fragment.refreshActivity()
        ToastHelper.showToast(fragment.getHostContext(), message.orEmpty(), 104)
    }

}
