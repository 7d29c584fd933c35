package app.ui.binding2

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A pending deposit paid by QRIS.
 */
class FragmentDepositPendingQrisBinding(
    root: LinearLayout,
    val btDownloadQr: Button,
    val ivLogo: ImageView,
    val ivMoreMenu: ImageView,
    val ivQrCode: ImageView,
    val tvDepositMethodName: TextView,
    val tvValueExpired: TextView,
    val tvValueServiceFee: TextView,
    val tvValueTotalDeposit: TextView,
    val tvValueTotalPayment: TextView
) : ViewBinding {

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView

    // The same views under the names the QRIS binder and countdown use.
    val iconImageView: ImageView get() = ivLogo
    val titleTextView: TextView get() = tvDepositMethodName
    val serviceFeeValueTextView: TextView get() = tvValueTotalPayment
    val feeValueTextView: TextView get() = tvValueServiceFee
    val totalDepositValueTextView: TextView get() = tvValueTotalDeposit
    val qrisCodeNabImageView: ImageView get() = ivQrCode
    val bottomSheetButton: ImageView get() = ivMoreMenu
    val countDownTimerTextView: TextView get() = tvValueExpired
}

/** The QRIS pending-deposit binding under the name its binder and countdown cast to. */
typealias CountdownState = FragmentDepositPendingQrisBinding
