package permission

import android.content.Context
import id.co.alrozo.R

sealed class PermissionInfo {
    abstract val title: String
    abstract val reason: String
    abstract val imageResId: Int
    abstract val permissions: List<String>
    abstract val dialogTitle: String
    abstract val description: String
    abstract val errorCode: String
    abstract val context: Context

    sealed class CameraPermission : PermissionInfo() {
        /**
         * Lazy because context is a subclass constructor property that is still unset while this
         * class initializes.
         */
        override val title: String by lazy { context.getString(R.string.permission_title_camera) }
        override val reason: String by lazy { context.getString(R.string.permission_reason_camera) }
        /**
         * The image and permission list need no context, so they are set eagerly.
         */
        override val imageResId: Int = R.drawable.img_permission_camera
        override val permissions: List<String> = listOf(android.Manifest.permission.CAMERA)
        override val dialogTitle: String by lazy { context.getString(R.string.permission_dialog_title_camera) }
        override val description: String by lazy { context.getString(R.string.permission_dialog_desc_camera) }
        override val errorCode: String = "UNAUTHORIZED-CAMERA-ACCESS"

        /**
         * Equality compares only context. Variants share every value, and only their class name
         * tells them apart downstream.
         */
        data class General(override val context: Context) : CameraPermission()

        data class Ocr(override val context: Context) : CameraPermission()

        data class Profile(override val context: Context) : CameraPermission()

        data class ScanQr(override val context: Context) : CameraPermission()

        data class Liveness(override val context: Context) : CameraPermission()

        companion object {
            /** The name the liveness check builds its camera request under. */
            @Suppress("FunctionName")
            fun LivenessCameraPermission(context: Context) = Liveness(context)

            /** The names the other camera screens build their requests under. */
            @Suppress("FunctionName")
            fun GeneralCameraPermission(context: Context) = General(context)

            @Suppress("FunctionName")
            fun OcrCameraPermission(context: Context) = Ocr(context)

            @Suppress("FunctionName")
            fun ScanQrCameraPermission(context: Context) = ScanQr(context)
        }
    }

    sealed class OverlayPermission : PermissionInfo() {
        /**
         * Overlay has no explanation screen content: empty texts and image 0, which is never a
         * valid resource ID.
         */
        override val title: String by lazy { "" }
        override val reason: String by lazy { "" }
        override val imageResId: Int get() = 0
        /**
         * Plain string rather than a Manifest constant. PermissionChecker.checkPermissions reads
         * it with checkSelfPermission.
         */
        override val permissions: List<String> = listOf("android.permission.HIDE_OVERLAY_WINDOWS")
        override val dialogTitle: String by lazy { "" }
        override val description: String by lazy { "" }
        override val errorCode: String = "HIDE_OVERLAY_WINDOWS"

        data class General(override val context: Context) : OverlayPermission()

        companion object {
            /** The name BaseActivity2 builds the general overlay request under. */
            @Suppress("FunctionName")
            fun GeneralOverlayPermission(context: Context) = General(context)
        }
    }

    // Requests storage access but reuses the camera texts, image and error code.
    sealed class StoragePermission : PermissionInfo() {
        override val title: String by lazy { context.getString(R.string.permission_title_camera) }
        override val reason: String by lazy { context.getString(R.string.permission_reason_camera) }
        override val imageResId: Int = R.drawable.img_permission_camera
        override val permissions: List<String> = listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        override val dialogTitle: String by lazy { context.getString(R.string.permission_dialog_title_camera) }
        override val description: String by lazy { context.getString(R.string.permission_dialog_desc_camera) }
        override val errorCode: String = "UNAUTHORIZED-CAMERA-ACCESS"

        data class General(override val context: Context) : StoragePermission()

        companion object {
            /** The name the save-image screens build their storage request under. */
            @Suppress("FunctionName")
            fun GeneralStoragePermission(context: Context) = General(context)
        }
    }

    /** The storage requests under the name the portfolio share screens use (storage is asked up to Android 9). */
    object Storage {
        @Suppress("FunctionName")
        fun Legacy(context: Context) = StoragePermission.General(context)
    }

    /** The camera request for a profile photo, under the name the photo options use. */
    object Request {
        @Suppress("FunctionName")
        fun CameraPermission(context: Context) = PermissionInfo.CameraPermission.Profile(context)
    }

    /** The camera request of the KYC document (OCR) flow, under the name the KYC screens use. */
    object Type {
        @Suppress("FunctionName")
        fun OcrFlowPermission(context: Context) = CameraPermission.Ocr(context)
    }
}
