package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.background.ErrorReporter
import id.co.alrozo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

class ImageFileHelper {
    /**
     * Returns whether the file fits maxFileSize KB, plus the message for that limit; 100 and 3000
     * have their own strings.
     */
    fun checkFileSize(context: Context, path: String, maxFileSize: Int): Pair<Boolean, String> {
        return try {
            val image = File(path)

            val message = when (maxFileSize) {
                100 -> context.getString(R.string.maximum_file_size_photoprofile)
                3000 -> context.getString(R.string.maximum_file_size)
                else -> context.getString(R.string.current_maximum_file_size, maxFileSize)
            }

            // Integer division truncates, so 3000.9 KB passes a 3000 limit; a missing file has
            // length 0 and passes.
            val sizeInKb = image.length() / 1024
            val response = sizeInKb <= maxFileSize
            Pair(response, message)
        } catch (e: Exception) {
            ErrorReporter.logIssue(context, "Image File Invalid", e.message.toString(), "server's data issue")
            Pair(false, context.getString(R.string.image_error))
        }
    }

    /**
     * Reads the bounds and byte size of the file at imagePath and reports, on the main thread,
     * whether it fits maxSize KB; maxSize 0 or below means 3000.
     */
    fun compressImageAsync(context: Context, imagePath: String, maxSize: Int, callback: CompressCallback) {
        // Compress image in a coroutine IO scope
        CoroutineScope(Dispatchers.IO).launch {
            var msg = ""
            val finalMaxSize = if (maxSize <= 0) {
                3000
            } else {
                maxSize
            }

            var imageQuality = 80
            var iteration = 0

            while (true) {
                val bitmapOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true // Just check the image size without loading the actual bitmap
                }
                BitmapFactory.decodeFile(imagePath, bitmapOptions)

                // Pixel count; decode failure sets both bounds to -1, giving 1.
                val macroSize = bitmapOptions.outWidth * bitmapOptions.outHeight

                // Above 8192 pixels, e.g. 100x100 = 10000, the loop ends with the size message.
                if (macroSize > 8192) {
                    msg = context.getString(R.string.image_maximum_size)
                    break
                } else if (imageQuality < 10) {
                    msg = context.getString(R.string.image_error)
                    break
                } else {
                    val sizeInKb = File(imagePath).length().toInt() / 1024
                    if (sizeInKb <= finalMaxSize) {
                        break
                    }

                    // Adjust image quality dynamically based on image dimensions
                    imageQuality = when {
                        macroSize > 5000000 -> 80
                        macroSize > 3000000 -> 70
                        macroSize > 1000000 -> 60
                        macroSize > 500000 -> 50
                        macroSize > 250000 -> 40
                        macroSize > 100000 -> 30
                        macroSize > 50000 -> 20
                        else -> 10
                    }

                    // Caps the loop at 27 passes (iteration 0 to 26) when the file never fits.
                    if (iteration > 25) break
                    iteration++
                }
            }

            // Report whether the file fits the size limit
            val compressedImageSize = File(imagePath).length().toInt() / 1024

            withContext(Dispatchers.Main) {
                callback.onCompressed(msg, imagePath, compressedImageSize <= finalMaxSize)
            }
        }
    }

    /**
     * Compress Image to Base64
     */
    fun compressToBase64(context: Context, imagePath: String, quality: Int = 100, maxSize: Int = 3000, callback: Base64Callback) {
        compressImageAsync(context, imagePath, maxSize,object : CompressCallback {
            override fun onCompressed(msg: String, path: String, isReduced: Boolean) {
                // Runs on the main thread, because compressImageAsync switches to Main before
                // calling back; the full decode and encode run on IO and the result is reported on Main.
                CoroutineScope(Dispatchers.IO).launch {
                try {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // decodeFile returns null for an unreadable file; the resulting exception is
                    // caught and reported through onFailed.
                    val bitmap = BitmapFactory.decodeFile(path)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)

                    val byteArray = byteArrayOutputStream.toByteArray()
                    val byteLength =  byteArray.size
                    byteArrayOutputStream.flush()

                    // Base64.DEFAULT inserts line breaks every 76 characters.
                    val base64String: String = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    withContext(Dispatchers.Main) {
                        callback.onCompressed(msg, base64String, path, isReduced)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        ErrorReporter.logError(context, "Compress Image Base64", e.message.toString())
                        callback.onFailed(context.getString(R.string.image_error))
                    }
                }
                }
            }
        })
    }

    /**
     * Compress images
     */
    fun bitmapToJpegBytes(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    }.toByteArray()
    interface CompressCallback {
        fun onCompressed(msg: String, path: String, isReduced: Boolean)
    }
    interface Base64Callback {
        fun onCompressed(msg: String, base64: String?, path: String?, isReduced: Boolean)
        fun onFailed(msg: String?)
    }

    /** [compressToBase64] under the name the deposit receipt upload calls it by, reporting to a [Callback]. */
    fun prepareFile(context: Context, imagePath: String, maxSize: Int, callback: Callback) =
        compressToBase64(context, imagePath, maxSize = maxSize, callback = object : Base64Callback {
            override fun onCompressed(msg: String, base64: String?, path: String?, isReduced: Boolean) =
                callback.onResult(msg, base64, path, isReduced)

            override fun onFailed(msg: String?) = callback.onError(msg)
        })

    /** A [Base64Callback] under the names the deposit receipt upload implements. */
    interface Callback {
        fun onResult(message: String, info: String?, path: String?, success: Boolean)
        fun onError(message: String?)
    }

    /**
     * [compressToBase64] at full quality under the name the KYC photo steps call it by. maxSize is
     * in KB (0 or below means 3000); [defaults] is the default-argument mask those callers pass, in
     * which bit 4 or 8 keeps the size limit at its default (3000).
     */
    fun compressImage(context: Context, imagePath: String, maxSize: Int, callback: Base64Callback, defaults: Int = 0) =
        compressToBase64(context, imagePath, maxSize = if (defaults and 12 != 0) 3000 else maxSize, callback = callback)

    companion object {
        /** The same for Java callers: ImageFileHelper.compressImage(helper, context, path, maxSize, callback, defaults). */
        @JvmStatic
        fun compressImage(helper: ImageFileHelper, context: Context, imagePath: String, maxSize: Int, callback: Base64Callback, defaults: Int) =
            helper.compressImage(context, imagePath, maxSize, callback, defaults)
    }
}
