/*
 * Saves the QR bitmap, asking for storage permission first where needed. invoke stops early when
 * there is no bitmap. On API 28 and below, it requests the general storage permission through
 * Dexter with a SaveBitmapCallback; on newer versions it saves at once.
 */
package app.deposit.qris

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import app.util.MediaSaver
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import permission.PermissionCallbackHolder
import permission.PermissionCheckListener
import permission.PermissionInfo
import java.lang.ref.Reference
import java.lang.ref.WeakReference

internal class SaveQrisImageAction(
    private val bitmap: Bitmap?,
    private val fragment: DepositPendingQrisFragment
) : () -> Unit {

    private fun checkPermissionAndSave(
        bitmap: Bitmap,
        fragment: DepositPendingQrisFragment
    ) {
        // Only older Android versions ask for the permission before saving
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // On these versions the save waits for the grant and happens in
            // SaveBitmapCallback.onGranted.
            val permissionInfo = PermissionInfo
                .StoragePermission
                .GeneralStoragePermission(fragment.requireContext())
            val permissionCallback = SaveBitmapCallback(bitmap, fragment)
            // The weak reference is read right away on the next lines, so Dexter gets the
            // permission info's context.
            val contextReference: Reference<Context> = WeakReference(permissionInfo.context)
            // The callback is also placed in the shared PermissionCallbackHolder and replaces
            // whatever callback was stored there before.
            PermissionCallbackHolder.callback = permissionCallback
            Dexter.withContext(contextReference.get())
                .withPermissions(permissionInfo.permissions)
                .withListener(PermissionCheckListener(permissionCallback, permissionInfo))
                .check()
        } else {
            MediaSaver.saveBitmap(fragment.hostContext, bitmap)
        }
    }

    override fun invoke() {
        // The elvis return leaves invoke when the bitmap is null, so no permission prompt appears
        // when there is no QR.
        checkPermissionAndSave(
            bitmap = bitmap ?: return,
            fragment = fragment
        )
    }
}
