/*
 * Shows the quick-buy order history as a list of rows, each with a date header, status badge, coin
 * icon, time, rupiah amount and coin amount. An optional loading row can sit at the end.
 * hasLoadingFooter adds one position past the submitted items. getItemViewType gives that position
 * type 0 and every item type 1, and onCreateViewHolder builds a progress row or an item row from
 * the type. onBindViewHolder fills item rows and shows the date header only where an item's day
 * differs from the previous item's, so items of one day share a header only when they are
 * adjacent. Tapping a row hands its item to historyActionListener.
 */
package app.quickbuy.history2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback11.SelectionCallback
import app.format.DateFormatter
import app.glide2.PictureLoader
import app.util.ViewFinder
import app.util.setSafeClickListener
import app.util.SharedHelpers
import id.co.alrozo.R
import quickbuy2.HistoryListQuickBuyResponse
import app.ui.binding7.ItemOrderHistoryBinding as QuickBuyHistoryItemBinding
import ui.binding5.ProgressBinding as QuickBuyHistoryItemLoadingBinding
import java.util.Calendar
import java.util.Date
import java.util.Locale
import id.co.alrozo.quick_buy.R as QuickBuyR
import androidx.core.content.ContextCompat

class QuickBuyHistoryAdapter :
    ListAdapter<HistoryListQuickBuyResponse, RecyclerView.ViewHolder>(ListItemDiffCallback()) {

    /**
     * The caller switches the footer while a next page loads. Setting this field does not notify
     * RecyclerView of the added or removed row.
     */
    @JvmField var hasLoadingFooter = false

    /**
     * Receives the tapped row's item. When null, taps do nothing.
     */
    var historyActionListener: SelectionCallback? = null

    /**
     * ListAdapter ignores a list it already holds. Submitting a new copy means that resubmitting
     * the same mutable list after changing it still runs a diff, and later edits to the caller's
     * list do not reach the adapter.
     */
    override fun submitList(list: MutableList<HistoryListQuickBuyResponse>?) {
        super.submitList(list?.toMutableList())
    }

    /** Empties the list and drops the loading footer, before the first page is fetched again. */
    fun reload() {
        // The footer is cleared first so that getItemCount drops to zero along with the emptied
        // list.
        hasLoadingFooter = false
        submitList(null)
    }

    override fun getItemCount(): Int {
        // With 10 items and the footer on, the count is 11 and position 10 is the footer.
        return if (hasLoadingFooter) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        if (hasLoadingFooter) {
            // itemCount here is the overridden count, so in the example above position 10 returns
            // 0.
            if (position == itemCount - 1) return 0
        }
        // onCreateViewHolder treats every type other than 0 as an item row.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is skipped, so getItem is never asked for the footer position, which
        // lies past the list.
        if (holder is HistoryViewHolder) {
            val item = getItem(position)
            with(holder.binding) {
                // Seconds are turned into milliseconds. A missing or non-numeric date becomes 0
                // ms, and that value is still formatted.
                val transactionDate: Long = item?.transactionDate?.toLongOrNull()?.times(1000) ?: 0
                tvDateHeaderItem.text = DateFormatter.format(
                    "dd MMMM yyyy",
                    Date(transactionDate)
                )

                // The date header is shown only when the day differs from the previous item's
                if (position == 0) tvDateHeaderItem.visibility = View.VISIBLE
                else {
                    val prevItem = getItem(position - 1)
                    val prevTransactionDate: Long =
                        prevItem?.transactionDate?.toLongOrNull()?.times(1000) ?: 0

                    // Both times are cut to midnight in the device's default time zone. Items at
                    // 23:55 and at 00:05 the next day land on different midnights, so each gets a
                    // header.
                    val curCal = Calendar.getInstance()
                    curCal.timeInMillis = transactionDate
                    with(curCal) {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    val prevCal = Calendar.getInstance()
                    prevCal.timeInMillis = prevTransactionDate
                    with(prevCal) {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    if (curCal.timeInMillis != prevCal.timeInMillis) tvDateHeaderItem.visibility =
                        View.VISIBLE
                    else tvDateHeaderItem.visibility = View.GONE
                }

                // Every branch of the when below assigns all three values.
                var statusColor: Int
                var statusText: String
                var statusDrawable: Int

                val context = holder.itemView.context

                // Statuses are matched as exact lowercase strings. Any other value, and a null
                // item or status, shows as completed.
                when (item?.status) {
                    "in_progress", "pending" -> {
                        // The colour comes from whichever colour resource the current theme maps
                        // this attribute to.
                        with(context.theme.obtainStyledAttributes(
                            intArrayOf(
                                R.attr.walletHistoryStatusWaiting
                            )
                        )) {
                            statusColor =
                                getResourceId(0, -1).let {
                                    ContextCompat.getColor(
                                        context,
                                        it
                                    )
                                }
                        }

                        statusDrawable = R.drawable.bg_detail_history_waiting_status
                        statusText =
                            context.resources.getString(QuickBuyR.string.history_status_in_process)
                    }
                    "failed", "cancelled" -> {
                        // failed and cancelled share the cancel colour and badge with expired;
                        // only the text differs.
                        with(context.theme.obtainStyledAttributes(
                            intArrayOf(
                                R.attr.walletHistoryStatusCanceled
                            )
                        )) {
                            statusColor =
                                getResourceId(0, -1).let {
                                    ContextCompat.getColor(
                                        context,
                                        it
                                    )
                                }
                        }

                        statusDrawable = R.drawable.bg_detail_history_cancel_status
                        statusText =
                            context.resources.getString(QuickBuyR.string.history_status_failed)
                    }
                    "expired" -> {
                        // Same colour and badge as the failed branch, with the expired text.
                        with(context.theme.obtainStyledAttributes(
                            intArrayOf(
                                R.attr.walletHistoryStatusCanceled
                            )
                        )) {
                            statusColor =
                                getResourceId(0, -1).let {
                                    ContextCompat.getColor(
                                        context,
                                        it
                                    )
                                }
                        }

                        statusDrawable = R.drawable.bg_detail_history_cancel_status
                        statusText =
                            context.resources.getString(QuickBuyR.string.history_status_expired)
                    }
                    else -> {
                        // Completed rows use a fixed green colour resource instead of a theme
                        // attribute.
                        statusColor = ContextCompat.getColor(context, R.color.green)
                        statusDrawable = R.drawable.bg_detail_history_success_status
                        statusText =
                            context.resources.getString(QuickBuyR.string.history_status_completed)
                    }
                }

                with(tvStatus) {
                    setTextColor(statusColor)
                    setBackgroundResource(statusDrawable)
                    text = statusText
                }

                // Every row is labelled as an instant order with the buy icon, whatever its data
                // holds.
                tvOrderType.text = context.resources.getString(QuickBuyR.string.instant_order)
                // A missing symbol is formatted as an empty string.
                val symbol = item?.assetSymbol ?: ""
                tvCoin.text =
                    context.resources.getString(QuickBuyR.string.history_buy, symbol)

                // The shared loader is created on first bind, passing true, only if none exists
                // yet. A loader made earlier by the pending list with false is reused as it is.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, true)
                }
                // The default coin drawable is loaded when the item has no image.
                PictureLoader.instance?.pictureRequest
                    ?.load(item?.assetImg?.svg ?: R.drawable.ic_coin_default)
                    ?.into(ivIcon)

                ivType.setImageResource(QuickBuyR.drawable.ic_buy_quick_buy)

                // Reuses the two-argument amount string to join the buy label with the HH:mm time
                // of the transaction.
                tvTime.text = context.resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    context.resources.getString(QuickBuyR.string.history_buy_desc),
                    DateFormatter.format(
                        "HH:mm",
                        Date(transactionDate)
                    )
                )

                tvAmountCurrency.visibility = View.VISIBLE

                // As in the pending list, the rupiah amount is followed by IDR, uppercased with
                // Locale.ROOT.
                tvAmountCurrency.text = "${SharedHelpers.formatRupiah(item?.amount.toString(), null)} ${
                    "idr".uppercase(Locale.ROOT)
                }"

                // The same two-argument string, here taking the coin amount and its symbol. The
                // amount goes through formatCoinAmount only when it is present.
                tvAmountCoin.text = context.resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    item?.assetAmount?.let { SharedHelpers.formatCoinAmount(it) },
                    item?.assetSymbol
                )

                // The handler captures the item bound at this moment. A row without an item
                // ignores taps.
                clContent.setSafeClickListener {
                    if (item != null) {
                        historyActionListener?.onSelectionChanged(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the loading footer, whose layout root must be a ProgressBar for this cast.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(QuickBuyR.layout.item_quick_buy_history_loading, parent, false)
                ?: throw NullPointerException("rootView")
            return LoadingViewHolder(QuickBuyHistoryItemLoadingBinding(view as ProgressBar))
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(QuickBuyR.layout.item_quick_buy_history, parent, false)

        // Looks up every child view of the item; the first one missing is reported
        var missingId = QuickBuyR.id.clContent
        // Same lookup pattern as the pending adapter: missingId names the view checked last, and
        // finding all of them returns the holder before the throw.
        run lookup@{
            val clContent = ViewFinder.findChildViewById(QuickBuyR.id.clContent, view) as ConstraintLayout?
                ?: return@lookup
            // The item layout's root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            missingId = QuickBuyR.id.ivIcon
            val ivIcon = ViewFinder.findChildViewById(QuickBuyR.id.ivIcon, view) as ImageView?
                ?: return@lookup
            missingId = QuickBuyR.id.ivType
            val ivType = ViewFinder.findChildViewById(QuickBuyR.id.ivType, view) as ImageView?
                ?: return@lookup
            missingId = QuickBuyR.id.tvAmountCoin
            val tvAmountCoin = ViewFinder.findChildViewById(QuickBuyR.id.tvAmountCoin, view) as TextView?
                ?: return@lookup
            missingId = QuickBuyR.id.tvAmountCurrency
            val tvAmountCurrency =
                ViewFinder.findChildViewById(QuickBuyR.id.tvAmountCurrency, view) as TextView?
                    ?: return@lookup
            missingId = QuickBuyR.id.tvCoin
            val tvCoin = ViewFinder.findChildViewById(QuickBuyR.id.tvCoin, view) as TextView?
                ?: return@lookup
            missingId = QuickBuyR.id.tvDateHeaderItem
            val tvDateHeaderItem =
                ViewFinder.findChildViewById(QuickBuyR.id.tvDateHeaderItem, view) as TextView?
                    ?: return@lookup
            missingId = QuickBuyR.id.tvOrderType
            val tvOrderType = ViewFinder.findChildViewById(QuickBuyR.id.tvOrderType, view) as TextView?
                ?: return@lookup
            missingId = QuickBuyR.id.tvStatus
            val tvStatus = ViewFinder.findChildViewById(QuickBuyR.id.tvStatus, view) as TextView?
                ?: return@lookup
            missingId = QuickBuyR.id.tvTime
            val tvTime = ViewFinder.findChildViewById(QuickBuyR.id.tvTime, view) as TextView?
                ?: return@lookup
            return HistoryViewHolder(
                QuickBuyHistoryItemBinding(
                    root, clContent, ivIcon, ivType, tvAmountCoin, tvAmountCurrency, tvCoin,
                    tvDateHeaderItem, tvOrderType, tvStatus, tvTime
                )
            )
        }
        // Reached only when a lookup leaves the block early. getResourceName turns the stored ID
        // into a readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * As an inner class, each holder keeps a reference to this adapter.
     */
    inner class HistoryViewHolder(val binding: QuickBuyHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds only the progress view; onBindViewHolder leaves it untouched.
     */
    inner class LoadingViewHolder(binding: QuickBuyHistoryItemLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
