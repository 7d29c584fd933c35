package permission

import android.content.Context

/**
 * The OCR camera request as the Java activities read it: its context and the permissions to
 * check, taken from [PermissionInfo.CameraPermission.Ocr].
 */
class OcrCameraPermission(context: Context) {
    val info = PermissionInfo.CameraPermission.Ocr(context)

    @JvmField
    val context: Context = info.context

    @JvmField
    val permissions: List<String> = info.permissions
}
