/*
 * A dialog button callback that ignores its value, sets CALLBACK_PREVIEW to IS_RETAKE on the
 * activity's intent and finishes the screen with RESULT_OK.
 */
package app.kyc.camera

import android.app.Activity
import app.listeners.ValueListener
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity

class KycRetakeCallback(
    private val activity: CameraPreviewActivity
) : ValueListener {

    override fun onValue(value: Any?) {
        activity.intent.putExtra("CALLBACK_PREVIEW", "IS_RETAKE")
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }
}
