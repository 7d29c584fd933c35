/*
 * Click handler for the QR download button. It reads the bitmap when the click happens, not when
 * the handler is created, so it gets whatever the binder stored. It then passes that bitmap to
 * SaveQrisImageAction through runIfAttached.
 */
package app.deposit.qris

import android.graphics.Bitmap
import android.view.View
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import kotlin.jvm.internal.Ref

internal class QrisDownloadClickHandler(
    private val fragment: DepositPendingQrisFragment,
    private val bitmapHolder: Ref.ObjectRef<Bitmap?>
) : (View) -> Unit {

    override fun invoke(view: View) {
        // May be null when no QR was rendered; SaveQrisImageAction then returns without saving.
        val bitmap = bitmapHolder.element
        runIfAttached(
            fragment,
            SaveQrisImageAction(
                bitmap = bitmap,
                fragment = fragment
            )
        )
    }
}
