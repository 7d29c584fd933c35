/*
 * Saves the photo at activity.photoPath to media on click. At SDK 28 or lower it first requests
 * storage permission through Dexter, and the save then happens in
 * KycPhotoPermissionCallback.onGranted. On newer SDKs it decodes and saves at once. Nothing
 * happens when the activity's context is null.
 */
package app.kyc.camera

import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import app.util.MediaSaver
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity
import java.lang.ref.WeakReference
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionRequest

class KycOpenCameraLambda(
    private val activity: CameraPreviewActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val context = activity.context

        if (context != null) {
            // Storage permission is requested only up to SDK 28.
            if (Build.VERSION.SDK_INT <= 28) {
                val permission = PermissionRequest.StoragePermission.GeneralStoragePermission(activity)
                val callback = KycPhotoPermissionCallback(context, activity)

                val reference = WeakReference(permission.context)
                // The callback is stored on PermissionChecker itself as well as handed to the
                // listener below.
                PermissionChecker.callback = callback
                Dexter.withContext(reference.get())
                    .withPermissions(permission.permissions)
                    .withListener(PermissionCheckListener(callback, permission))
                    .check()
            } else {
                val bitmap = BitmapFactory.decodeFile(activity.photoPath)
                MediaSaver.saveBitmap(context, bitmap)
            }
        }
    }
}
