/*
 * Shows a list of transaction history rows, each with an optional date header, an icon, a
 * description, an amount and a coloured status chip. The rows are handed to a ListAdapter that
 * diffs them with IdAndTypeDiffCallback. onCreateViewHolder inflates one row layout and builds a
 * binding only when every child view is found. onBindViewHolder fills that binding from the item
 * at the position. The date header depends on the item above, so binding a row reads two list
 * entries. A click on a row's content area goes to HistoryItemClickAction, which receives the item
 * and this adapter, and the adapter holds the public clickListener.
 */
package app.history

import aa.DateFormatter
import android.graphics.Color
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
import app.history4.HistoryTransaction
import app.list.diff.IdAndTypeDiffCallback
import app.ui.binding7.ItemTrxHistoryBinding
import app.util.findChildViewById
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import callbacks.ResultCallback
import id.co.alrozo.history.R
import java.util.Calendar
import java.util.Date
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class TrxHistoryAdapter : ListAdapter<HistoryTransaction, RecyclerView.ViewHolder>(IdAndTypeDiffCallback()) {

    /**
     * Wraps the incoming list in a fresh copy. Later edits to the caller's list then cannot change
     * what the differ compared, and resubmitting the same instance still counts as a new list. A
     * null list passes through as null, which clears the adapter.
     */
    override fun submitList(list: MutableList<HistoryTransaction>?) {
        super.submitList(list?.toMutableList())
    }

    /**
     * Callback held for outside use; no method in this class invokes it.
     */
    var clickListener: ResultCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent supplies layout params, but the row is not attached here (false);
        // RecyclerView attaches it itself.
        val view = inflater.inflate(R.layout.item_trx_withdraw_history, parent, false)

        // Bind every required child view, remembering which one is missing
        var missingId = R.id.border
        // Each lookup first sets missingId to the ID about to be checked. When a lookup returns
        // null, return@run leaves the block with missingId naming exactly that view, and execution
        // falls through to the throw. Only a complete set of views reaches the return of a new
        // HistoryViewHolder. Five IDs are checked for presence only and are never stored in the
        // binding.
        run {
            findChildViewById<Guideline>(R.id.border, view) ?: return@run
            missingId = R.id.borderRight
            findChildViewById<Guideline>(R.id.borderRight, view) ?: return@run
            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.clListHistory
            val clListHistory = findChildViewById<ConstraintLayout>(R.id.clListHistory, view) ?: return@run
            missingId = R.id.clRight
            findChildViewById<ConstraintLayout>(R.id.clRight, view) ?: return@run
            missingId = R.id.ivIconTrx
            val ivIconTrx = findChildViewById<ImageView>(R.id.ivIconTrx, view) ?: return@run
            missingId = R.id.llLeft
            findChildViewById<LinearLayout>(R.id.llLeft, view) ?: return@run
            missingId = R.id.llMainData
            findChildViewById<LinearLayout>(R.id.llMainData, view) ?: return@run
            missingId = R.id.tvDateHeaderItem
            val tvDateHeaderItem = findChildViewById<TextView>(R.id.tvDateHeaderItem, view) ?: return@run
            missingId = R.id.tvInfoTrx
            val tvInfoTrx = findChildViewById<TextView>(R.id.tvInfoTrx, view) ?: return@run
            missingId = R.id.tvStatus
            val tvStatus = findChildViewById<TextView>(R.id.tvStatus, view) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = findChildViewById<TextView>(R.id.tvTitle, view) ?: return@run
            missingId = R.id.tvValueTopRight
            val tvValueTopRight = findChildViewById<TextView>(R.id.tvValueTopRight, view) ?: return@run
            return HistoryViewHolder(
                ItemTrxHistoryBinding(
                    root,
                    clListHistory,
                    ivIconTrx,
                    tvDateHeaderItem,
                    tvInfoTrx,
                    tvStatus,
                    tvTitle,
                    tvValueTopRight
                )
            )
        }
        // Reached only when a lookup failed; getResourceName turns the stored ID into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class HistoryViewHolder(
        val binding: app.ui.binding7.ItemTrxHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the freshly inflated layout, before any bind changes the text colour,
         * so a recycled row can restore the original colours for unknown statuses.
         */
        val defaultStatusTextColors = binding.tvStatus.textColors
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item may be null, so every field below is read with ?. and a missing submitTime
        // becomes time 0.
        val item: HistoryTransaction? = getItem(position)

        with(holder as HistoryViewHolder) {
            binding.apply {

                val text = "dd MMMM yyyy"
                // The parsed submit time is multiplied by 1000 before building the Date; for
                // example 1,500 becomes 1,500,000 ms. A null item or submitTime gives Date(0).
                tvDateHeaderItem.text = DateFormatter.formatDate(text, Date(if (item?.submitTime != null) (DateFormatter.parseUnixSeconds(item.submitTime) * 1000L) else 0L))

                // Check if different day
                if (position > 0) {

                    // Check against previous day
                    val previousDay = Calendar.getInstance()
                    // The previous item's time goes through the same times-1000 step; a null
                    // previous item or time gives 0.
                    var previousDayItem: Long = 0
                    previousDayItem = if (getItem(position - 1)?.submitTime != null) DateFormatter.parseUnixSeconds(this@TrxHistoryAdapter.getItem(position - 1)?.submitTime) * 1000 else 0L
                    // Clone previous date
                    val previousTime = previousDayItem
                    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the
                    // comparison below sees only calendar days. Without it, two items from the
                    // same day at different hours would compare as different. parseDate must not
                    // return null here, or the !! throws.
                    val cal = DateFormatter.formatDate("yyyy-MM-dd", Date(previousTime));

                    val previousDate = DateFormatter.parseDate(cal, "yyyy-MM-dd")!!;
                    previousDay.time = previousDate;

                    val currentDay = Calendar.getInstance()
                    val dateToShow = Date(if (item?.submitTime != null) (DateFormatter.parseUnixSeconds(item.submitTime) * 1000L) else 0L)
                    val fString = "yyyy-MM-dd";
                    val formatDate = DateFormatter.formatDate(fString, dateToShow);

                    val parsedDate = DateFormatter.parseDate(formatDate, fString);
                    val currentDate = parsedDate!!;
                    currentDay.time = currentDate;

                    // The header shows only when the item above falls on a strictly later day than
                    // this one. A neighbour on the same day or an earlier day hides it. Example:
                    // above on day 12 and this on day 11 gives VISIBLE; both on day 11 gives GONE.
                    if (previousDay.after(currentDay)) {
                        tvDateHeaderItem.visibility = View.VISIBLE
                    }
                    else {
                        tvDateHeaderItem.visibility = View.GONE
                    }

                } else {
                    // The first row always carries a header, since there is nothing above it to
                    // compare with.
                    tvDateHeaderItem.visibility = View.VISIBLE
                }

                tvTitle.text = (item?.historyTypeText)
                val context = holder.itemView.context
                // The rupiah formatting of amountIdr is prepared up front, but only the
                // withdraw_idr and generate_voucher branches use it.
                val formattedAmount = app.util.SharedHelpers.formatRupiah(item?.amountIdr.toString(), null)

                // Every branch sets the icon, the info text and the amount, so a recycled row
                // never keeps values from its previous item; the else branch clears the icon and
                // the info text explicitly.
                when (item?.historyType) {
                    "withdraw_idr" -> {
                        ivIconTrx.setImageResource(R.drawable.ic_history_withdraw_idr)

                        // The info text is the withdraw description followed by the submit time as
                        // HH:mm, joined with one space.
                        val format = String.format(
                            "%s %s",
                            context.resources.getString(R.string.desc_history_detail_wd),
                            DateFormatter.formatDate("HH:mm", Date(if (item?.submitTime != null) (DateFormatter.parseUnixSeconds(item.submitTime) * 1000L) else 0L))
                        )
                        tvInfoTrx.text = format
                        tvValueTopRight.text = context.resources.getString(
                            R.string.buy_sell_detail_trx_amount_coin,
                            formattedAmount,
                            item?.unit
                        )
                    }

                    "generate_voucher" -> {
                        ivIconTrx.setImageResource(R.drawable.ic_history_generate_voucher)
                        // Here the HH:mm time is passed as a format argument of the string
                        // resource instead of being appended.
                        val text = R.string.title_history_detail_generate
                        tvInfoTrx.text = context.resources.getString(
                            text,
                            DateFormatter.formatDate("HH:mm", Date(if (item?.submitTime != null) (DateFormatter.parseUnixSeconds(item.submitTime) * 1000L) else 0L))
                        )
                        tvValueTopRight.text = context.resources.getString(
                            R.string.buy_sell_detail_trx_amount_coin,
                            formattedAmount,
                            item?.unit
                        )
                    }

                    "withdraw_coin" -> {
                        ivIconTrx.setImageResource(R.drawable.ic_wallet_history_wd)

                        val format = String.format(
                            "%s %s",
                            context.resources.getString(R.string.desc_history_detail_wd),
                            DateFormatter.formatDate("HH:mm", Date(if (item?.submitTime != null) (DateFormatter.parseUnixSeconds(item.submitTime) * 1000L) else 0L))
                        )
                        tvInfoTrx.text = format
                        // Coin withdrawals show amountAssetBefore cut to 8 decimals and then
                        // formatted as a coin amount, not the rupiah value used by the other two
                        // types.
                        tvValueTopRight.text = context.resources.getString(
                            R.string.buy_sell_detail_trx_amount_coin,
                            app.util.SharedHelpers.formatCoinAmount(
                                app.util.SharedHelpers.truncateDecimals(
                                    8, item?.amountAssetBefore.toString()
                                )
                            ),
                            item?.unit
                        )
                    }

                    else -> {
                        ivIconTrx.setImageDrawable(null)
                        tvInfoTrx.text = null
                        // Unknown types show amountAsset as plain toString output, with no
                        // formatting.
                        tvValueTopRight.text = context.resources.getString(
                            R.string.buy_sell_detail_trx_amount_coin,
                            item?.amountAsset.toString(),
                            item?.unit
                        )
                    }
                }


                // A new click action is attached on every bind, so a recycled row always reports
                // its current item.
                clListHistory.setSafeClickListener(HistoryItemClickAction(item, this@TrxHistoryAdapter))

                // A null or empty description hides the chip; the colour work below runs only when
                // the chip is shown.
                if (item?.statusDescription == null || item.statusDescription!!.isEmpty()) {
                    tvStatus.visibility = View.GONE
                } else {
                    tvStatus.visibility = View.VISIBLE
                    // Set background
                    tvStatus.text = (item.statusDescription)
                    // A null or malformed statusBackground leaves the chip untinted.
                    val statusColor = item.statusBackground?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                    // Passing null clears any tint left from a previous item, because the same
                    // background drawable stays with the recycled view. With a colour, SRC_ATOP
                    // paints it only over the drawable's opaque pixels.
                    tvStatus.background.setColorFilter(statusColor?.let {
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it, BlendModeCompat.SRC_ATOP) })

                    // Status codes map to three theme colours. Any other code falls back to
                    // defaultStatusTextColors, so a colour from a previous status does not
                    // persist.
                    when (item.status) {
                        "success" -> {
                            tvStatus.setTextColor(resolveThemeColor(
                                id.co.alrozo.R.attr.walletHistoryStatusSuccess,
                                binding.root.context
                            ))
                        }

                        "cancelled", "failed" -> {
                            tvStatus.setTextColor(resolveThemeColor(
                                id.co.alrozo.R.attr.walletHistoryStatusCanceled,
                                binding.root.context
                            ))
                        }

                        "in_progress", "wait", "pending_bedanama", "pending", "approved" -> {
                            tvStatus.setTextColor(resolveThemeColor(
                                id.co.alrozo.R.attr.walletHistoryStatusWaiting,
                                binding.root.context
                            ))
                        }

                        else -> tvStatus.setTextColor(defaultStatusTextColors)
                    }
                }
            }
        }
    }

}
