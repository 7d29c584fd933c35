/*
 * Shows only the camera error toast and leaves the activity open, unlike CameraErrorFinisher.
 */
package app.camera.handler

import toast.ToastHelper
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3

class CameraErrorToast(private val activity: CameraActivityV3) : () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(activity, activity.getString(R.string.camera_error), 102)
    }
}
