package permission

import android.content.Context

/**
 * The general overlay request as the Java activities read it: its context and the permissions
 * to check, taken from [PermissionInfo.OverlayPermission.General].
 */
class GeneralOverlayPermission(context: Context) {
    private val info = PermissionInfo.OverlayPermission.General(context)

    @JvmField
    val context: Context = info.context

    @JvmField
    val permissions2: List<String> = info.permissions
}
