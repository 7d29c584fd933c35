/*
 * Receives the outcome of KycOpenCameraLambda's storage permission request. On grant it decodes
 * the photo at activity.photoPath and saves it to media. Denial and rationale do nothing, so in
 * those cases the photo is not saved.
 */
package app.kyc.camera

import android.content.Context
import android.graphics.BitmapFactory
import app.util.MediaSaver
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity
import permission.PermissionCallback

class KycPhotoPermissionCallback(
    private val context: Context,
    private val activity: CameraPreviewActivity
) : PermissionCallback {

    override fun onGranted() {
        val bitmap = BitmapFactory.decodeFile(activity.photoPath)
        MediaSaver.saveBitmap(context, bitmap)
    }

    override fun onDenied() {
        // no-op
    }

    override fun onRationale() {
        // no-op
    }
}
