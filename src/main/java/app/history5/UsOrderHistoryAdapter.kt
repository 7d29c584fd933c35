/*
 * Binds US stock order rows for a RecyclerView: each HistoryTradeItem gets its asset icon, side
 * label, order time, status chip, and a share amount and a dollar amount. onCreateViewHolder
 * resolves the child views once into a StockHistoryBinding. onBindViewHolder then picks a
 * timestamp by status, decides whether the day header shows by comparing with the previous row,
 * and styles the row per status. Waiting rows and unrecognized statuses go through
 * bindWaitingStatus, whose layout depends on the companion flag showDetails, which
 * DetailsState.reset clears. Row taps are forwarded to the optional listener.
 */
package app.history5

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model2.HistoryTradeItem
import app.ui.bindings2.StockHistoryBinding
import app.util.ViewFinder
import viewutil.setSafeClickListener
import dateutil.DateFormatter
import id.co.alrozo.usstock_history.R
import androidx.core.content.ContextCompat
import app.ui.common.CurrencyFormatter
import com.bumptech.glide.Glide
import historydiff.StockDiffCallback
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * Differences between submitted lists are worked out by StockDiffCallback, so only changed rows
 * are rebound.
 */
class UsOrderHistoryAdapter :
    ListAdapter<HistoryTradeItem, UsOrderHistoryAdapter.OrderViewHolder>(StockDiffCallback()) {

    /**
     * Receives the bound item when a row's clListHistory area is tapped.
     */
    interface OnOrderClickListener {
        fun onOrderClick(order: HistoryTradeItem)
    }

    /**
     * When null, taps do nothing. It is read at tap time, so it can be set after rows are bound.
     */
    var listener: OnOrderClickListener? = null

    inner class OrderViewHolder(val binding: StockHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Clears the companion's showDetails flag. Because that flag lives in the companion, the reset
     * reaches every instance of this adapter, but only rows bound afterwards pick it up.
     */
    object DetailsState {
        fun reset() {
            showDetails = false
        }
    }

    /**
     * Copies the list before handing it on, so a caller who mutates and resubmits the same
     * instance still passes a new reference; ListAdapter ignores a submission identical to its
     * current list, so without the copy no diff would run.
     */
    override fun submitList(list: List<HistoryTradeItem>?) {
        super.submitList(list?.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trx_order_history_stock, parent, false)
        // This cast throws ClassCastException before any child lookup if the layout's root is not
        // a ConstraintLayout.
        val root = view as ConstraintLayout
        // Holds the id of the view being looked up, reported if that view is missing.
        var missingId = R.id.clListHistory
        // Each lookup first records its id in missingId and leaves the run block on null. The
        // function returns only when every lookup succeeds, so reaching the throw below means
        // missingId names the first view not found.
        run {
            val clListHistory =
                ViewFinder.findChildViewById(R.id.clListHistory, view) as ConstraintLayout? ?: return@run
            missingId = R.id.ivAssetsLogo
            val ivAssetsLogo = ViewFinder.findChildViewById(R.id.ivAssetsLogo, view) as ImageView? ?: return@run
            missingId = R.id.tvAssetsLabel
            val tvAssetsLabel = ViewFinder.findChildViewById(R.id.tvAssetsLabel, view) as TextView? ?: return@run
            missingId = R.id.tvDateHeaderItem
            val tvDateHeaderItem =
                ViewFinder.findChildViewById(R.id.tvDateHeaderItem, view) as TextView? ?: return@run
            missingId = R.id.tvOrderAtLabel
            val tvOrderAtLabel = ViewFinder.findChildViewById(R.id.tvOrderAtLabel, view) as TextView? ?: return@run
            missingId = R.id.tvSharesAmount
            val tvSharesAmount = ViewFinder.findChildViewById(R.id.tvSharesAmount, view) as TextView? ?: return@run
            missingId = R.id.tvStatus
            val tvStatus = ViewFinder.findChildViewById(R.id.tvStatus, view) as TextView? ?: return@run
            // Saves the layout's original text colors on the view itself. Partially_filled and
            // Waiting rows restore them after a recycled holder was tinted green, red or grey by
            // another status.
            tvStatus.setTag(R.id.tvStatus, tvStatus.textColors)
            missingId = R.id.tvTransactionIDLabel
            // This label must exist but is not kept in the binding; onBindViewHolder never touches
            // it.
            if (ViewFinder.findChildViewById(R.id.tvTransactionIDLabel, view) as TextView? == null) return@run
            missingId = R.id.tvTransactionIDValue
            val tvTransactionIDValue =
                ViewFinder.findChildViewById(R.id.tvTransactionIDValue, view) as TextView? ?: return@run
            missingId = R.id.tvUSDAmount
            val tvUSDAmount = ViewFinder.findChildViewById(R.id.tvUSDAmount, view) as TextView? ?: return@run
            val binding = StockHistoryBinding(
                root,
                clListHistory,
                ivAssetsLogo,
                tvAssetsLabel,
                tvDateHeaderItem,
                tvOrderAtLabel,
                tvSharesAmount,
                tvStatus,
                tvTransactionIDValue,
                tvUSDAmount
            )
            return OrderViewHolder(binding)
        }
        // Reached only when a lookup left the run block early; getResourceName turns the recorded
        // id into its readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {

        val binding = holder.binding
        // A null item falls back to the epoch date below and skips the row content block.
        val item = getItem(position)

        // Only the first character is upper-cased, e.g. "partially_filled" becomes
        // "Partially_filled", which is the spelling the branches below match.
        val capitalizedStatus =
            item?.status?.replaceFirstChar { it.titlecase() }

        // Picks the timestamp that fits the status, e.g. "Canceled" uses canceledAt; unlisted
        // statuses and null use createdAt.
        val orderDate = when (capitalizedStatus) {
            "Waiting" -> item?.createdAt
            "Partially_filled" -> item?.filledAt
            "Canceled" -> item?.canceledAt
            "Expired" -> item?.expiredAt
            "Filled" -> item?.filledAt
            else -> item?.createdAt
        }
        // The parse pattern's fraction part is derived from the same string being parsed. A null
        // item or null date gives Date(0L).
        val transactionDate = item?.let {
            orderDate?.let { it1 ->
                DateFormatter.parse(
                    it1, "yyyy-MM-dd'T'HH:mm:ss.${it1.maskTransactionId()}"
                )
            }
        } ?: Date(0L)


        // The header text is set on every bind; only its visibility depends on position.
        binding.tvDateHeaderItem.text = DateFormatter.format("dd MMMM yyyy", Date(transactionDate.time))


        // The first row always shows its header. A later row shows it only when the previous row's
        // day is strictly after this row's day.
        if (position > 0) {
            val calendarPreviousItem = Calendar.getInstance()
            val calendar = Calendar.getInstance()

            // The previous item is re-read and its date re-parsed on every bind; nothing is cached
            // between rows.
            val previousItem = getItem(position - 1)

            // The previous row is compared by the date its status selects, falling back to now.
            val previousDate = when (previousItem?.status?.replaceFirstChar { it.titlecase() }) {
                "Partially_filled", "Filled" -> previousItem?.filledAt
                "Canceled" -> previousItem?.canceledAt
                "Expired" -> previousItem?.expiredAt
                else -> previousItem?.createdAt
            }?.let {
                DateFormatter.parse(it, "yyyy-MM-dd'T'HH:mm:ss.${it.maskTransactionId()}")
            } ?: Date()

            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so 09:15 and 18:40
            // on one day both become that day's midnight; after() is then false and the header is
            // hidden.
            calendarPreviousItem.time = DateFormatter.parse(
                DateFormatter.format("yyyy-MM-dd", Date(previousDate.time)), "yyyy-MM-dd"
            )
            calendar.time = DateFormatter.parse(
                DateFormatter.format("yyyy-MM-dd", Date(transactionDate.time)), "yyyy-MM-dd"
            )

            if (calendarPreviousItem.after(calendar)) {
                binding.tvDateHeaderItem.visibility = View.VISIBLE
            } else {
                binding.tvDateHeaderItem.visibility = View.GONE
            }

        } else {
            binding.tvDateHeaderItem.visibility = View.VISIBLE

        }


        val context = holder.itemView.context

        val tvStatus = binding.tvStatus
        val tvTransactionIDValue = binding.tvTransactionIDValue
        val ivAssetsLogo = binding.ivAssetsLogo
        val tvAssetsLabel = binding.tvAssetsLabel
        val tvOrderAtLabel = binding.tvOrderAtLabel
        val tvSharesAmount = binding.tvSharesAmount
        val tvUSDAmount = binding.tvUSDAmount

        // Row content is written only when an item is present.
        item?.let { trxItem ->

            val purchaseAmountBeforeTax =
                item.purchaseAmountBeforeTax?.toBigDecimalOrNull() ?: BigDecimal.ZERO

            // A null or unparseable purchaseAmountBeforeTax has already become zero, so the
            // formatter always gets a decimal string; the result is prefixed with a dollar sign.
            val usd = "$" + CurrencyFormatter.formatFixedDecimals(2, purchaseAmountBeforeTax.toString())

            tvTransactionIDValue.text = trxItem.clientOrderId

            // Loading into the recycled ImageView replaces any Glide request still running for the
            // holder's previous item; the placeholder shows until the icon arrives.
            Glide.with(context)
                .load(trxItem.asset?.icon?.android)
                .placeholder(id.co.alrozo.R.drawable.bg_liveness_placeholder)
                .circleCrop()
                .into(ivAssetsLogo)

            // Side is matched exactly against "buy" and "sell"; for any other side, the status
            // text, asset label and order time are not written in this bind.
            if (trxItem.side == "buy") {
                tvStatus.text = capitalizedStatus
                tvAssetsLabel.text = context.resources.getString(
                    R.string.history_transaction_buy_label, trxItem.asset?.symbol
                )

                tvOrderAtLabel.text = "Beli di ${DateFormatter.format("HH:mm", Date(transactionDate.time))}"

            } else if (trxItem.side == "sell") {
                tvStatus.text = capitalizedStatus
                tvAssetsLabel.text = context.resources.getString(
                    R.string.history_transaction_sell_label, trxItem.asset?.symbol
                )

                tvOrderAtLabel.text = "Jual di ${DateFormatter.format("HH:mm", Date(transactionDate.time))}"

            }

            // The branch follows the text just written by the side branches above, i.e. the
            // capitalized status, and then replaces it with a string resource.
            when (tvStatus.text) {
                "Filled" -> {
                    tvStatus.text = context.resources.getString(
                        R.string.history_filter_status_completed
                    )

                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            context, id.co.alrozo.R.color.light_tc_chip_green
                        )
                    )
                    tvStatus.setBackgroundResource(id.co.alrozo.R.drawable.bg_detail_history_success_status)

                    // Visibility is set explicitly because Canceled rows and showDetails Waiting
                    // rows hide this view, and the holder may be reused.
                    tvUSDAmount.visibility = View.VISIBLE
                    // Buy rows lead with the dollar amount and put filled shares second; sell rows
                    // swap the two.
                    if (trxItem.side == "buy") {
                        tvSharesAmount.text = usd
                        tvUSDAmount.text = "${trxItem.filledQty} Shares"

                    } else if (trxItem.side == "sell") {
                        tvSharesAmount.text = "${trxItem.filledQty} Shares"
                        tvUSDAmount.text = usd

                    }
                }

                "Waiting" -> {
                    // Waiting rows also read the shared showDetails flag.
                    bindWaitingStatus(
                        context,
                        trxItem,
                        tvStatus,
                        showDetails,
                        tvSharesAmount,
                        tvUSDAmount,
                        usd
                    )
                }

                "Partially_filled" -> {
                    // Restores the original colors saved at creation instead of applying a fixed
                    // color.
                    tvStatus.text = context.resources.getString(
                        R.string.history_filter_status_partially_filled
                    )
                    (tvStatus.getTag(R.id.tvStatus) as? ColorStateList)?.let { tvStatus.setTextColor(it) }
                    tvStatus.setBackgroundResource(id.co.alrozo.R.drawable.bg_detail_history_waiting_status)
                    tvUSDAmount.visibility = View.VISIBLE

                    if (trxItem.side == "buy") {
                        tvSharesAmount.text = usd
                        // Unlike Filled, partially filled and expired rows show the ordered qty
                        // rather than filledQty.
                        tvUSDAmount.text = "${trxItem.qty} Shares"

                    } else if (trxItem.side == "sell") {
                        tvSharesAmount.text = "${trxItem.qty} Shares"
                        tvUSDAmount.text = usd

                    }
                }


                "Expired" -> {
                    tvStatus.text = context.resources.getString(
                        R.string.history_filter_status_expired
                    )

                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            context, id.co.alrozo.R.color.light_tc_chip_red
                        )
                    )
                    tvStatus.setBackgroundResource(id.co.alrozo.R.drawable.bg_detail_history_sell_status)
                    tvUSDAmount.visibility = View.VISIBLE

                    if (trxItem.side == "buy") {
                        tvSharesAmount.text = "$usd"
                        tvUSDAmount.text = "${trxItem.qty} Shares"

                    } else if (trxItem.side == "sell") {
                        tvSharesAmount.text = "${trxItem.qty} Shares"
                        tvUSDAmount.text = usd

                    }

                }

                "Canceled" -> {
                    tvStatus.text = context.resources.getString(
                        R.string.history_filter_status_canceled
                    )

                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            context, id.co.alrozo.R.color.light_secondary_shade_grayish_blue
                        )
                    )

                    tvStatus.setBackgroundResource(id.co.alrozo.R.drawable.bg_detail_history_canceled_status)

                    // filledQty is compared as text with exactly "0". Any other value shows a
                    // second line with the ordered qty; "0" hides the second line and leaves only
                    // the first.
                    if (trxItem.side == "buy") {
                        if(trxItem.filledQty != "0"){
                            tvSharesAmount.text = usd
                            tvUSDAmount.text = "${trxItem.qty} Shares"
                            tvUSDAmount.visibility = View.VISIBLE
                        }else{
                            tvSharesAmount.text = usd
                            tvUSDAmount.visibility = View.GONE
                        }
                    } else if (trxItem.side == "sell") {
                        if(trxItem.filledQty != "0") {
                            tvSharesAmount.text = "${trxItem.qty} Shares"
                            tvUSDAmount.text = usd
                            tvUSDAmount.visibility = View.VISIBLE
                        }else{
                            tvSharesAmount.text = "${trxItem.qty} Shares"
                            tvUSDAmount.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    // Unrecognized status text gets the Waiting styling and layout.
                    bindWaitingStatus(
                        context,
                        trxItem,
                        tvStatus,
                        showDetails,
                        tvSharesAmount,
                        tvUSDAmount,
                        usd
                    )
                }
            }
        }

        val root = binding.clListHistory
        // The listener is set on every bind, so the lambda captures this position's item; a null
        // item sends nothing.
        root.setSafeClickListener {
            item?.let { listener?.onOrderClick(it) }
        }

    }


    companion object {
        /**
         * Companion state shared by every adapter instance. It is read on each bind, passed to
         * bindWaitingStatus, and cleared by DetailsState.reset.
         */
        var showDetails: Boolean = false

        /**
         * Works only from its parameters; the showDetails parameter shadows the companion field,
         * so the caller decides which value applies.
         */
        fun bindWaitingStatus(
            context: Context,
            trxItem: HistoryTradeItem,
            tvStatus: TextView,
            showDetails: Boolean,
            tvSharesAmount: TextView,
            tvUSDAmount: TextView,
            usd: String,
        ) {
            tvStatus.text = context.resources.getString(
                R.string.history_filter_status_waiting
            )
            (tvStatus.getTag(R.id.tvStatus) as? ColorStateList)?.let { tvStatus.setTextColor(it) }
            tvStatus.setBackgroundResource(id.co.alrozo.R.drawable.bg_detail_history_waiting_status)


            if (trxItem.side == "buy") {
                // Without details, buy shows filledQty shares first and dollars second; with
                // details, only the dollar amount in tvSharesAmount remains.
                if (!showDetails) {
                    tvUSDAmount.visibility = View.VISIBLE
                    tvUSDAmount.text = usd
                    tvSharesAmount.text = "${trxItem.filledQty} Shares"

                } else {
                    tvUSDAmount.visibility = View.GONE
                    tvSharesAmount.text = usd
                }

            } else if (trxItem.side == "sell") {
                // Sell always shows the ordered qty in tvSharesAmount; showing details only hides
                // the dollar line.
                if (!showDetails) {
                    tvUSDAmount.visibility = View.VISIBLE
                    tvUSDAmount.text = usd
                    tvSharesAmount.text = "${trxItem.qty} Shares"
                } else {
                    tvUSDAmount.visibility = View.GONE
                    tvSharesAmount.text = "${trxItem.qty} Shares"
                }

            }
        }

    }

}

/** The fraction part of a timestamp pattern, as [app.tradedetail.DetailUtils.maskTransactionId] builds it. */
private fun String.maskTransactionId(): String = app.tradedetail.DetailUtils.maskTransactionId(this)
