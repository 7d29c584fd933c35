package app.main2

import app.listeners.SinglePermissionListener
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

/**
 * The notification-permission request of the main screens asks once and acts on no answer: the
 * system shows or drops notifications by the user's choice alone.
 */
class IgnoredPermissionListener : SinglePermissionListener {
    override fun onPermissionDenied(response: PermissionDeniedResponse?) {}

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {}

    override fun onError(error: java.lang.Exception) {}

    override fun onRationaleRequested(token: PermissionToken?) {}
}
