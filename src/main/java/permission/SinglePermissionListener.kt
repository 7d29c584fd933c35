/*
 * Adapts Dexter's single-permission callbacks to the app's PermissionResultListener. Grant and
 * denial responses are forwarded unchanged.
 */
package permission

import android.Manifest
import app.listeners.PermissionResultListener
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class SinglePermissionListener(private val delegate: PermissionResultListener) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        delegate.onPermissionGranted(response);
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        delegate.onPermissionDenied(response);
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken,
    ) {
        // Notification permission requests are cancelled at the rationale point, and all others
        // continue. The delegate gets the token only after that choice has been applied.
        if (permission.name == Manifest.permission.POST_NOTIFICATIONS) {
            token.cancelPermissionRequest()
        } else {
            token.continuePermissionRequest();
        }

        delegate.onRationaleRequested(token);
    }
}
