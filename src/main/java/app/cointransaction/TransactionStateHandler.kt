/*
 * Renders a loaded coin transaction into the detail screen and switches the activity between its
 * loading state and the failed-load dialog. For a success that carries an id, it fills the title,
 * icon, balances, date, fee, address, memo and status views on the activity's
 * TransactionDetailBinding. The view model's statusFilter picks withdraw or deposit labels. The
 * status string then sets the status text color and whether the resend-email and cancel buttons
 * show. A failure, a null result and a success without an id all end in the failed-load dialog.
 */
package app.cointransaction

import id.co.alrozo.R as AppR
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.api4.ApiResult
import app.date.DateFormatter
import app.glide2.PictureLoader
import app.history4.HistoryTransaction
import app.ui.binding7.TransactionDetailBinding
import app.util.resolveThemeColor
import app.util.SharedHelpers
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity
import id.co.alrozo.history.R
import java.util.Date
import kotlin.math.max

class TransactionStateHandler(
    val activity: CoinTransactionActivity,
) : (ApiResult<HistoryTransaction>?) -> Unit {
    /**
     * A null result falls through to the final branch and is handled like a failure. Empty and
     * Loading (posted before the request) turn the loading state on.
     */
    override fun invoke(result: ApiResult<HistoryTransaction>?) {
        when (result) {
            is ApiResult.Success -> {
                // A success whose data is null also gives a null id here, so it takes the failure
                // path too.
                val id = result.data?.id
                if (id == null) {
                    activity.setLoadingState(false)
                    activity.showFailedLoadDialog()
                } else {
                    activity.setLoadingState(false)
                    val data = result.data ?: return
                    // The activity's binding must already hold a TransactionDetailBinding before
                    // any success arrives; if it is null or another type, this line throws.
                    val binding = activity.binding!! as TransactionDetailBinding
                    val sign: String? = data.coin
                    val type = data.unit.uppercase()
                    // The title joins the coin field, or an empty string when it is null, with the
                    // uppercased unit, so unit "btc" gives "BTC".
                    val title =
                        activity.getString(R.string.format_concat_title_coin, sign.orEmpty(), type)

                    binding.run {
                        tvTitle.text = activity.getString(AppR.string.label_transaction_detail)
                        tvAssetName.text = title
                        // Hash and reference number both start as the tx value; the "wait" status
                        // branch further down overwrites both with "-", so that branch must keep
                        // running after these lines.
                        tvHash.text = data.tx
                        tvRefNumber.text = data.tx
                        data.coinImg?.let {
                            val context = activity.context
                            // The shared PictureLoader is created on the first transaction that
                            // has an image and reused after that; if its pictureRequest is null,
                            // no image is loaded.
                            if (PictureLoader.instance == null) {
                                PictureLoader.instance = PictureLoader(context, true)
                            }
                            PictureLoader.instance
                                ?.pictureRequest
                                ?.load(it)
                                ?.into(iconAsset)
                        }

                        // When amountAssetBefore is null, a dash is shown in place of the
                        // amount.
                        val numberStringBefore = data.amountAssetBefore?.let {
                            SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it))
                        } ?: "-"
                        tvBalanceBefore.text =
                            activity.getString(
                                R.string.buy_sell_detail_trx_amount_coin,
                                numberStringBefore,
                                type
                            )

                        // The later of the two parsed times is shown. If successTime parses to 0
                        // and submitTime to 500, then 500 is used.
                        val timestamp = max(
                            DateFormatter.parseTimestamp(data.successTime),
                            DateFormatter.parseTimestamp(data.submitTime)
                        )

                        // The parsed value is treated as seconds: 500 becomes Date(500000) in
                        // milliseconds.
                        val formattedDate =
                            DateFormatter.format("dd MMMM yyyy HH:mm", Date(timestamp * 1000))
                        tvDate.text = formattedDate
                        // A null, empty or whitespace-only fee hides both fee views, and nothing
                        // further is written to them.
                        if (data.fee.isNullOrBlank()) {
                            tvFeeLabel.visibility = View.GONE
                            tvFeeValue.visibility = View.GONE
                        } else {
                            tvFeeLabel.visibility = View.VISIBLE
                            tvFeeValue.visibility = View.VISIBLE
                            // A fee string that cannot be parsed counts as 0.0, so it is shown
                            // without a minus sign.
                            val doubleValue = data.fee?.toDoubleOrNull() ?: 0.0

                            tvFeeValue.text = buildString {
                                // Only a positive fee gets a leading "-". A negative value keeps
                                // the sign from its own toString, so no second minus is added.
                                if (doubleValue > 0) {
                                    append("-")
                                }
                                // Double.toString gives scientific notation for small values, for
                                // example 1.0E-5 for 0.00001, which is why the text goes through
                                // toPlainNumber before formatting.
                                append(SharedHelpers.formatCoinAmount(SharedHelpers.toPlainNumber(doubleValue.toString())))
                                append(" ")
                                // The fee suffix uses the unit as received, while the amount lines
                                // use the uppercased type.
                                append(data.unit)
                            }
                        }
                        val amount = data.amountAsset
                        val numberString = amount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) } ?: "-"
                        tvAmount.text =
                            activity.getString(
                                R.string.buy_sell_detail_trx_amount_coin,
                                numberString,
                                type
                            )

                        // Only the exact value "withdraw" selects withdraw labels; any other
                        // statusFilter, null included, takes the deposit branch.
                        if (activity.viewModel.statusFilter == "withdraw") {
                            var visibilityAddress = false
                            tvAddressReceiver.text = activity.getString(
                                AppR.string.depo_wd_coin_detail_trx_address_receiver
                            )
                            tvFeeLabel.text = activity.getString(
                                AppR.string.depo_wd_coin_detail_trx_fee
                            )
                            tvTotalAmount.text =
                                activity.getString(R.string.total_withdrawal)
                            toolbar.setTitle(
                                activity.getString(R.string.title_history_detail_wd, data.unit)
                            )
                            // The memo views are only ever made visible here; when requireMemo is
                            // false, they keep whatever visibility the layout gives them.
                            if (data.requireMemo) {
                                tvMemoValue.visibility = View.VISIBLE
                                tvMemoLabel.visibility = View.VISIBLE
                                tvMemoValue.text = data.memo
                            }
                            data.addressDest?.let {
                                visibilityAddress = true
                                tvAddressReceiverValue.visibility = View.VISIBLE
                                tvAddressReceiver.visibility = View.VISIBLE
                                tvAddressReceiverValue.text = it
                            }

                            // Without a destination address, both address views are hidden, so no
                            // label is left without a value.
                            if (!visibilityAddress) {
                                tvAddressReceiverValue.visibility = View.GONE
                                tvAddressReceiver.visibility = View.GONE
                            }
                        } else {
                            var visibilityAddress = false
                            tvTotalAmount.text =
                                activity.getString(R.string.total_deposit)
                            tvFeeLabel.text = activity.getString(
                                AppR.string.depo_wd_coin_detail_trx_tax_deduction
                            )
                            // The deposit branch reuses the receiver views and relabels them to
                            // show the sender address.
                            tvAddressReceiver.text = activity.getString(
                                AppR.string.depo_wd_coin_detail_trx_address_sender
                            )
                            toolbar.setTitle(
                                activity.getString(R.string.title_history_detail_depo, data.unit)
                            )
                            data.addressSender?.let {
                                visibilityAddress = true

                                tvAddressReceiverValue.visibility = View.VISIBLE
                                tvAddressReceiver.visibility = View.VISIBLE
                                tvAddressReceiverValue.text = it
                            }

                            if (!visibilityAddress) {
                                tvAddressReceiverValue.visibility = View.GONE
                                tvAddressReceiver.visibility = View.GONE
                            }
                        }

                        // A null or empty status description hides the status views, but the color
                        // and buttons below are still set from the status field.
                        if (data.statusDescription.isNullOrEmpty()) {
                            tvStatusLabel.visibility = View.GONE
                            tvStatus.visibility = View.GONE
                        } else {
                            tvStatusLabel.visibility = View.VISIBLE
                            tvStatus.visibility = View.VISIBLE

                            tvStatus.text = data.statusDescription

                            // The status background is parsed as an integer color and tinted with
                            // SRC_ATOP; a value that is not numeric leaves the background as it
                            // is.
                            data.statusBackground?.toIntOrNull()?.let {
                                tvStatus.background.colorFilter =
                                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                        it, BlendModeCompat.SRC_ATOP
                                    )
                            }
                        }

                        // Both "failed" and "cancelled" get the canceled color. "pending" and
                        // "approved" get the waiting color without buttons, and "wait" gets the
                        // waiting color with the resend-email and cancel buttons shown. Any other
                        // status, null included, is colored as a success.
                        when (data.status) {
                            "failed",
                            "cancelled",
                            -> {
                                val color = resolveThemeColor(
                                    AppR.attr.walletHistoryStatusCanceled,
                                    activity
                                )

                                tvStatus.setTextColor(color)
                                btnResendEmail.visibility = View.GONE
                                btnCancel.visibility = View.GONE
                            }

                            "pending",
                            "approved",
                            -> {
                                val color = resolveThemeColor(
                                    AppR.attr.walletHistoryStatusWaiting,
                                    activity
                                )
                                tvStatus.setTextColor(color)
                                btnResendEmail.visibility = View.GONE
                                btnCancel.visibility = View.GONE
                            }

                            "wait" -> {
                                val color = resolveThemeColor(
                                    AppR.attr.walletHistoryStatusWaiting,
                                    activity
                                )
                                tvStatus.setTextColor(color)
                                btnResendEmail.visibility = View.VISIBLE
                                btnCancel.visibility = View.VISIBLE
                                // A transaction in "wait" shows "-" in place of the tx value
                                // written earlier.
                                tvHash.text = "-"
                                tvRefNumber.text = "-"
                            }

                            else -> {
                                val color = resolveThemeColor(
                                    AppR.attr.walletHistoryStatusSuccess,
                                    activity
                                )
                                tvStatus.setTextColor(color)
                                btnResendEmail.visibility = View.GONE
                                btnCancel.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            is ApiResult.Failure -> {
                activity.setLoadingState(false)
                activity.showFailedLoadDialog()
            }

            is ApiResult.Empty, is ApiResult.Loading -> activity.setLoadingState(true)
            else -> {
                // Reached only for a null result, because Empty and Loading are matched just
                // above.
                activity.setLoadingState(false)
                activity.showFailedLoadDialog()
            }
        }
    }
}
