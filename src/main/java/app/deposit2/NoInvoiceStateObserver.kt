/*
 * Renders the last-confirmation result on the no-invoice confirmation screen. Empty shows loading.
 * On Success, an existing confirmation fills every field and disables confirming. Without one, the
 * screen prefills today's date, stores it as epoch seconds, launches NoInvoiceLoadJob in the view
 * model's scope and enables confirming. Failure and unknown results dismiss loading and queue a
 * toast through ActivityUtils.runIfAlive.
 */
package app.deposit2

import android.view.View
import app.api4.ApiResult
import app.dca.model.DepositLastConfirmationResponse
import app.ui.binding2.NoInvoiceLayoutBinding
import util.ActivityUtils
import dateutil.DateFormatter
import coroutine.CoroutineLauncher
import app.util.SharedHelpers
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import java.util.Date
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class NoInvoiceStateObserver(
    private val activity: DepositConfirmationNoInvoiceActivity
) : Lambda<Unit>(1), Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Success<*> -> {
                // The data is cast to DepositLastConfirmationResponse, so any other payload type
                // throws here; null data leads to the prefill branch.
                val response = result.data as DepositLastConfirmationResponse?
                val detail = response?.detailConfirmation

                // A null response and a response without detailConfirmation both take the prefill
                // branch.
                if (detail != null) {
                    // A previous confirmation exists - show its details
                    activity.dismissLoading()
                    val binding = activity.binding as NoInvoiceLayoutBinding

                    // transferDate holds seconds and Date wants milliseconds, so 86400 becomes
                    // 86400000; a null transferDate falls back to 0, the epoch.
                    binding.dateText.text = DateFormatter.format(
                        "dd MMMM yyyy",
                        Date((detail.transferDate?.times(1000)) ?: 0L)
                    )
                    binding.depositMethodText.text = detail.depositMethod

                    // Optional fields hide both their label and value when absent
                    if (detail.bank.isNullOrEmpty()) {
                        binding.bankLabel.visibility = View.GONE
                        binding.bankText.visibility = View.GONE
                    } else {
                        binding.bankLabel.visibility = View.VISIBLE
                        binding.bankText.visibility = View.VISIBLE
                        binding.bankText.text = detail.bank
                    }
                    if (detail.transferMethod.isNullOrEmpty()) {
                        binding.transferMethodLabel.visibility = View.GONE
                        binding.transferMethodText.visibility = View.GONE
                    } else {
                        binding.transferMethodLabel.visibility = View.VISIBLE
                        binding.transferMethodText.visibility = View.VISIBLE
                        binding.transferMethodText.text = detail.transferMethod
                    }
                    // The amount goes through toString before SharedHelpers.formatRupiah, which
                    // receives it as a string with a null second argument.
                    binding.amountText.text = SharedHelpers.formatRupiah(detail.amount.toString(), null)
                    if (detail.accountNumber.isNullOrEmpty()) {
                        binding.accountNumberLabel.visibility = View.GONE
                        binding.accountNumberText.visibility = View.GONE
                    } else {
                        binding.accountNumberLabel.visibility = View.VISIBLE
                        binding.accountNumberText.visibility = View.VISIBLE
                        binding.accountNumberText.text = detail.accountNumber
                    }
                    // Unlike the other optional fields, the account name also toggles its divider
                    // and spacer.
                    if (detail.accountName.isNullOrEmpty()) {
                        binding.accountNameLabel.visibility = View.GONE
                        binding.accountNameText.visibility = View.GONE
                        binding.accountNameDivider.visibility = View.GONE
                        binding.accountNameSpacer.visibility = View.GONE
                    } else {
                        binding.accountNameLabel.visibility = View.VISIBLE
                        binding.accountNameText.visibility = View.VISIBLE
                        binding.accountNameText.text = detail.accountName
                        binding.accountNameDivider.visibility = View.VISIBLE
                        binding.accountNameSpacer.visibility = View.VISIBLE
                    }
                    binding.fileNameText.text = detail.fileName
                    // Set last, after all fields are filled, and only on this branch; the prefill
                    // branch sets it true.
                    activity.viewModel.buttonEnabled.value = false
                } else {
                    // No previous confirmation - prefill the date with today
                    val date = Date()
                    // Uses the same dd MMMM yyyy pattern as the detail branch, applied to the
                    // current time.
                    val formattedDate = DateFormatter.format("dd MMMM yyyy", date)
                    (activity.binding as NoInvoiceLayoutBinding).dateText.text = formattedDate
                    // Stored as whole epoch seconds in a string, matching the seconds the detail
                    // branch multiplies back: 1234567 ms becomes "1234".
                    activity.viewModel.transferDate.value = (date.time / 1000).toString()
                    val viewModel = activity.viewModel
                    CoroutineLauncher.launch(SharedHelpers.viewModelScopeOf(viewModel), null, NoInvoiceLoadJob(viewModel, null), 3)
                    activity.viewModel.buttonEnabled.value = true
                }
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                ActivityUtils.runIfAlive(activity, NoInvoiceErrorToast(result, activity))
            }

            else -> {
                activity.dismissLoading()
                ActivityUtils.runIfAlive(activity, NoInvoiceLoadFailedToast(activity))
            }
        }
    }
}
