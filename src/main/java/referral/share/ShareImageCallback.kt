package referral.share

import android.graphics.Bitmap
import app.util.MediaSaver
import permission.PermissionCallback

/**
 * Storage permission result. Denial, rationale and a missing context each call the callback
 * directly; on grant, shareImage calls it after the image is saved.
 */
class ShareImageCallback(
    private val handler: ReferralShareImageHandler,
    private val bitmap: Bitmap,
    private val callback: () -> Unit
) : PermissionCallback {
    override fun onGranted() {
        handler.context.let {
            if (it != null) {
                val imageUri = MediaSaver.saveBitmap(it, bitmap)

                imageUri?.run {
                    handler.shareImage(this, callback)
                }
            } else {
                callback()
            }
        }
    }

    override fun onDenied() {
        callback()
    }

    override fun onRationale() {
        callback()
    }
}
