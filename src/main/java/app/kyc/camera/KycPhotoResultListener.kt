/*
 * Handles the result of compressing the captured photo. On success it stores the returned path as
 * photoPath and runs a second compressImage pass, whose result KycOcrResultListener keeps as the
 * OCR input. When success is false nothing happens.
 */
package app.kyc.camera

import android.content.Context
import app.util.ImageFileHelper
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity

class KycPhotoResultListener(
    private val context: Context,
    private val activity: CameraPreviewActivity
) : ImageFileHelper.CompressCallback {

    override fun onCompressed(message: String, path: String, success: Boolean) {
        if (success) {
            activity.photoPath = path

            val imgHelper = ImageFileHelper()
            imgHelper.compressImage(
                context,
                path,
                0,
                KycOcrResultListener(context, activity)
            )
        }
    }
}
