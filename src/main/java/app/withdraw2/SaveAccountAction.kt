/*
 * Handles the save click on the withdraw account detail screen. When validateAccountNumber passes,
 * it reads the trimmed number, the trimmed label and the selected method id. It then creates a new
 * account if accountModel has no withdrawAccountId, or otherwise updates that account by its id.
 * When validation fails, it shows the error text and shakes the number field.
 */
package app.withdraw2

import android.view.View
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity.Companion.validateAccountNumber
import unnamed.InputFieldStyles

class SaveAccountAction(private val activity: WithdrawAccountDetailActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (activity.validateAccountNumber()) {
            activity.run {
                // With no payment method selected, the id becomes an empty string and is still
                // passed on.
                val methodId = paymentMethod?.id ?: ""
                // A null accountModel, a null id and an empty id all count as a new account.
                if (accountModel?.withdrawAccountId.isNullOrEmpty()) {
                    viewModel.run {
                        val accountNumber = binding.etAccountNumber.text.toString().trim()
                        val accountLabel = binding.etAccountLabel.text.toString().trim()

                        CreateWithdrawAccountAction(
                            viewModel,
                            accountLabel,
                            methodId,
                            accountNumber
                        ).invokeSuspend()
                    }

                } else {
                    // Only a non-empty id reaches this branch, so let always runs here and passes
                    // that id as the target account.
                    accountModel?.withdrawAccountId?.let {
                        viewModel.run {
                            val accountNumber = binding.etAccountNumber.text.toString().trim()
                            val accountLabel = binding.etAccountLabel.text.toString().trim()

                            UpdateWithdrawAccountAction(
                                viewModel,
                                accountLabel,
                                methodId,
                                accountNumber,
                                it
                            ).invokeSuspend()
                        }
                    }
                }

            }
        } else {
            activity.binding.run {
                errorText.visibility = View.VISIBLE
                InputFieldStyles.shakeInvalidField(etAccountNumber)
            }

        }
    }
}
