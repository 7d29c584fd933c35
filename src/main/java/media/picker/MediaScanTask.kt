/*
 * Copies each given file into shared storage, using the API 29 path when the device supports it,
 * then passes the values those copies return to the media scanner, with ScanCompletedListener as
 * the callback.
 */
package media.picker

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import app.util.ViewFinder
import java.io.File

class MediaScanTask(
    private val context: Context,
    private val authority: String,
    private val files: ArrayList<File>,
) : Runnable {

    override fun run() {
        val mimeTypes = files.map { file ->
            try {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                        ViewFinder.copyToSharedStorage(context, file, authority)
                    else ->
                        ViewFinder.copyToSharedStorageLegacy(file, authority)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                file.name
                // Files that could not be copied are left out of the scan
                null
            }
        }.filterNotNull().toTypedArray()

        // Passing null for MIME types lets the scanner infer each type from the file; an empty
        // array still reaches scanFile.
        MediaScannerConnection.scanFile(context, mimeTypes, null, ScanCompletedListener)
    }
}
