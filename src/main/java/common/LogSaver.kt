package common

import android.content.Context
import app.util.ImageFileHelper

/**
 * Prepares a picked image for upload (the deposit receipt): compressed to at most maxSize KB and
 * handed back as Base64 through [Base64Callback], by app.util.ImageFileHelper.
 */
class LogSaver {

    /** The compressed image's result: success is whether it came within the size limit. */
    interface Base64Callback {
        fun onResult(message: String, base64: String?, fileName: String?, success: Boolean)
        fun onError(message: String)
    }

    fun compressImage(context: Context, imagePath: String, maxSize: Int, callback: Base64Callback) {
        ImageFileHelper().compressToBase64(context, imagePath, maxSize = maxSize, callback = object : ImageFileHelper.Base64Callback {
            override fun onCompressed(msg: String, base64: String?, path: String?, isReduced: Boolean) =
                callback.onResult(msg, base64, path, isReduced)

            override fun onFailed(msg: String?) = callback.onError(msg.orEmpty())
        })
    }
}
