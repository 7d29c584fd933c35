/*
 * Handles the continue click on the camera preview. When OCR is needed, it posts Empty and sends
 * the ID card type and resultMessage to the repository, and KycOcrCallback writes the reply back.
 * Otherwise it returns an IdentityData with identity id and full name cleared as OCR_RESULT, with
 * CALLBACK_PREVIEW set to IS_CONTINUE and RESULT_OK.
 */
package app.kyc.camera

import android.app.Activity
import android.view.View
import app.api4.ApiResult
import app.model.IdentityData
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity

class KycContinueLambda(
    private val activity: CameraPreviewActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (activity.isNeedOcr) {
            val viewModel = activity.viewModel as KycCameraViewModel
            val type = activity.typeIdCard
            // resultMessage is what KycOcrResultListener stored after compression, an empty string
            // if that result was null.
            val idCard = activity.resultMessage
            // Empty is set before the request so that KycOcrStateLambda shows loading.
            viewModel.resultLiveData.value = ApiResult.Empty()
            viewModel.controller.onPairRecorded(type, idCard, KycOcrCallback(viewModel))
        } else {
            activity.launchIntent.putExtra("CALLBACK_PREVIEW", "IS_CONTINUE")

            val identityData = IdentityData().apply {
                clearIdentityId()
                clearFullName()
            }

            activity.launchIntent.putExtra("OCR_RESULT", identityData)
            activity.setResult(Activity.RESULT_OK, activity.launchIntent)
            activity.finish()
        }
    }
}
