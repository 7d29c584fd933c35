/*
 * Shows a wallet transaction history in a RecyclerView. Pages of HistoryTransaction rows are
 * merged into a local list, and copies of that list are handed to ListAdapter, which diffs them
 * through FundDiffCallback. onCreateViewHolder looks up each child of the transaction row layout
 * by id and wraps them in a HistoryTrxItemBinding, or inflates a load-more row for any other view
 * type. onBindViewHolder fills a row from its transaction, choosing icon, texts, value lines and
 * status by historyType, and shows a date header when the day changes from the row above.
 * hideBalance and listener are shared state read at bind and click time, and bindStatus in the
 * companion styles the status chip.
 */
package app.wallet.history

import android.content.Context
import android.graphics.Color
import android.view.Gravity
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
import app.fund.views.HistoryTrxItemBinding
import app.util.findChildViewById
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import app.wallet.HistoryTransaction
import app.util.SharedHelpers
import dates.DateFormatter
import id.co.alrozo.R
import java.util.Calendar
import java.util.Date

/**
 * As a ListAdapter, the rows on screen are whatever submitList last committed; itemList is the
 * adapter's own list that f and dataList edit before each submit.
 */
class HistoryAdapter :
    ListAdapter<HistoryTransaction, RecyclerView.ViewHolder>(
        FundDiffCallback(),
    ) {
    /**
     * Read only while binding. Changing it does not rebind anything by itself, so rows already on
     * screen keep the masked or plain values they were bound with until they are bound again.
     */
    var hideBalance = false

    /**
     * Accumulates every page passed to f since the last dataList assignment. ListAdapter never
     * receives it directly, only copies. Its element type allows null, and getItemViewType treats
     * a null row as the load-more row.
     */
    private val itemList = mutableListOf<HistoryTransaction?>()
    /**
     * View type for load-more rows. Transaction rows use the value from super.getItemViewType,
     * which is 0 by default, and onCreateViewHolder inflates a transaction row only for 0.
     */
    private val loadMoreViewType = 1

    /** Appends a loaded page to the rows shown; the rows are submitted as a copy. */
    fun f(list: List<HistoryTransaction>) {
        // Pages pile up without any check, so passing the same page twice shows its rows twice.
        // Example: with 20 rows held, a page of 10 makes itemList and the submitted list 30 long.
        itemList.addAll(list)
        // toList makes a new list on each call. ListAdapter skips a submit whose list is the same
        // instance as its current one, and later edits to itemList must not change a list it may
        // still be diffing.
        @Suppress("UNCHECKED_CAST")
        submitList(itemList.toList() as List<HistoryTransaction>)
    }

    /** The rows shown; setting null (a reload) empties them. */
    var dataList: List<HistoryTransaction>?
        get() = currentList
        set(value) {
            // Clearing first makes a set a full replacement, where f appends; an f call after a
            // set appends to the new contents. The getter returns currentList, which ListAdapter
            // updates only once it commits a submitted list, so reading dataList right after
            // setting it can still give the old rows.
            itemList.clear()
            value?.let { itemList.addAll(it) }
            @Suppress("UNCHECKED_CAST")
            submitList(itemList.toList() as List<HistoryTransaction>)
        }

    /**
     * Callback for a tap on a transaction row; the item passed may be null if the bound position
     * held no transaction.
     */
    interface ItemClickListener {
        fun onItemClick(items: HistoryTransaction?)
    }

    /**
     * Read at click time, not bind time, so a listener set after rows are bound still receives
     * their clicks; while it is null, taps do nothing.
     */
    var listener: ItemClickListener? = null

    /**
     * A null entry is a load-more row. Every non-null transaction gets the default type, so only
     * two view types reach onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) == null) loadMoreViewType else super.getItemViewType(position)

    // IDR values use the currency format, everything else is cut to 8 decimals first
    fun formatAmount(
        currency: String?,
        value: String?,
        pair: String?,
    ): String? {
        // The match is exact and case-sensitive, so "IDR" takes the coin branch. A null value
        // returns null whichever branch the currency picks.
        if (currency == "idr") {
            if (value != null) {
                return SharedHelpers.formatRupiah(value, pair)
            }
        } else if (value != null) {
            return SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, value))
        }
        return null
    }

    /**
     * viewType 0 is the transaction row. Any other value, in practice loadMoreViewType, gets the
     * load-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    id.co.alrozo.fund_pro.R.layout.item_history_trx_wallet_pro, parent, false
                )

            // missingId holds the id of the view being looked up, for the error below
            var missingId = id.co.alrozo.fund_pro.R.id.border
            // run is inline, so return@run only leaves the block and falls through to the throw,
            // while the return inside it leaves onCreateViewHolder with the finished holder. Each
            // lookup sets missingId before it runs, so the throw names the first id that was not
            // found.
            run {
                // border, borderRight, llLeft and llMainData are only checked for presence; the
                // binding does not keep them.
                if (findChildViewById<Guideline>(missingId, view) == null) return@run
                missingId = id.co.alrozo.fund_pro.R.id.borderRight
                if (findChildViewById<Guideline>(missingId, view) == null) return@run
                // The cast requires the inflated root to be a ConstraintLayout; any other root
                // type throws ClassCastException here, not the NullPointerException below.
                val root = view as ConstraintLayout
                missingId = id.co.alrozo.fund_pro.R.id.clListHistory
                val clListHistory = findChildViewById<ConstraintLayout>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.ivIconTrx
                val ivIconTrx = findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.llLeft
                if (findChildViewById<LinearLayout>(missingId, view) == null) return@run
                missingId = id.co.alrozo.fund_pro.R.id.llMainData
                if (findChildViewById<LinearLayout>(missingId, view) == null) return@run
                missingId = id.co.alrozo.fund_pro.R.id.llRight
                val llRight = findChildViewById<LinearLayout>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvDateHeaderItem
                val tvDateHeaderItem = findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvInfoTrx
                val tvInfoTrx = findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvStatus
                val tvStatus = findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvTitle
                val tvTitle = findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvValueBottomRight
                val tvValueBottomRight = findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvValueMiddleRight
                val tvValueMiddleRight = findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = id.co.alrozo.fund_pro.R.id.tvValueTopRight
                val tvValueTopRight = findChildViewById<TextView>(missingId, view) ?: return@run

                return TransactionViewHolder(
                    HistoryTrxItemBinding(
                        root,
                        clListHistory,
                        ivIconTrx,
                        llRight,
                        tvDateHeaderItem,
                        tvInfoTrx,
                        tvStatus,
                        tvTitle,
                        tvValueBottomRight,
                        tvValueMiddleRight,
                        tvValueTopRight,
                    )
                )
            }
            // Reached only when a lookup in the run block failed; getResourceName turns missingId
            // into its resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Load-more rows get no binding, and onBindViewHolder leaves them untouched.
        return LoadMoreViewHolder(
            LayoutInflater.from(parent.context).inflate(
                id.co.alrozo.fund_pro.R.layout.item_load_more, parent, false
            )
        )
    }

    /**
     * Only TransactionViewHolder rows are filled. Values come from getItem(position), while the
     * header check below uses holder.adapterPosition to find the row above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionViewHolder) {
            val item = getItem(position)

            with(holder.binding) {
                val dateFormat = "dd MMMM yyyy"
                // DateFormatter gives seconds, scaled here to the milliseconds Date needs; for
                // example 1000 seconds becomes 1,000,000 ms. A missing item or submitTime gives 0,
                // so the row is dated at the epoch start.
                val epochTime =
                    item?.submitTime?.let {
                        DateFormatter.toEpochSeconds(it) * 1000
                    } ?: 0L

                tvDateHeaderItem.text =
                    DateFormatter.format(dateFormat, Date(epochTime))

                // The first row always shows its header. Later rows compare their day with the row
                // above: both times are formatted to yyyy-MM-dd and parsed back, which drops the
                // time of day. The header shows only when the row above has a strictly later day.
                // Example: row above on day 5 at 08:00 and this row on day 5 at 23:00 hides it;
                // row above on day 6 shows it.
                if (holder.adapterPosition > 0) {
                    val cal1 = Calendar.getInstance()
                    val cal2 = Calendar.getInstance()

                    val epochTimeFormatted =
                        DateFormatter.format(
                            "yyyy-MM-dd",
                            Date(
                                getItem(holder.adapterPosition - 1)?.submitTime?.let {
                                    DateFormatter.toEpochSeconds(it) * 1000
                                } ?: 0L,
                            ),
                        )

                    cal1.time =
                        DateFormatter.parse(
                            epochTimeFormatted,
                            "yyyy-MM-dd",
                        )
                    cal2.time =
                        DateFormatter.parse(
                            DateFormatter.format("yyyy-MM-dd", Date(epochTime)),
                            "yyyy-MM-dd",
                        )

                    if (cal1.after(cal2)) {
                        tvDateHeaderItem.visibility = View.VISIBLE
                    } else {
                        tvDateHeaderItem.visibility = View.GONE
                    }
                } else {
                    tvDateHeaderItem.visibility = View.VISIBLE
                }

                tvTitle.text = item?.historyTypeText

                val ctx = holder.itemView.context

                // Stays false only for the IDR and voucher types, and then picks below which
                // masked text the top value gets when hideBalance is on.
                var isShowTopRight = false

                // amount and amountBefore are raw text to be truncated and formatted later, while
                // amountIdrBefore is already formatted as rupiah with no pair.
                val amount = "${item?.amountAsset}"
                val amountIdrBefore = SharedHelpers.formatRupiah("${item?.amountIdrBefore}", null)
                val amountBefore = "${item?.amountAssetBefore}"
                // The quote currency comes from item.pair via SharedHelpers.quoteCurrency;
                // formatAmount compares it with "idr" to choose rupiah or coin formatting for the
                // buy and sell values.
                val pair = item?.pair?.let { SharedHelpers.quoteCurrency(it) }

                val fee = item?.historyType

                // fee is the transaction type, and it picks both the top value here and the
                // layout below. Coin amounts go through SharedHelpers.truncateDecimals with 8 before SharedHelpers.formatCoinAmount, IDR and voucher
                // types use amountIdrBefore as is, and unknown types show the raw amount.
                val valueTopRight: String =
                    when (fee) {
                        "withdraw_coin",
                        "deposit_coin",
                        -> {
                            isShowTopRight = true

                            SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amountBefore))
                        }

                        "deposit_idr",
                        "withdraw_idr",
                        "redeem_voucher",
                        "generate_voucher",
                        -> amountIdrBefore

                        "buy_coin",
                        "sell_coin",
                        -> {
                            isShowTopRight = true

                            SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amount))
                        }

                        else -> {
                            // Unknown types count as coin-like for masking, so with hideBalance
                            // they show the masked balance followed by the unit.
                            isShowTopRight = true

                            amount
                        }
                    }

                // Holders are recycled, so each branch sets the icon, info text, gravity, value
                // visibility and status for itself. A type not listed here clears the icon and
                // info text, and hides the extra values and the status chip.
                when (fee) {
                    "redeem_voucher" -> {
                        // Voucher rows pass the time into their string resource as a format
                        // argument, while deposit and withdraw rows below join a description
                        // string and the time with a space.
                        ivIconTrx.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_history_redeem_voucher)
                        tvInfoTrx.text =
                            ctx.resources.getString(
                                id.co.alrozo.fund_pro.R.string.title_history_detail_redeem,
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        // Rows with a single value line use CENTER_VERTICAL; only buy and sell use
                        // TOP, since they show all three value lines.
                        llRight.gravity = Gravity.CENTER_VERTICAL

                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        // bindStatus sets the chip's visibility, tint, text and text color, so it
                        // is all the status handling these branches need.
                        bindStatus(item, ctx, tvStatus)
                    }

                    "generate_voucher" -> {
                        ivIconTrx.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_history_generate_voucher)
                        tvInfoTrx.text =
                            ctx.resources.getString(
                                id.co.alrozo.fund_pro.R.string.title_history_detail_generate,
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        llRight.gravity = Gravity.CENTER_VERTICAL

                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        bindStatus(item, ctx, tvStatus)
                    }

                    "deposit_idr",
                    -> {
                        // deposit_idr and deposit_coin share the deposit description string and
                        // differ only in icon; the two withdraw branches below pair up the same
                        // way.
                        ivIconTrx.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_notif_depo_green)
                        tvInfoTrx.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.desc_history_detail_depo,
                                ),
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        llRight.gravity = Gravity.CENTER_VERTICAL
                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        bindStatus(item, ctx, tvStatus)
                    }

                    "deposit_coin",
                    -> {
                        ivIconTrx.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_wallet_history_deposit)
                        tvInfoTrx.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.desc_history_detail_depo,
                                ),
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        llRight.gravity = Gravity.CENTER_VERTICAL

                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        bindStatus(item, ctx, tvStatus)
                    }

                    "withdraw_coin",
                    -> {
                        ivIconTrx.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_wallet_history_wd)
                        tvInfoTrx.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.desc_history_detail_wd,
                                ),
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        llRight.gravity = Gravity.CENTER_VERTICAL

                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        bindStatus(item, ctx, tvStatus)
                    }

                    "withdraw_idr",
                    -> {
                        ivIconTrx.setImageResource(
                            id.co.alrozo.fund_pro.R.drawable.ic_notif_wd_success_red,
                        )
                        tvInfoTrx.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.desc_history_detail_wd,
                                ),
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        llRight.gravity = Gravity.CENTER_VERTICAL

                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        bindStatus(item, ctx, tvStatus)
                    }

                    "buy_coin",
                    -> {
                        ivIconTrx.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_wallet_history_buy)
                        tvInfoTrx.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.desc_history_detail_buy,
                                ),
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        // The middle line is amountIdr formatted by the quote currency with no
                        // pair, and the bottom line is the price formatted with the item's pair,
                        // each followed by the uppercased quote currency. hideBalance swaps both
                        // for the masked text, the bottom one prefixed with "@ ".
                        tvValueMiddleRight.text =
                            if (hideBalance) {
                                ctx.resources.getString(
                                    R.string.default_hide_balance_currency,
                                )
                            } else {
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                                    formatAmount(pair, item?.amountIdr, null),
                                    pair?.uppercase(),
                                )
                            }

                        tvValueBottomRight.text =
                            if (hideBalance) {
                                "@ " +
                                    ctx.resources.getString(
                                        R.string.default_hide_balance_currency,
                                    )
                            } else {
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.format_concat_two_string_at,
                                    formatAmount(pair, item?.price, item?.pair),
                                    pair?.uppercase(),
                                )
                            }

                        // Buy and sell rows hide the status chip outright instead of calling
                        // bindStatus.
                        llRight.gravity = Gravity.TOP
                        tvValueBottomRight.visibility = View.VISIBLE
                        tvValueMiddleRight.visibility = View.VISIBLE

                        tvStatus.visibility = View.GONE
                    }

                    "sell_coin",
                    -> {
                        // Sell fills the same three lines as buy from the same fields; only the
                        // icon and description string differ.
                        ivIconTrx.setImageResource(
                            id.co.alrozo.fund_pro.R.drawable.ic_wallet_history_sell,
                        )
                        tvInfoTrx.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.desc_history_detail_sell,
                                ),
                                DateFormatter.format("HH:mm", Date(epochTime)),
                            )
                        tvValueMiddleRight.text =
                            if (hideBalance) {
                                ctx.resources.getString(
                                    R.string.default_hide_balance_currency,
                                )
                            } else {
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                                    formatAmount(pair, item?.amountIdr, null),
                                    pair?.uppercase(),
                                )
                            }

                        tvValueBottomRight.text =
                            if (hideBalance) {
                                "@ " +
                                    ctx.resources.getString(
                                        R.string.default_hide_balance_currency,
                                    )
                            } else {
                                ctx.resources.getString(
                                    id.co.alrozo.fund_pro.R.string.format_concat_two_string_at,
                                    formatAmount(pair, item?.price, item?.pair),
                                    pair?.uppercase(),
                                )
                            }

                        llRight.gravity = Gravity.TOP
                        tvValueBottomRight.visibility = View.VISIBLE
                        tvValueMiddleRight.visibility = View.VISIBLE

                        tvStatus.visibility = View.GONE
                    }

                    else -> {
                        ivIconTrx.setImageDrawable(null)
                        tvInfoTrx.text = ""
                        llRight.gravity = Gravity.CENTER_VERTICAL

                        tvValueBottomRight.visibility = View.GONE
                        tvValueMiddleRight.visibility = View.GONE

                        tvStatus.visibility = View.GONE
                    }
                }

                // Set after the when, so every type, unknown ones included, gets a top value.
                // Example: deposit_coin with hideBalance shows the masked balance plus item.unit,
                // deposit_idr with hideBalance shows the masked currency text with no unit, and
                // without hideBalance every type shows valueTopRight and unit through
                // buy_sell_detail_trx_amount_coin.
                tvValueTopRight.text =
                    if (hideBalance) {
                        if (isShowTopRight) {
                            ctx.resources.getString(
                                id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                                ctx.resources.getString(
                                    R.string.default_hide_balance,
                                ),
                                item?.unit,
                            )
                        } else {
                            ctx.resources.getString(
                                R.string.default_hide_balance_currency,
                            )
                        }
                    } else {
                        ctx.resources.getString(
                            id.co.alrozo.fund_pro.R.string.buy_sell_detail_trx_amount_coin,
                            valueTopRight,
                            item?.unit,
                        )
                    }

                // The handler captures the item bound here and reads listener only when tapped; a
                // null item is passed on as is.
                clListHistory.setSafeClickListener {
                    listener?.onItemClick(item)
                }
            }
        }
    }

    companion object {
        /**
         * In the companion, so it uses only its arguments and no adapter state. A null or empty
         * statusDescription hides the chip and leaves its tint and text color as they were.
         */
        fun bindStatus(
            item: HistoryTransaction?,
            ctx: Context,
            tvStatus: TextView,
        ) {
            if (item?.statusDescription.isNullOrEmpty()) {
                tvStatus.visibility = View.GONE
            } else {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = item?.statusDescription
                // statusBackground is a color string such as "#RRGGBB"; a null or malformed value
                // leaves the chip untinted.
                val statusColor = item?.statusBackground?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                // Passing null clears the filter, so a row with no valid color does not keep the
                // tint a recycled view had from an earlier row. SRC_ATOP paints the color over the
                // drawable's own shape.
                tvStatus.background.setColorFilter(
                    statusColor?.let {
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it, BlendModeCompat.SRC_ATOP)
                    },
                )

                // approved uses the waiting color, not the success one, and cancelled and failed
                // share the canceled color.
                when (item?.status) {
                    "in_progress",
                    "pending",
                    "pending_bedanama",
                    "wait",
                    -> setWaitingTheme(tvStatus, ctx)
                    "success" -> setSuccessStyle(tvStatus, ctx)
                    "approved" -> setWaitingTheme(tvStatus, ctx)
                    "cancelled", "failed" -> setFailedTheme(tvStatus, ctx)
                }
            }
        }

        /**
         * Each style helper only sets the text color, taken from a theme attribute resolved
         * against ctx through resolveThemeColor, so the colors follow the active theme.
         */
        private fun setWaitingTheme(
            tv: TextView,
            ctx: Context,
        ) {
            tv.setTextColor(
                resolveThemeColor(
                    R.attr.walletHistoryStatusWaiting,
                    ctx,
                ),
            )
        }

        private fun setSuccessStyle(
            tvStatus: TextView,
            ctx: Context,
        ) {
            tvStatus.setTextColor(
                resolveThemeColor(
                    R.attr.walletHistoryStatusSuccess,
                    ctx,
                ),
            )
        }

        /**
         * Serves both cancelled and failed statuses; either gets the walletHistoryStatusCanceled
         * attribute.
         */
        private fun setFailedTheme(
            tv: TextView,
            ctx: Context,
        ) {
            tv.setTextColor(
                resolveThemeColor(
                    R.attr.walletHistoryStatusCanceled,
                    ctx,
                ),
            )
        }
    }

    /**
     * Keeps the views found once in onCreateViewHolder, so onBindViewHolder sets them through
     * binding without further lookups.
     */
    inner class TransactionViewHolder(val binding: HistoryTrxItemBinding) :
        RecyclerView.ViewHolder(
            binding.root,
        )

    /**
     * Holds the inflated load-more layout and nothing else; no data is bound to it.
     */
    inner class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
