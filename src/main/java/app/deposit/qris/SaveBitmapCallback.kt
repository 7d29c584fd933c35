/*
 * Permission callback that saves the QR bitmap to media storage once access is granted. Denial and
 * rationale do nothing, so the user gets no feedback in those cases.
 */
package app.deposit.qris

import android.graphics.Bitmap
import app.util.MediaSaver
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import permission.PermissionCallback

class SaveBitmapCallback(
    private val bitmap: Bitmap,
    private val fragment: DepositPendingQrisFragment
) : PermissionCallback {

    override fun onGranted() {
        MediaSaver.saveBitmap(fragment.hostContext, bitmap)
    }

    override fun onDenied() {
    }

    override fun onRationale() {
    }
}
