/*
 * Compresses an image file when it is larger than a size limit and hands the result to a callback.
 * Compression runs on Dispatchers.IO through a configuration lambda that compressImageFile
 * applies. The status pair from imageFileHelper.checkFileSize is then computed on Dispatchers.Main
 * and passed with a path to callback.onCompressed. The callback is invoked on every path,
 * including failure.
 */
package app.util

import android.content.Context
import app.background.ErrorReporter
import common.CoroutineLauncher
import compression.CompressionConfig
import compression.compressImageFile
import compression.OutputFileConstraint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun compressImageFromFile(
    inputFile: File,
    maxFileSizeKB: Int,
    context: Context,
    maxWidthAndHeight: Int,
    resizeImage: Boolean,
    imageFileHelper: ImageFileHelper,
    callback: ImageFileHelper.CompressCallback
) {
    try {
        //check image size if it is more than compressed size then than we need to compress else we will send same image
        val imageSize = inputFile.length() / (1024.0 * 1024.0)
        // The two sides use different units: imageSize is in MiB, while the limit is whole
        // thousands of KB by integer division. So a limit of 1500 gives 1, and 999 gives 0, which
        // makes every non-empty file go through compression.
        val allowedImageSize = (maxFileSizeKB / 1000)
        if (imageSize > allowedImageSize) {
            // The output goes to the app's files directory, named by the current time in
            // milliseconds.
            val outputFile = File(context.filesDir.absolutePath, "${System.currentTimeMillis()}.png")

            val configBlock: (CompressionConfig) -> Unit = {
                CoroutineLauncher.compress(it, maxWidthAndHeight, 7)

                if (resizeImage) {
                    // The file size limit is added only when resizing is requested.
                    SharedHelpers.limitFileSize(it, maxFileSizeKB)
                }

                //set output path here
                it.constraints.add(OutputFileConstraint(outputFile))
            }

            //compression is done in Dispatchers.IO
            val file = withContext(Dispatchers.IO) {
                compressImageFile(configBlock, context, inputFile)
            }
            val compressedImagePath = file.absolutePath
            withContext(Dispatchers.Main) {
                val imageFileStatusPair = imageFileHelper.checkFileSize(
                    context, compressedImagePath, maxFileSizeKB
                )
                val imageFileStatus = imageFileStatusPair.second
                callback.onCompressed(imageFileStatus, compressedImagePath, imageFileStatusPair.first)
            }
        } else {
            withContext(Dispatchers.Main) {
                val imageFileStatusPair = imageFileHelper.checkFileSize(context, inputFile.absolutePath, maxFileSizeKB)
                val imageFileStatus = imageFileStatusPair.second
                callback.onCompressed(imageFileStatus, inputFile.absolutePath, imageFileStatusPair.first)
            }
        }
    } catch (e: Exception) {
        ErrorReporter.report(context, "Compress Image Path", e.message.toString())
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            val imageFileStatusPair = imageFileHelper.checkFileSize(context, inputFile.absolutePath, maxFileSizeKB)
            val imageFileStatus = imageFileStatusPair.second
            // On failure the path passed is empty, while the status still comes from the original
            // input file.
            callback.onCompressed(imageFileStatus, "", imageFileStatusPair.first)
        }
    }
}
