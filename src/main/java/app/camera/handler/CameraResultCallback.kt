/*
 * Receives the result of image compression on the camera screen. On success it records the
 * compressed path on the activity. It then either switches to the review layout when modeLayout is
 * 2, or returns the path to the caller and closes. On failure it only shows the message.
 */
package app.camera.handler

import android.app.Activity
import android.content.Context
import android.view.View
import toast.ToastHelper
import app.util.ImageFileHelper
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import app.binding3.CameraBinding

class CameraResultCallback(private val activity: CameraActivityV3, private val context: Context) : ImageFileHelper.CompressCallback {
    override fun onCompressed(message: String, path: String, success: Boolean) {
        if (success) {
            // This is stored before either branch, so CameraCaptureCallback can later decode this
            // same file.
            activity.lastPath = path
            // Mode 2 keeps the user on screen: the second layout and third image appear, while the
            // first layout, its text and all four overlays are hidden.
            if (activity.modeLayout == 2) {
                val binding = activity.binding as CameraBinding
                binding.secondLayout.visibility = View.VISIBLE
                binding.thirdImage.visibility = View.VISIBLE
                binding.firstLayout.visibility = View.GONE
                binding.firstText.visibility = View.GONE
                binding.idCardOverlay.visibility = View.GONE
                binding.selfieOverlay.visibility = View.GONE
                binding.kitasOverlay.visibility = View.GONE
                binding.passportOverlay.visibility = View.GONE
            } else {
                activity.apply {
                    // The path goes onto the activity's own launch intent under PHOTO_PATH, and
                    // that intent is returned with RESULT_OK.
                    intent.putExtra("PHOTO_PATH", lastPath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } else ToastHelper.showToast(context, message, 102)
    }
}
