/*
 * Shows deposit, IDR-deposit and voucher-redeem history rows in a RecyclerView. Each submitted
 * list is copied and diffed with IdAndTypeDiffCallback. onCreateViewHolder checks the row layout's
 * child views and wraps them in an ItemTrxDepositHistoryBinding held by DepositViewHolder.
 * onBindViewHolder fills that binding from the item and also reads the previous item to decide
 * whether the day header shows, so rows are expected newest first. Tapping a row hands its
 * HistoryTransaction to listener.
 */
package app.history

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.history.binding.ItemTrxDepositHistoryBinding
import app.history4.HistoryTransaction
import app.list.diff.IdAndTypeDiffCallback
import app.util.ViewBindingUtils
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import callbacks.ResultCallback
import app.util.SharedHelpers
import id.co.alrozo.history.R
import java.util.Calendar
import java.util.Date

class DepositHistoryAdapter :
    ListAdapter<HistoryTransaction, DepositHistoryAdapter.DepositViewHolder>(IdAndTypeDiffCallback()) {

    /**
     * Read when the row is tapped, not when it is bound, so setting it after binding still takes
     * effect.
     */
    var listener: ResultCallback? = null

    override fun submitList(list: List<HistoryTransaction>?) {
        // Copying gives ListAdapter a fresh list instance, since it ignores a submission that is
        // the same instance as its current list; null still clears the list.
        super.submitList(list?.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trx_deposit_history, parent, false)
        // Looks up every required child view; yields the id of the first one that is missing
        val missingId = run {
            if (ViewBindingUtils.findChildViewById<Guideline>(R.id.border, view) == null) return@run R.id.border
            if (ViewBindingUtils.findChildViewById<Guideline>(R.id.borderRight, view) == null) return@run R.id.borderRight
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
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
            val tvStatus = ViewBindingUtils.findChildViewById<TextView>(R.id.tvStatus, view)
                ?: return@run R.id.tvStatus
            val tvTitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tvTitle, view)
                ?: return@run R.id.tvTitle
            val tvValueTopRight = ViewBindingUtils.findChildViewById<TextView>(R.id.tvValueTopRight, view)
                ?: return@run R.id.tvValueTopRight
            // This return leaves onCreateViewHolder itself, so run only yields an id when a lookup
            // failed. Views that are checked but not kept, such as the guidelines, clRight, llLeft
            // and llMainData, must still be present.
            return DepositViewHolder(
                ItemTrxDepositHistoryBinding(
                    root, clListHistory, ivIconTrx, tvDateHeaderItem, tvInfoTrx, tvStatus, tvTitle, tvValueTopRight
                )
            )
        }
        // Reached only when a required view is absent; the message names the first missing id's
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: DepositViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        // Seconds are scaled to milliseconds for Date, so 1,700,000,000 becomes 1,700,000,000,000.
        // A null item or submitTime gives 0, the epoch instant.
        val timeStamp = (item?.submitTime?.let { DateFormatter.parseSeconds(it) } ?: 0L) * 1000

        binding.tvDateHeaderItem.text = DateFormatter.formatDate("dd MMMM yyyy", Date(timeStamp))

        // Shows the date header when the previous item lies on a later day than this one
        if (position > 0) {
            // Both branches below set visibility because a recycled holder keeps the previous
            // row's state.
            val currentDate: Calendar = Calendar.getInstance()
            val oldDate: Calendar = Calendar.getInstance()

            val timeStampOld = (getItem(position - 1)?.submitTime?.let { DateFormatter.parseSeconds(it) } ?: 0L) * 1000

            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so items on the
            // same day compare equal.
            oldDate.time = DateFormatter.parseDate(DateFormatter.formatDate("yyyy-MM-dd", Date(timeStampOld)), "yyyy-MM-dd")
            currentDate.time = DateFormatter.parseDate(DateFormatter.formatDate("yyyy-MM-dd", Date(timeStamp)), "yyyy-MM-dd")

            // Only a strictly later previous day shows the header. A previous item at 09:00 with
            // the current one at 22:00 the day before gives VISIBLE. Items on the same day, or a
            // previous item on an earlier day, give GONE.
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

        // Kept only for history types the when below does not handle; each known type replaces it.
        var amount = item?.amountAsset.toString()
        val amountIdrBefore = SharedHelpers.formatRupiah(item?.amountIdrBefore.toString(), null)
        val amountAssetBefore = item?.amountAssetBefore.toString()

        when (item?.historyType) {
            "deposit_coin" -> {
                ivIconTrx.setImageResource(R.drawable.ic_wallet_history_deposit)
                tvInfoTrx.text = "${context.resources.getString(R.string.desc_history_detail_depo)} ${DateFormatter.formatDate("HH:mm", Date(timeStamp))}"
                // Coin deposits show amountAssetBefore cut to 8 decimal places and then
                // coin-formatted, not amountAsset.
                amount = SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amountAssetBefore))
            }
            "deposit_idr" -> {
                ivIconTrx.setImageResource(R.drawable.ic_history_deposit_idr)
                tvInfoTrx.text = "${context.resources.getString(R.string.desc_history_detail_depo)} ${DateFormatter.formatDate("HH:mm", Date(timeStamp))}"
                amount = amountIdrBefore
            }
            "redeem_voucher" -> {
                ivIconTrx.setImageResource(R.drawable.ic_history_redeem_voucher)
                // Here the time is passed into the string resource as a format argument instead of
                // being appended.
                tvInfoTrx.text = "${context.resources.getString(R.string.title_history_detail_redeem, DateFormatter.formatDate("HH:mm", Date(timeStamp)))}"
                amount = amountIdrBefore
            }
            else -> {
                // Clearing stops a recycled row from keeping the previous item's icon and text for
                // an unknown type.
                ivIconTrx.setImageDrawable(null)
                tvInfoTrx.text = ""
            }
        }

        tvValueTopRight.text = "${context.resources.getString(R.string.buy_sell_detail_trx_amount_coin, amount, item?.unit)}"

        val clListHistory = binding.clListHistory

        // Captures this bind's item; each bind replaces the listener, and a null item sends
        // nothing.
        clListHistory.setSafeClickListener {
            item?.let { h -> listener?.onResult(h) }
        }

        val status = item?.statusDescription
        if (status.isNullOrEmpty()) {
            binding.tvStatus.visibility = View.GONE
        } else {
            binding.tvStatus.visibility = View.VISIBLE

            binding.tvStatus.text = status
            // A missing or unparsable colour string yields null. The filter is then set to null,
            // which also removes any tint left by an earlier bind. Otherwise SRC_ATOP paints the
            // colour over the background's own pixels.
            val statusColor = item?.statusBackground?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            binding.tvStatus.background.colorFilter = statusColor?.let {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it, BlendModeCompat.SRC_ATOP)
            }
            // Known status codes map to three theme colour attributes; any other code restores the
            // row's original text colours.
            when (item?.status) {
                "success" -> {
                    binding.tvStatus.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusSuccess, binding.root.context))
                }
                "in_progress", "pending", "wait", "pending_bedanama", "approved" -> {
                    binding.tvStatus.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusWaiting, binding.root.context))
                }
                "cancelled", "failed" -> {
                    binding.tvStatus.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusCanceled, binding.root.context))
                }
                else -> {
                    binding.tvStatus.setTextColor(holder.defaultStatusTextColors)
                }
            }
        }
    }

    inner class DepositViewHolder(val binding: ItemTrxDepositHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created, before any bind changes the colour, so the fallback
         * branch can restore it.
         */
        val defaultStatusTextColors = binding.tvStatus.textColors
    }
}
