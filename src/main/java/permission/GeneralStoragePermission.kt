package permission

import android.content.Context

/**
 * The general storage request as the Java activities read it: its context and the permissions to
 * check, taken from [PermissionInfo.StoragePermission.General].
 */
class GeneralStoragePermission(context: Context) {
    val info = PermissionInfo.StoragePermission.General(context)

    @JvmField
    val activity: Context = info.context

    @JvmField
    val permissions: List<String> = info.permissions
}
