/*
 * Reacts to each ViewModelResult posted for the pulsa account screen. The loading flag shows or
 * dismisses the activity's progress indicator. A success with non-null data closes the screen with
 * RESULT_OK and returns an edited copy of accountModel along with the result message. A failure
 * with a message shows that message as a toast, but only while the activity is still alive.
 */
package app.withdraw2

import android.app.Activity.RESULT_OK
import android.content.Intent
import app.binding.FormBinding
import app.main2.ViewModelResult
import util.runIfAlive
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity

class PulsaStateObserver(
    private val activity: WithdrawPulsaAccountDetailActivity
) : (ViewModelResult<Unit>) -> Unit {
    override fun invoke(p1: ViewModelResult<Unit>) {
        p1.run {
            if (isLoading == true) activity.showLoading(true)
            else activity.dismissLoading()

            // When isSuccess is null, neither branch runs, so only the loading indicator changes.
            when {
                isSuccess == true -> {
                    // With ViewModelResult<Unit>, data only signals presence: a success with null
                    // data leaves the screen open.
                    data?.let {
                        activity.run {
                            val accountDetail = accountModel?.run {
                                val amount = (binding as FormBinding).amountInput.text.toString().trim()
                                val phoneNumber = (binding as FormBinding).addressInput.text.toString().trim()

                                // The copy takes its label from the amount field and its
                                // accountNumber from the address field. accountAddress goes into
                                // methodCode, and logo is cleared.
                                copy(
                                    label = amount,
                                    accountNumber = phoneNumber,
                                    name = accountName,
                                    logo = "",
                                    methodCode = accountAddress
                                )
                            }

                            // key_account and key_message are the extras that
                            // WithdrawResultHandler reads for result type 1.
                            setResult(
                                RESULT_OK, Intent()
                                    .putExtra("key_account", accountDetail)
                                    .putExtra(
                                        "key_message",
                                        errorMessage
                                    )
                            )

                            finish()
                        }

                    }
                }

                isSuccess == false -> {
                    errorMessage?.let { runIfAlive(activity, PulsaShowToastAction(activity, it)) }
                }
            }
        }
    }
}
