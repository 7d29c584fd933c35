package app.ui.binding2

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import androidx.viewbinding.ViewBinding

/**
 * The deposit amount entry screen, built by DepositInputNominalActivity. Its callbacks also call
 * tvErrorAmountInfo tvAmountError, tvErrorCashTagInfo tvCashTagError, tvDepositInfoDetail
 * tvDescription, ivCashTagInfo cashTagInfo and rootLayout layoutContent.
 */
class DepositInputNominalBinding(
    root: ConstraintLayout,
    val btNext: Button,
    val clCashTag: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val etAmount: FormattedEditText,
    val etCashTag: EditText,
    val ivCashTagInfo: ImageView,
    val toolbar: CustomToolbarTextAlign,
    val tvCashTagLabel: TextView,
    val tvDepositInfoDetail: TextView,
    val tvErrorAmountInfo: TextView,
    val tvErrorCashTagInfo: TextView
) : ViewBinding {

    val rootView: ConstraintLayout = root

    val tvAmountError: TextView get() = tvErrorAmountInfo
    val tvCashTagError: TextView get() = tvErrorCashTagInfo
    val tvDescription: TextView get() = tvDepositInfoDetail
    val cashTagInfo: ImageView get() = ivCashTagInfo
    val layoutContent: ConstraintLayout get() = rootLayout

    /** [clCashTag], the cash-tag box the focus listener (Java, a field read) activates. */
    @JvmField
    val inputContainer: ConstraintLayout = clCashTag

    override fun getRoot(): ConstraintLayout = rootView
}
