package investment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.va.DepositPendingVaFragment
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

/**
 * The virtual-account pending deposit's copy button: puts the VA number (the payment code the
 * screen shows) on the clipboard and confirms with a toast, as the retail screen does for its
 * payment code (syranex.CopyAccountNumberAction). Any failure shows the failure toast.
 */
class CopyVaNumberAction(
    private val fragment: DepositPendingVaFragment,
    private val vaNumber: String
) : () -> Unit {

    override fun invoke() {
        try {
            val clipboard = fragment.requireActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("VA Number", vaNumber))
            ToastHelper.showToast(
                fragment.requireContext(),
                fragment.resources.getString(R.string.payment_code_has_been_copied),
                101
            )
        } catch (e: Exception) {
            ToastHelper.showToast(
                fragment.requireContext(),
                fragment.resources.getString(R.string.failed_copy_clipboard),
                102
            )
        }
    }
}
