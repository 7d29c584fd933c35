/*
 * Handles the storage-permission result for OnSaveImageClick on Android 9 and below. On grant it
 * saves the captured bitmap through MediaSaver and toasts success. Denial and rationale do
 * nothing, so the user gets no message when the save is skipped.
 */
package coin.deposit.ui

import app.util.MediaSaver
import permission.PermissionCallback
import toast.ToastHelper
import android.graphics.Bitmap
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class SaveImageCallback(
    private val fragment: TaldaToProFragment,
    private val bitmap: Bitmap
) : PermissionCallback {
    override fun onGranted() {
        MediaSaver.saveBitmap(
            fragment.requireContext(),
            bitmap
        )
        val message = fragment.requireContext().resources.getString(
            R.string.success_saved_image
        )
        ToastHelper.showToast(
            fragment.requireActivity(),
            message,
            103
        )
    }

    override fun onDenied() = Unit
    override fun onRationale() = Unit
}
