/*
 * Receives the result of a Dexter multi-permission request and turns it into one of two outcomes.
 * When every permission was granted it calls only onGranted on the callback; otherwise it shows an
 * explanation screen instead of calling onDenied. That screen is built from the PermissionInfo
 * given at construction: its texts, image, permission list and error code go into a
 * PermissionNavigationContract, which is serialized to JSON. Navigation then starts from the
 * PermissionInfo's own context.
 */
package permission

import android.annotation.SuppressLint
import app.navigation2.NavigationHelper
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import contract.PermissionNavigationContract

class PermissionCheckListener(
    private val callback: PermissionCallback,
    @SuppressLint("StaticFieldLeak") private val permissionInfo: PermissionInfo,
) : MultiplePermissionsListener {
    /** The general storage request as the Java camera screen builds it. */
    constructor(callback: PermissionCallback, permission: GeneralStoragePermission) : this(callback, permission.info)

    /** The OCR camera request as the Java KYC screen builds it. */
    constructor(callback: PermissionCallback, permission: OcrCameraPermission) : this(callback, permission.info)

    override fun onPermissionRationaleShouldBeShown(
        list: MutableList<PermissionRequest>?,
        token: PermissionToken,
    ) {
        // The request is cancelled rather than continued, so the rationale callback is never used
        // from this class.
        token.cancelPermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

            callback.onGranted()
        } else {
            // The first field is the short class name only, so CameraPermission.Ocr yields "Ocr";
            // an empty string is used when Kotlin reports no simple name.
            val command = PermissionNavigationContract(
                permissionInfo::class.simpleName ?: "",
                permissionInfo.title,
                permissionInfo.reason,
                permissionInfo.imageResId,
                permissionInfo.permissions,
                permissionInfo.dialogTitle,
                permissionInfo.description,
                permissionInfo.errorCode
            )

            val json = command.toJSON()

            NavigationHelper.navigateWithModel(permissionInfo.context, command.getDestinationClass(false), json, null)
        }
    }
}
