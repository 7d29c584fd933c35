package app.ui.binding2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A pending deposit paid to a virtual account. vaNumberText is tvPaymentCode, the VA number that
 * investment.ClickDispatcher copies.
 */
class InputFormBinding(
    root: LinearLayout,
    val ivLogo: ImageView,
    val llCopy: LinearLayout,
    val tvDepositMethodName: TextView,
    val tvPaymentCode: TextView,
    val tvValueVaName: TextView
) : ViewBinding {

    val vaNumberText: TextView = tvPaymentCode

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
