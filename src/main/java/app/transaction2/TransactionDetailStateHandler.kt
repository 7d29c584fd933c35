/*
 * Renders one fetched transaction onto the detail screen from an ApiResult. A Success with a
 * non-null id turns loading off and fills the binding: the toolbar title, labels and method depend
 * on whether transactionType is withdraw, and any other type is laid out as a deposit. Coin,
 * amounts, id, date, status styling and fees follow. A Success with no data or no id, and any
 * Failure, hand off to TransactionNotFoundAction while the activity is not destroyed.
 */
package app.transaction2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.api4.ApiResult
import databinding.ActivityIdrTransactionBinding as TransactionDetailBinding
import extensions.runIfNotDestroyed
import app.history4.HistoryTransaction
import app.ui.binding7.tvTransactionId
import id.co.alrozo.R as BaseR
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import id.co.alrozo.history.R
import kotlin.jvm.internal.Lambda
import theme.resolveThemeColor
import utils.DateUtils
import java.util.Date

/**
 * Used as a one-argument function. transactionId is written to the viewModel passed in here, but
 * transactionType is read from activity.viewModel.
 */
class TransactionDetailStateHandler constructor(val activity: IdrTransactionDetailActivity, val viewModel: TransactionDetailViewModel):
    Lambda<Unit>(1), Function1<ApiResult<HistoryTransaction>, Unit> {
    override fun invoke(p1: ApiResult<HistoryTransaction>) {
        // Empty means the request is still in flight; Failure clears the loading state and shows
        // the failed-load dialog; any other result leaves the screen as it is.
        when (p1) {
            is ApiResult.Empty -> {
                IdrTransactionDetailActivity.setLoadingState(activity, true)
            }
            is ApiResult.Success<HistoryTransaction> -> {
                // This is stored before the null check, so a Success with no data or no id resets
                // transactionId to null.
                viewModel.transactionId = p1.data?.id

                // If the data or its id is missing, only the not-found action runs, and the
                // loading state is left unchanged.
                if (p1.data != null && p1.data!!.id != null) {
                    IdrTransactionDetailActivity.setLoadingState(activity, false)
                    p1.data?.let {
                        // Cast to the screen's generated binding type; the activity's binding must
                        // already be set when this runs.
                        val binding = activity.binding!! as TransactionDetailBinding
                        // The unit is uppercased once and reused as the suffix in every formatted
                        // amount; for example, idr becomes IDR.
                        val unitUppercase = it.unit.uppercase()
                        // Any transactionType other than exactly withdraw, including null, takes
                        // the deposit layout.
                        if (activity.viewModel.transactionType == "withdraw") {
                            binding.toolbar.setTitle(activity.getString(R.string.title_history_detail_wd, it.unit))
                            binding.tvTotalLabel.setText(activity.getString(BaseR.string.wd_idr_detail_total_withdraw))
                            binding.tvMethodLabel.setText(activity.getString(BaseR.string.wd_idr_detail_withdraw_to))
                            // withdrawTo is parsed as HTML in compact mode, and a null withdrawTo
                            // sets null text, which leaves the view empty.
                            binding.tvMethod.setText(it.withdrawTo?.let { withdrawTo ->
                                HtmlCompat.fromHtml(withdrawTo, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            })

                            // The SMS fee row is hidden for null, blank or the literal string 0;
                            // any other string, such as 0.00, is shown.
                            if (it.smsFee.isNullOrBlank() || it.smsFee == "0") {
                                binding.tvSmsFeeLabel.visibility = View.GONE
                                binding.tvSmsFee.visibility = View.GONE
                            } else {
                                binding.tvSmsFeeLabel.visibility = View.VISIBLE
                                binding.tvSmsFee.visibility = View.VISIBLE
                                // Formats the fee as rupiah and joins it with the uppercase unit
                                // through format_concat_fee.
                                binding.tvSmsFee.text = activity.getString(
                                    R.string.format_concat_fee,
                                    app.util.SharedHelpers.formatRupiah(it.smsFee, null), unitUppercase)
                            }

                        } else {
                            binding.tvTotalLabel.setText(activity.getString(BaseR.string.depo_idr_detail_total_deposit))
                            binding.toolbar.setTitle(activity.getString(R.string.title_history_detail_depo, it.unit))
                            binding.tvMethodLabel.setText(activity.getString(BaseR.string.depo_idr_detail_metode_deposit))
                            // The deposit method is set as plain text and is not parsed as HTML.
                            binding.tvMethod.text = it.method
                        }

                        // A null coin becomes an empty string, so the format does not print the
                        // word null.
                        binding.tvCoin.text = activity.getString(R.string.format_concat_title_coin, it.coin ?: "", unitUppercase)

                        // This row formats amountIdrBefore with R's format string, while tvTotal
                        // below formats amountIdr with BaseR's string of the same name.
                        binding.tvTrxAmount.text = activity.resources.getString(
                            R.string.buy_sell_detail_trx_amount_coin,
                            it.amountIdrBefore?.let { amount -> app.util.SharedHelpers.formatRupiah(amount, null) },
                            unitUppercase)

                        // The same id also fills tvReferenceId at the end.
                        binding.tvTransactionId.text = it.id

                        // successTime wins when it parses to a positive number, and otherwise
                        // submitTime is used. Both are taken as seconds and multiplied by 1000 for
                        // Date, so 1700000000 becomes 1700000000000 ms.
                        binding.tvDate.text = if (DateUtils.parseLong(it.successTime) > 0L) {
                            DateUtils.formatDate(
                                "dd MMMM yyyy HH:mm",
                                Date(DateUtils.parseLong(it.successTime) * 1000)
                            )
                        } else {
                            DateUtils.formatDate(
                                "dd MMMM yyyy HH:mm",
                                Date(DateUtils.parseLong(it.submitTime) * 1000)
                            )
                        }

                        // The whole status row hides when statusDescription is null or empty, so
                        // the colour and button logic below is skipped in that case.
                        if (it.statusDescription.isNullOrEmpty()) {
                            binding.tvStatus.visibility = View.GONE
                            binding.tvStatusLabel.visibility = View.GONE
                        } else {
                            binding.tvStatusLabel.visibility = View.VISIBLE
                            binding.tvStatus.visibility = View.VISIBLE
                            binding.tvStatus.text = it.statusDescription
                            // Matching is done on the raw status code, while the text shown is
                            // statusDescription. Only success and cancelled get their own styles;
                            // pending, wait and any unknown code share the waiting colour and
                            // background.
                            when (it.status) {
                                "success" -> {
                                    binding.tvStatus.setTextColor(
                                        resolveThemeColor(BaseR.attr.walletHistoryStatusSuccess, activity)
                                    )
                                    binding.tvStatus.background = ContextCompat.getDrawable(
                                        activity,
                                        BaseR.drawable.bg_detail_history_success_status
                                    )
                                }
                                "cancelled" -> {
                                    binding.tvStatus.setTextColor(
                                        resolveThemeColor(BaseR.attr.walletHistoryStatusCanceled, activity)
                                    )
                                    binding.tvStatus.background = ContextCompat.getDrawable(
                                        activity,
                                        BaseR.drawable.bg_detail_history_cancel_status
                                    )
                                }
                                "pending" -> {
                                    binding.tvStatus.setTextColor(
                                        resolveThemeColor(BaseR.attr.walletHistoryStatusWaiting, activity)
                                    )
                                    binding.tvStatus.background = ContextCompat.getDrawable(
                                        activity,
                                        BaseR.drawable.bg_detail_history_waiting_status
                                    )
                                }
                                "wait" -> {
                                    binding.tvStatus.setTextColor(
                                        resolveThemeColor(BaseR.attr.walletHistoryStatusWaiting, activity)
                                    )
                                    binding.tvStatus.background = ContextCompat.getDrawable(
                                        activity,
                                        BaseR.drawable.bg_detail_history_waiting_status
                                    )
                                    // This is the only place the cancel and resend-email buttons
                                    // are made visible, and nothing in this handler sets them back
                                    // to GONE.
                                    if (activity.viewModel.transactionType == "withdraw") {
                                        binding.btnCancel.visibility = View.VISIBLE
                                        binding.btnResendEmail.visibility = View.VISIBLE
                                    }
                                }
                                else -> {
                                    binding.tvStatus.setTextColor(
                                        resolveThemeColor(BaseR.attr.walletHistoryStatusWaiting, activity)
                                    )
                                    binding.tvStatus.background = ContextCompat.getDrawable(
                                        activity,
                                        BaseR.drawable.bg_detail_history_waiting_status
                                    )
                                }
                            }
                        }

                        // Uses the same hiding rule as the SMS fee: null, blank or exactly 0.
                        if (it.fee.isNullOrBlank() || it.fee == "0") {
                            binding.tvFeeLabel.visibility = View.GONE
                            binding.tvFee.visibility = View.GONE
                        } else {
                            binding.tvFeeLabel.visibility = View.VISIBLE
                            binding.tvFee.visibility = View.VISIBLE
                            binding.tvFee.text = activity.getString(
                                R.string.format_concat_fee,
                                app.util.SharedHelpers.formatRupiah(it.fee, null), unitUppercase)
                        }

                        // The total uses amountIdr with the same uppercase unit suffix.
                        binding.tvTotal.text = activity.getString(
                            BaseR.string.buy_sell_detail_trx_amount_coin,
                            it.amountIdr?.let { amount -> app.util.SharedHelpers.formatRupiah(amount, null) },
                            unitUppercase)
                        binding.tvReferenceId.text = it.id
                    }
                } else {
                    // Reached when the Success carries no data, or data without an id.
                    activity.runIfNotDestroyed(TransactionNotFoundAction(activity))
                }
            }
            is ApiResult.Failure<HistoryTransaction> -> {
                IdrTransactionDetailActivity.setLoadingState(activity, false)
                activity.runIfNotDestroyed(TransactionNotFoundAction(activity))
            }
            else -> {

            }
        }
    }
}
