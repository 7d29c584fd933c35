/*
 * Groups the app's permission entry points around Dexter. request runs a full Dexter request and
 * passes its results to a MultiplePermissionsListener2 through MultiplePermissionsCallback. Dexter
 * errors go only to the log through PermissionErrorLogger. checkPermissions reads the current
 * grant state of an overlay request without prompting the user. The object also holds one
 * process-wide callback slot for screens to share, reachable under two names.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.listeners.MultiplePermissionsListener2
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

object PermissionChecker {
    /**
     * Exposed to Java as a plain static field. permissionCallback reads and writes this same
     * value, so setting either name replaces what the other returns.
     */
    @JvmField
    var callback: PermissionCallback? = null

    /** [callback], under the name the referral scan stores its listener by. */
    var permissionCallback: PermissionCallback?
        get() = callback
        set(value) { callback = value }

    /**
     * onSameThread makes Dexter deliver its listener calls on the thread that calls check().
     */
    fun request(context: Context, permissions: List<String>, listener: MultiplePermissionsListener2) {
        try {
            Dexter.withContext(context)
                .withPermissions(permissions)
                .withListener(MultiplePermissionsCallback(listener))
                .withErrorListener(PermissionErrorLogger())
                .onSameThread()
                .check()
        } catch (e: Exception) {
            // Only exceptions thrown while building or starting the request reach the listener;
            // errors Dexter reports later are just logged.
            listener.onError(e)

        }
    }

    /**
     * Reports once per permission in the list, not once overall. For example, with two permissions
     * where only the first is granted, the listener gets onGranted and then onDenied. The overlay
     * request has a single permission, so it produces exactly one call.
     */
    fun checkPermissions(
        listener: PermissionCallback,
        command: PermissionInfo.OverlayPermission.General,
    ) {

        val context = command.context

        val weakRef = WeakReference(context)

        weakRef.get()?.let { ctx ->
            command.permissions.forEach { permission ->
                val permissionCheck = ContextCompat.checkSelfPermission(ctx, permission)
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    listener.onGranted()
                } else {
                    listener.onDenied()
                }
            }
        }
    }

    /**
     * Adapts Dexter's multi-permission listener onto the app's MultiplePermissionsListener2.
     */
    class MultiplePermissionsCallback(
        private val listener: MultiplePermissionsListener2,
    ) : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            listener.onPermissionsChecked(report)
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest?>,
            token: PermissionToken,
        ) {
            // The request is continued before the listener sees the token, so the system dialog
            // goes ahead whatever the listener does.
            token.continuePermissionRequest()

            listener.onRationaleRequested(token)
        }
    }

    class PermissionErrorLogger : PermissionRequestErrorListener {
        override fun onError(error: DexterError) {
            Log.e("PermissionChecker", "Permission request error: $error")
        }
    }
}
