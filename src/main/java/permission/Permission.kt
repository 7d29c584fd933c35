package permission

import android.content.Context

/** The permission requests by kind, under the name the share sheet uses: [PermissionInfo]. */
object Permission {
    object Storage {
        /** The general storage request: [PermissionInfo.StoragePermission.General]. */
        @Suppress("FunctionName")
        fun General(context: Context) = PermissionInfo.StoragePermission.General(context)
    }
}
