/*
 * Sets the warning line under the selected withdrawal account to a text and colour chosen by the
 * account's type. The activity builds it with one account and the screen binding and calls it as a
 * plain function. Nothing happens while the activity has no context.
 */
package app.withdraw

import app.binding.WithdrawBinding
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import androidx.core.content.ContextCompat

class AccountWarningUpdater(
    private val activity: WithdrawActivity,
    private val account: WithdrawAccountModel,
    private val binding: WithdrawBinding
) : () -> Unit {

    override fun invoke() {
        activity.context?.let { context ->
            binding.apply {
                // Only "bank", "ewallet" and "pulsa" are handled. Any other type, including null,
                // keeps the previous text and colour, so switching to such an account leaves the
                // last warning showing.
                when (account.type) {
                    "bank" -> {
                        tvAccountWarning.text =
                            activity.resources.getString(id.co.alrozo.wd_idr.R.string.warning_account_info_bank)
                        tvAccountWarning.setTextColor(
                            ContextCompat.getColor(
                                context, id.co.alrozo.R.color.shade_grayish_blue
                            )
                        )
                    }

                    "ewallet" -> {
                        // The e-wallet message is the only format string here that takes an
                        // argument, which is the account's method.
                        tvAccountWarning.text = activity.resources.getString(
                            id.co.alrozo.wd_idr.R.string.warning_account_info_ewallet, account.method
                        )
                        tvAccountWarning.setTextColor(
                            ContextCompat.getColor(
                                context,
                                id.co.alrozo.R.color.red
                            )
                        )
                    }

                    "pulsa" -> {
                        tvAccountWarning.text =
                            activity.resources.getString(id.co.alrozo.wd_idr.R.string.warning_account_info_pulsa)
                        tvAccountWarning.setTextColor(
                            ContextCompat.getColor(
                                context,
                                id.co.alrozo.R.color.strong_blue
                            )
                        )
                    }
                }
            }
        }
    }
}
