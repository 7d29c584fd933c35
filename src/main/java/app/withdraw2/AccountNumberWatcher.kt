/*
 * Keeps the account-number field digits-only and pushes each change into the activity's view
 * model. After every edit, non-digit characters are stripped and the field is rewritten. The
 * current text is then stored in viewModel.accountNumber. When validateAccountNumber passes, the
 * field's error background and error text are cleared; when it fails, the error state is left as
 * it is.
 */
package app.withdraw2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.WithdrawAccountBinding
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity.Companion.validateAccountNumber
import id.co.alrozo.wd_idr.R

class AccountNumberWatcher(
    private val binding: WithdrawAccountBinding,
    private val activity: WithdrawAccountDetailActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.toString()?.let { textInsideInputField ->
            val replacement = if (textInsideInputField.contains("[^0-9]".toRegex())) {
                s.toString().replace("[^0-9]".toRegex(), "")
            } else {
                textInsideInputField
            }

            // The field is rewritten only when something was removed. setText fires this watcher
            // again, but on that pass the text is already digits-only, so this branch is skipped
            // and the recursion stops. For example, "12-34" becomes "1234", and the re-entry sees
            // only digits.
            if (replacement != s.toString()) {
                binding.etAccountNumber.setText(replacement.trim())
                binding.etAccountNumber.setSelection(binding.etAccountNumber.text.length) // Move cursor to the end
            }
        }
        activity.run {
            viewModel.accountNumber.value = binding.etAccountNumber.text.toString()

            if (activity.validateAccountNumber()) {
                binding.etAccountNumber.setBackgroundResource(R.drawable.bg_layout_wd_idr_box)
                binding.errorText.visibility = View.GONE
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }
}
