/*
 * Click handler on the financial step that opens a list of the fragment's account holder items. It
 * marks the active field and starts a duration timer, then hands the pick to
 * AccountHolderSelectListener.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.kyc.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AccountHolderClick(
    private val fragment: FinancialFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        fragment.currentField = ScreenAction.AccountHolder
        // The timer key must match the one AccountHolderSelectListener stops; changing only one
        // side leaves this timer unstopped.
        Analytics.startTimer("ma_kyc_financial_account_holder_duration")

        ItemListDialog().apply {
            title = fragment.getHostContext().getString(R.string.kyc_financial_account_holder)
            items = fragment.holderItems
            listener = AccountHolderSelectListener(fragment)
            style = "GENERAL"
            selectedPosition = -1
            selectedItem = null
            dismissListener = FinancialFundsDismissListener(fragment, 1)
            maxHeightPx = null
            showSearch = false
        }.show(fragment.childFragmentManager, "ACCOUNT_HOLDER")
    }
}
