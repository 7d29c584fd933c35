package permission

/** The permission requests of [PermissionInfo], by kind, under the name the scan screens use. */
object PermissionType {
    /** Builds the camera requests (CameraPermission's factories). */
    val CameraPermission = PermissionInfo.CameraPermission.Companion
}

/** The permission requests of [PermissionInfo], by kind, under the name the KYC screens use. */
object PermissionRequest {
    /** Builds the camera requests. */
    val Type = PermissionInfo.CameraPermission.Companion

    /** Builds the storage requests. */
    val StoragePermission = PermissionInfo.StoragePermission.Companion
}
