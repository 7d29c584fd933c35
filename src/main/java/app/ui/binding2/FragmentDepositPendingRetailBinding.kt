/*
 * Holds the views of a pending deposit paid at a retail outlet, each as a read-only property the
 * caller fills. getRoot returns the LinearLayout given as root, so callers need no cast.
 */
package app.ui.binding2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A pending deposit paid at a retail outlet.
 */
class FragmentDepositPendingRetailBinding(
    root: LinearLayout,
    val ivLogo: ImageView,
    val ivMoreMenu: ImageView,
    val tvCopy: TextView,
    val tvDepositMethodName: TextView,
    val tvPaymentCode: TextView,
    val tvValueExpired: TextView,
    val tvValueServiceFee: TextView,
    val tvValueTotalDeposit: TextView,
    val tvValueTotalPayment: TextView
) : ViewBinding {

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
