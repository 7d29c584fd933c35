package scanner

import android.content.Context
import android.widget.FrameLayout
import com.google.zxing.Result

/**
 * Stand-in for the camera QR scanner view (a device the app drives, not rebuilt here): a plain
 * FrameLayout that keeps the scanner's settings and state. It opens no camera and decodes
 * nothing by itself; a decoded result reaches the screen through [deliver].
 */
class ScannerView(context: Context) : FrameLayout(context) {

    /** Told each decoded QR code. */
    interface ScannerResultHandler {
        fun onScanResult(result: Result?)
    }

    var autoFocus: Boolean = true
        private set

    /** Whether the torch is on; only meaningful while the camera runs. */
    var flash: Boolean = false

    var isCameraRunning: Boolean = false
        private set

    private var resultHandler: ScannerResultHandler? = null

    fun setAutoFocus(enabled: Boolean) {
        autoFocus = enabled
    }

    fun setResultHandler(handler: ScannerResultHandler?) {
        resultHandler = handler
    }

    fun startCamera() {
        isCameraRunning = true
    }

    /** Releases the camera; the torch goes off with it. */
    fun stopCamera() {
        isCameraRunning = false
        flash = false
    }

    /** Hands a decoded code to the result handler while the camera runs. */
    fun deliver(result: Result?) {
        if (isCameraRunning) resultHandler?.onScanResult(result)
    }
}
