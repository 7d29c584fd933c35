/*
 * Builds the rows of a stock trade-activity list from TradeActivitiesItem records. submitList
 * sorts each incoming list newest-first with DescendingDateComparator before ListAdapter diffs it
 * with StockDiffCallback. onCreateViewHolder inflates a row and checks each required child, and
 * onBindViewHolder parses the item's transactionTime to show its time, a date header when the day
 * changes, price, status and a filled amount. The showShares flag decides whether that last column
 * shows the filled quantity or the purchase amount.
 */
package app.history5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.tradedetail.DetailUtils
import app.model2.TradeActivitiesItem
import app.ui.bindings2.StockHistoryItemBinding
import app.util.findChildView
import id.co.alrozo.usstock_history.R
import java.util.Calendar
import java.util.Date

class StockHistoryAdapter : ListAdapter<TradeActivitiesItem, StockHistoryAdapter.StockViewHolder>(StockDiffCallback()) {
    /**
     * Read only during binding, so rows already on screen keep their old filled text until they
     * are bound again.
     */
    var showShares = false

    /**
     * sortedWith returns a new sorted list, leaving the caller's list unchanged; a null list is
     * passed through and clears the rows.
     */
    override fun submitList(list: MutableList<TradeActivitiesItem>?) {
        val sortedList = list?.sortedWith(DescendingDateComparator())
        super.submitList(sortedList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_trx_history_trade_activities_stock, parent, false)
        // missingId names the first required child that could not be found
        var missingId = R.id.clListHistory
        run {
            // Unlike the conversion adapter, the root is cast only after clListHistory is found;
            // glMid is only checked for presence and is not kept in the binding.
            if (findChildView<ConstraintLayout>(R.id.clListHistory, view) == null) return@run
            val layout = view as ConstraintLayout
            missingId = R.id.glMid
            if (findChildView<Guideline>(R.id.glMid, view) == null) return@run
            missingId = R.id.tvDateHeaderItem
            val tvDateHeaderItem = findChildView<TextView>(R.id.tvDateHeaderItem, view) ?: return@run
            missingId = R.id.tvFilledValue
            val tvFilledValue = findChildView<TextView>(R.id.tvFilledValue, view) ?: return@run
            missingId = R.id.tvOrderAtLabel
            val tvOrderAtLabel = findChildView<TextView>(R.id.tvOrderAtLabel, view) ?: return@run
            missingId = R.id.tvStockPriceTitle
            val tvStockPriceTitle = findChildView<TextView>(R.id.tvStockPriceTitle, view) ?: return@run
            missingId = R.id.tvStockPriceValue
            val tvStockPriceValue = findChildView<TextView>(R.id.tvStockPriceValue, view) ?: return@run
            missingId = R.id.tvTime
            val tvTime = findChildView<TextView>(R.id.tvTime, view) ?: return@run
            val itemBinding = StockHistoryItemBinding(
                layout, tvDateHeaderItem, tvFilledValue, tvOrderAtLabel, tvStockPriceTitle,
                tvStockPriceValue, tvTime
            )
            return StockViewHolder(itemBinding)
        }
        // missingId names the child whose lookup failed, because each ID is assigned just before
        // its lookup.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // The parse pattern's fractional part comes from DetailUtils.maskTransactionId applied to
        // the same transactionTime string. A missing transactionTime falls back to the current
        // time.
        val date = if (item?.transactionTime != null) {
            val maskedTime = DetailUtils.maskTransactionId(item.transactionTime.toString())
            DateFormatter.parse(
                item.transactionTime,
                "yyyy-MM-dd'T'HH:mm:ss." + maskedTime,
            )
        } else {
            Date()
        }
        // The parsed Date drives both the HH:mm time and the dd MMMM yyyy header text below.
        val time = date.time

        binding.tvTime.text = DateFormatter.format("HH:mm", Date(time))
        binding.tvDateHeaderItem.text = DateFormatter.format("dd MMMM yyyy", Date(time))
        // The header is hidden only when this row and the previous one fall on the same day of the
        // same year. For example, 23:50 on one day followed by 00:10 on the next differs in
        // DAY_OF_YEAR, so the header shows.
        if (position > 0) {
            val cal = Calendar.getInstance()
            val callPrev = Calendar.getInstance()
            val prevItem = getItem(position - 1)
            val prevTime = if (prevItem?.transactionTime != null) {
                val prevMaskedTime = DetailUtils.maskTransactionId(prevItem.transactionTime.toString())
                DateFormatter.parse(
                    prevItem.transactionTime,
                    "yyyy-MM-dd'T'HH:mm:ss." + prevMaskedTime,
                )
            } else {
                Date()
            }

            // The format and parse round trip truncates both instants to midnight before their day
            // and year fields are compared.
            cal.time = DateFormatter.parse(
                DateFormatter.format("yyyy-MM-dd", Date(prevTime.time)),
                "yyyy-MM-dd"
            )
            callPrev.time = DateFormatter.parse(
                DateFormatter.format("yyyy-MM-dd", Date(time)),
                "yyyy-MM-dd"
            )
            if (
                cal[Calendar.DAY_OF_YEAR] == callPrev[Calendar.DAY_OF_YEAR] &&
                cal[Calendar.YEAR] == callPrev[Calendar.YEAR]
            ) {
                binding.tvDateHeaderItem.visibility = View.GONE
            } else {
                binding.tvDateHeaderItem.visibility = View.VISIBLE
            }
        } else {
            binding.tvDateHeaderItem.visibility = View.VISIBLE
        }

        binding.tvStockPriceTitle.text = holder.itemView.context.getString(
            id.co.alrozo.usstock_history.R.string.history_detail_stock_price
        )
        // For example, filledAvgPrice 12.5 becomes "$12.5", and a null price becomes "-".
        binding.tvStockPriceValue.text = item?.filledAvgPrice?.let { "$%s".format(it) } ?: "-"


        // Only the first character is title-cased, so "partially_filled" becomes
        // "Partially_filled" and matches below, while "FILLED" stays "FILLED" and falls to "-".
        val status = item?.status.orEmpty().replaceFirstChar { it.titlecase() }
        binding.tvOrderAtLabel.text = when (status) {
                "Waiting" -> {
                    holder.itemView.context.getString(
                        R.string.history_filter_status_waiting
                    )
                }
                "Partially_filled" -> {
                    holder.itemView.context.getString(
                        R.string.history_filter_status_partially_filled
                    )
                }
                "Canceled" -> {
                    holder.itemView.context.getString(
                        R.string.history_filter_status_canceled
                    )
                }
                "Expired" -> {
                    holder.itemView.context.getString(
                        R.string.history_filter_status_expired
                    )
                }
                "Filled" -> {
                    holder.itemView.context.getString(
                        R.string.history_detail_filled_hundred_percent
                    )
                }
                else -> {
                    "-"
                }
            }

        // The filled quantity shows as, for example, "3 Shares"; otherwise the purchase amount
        // before tax shows with a "$" prefix. Either falls back to "-" when its field is null.
        binding.tvFilledValue.text = if (showShares) {
            val shares = item?.filledQty?.let { "$it Shares" } ?: "-"
            shares
        } else {
            item?.purchaseAmountBeforeTax?.let { "$%s".format(it) } ?: "-"
        }
    }

    inner class StockViewHolder(val binding: StockHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are the same item only when the whole items are equal; their contents then need only a
     * matching transactionTime.
     */
    class StockDiffCallback : DiffUtil.ItemCallback<TradeActivitiesItem>() {
        override fun areItemsTheSame(
            oldItem: TradeActivitiesItem,
            newItem: TradeActivitiesItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TradeActivitiesItem, newItem: TradeActivitiesItem): Boolean {
            return oldItem.transactionTime == newItem.transactionTime
        }
    }

    /**
     * Passing o2 before o1 reverses the natural order of transactionTime, so later values come
     * first. Because compareValues ranks null below any value, items without a transactionTime
     * sort last.
     */
    class DescendingDateComparator : Comparator<TradeActivitiesItem> {
        override fun compare(o1: TradeActivitiesItem?, o2: TradeActivitiesItem?): Int {
            return compareValues(o2?.transactionTime, o1?.transactionTime)
        }
    }
}
