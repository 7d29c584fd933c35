package app.util

import android.content.Context
import app.background.ErrorReporter
import app.util.ImageFileHelper as ImageHelper
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Delivers exactly one result through the callback, always on the Main dispatcher, including on
 * the early-return and failure paths.
 */
suspend fun compressImageFromPathV3(
    imagePath: String,
    context: Context,
    callback: ImageHelper.CompressCallback,
    maxSize: Int,
    filterValue: Boolean,
    quality: Int,
    helper: ImageHelper
) {
    try {
        val file = File(imagePath)
        if (!file.exists()) {
            // If the file does not exist, notify via the callback
            withContext(Dispatchers.Main) {
                callback.onCompressed("File does not exist.", imagePath, false)
            }
            return
        }

        // The size is in MiB. For example, 3,145,728 bytes gives 3.0 and is compressed, while
        // 2,097,152 bytes gives 2.0 and returns early unchanged.
        val beforeCompressImageSize = file.length() / (1024.0 * 1024.0)
        if (beforeCompressImageSize <= 2) {
            // If the image size is already below the threshold, notify via callback
            withContext(Dispatchers.Main) {
                callback.onCompressed("Image size is already below 3 MB", imagePath, true)
            }
            return
        }

        // Define the destination for the compressed image
        val compressedImageName = "${System.currentTimeMillis()}.png"
        val destination = File(context.filesDir.absolutePath, compressedImageName)

        // Run the compression process on the IO dispatcher
        val compressed = withContext(Dispatchers.IO) {
            Compressor.compress(context, file) {
                default(quality = quality) // Apply the default constraints with the given quality
                // The quality constraint is added only when filterValue is true.
                if (filterValue)
                    quality(quality) // Apply the specified quality level
                destination(destination) // Set the destination for the compressed image
            }
        }.absolutePath

        // Notify the result on the Main thread
        withContext(Dispatchers.Main) {
            val pair = helper.checkFileSize(context, compressed, maxSize)
            callback.onCompressed(pair.second, compressed, pair.first)
        }
    } catch (e: Exception) {
        ErrorReporter.logError(context, "Compress Image Path", e.message.toString())
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            val pair = helper.checkFileSize(context, imagePath, maxSize)
            callback.onCompressed(pair.second, imagePath, pair.first)
        }
    }
}
