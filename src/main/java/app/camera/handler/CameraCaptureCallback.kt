/*
 * Once permission is granted, this decodes the image at the activity's last path and hands the
 * bitmap to MediaSaver. Denial and rationale do nothing.
 */
package app.camera.handler

import android.graphics.BitmapFactory
import app.util.MediaSaver
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import permission.PermissionCallback

class CameraCaptureCallback(private val activity: CameraActivityV3) : PermissionCallback {
    override fun onGranted() {
        // CameraResultCallback sets lastPath after a successful compression.
        val bitmap = BitmapFactory.decodeFile(activity.lastPath)
        MediaSaver.saveBitmap(activity, bitmap)
    }
    override fun onDenied() {}
    override fun onRationale() {}
}
