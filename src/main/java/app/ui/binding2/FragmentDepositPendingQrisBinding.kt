package app.ui.binding2

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import o3.a_2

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
) : a_2 {

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
