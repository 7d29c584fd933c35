package referral.share

import android.graphics.Bitmap
import app.util.MediaSaver
import permission.PermissionCallback

/**
 * Storage permission result. Denial, rationale, a missing context and a failed save each call the
 * callback directly; otherwise shareImage calls it after the image is saved.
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

                if (imageUri != null) {
                    handler.shareImage(imageUri, callback)
                } else {
                    callback()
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
