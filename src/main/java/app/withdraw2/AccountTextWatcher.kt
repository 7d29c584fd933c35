/*
 * Feeds each edit of a text field, trimmed, into the detail view model's bankName LiveData, one of
 * the three inputs that decide whether the form can be submitted.
 */
package app.withdraw2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity

class AccountTextWatcher(private val activity: WithdrawAccountDetailActivity) : TextWatcher {
    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // postValue hands the value to the main thread later, so rapid keystrokes may collapse
        // into the latest one.
        activity.viewModel.bankName.postValue(charSequence.toString().trim())
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun afterTextChanged(editable: Editable?) = Unit
}
