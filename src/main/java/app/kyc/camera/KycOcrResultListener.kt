/*
 * Receives the result of compressing the captured photo and stores it in resultMessage, which
 * KycContinueLambda later sends for OCR. Both outcomes hide loading, and a failure shows its
 * message as a toast.
 */
package app.kyc.camera

import android.content.Context
import app.util.ImageFileHelper
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity
import toast.ToastHelper

class KycOcrResultListener(
    private val context: Context,
    private val activity: CameraPreviewActivity
) : ImageFileHelper.Base64Callback {

    override fun onCompressed(
        message: String,
        result: String?,
        extra: String?,
        success: Boolean
    ) {
        activity.dismissLoading()
        // A null result is stored as an empty string.
        activity.resultMessage = result ?: ""
    }

    override fun onFailed(message: String?) {
        activity.dismissLoading()
        ToastHelper.showToast(context, message ?: "", 104)
    }
}
