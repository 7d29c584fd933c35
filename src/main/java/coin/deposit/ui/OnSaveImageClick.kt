/*
 * Saves the fragment's QR bitmap to the device, and a missing bitmap only shows a warning toast.
 * On Android 9 and below the save waits for storage permission, requested through Dexter, and
 * SaveImageCallback does the save once it is granted. On newer versions MediaSaver saves at once
 * and a success toast follows.
 */
package coin.deposit.ui

import app.fund.views.DepositLayoutBinding
import app.util.MediaSaver
import permission.PermissionChecker
import permission.PermissionCheckListener
import permission.PermissionInfo
import toast.ToastHelper
import com.karumi.dexter.Dexter
import android.os.Build
import android.view.View
import java.lang.ref.WeakReference
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class OnSaveImageClick(
    private val fragment: TaldaToProFragment,
    binding: DepositLayoutBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        val bitmap = fragment.qrBitmap
        if (bitmap != null) {
            // P is API 28, so API 29 and later skip the permission request entirely.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // Storage permission is only needed up to Android 9
                val storagePermission =
                    PermissionInfo.StoragePermission.GeneralStoragePermission(fragment.requireContext())
                val callback = SaveImageCallback(fragment, bitmap)
                val contextRef = WeakReference(storagePermission.context)
                // The callback is kept in a shared slot on PermissionChecker, so each request
                // replaces the one before it.
                PermissionChecker.callback = callback
                Dexter.withContext(contextRef.get())
                    .withPermissions(storagePermission.permissions)
                    .withListener(PermissionCheckListener(callback, storagePermission))
                    .check()
            } else {
                MediaSaver.saveBitmap(fragment.mContext, bitmap)
                val message = fragment.requireContext().resources.getString(
                    R.string.success_saved_image
                )
                ToastHelper.showToast(
                    fragment.requireActivity(),
                    message,
                    103
                )
            }
        } else {

            val message = fragment.requireContext().resources.getString(
                R.string.warning_save_to_device_failed
            )
            ToastHelper.showToast(
                fragment.requireActivity(),
                message,
                102
            )
        }

    }
}
