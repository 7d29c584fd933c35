/*
 * Applies the withdrawal config result to the screen and to the activity state that
 * AmountSubmitHandler validates against. A loading result shows the spinner. A success switches
 * between the pulsa nominal grid and the free amount field by account type, resets the entered
 * amount, builds the info notes, and copies fee rules and limits into the activity. Any other
 * result, including a loading one, toasts its error message if it has one.
 */
package app.withdraw

import android.text.method.LinkMovementMethod
import android.view.View
import app.main2.ViewModelResult
import app.util.formatRupiah
import app.binding.WithdrawBinding
import helpers.buildBulletedHtml
import helpers.linkifySpan
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity.Companion.updateMinimumNominal
import app.withdraw4.PulsaNominalAdapter.NominalViewHolder
import toast.ToastHelper
import withdraw3.WithdrawConfigModel
import id.co.alrozo.wd_idr.R as WdIdrR

class WithdrawDataHandler(private val activity: WithdrawActivity) : (ViewModelResult<WithdrawConfigModel>) -> Unit {

    override fun invoke(t0: ViewModelResult<WithdrawConfigModel>) {
        // The spinner is dismissed for every result that is not loading, whether it succeeded or
        // failed.
        when {
            t0.isLoading == true -> {
                activity.showLoading(true)
            }

            else -> {
                activity.dismissLoading()
            }
        }

        when {
            // A success with null data changes nothing beyond the spinner.
            t0.isSuccess == true -> t0.data?.let { config ->
                val type = activity.selectedWithdrawAccount?.type
                val pulsa: ArrayList<String>? = config.pulsaList
                (activity.binding!! as WithdrawBinding).apply {
                    //account components
                    if (type == "pulsa") {
                        amountContainer.visibility = View.GONE
                        amountInputLayout.visibility = View.GONE
                        clPulsaList.visibility = View.VISIBLE
                        rvPulsaList.apply {
                            // Clearing the selected position means no nominal is marked when the
                            // new list arrives.
                            NominalViewHolder.selectedPosition = null // Set nominal default
                            activity.lazyRepo.onNominalSelected = NominalSelectionHandler(activity)
                            adapter = activity.lazyRepo
                            // Clearing the list first means a null pulsa list leaves the grid
                            // empty instead of showing the previous account's nominals.
                            activity.lazyRepo.submitList(null)
                            pulsa?.let { nominal ->
                                activity.lazyRepo.submitList(nominal.toMutableList())
                            }
                        }
                    } else {
                        amountContainer.visibility = View.VISIBLE
                        amountInputLayout.visibility = View.VISIBLE
                        clPulsaList.visibility = View.GONE
                        // Clears any amount typed for a previous account.
                        etMoney.setText("")
                    }
                }
                // The amount state is reset in both layouts, so the next button is refreshed
                // against an empty, invalid amount.
                activity.unusedText = null
                activity.amountValid = false
                activity.updateNextButton()
                activity.context?.let { context ->

                    //info
                    (activity.binding!! as WithdrawBinding).tvInfo.apply {
                        // Without pulsa nominals, the notes are followed by the daily limit text,
                        // and its click-here phrase becomes a link handled by
                        // WithdrawLimitClickSpan. With nominals, only the notes are bulleted.
                        text = if (config.pulsaList.isNullOrEmpty()) {
                            context.linkifySpan(
                                context.buildBulletedHtml(
                                    context.resources.getString(
                                        WdIdrR.string.input_two_strings,
                                        config.notes,
                                        context.resources.getString(
                                            WdIdrR.string.withdrawal_limit_idr,
                                            config.limitPerDay.formatRupiah(null),
                                            context.resources.getString(
                                                WdIdrR.string.withdrawal_limit_idr_click_here
                                            )
                                        )
                                    )
                                ),
                                context.resources.getString(
                                    WdIdrR.string.withdrawal_limit_idr_click_here
                                ),
                                WithdrawLimitClickSpan(activity, context),
                                false
                            )
                        } else {
                            activity.buildBulletedHtml(config.notes)
                        }
                        isClickable = true
                        // LinkMovementMethod is what passes taps on the text to the clickable
                        // span.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                // Rules are replaced rather than merged, so rules from an earlier config never
                // match an amount.
                activity.items.clear()
                config.serviceFeeRules?.let { rules ->
                    activity.items.addAll(rules.toMutableList())
                }
                // toBooleanStrictOrNull accepts only exact "true" or "false", so "TRUE", "1" or
                // null all become false. Missing or non-numeric numbers become 0.0, and a zero
                // minimum lets any non-negative amount pass that check.
                activity.pendingFlag = config.activeBalanceMustIncludeFee?.toBooleanStrictOrNull() ?: false
                activity.minAmount = config.smsFee?.toDoubleOrNull() ?: 0.0
                activity.availableBalance = config.limitPerDay.toDoubleOrNull() ?: 0.0
                activity.minimumNominal = config.minimumWithdraw?.toDoubleOrNull() ?: 0.0
                activity.updateMinimumNominal()
            }

            else -> {
                t0.errorMessage?.let { message ->
                    activity.context?.let { context ->
                        ToastHelper.showToast(context, message, 102)
                    }
                }
            }
        }
    }
}
