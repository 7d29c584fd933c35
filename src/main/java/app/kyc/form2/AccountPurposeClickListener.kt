/*
 * Opens the account-purpose picker when its view is tapped. It marks the financial fragment as
 * selecting and starts a duration log. It then builds a list dialog of the fragment's purpose
 * options and shows it. A picked item goes to AccountPurposeSelector, which ends the same duration
 * log, and a dismissal goes to KycDismissListener.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.kyc.R

class AccountPurposeClickListener(
    private val fragment: FinancialFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.currentField = ScreenAction.Selecting
        // The key must match the one AccountPurposeSelector passes to logDurationEnd, or the start
        // and end logs will not pair up.
        Analytics.logDurationStart("ma_kyc_financial_account_purpose_duration")

        // run returns the dialog configured by apply, so show is called on that ItemListDialog.
        run {
            val resource = fragment.mContext.getString(R.string.kyc_financial_account_purpose)
            val list = fragment.purposeOptions
            val listener = AccountPurposeSelector(
                fragment = fragment
            )
            val dismissListener = KycDismissListener(fragment, 0)
            ItemListDialog().apply {
                message = resource
                items = list
                this.listener = listener
                style = "GENERAL"
                selectedPosition = -1
                description = null
                this.dismissListener = dismissListener
                footer = null
                wrapHeight = false
            }
        }.show(fragment.childFragmentManager, "ACCOUNT_PURPOSE")
    }
}
