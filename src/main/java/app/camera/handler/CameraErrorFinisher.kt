/*
 * Shows the camera error toast, then ends the activity with result code 999 rather than RESULT_OK.
 */
package app.camera.handler

import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import toast.ToastHelper

class CameraErrorFinisher(private val activity: CameraActivityV3) : () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(activity, activity.getString(R.string.camera_error), 102)
        activity.apply { setResult(999); finish() }
    }
}
