/*
 * Shows buy and sell history rows in a RecyclerView. Submitted lists are copied and diffed with
 * IdAndTypeDiffCallback. onCreateViewHolder checks the row's child views and wraps them in an
 * ItemTrxTradeHistoryBinding. onBindViewHolder fills the binding from the item and its
 * predecessor. formatAmount chooses rupiah or coin formatting from an asset name, which
 * onBindViewHolder derives from the item's pair with SharedHelpers.quoteCurrency. Row taps pass
 * the item to listener.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.history.binding.ItemTrxTradeHistoryBinding
import app.history4.HistoryTransaction
import app.list.diff.IdAndTypeDiffCallback
import app.util.ViewBindingUtils
import app.util.setSafeClickListener
import callbacks.ResultCallback
import app.util.SharedHelpers
import id.co.alrozo.history.R
import java.util.Calendar
import java.util.Date

class TradeHistoryAdapter :
    ListAdapter<HistoryTransaction, TradeHistoryAdapter.TradeViewHolder>(IdAndTypeDiffCallback()) {

    /**
     * Looked up when the row is tapped, so it can be set or changed after rows are bound.
     */
    var listener: ResultCallback? = null

    override fun submitList(list: List<HistoryTransaction>?) {
        // A new list instance makes ListAdapter diff even a re-submitted list object, which it
        // would otherwise skip; null clears the list.
        super.submitList(list?.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trx_trade_history, parent, false)
        // Looks up every required child view; yields the id of the first one that is missing
        val missingId = run {
            if (ViewBindingUtils.findChildViewById<Guideline>(R.id.border, view) == null) return@run R.id.border
            if (ViewBindingUtils.findChildViewById<Guideline>(R.id.borderRight, view) == null) return@run R.id.borderRight
            // A root that is not a ConstraintLayout fails here with ClassCastException.
            val root = view as ConstraintLayout
            val clListHistory = ViewBindingUtils.findChildViewById<ConstraintLayout>(R.id.clListHistory, view)
                ?: return@run R.id.clListHistory
            if (ViewBindingUtils.findChildViewById<ConstraintLayout>(R.id.clRight, view) == null) return@run R.id.clRight
            val ivIconTrx = ViewBindingUtils.findChildViewById<ImageView>(R.id.ivIconTrx, view)
                ?: return@run R.id.ivIconTrx
            if (ViewBindingUtils.findChildViewById<LinearLayout>(R.id.llLeft, view) == null) return@run R.id.llLeft
            if (ViewBindingUtils.findChildViewById<LinearLayout>(R.id.llMainData, view) == null) return@run R.id.llMainData
            val tvDateHeaderItem = ViewBindingUtils.findChildViewById<TextView>(R.id.tvDateHeaderItem, view)
                ?: return@run R.id.tvDateHeaderItem
            val tvInfoTrx = ViewBindingUtils.findChildViewById<TextView>(R.id.tvInfoTrx, view)
                ?: return@run R.id.tvInfoTrx
            val tvTitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tvTitle, view)
                ?: return@run R.id.tvTitle
            val tvValueBottomRight = ViewBindingUtils.findChildViewById<TextView>(R.id.tvValueBottomRight, view)
                ?: return@run R.id.tvValueBottomRight
            val tvValueMiddleRight = ViewBindingUtils.findChildViewById<TextView>(R.id.tvValueMiddleRight, view)
                ?: return@run R.id.tvValueMiddleRight
            val tvValueTopRight = ViewBindingUtils.findChildViewById<TextView>(R.id.tvValueTopRight, view)
                ?: return@run R.id.tvValueTopRight
            // Returns from onCreateViewHolder directly. The run block therefore only produces a
            // value when some lookup failed, including lookups of views not kept in the binding.
            return TradeViewHolder(
                ItemTrxTradeHistoryBinding(
                    root, clListHistory, ivIconTrx, tvDateHeaderItem, tvInfoTrx, tvTitle,
                    tvValueBottomRight, tvValueMiddleRight, tvValueTopRight
                )
            )
        }
        // The message names the resource of the first missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * An "idr" asset goes through SharedHelpers.formatRupiah with the pair. Every other asset, including a null name,
     * takes the same SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, …)) path as coin amounts. A null amount returns null.
     */
    fun formatAmount(assetName: String?, amount: String?, pair: String?): String? {
        return when {
            assetName == "idr" -> {
                // The pair is forwarded unchanged: onBindViewHolder passes null with amountIdr and
                // the item's pair with price.
                amount?.let { SharedHelpers.formatRupiah(it, pair) }
            }
            else -> {
                amount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) }
            }
        }
    }

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        // Seconds times 1000 gives milliseconds for Date; a null item or submitTime falls back to
        // 0.
        val timeStamp = (item?.submitTime?.let { DateFormatter.parseSeconds(it) } ?: 0L) * 1000

        binding.tvDateHeaderItem.text = DateFormatter.formatDate("dd MMMM yyyy", Date(timeStamp))

        // Shows the date header when the previous item lies on a later day than this one
        if (position > 0) {
            val currentDate: Calendar = Calendar.getInstance()
            val oldDate: Calendar = Calendar.getInstance()

            val timeStampOld = (getItem(position - 1)?.submitTime?.let { DateFormatter.parseSeconds(it) } ?: 0L) * 1000

            // Round-tripping through yyyy-MM-dd keeps only the day, so times on the same day
            // compare equal.
            oldDate.time = DateFormatter.parseDate(DateFormatter.formatDate("yyyy-MM-dd", Date(timeStampOld)), "yyyy-MM-dd")
            currentDate.time = DateFormatter.parseDate(DateFormatter.formatDate("yyyy-MM-dd", Date(timeStamp)), "yyyy-MM-dd")

            // The header shows only when the previous row's day is strictly later, as at a day
            // boundary in a newest-first list. Both branches set visibility so recycled holders
            // are reset.
            if (oldDate.after(currentDate)) {
                binding.tvDateHeaderItem.visibility = View.VISIBLE
            } else {
                binding.tvDateHeaderItem.visibility = View.GONE
            }
        } else {
            binding.tvDateHeaderItem.visibility = View.VISIBLE
        }
        binding.tvTitle.text = item?.historyTypeText

        val context = holder.itemView.context

        val ivIconTrx = binding.ivIconTrx
        val tvInfoTrx = binding.tvInfoTrx
        val tvValueTopRight = binding.tvValueTopRight
        val tvValueBottomRight = binding.tvValueBottomRight
        val tvValueMiddleRight = binding.tvValueMiddleRight

        // Buy and sell rows replace this with a version cut to 8 decimals; other types show it as
        // is.
        var amount = item?.amountAsset.toString()
        val pair = item?.pair
        // A null pair gives a null asset name, which formatAmount treats like any non-idr asset.
        val assetName = item?.pair?.let { SharedHelpers.quoteCurrency(it) }

        when (item?.historyType) {
            "buy_coin" -> {
                ivIconTrx.setImageResource(R.drawable.ic_wallet_history_buy)
                tvInfoTrx.text = "${context.resources.getString(R.string.desc_history_detail_buy)} ${DateFormatter.formatDate("HH:mm", Date(timeStamp))}"
                // amountIdr is formatted without a pair and shown beside the upper-cased asset
                // name.
                tvValueMiddleRight.text = context.resources.getString(R.string.format_concat_two_string, formatAmount(assetName, item.amountIdr, null), assetName?.uppercase())
                // The price is formatted with the pair and shown through the "at" format string.
                tvValueBottomRight.text = context.resources.getString(R.string.format_concat_two_string_at, formatAmount(assetName, item.price, pair), assetName?.uppercase())
                amount = SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amount))
                // Only the buy_coin and sell_coin branches make these two rows visible.
                tvValueMiddleRight.visibility = View.VISIBLE
                tvValueBottomRight.visibility = View.VISIBLE
            }
            "sell_coin" -> {
                // Same as buy_coin apart from the icon and description string.
                ivIconTrx.setImageResource(R.drawable.ic_wallet_history_sell)
                tvInfoTrx.text = "${context.resources.getString(R.string.desc_history_detail_sell)} ${DateFormatter.formatDate("HH:mm", Date(timeStamp))}"
                tvValueMiddleRight.text = context.resources.getString(R.string.format_concat_two_string, formatAmount(assetName, item.amountIdr, null), assetName?.uppercase())
                tvValueBottomRight.text = context.resources.getString(R.string.format_concat_two_string_at, formatAmount(assetName, item.price, pair), assetName?.uppercase())
                amount = SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amount))
                tvValueMiddleRight.visibility = View.VISIBLE
                tvValueBottomRight.visibility = View.VISIBLE
            }
        }

        // The top row combines the amount with item.unit through a format string resource.
        tvValueTopRight.text = "${context.resources.getString(R.string.buy_sell_detail_trx_amount_coin, amount, item?.unit)}"

        val clListHistory = binding.clListHistory

        // Each bind installs a new listener capturing this bind's item; a null item sends nothing.
        clListHistory.setSafeClickListener {
            item?.let { h -> listener?.onResult(h) }
        }
    }

    /**
     * Holds only the binding. Unlike the deposit holder it stores no default colours, since this
     * binding has no status view.
     */
    inner class TradeViewHolder(val binding: ItemTrxTradeHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
