/*
 * Handles the retake click the same way KycRetakeCallback does. The caller sees RESULT_OK for both
 * retake and continue, so it tells them apart by the CALLBACK_PREVIEW extra.
 */
package app.kyc.camera

import android.app.Activity
import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity

class KycRetakeLambda(
    private val activity: CameraPreviewActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.intent.putExtra("CALLBACK_PREVIEW", "IS_RETAKE")
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }
}
