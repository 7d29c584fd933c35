package permission

import android.content.Context

/** The overlay permission request under the name SplashScreenActivity builds it. */
object OverlayPermission {
    object Request {
        @Suppress("FunctionName")
        fun GeneralOverlayPermission(context: Context) = PermissionInfo.OverlayPermission.General(context)
    }
}
