/*
 * Shared callback for media scans; it reads the returned Uri but keeps no result.
 */
package media.picker

import android.media.MediaScannerConnection
import android.net.Uri

object ScanCompletedListener :
    MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        uri.toString()
    }
}
