/*
 * Shows order history rows in a RecyclerView, and PairDiffCallback decides what changed between
 * submitted lists. onCreateViewHolder inflates the row layout and looks up each required child
 * view in turn. It wraps them in an ItemOrderHistoryBinding, or throws with the name of the first
 * view it can't find. onBindViewHolder fills a row from the order at its position: a date header,
 * a status label, an icon loaded through the shared PictureLoader, order type, side, time and
 * amounts. A row click reports the bound order to actionHandler, which callers set on the adapter.
 */
package app.history

import android.content.res.TypedArray
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.glide2.PictureLoader
import app.list.diff.PairDiffCallback
import app.order.model.OrderHistoryResponse
import app.ui.binding7.ItemOrderHistoryBinding
import app.util.findChildViewById
import app.util.setSafeClickListener
import callbacks.SelectionCallback
import com.bumptech.glide.RequestBuilder
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.history.R as HistoryR
import java.util.Calendar
import java.util.Date

class OrderHistoryAdapter :
    ListAdapter<OrderHistoryResponse, RecyclerView.ViewHolder>(PairDiffCallback()) {
    /**
     * Receives the order of a clicked row; while it is null, row clicks report nothing.
     */
    var actionHandler: SelectionCallback? = null

    inner class OrderHistoryViewHolder(val binding: ItemOrderHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Hands ListAdapter a new list on every call. Resubmitting the same mutated instance is still
     * diffed, and later edits to the caller's list don't reach the adapter's copy. Passing null
     * clears the list.
     */
    override fun submitList(list: MutableList<OrderHistoryResponse>?) {
        super.submitList(list?.toMutableList())
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns OrderHistoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with((holder as OrderHistoryViewHolder).binding) {
            val order = getItem(position)
            // A missing finishedOn falls back to 0L, the epoch instant, so the header and time
            // line are built from that instant.
            val indexDate = order?.finishedOn?.let { DateFormatter.parse(order.finishedOn) } ?: 0L

            tvDateHeaderItem.text =
                DateFormatter.format("dd MMMM yyyy", Date(indexDate))

            // The first row always shows its header. A later row shows it only when the previous
            // row's day is after this row's day, so the header appears where the list moves back
            // to an earlier day. For example, previous 12 Mar 09:00 and current 11 Mar 23:00 shows
            // the header. 12 Mar 18:00 followed by 12 Mar 09:00 hides it, and so does any row
            // whose day is later than the row before it.
            if (position > 0) {
                val currentDate = Calendar.getInstance()
                val experienceDate = Calendar.getInstance()
                currentDate.timeInMillis =
                    (getItem(position - 1)?.finishedOn?.let { DateFormatter.parse(getItem(position - 1)?.finishedOn) }
                        ?: 0L)
                experienceDate.timeInMillis = indexDate

                // Both calendars drop their time of day, so after() compares only calendar days in
                // the default time zone, not hours.
                currentDate[Calendar.HOUR_OF_DAY] = 0
                currentDate[Calendar.MINUTE] = 0
                currentDate[Calendar.SECOND] = 0
                currentDate[Calendar.MILLISECOND] = 0

                experienceDate[Calendar.HOUR_OF_DAY] = 0
                experienceDate[Calendar.MINUTE] = 0
                experienceDate[Calendar.SECOND] = 0
                experienceDate[Calendar.MILLISECOND] = 0

                when {
                    currentDate.after(experienceDate) -> {
                        tvDateHeaderItem.visibility = View.VISIBLE
                    }
                    else -> {
                        tvDateHeaderItem.visibility = View.GONE
                    }
                }
            } else {
                tvDateHeaderItem.visibility = View.VISIBLE
            }


            // Order status
            val c = holder.itemView.context
            // Maps the status string to a label, a text color and a background drawable. Unknown
            // or null statuses are shown as completed.
            tvStatus.apply {
                val operationName = order?.status
                // Green stays in place for the completed cases, that is a cancelled order with a
                // fill and the else branch.
                var textColor: Int =
                    ContextCompat.getColor(c, R.color.green)

                var stringOperationName = ""
                // Despite its name, this holds a drawable resource id. Every branch of the when
                // below assigns one, so the -1 start value is never applied.
                var backgroundColor: Int = -1
                when (operationName) {
                    "REJECTED" -> {
                        textColor =
                            ContextCompat.getColor(c, R.color.red)
                        stringOperationName =
                            c.resources.getString(HistoryR.string.rejected)
                        backgroundColor =
                            R.drawable.bg_detail_history_cancel_status
                    }
                    "NEW", "PARTIALLY_FILLED" -> {
                        textColor =
                            ContextCompat.getColor(c, R.color.light_secondary_shade_grayish_blue)
                        stringOperationName =
                            c.resources.getString(HistoryR.string.in_process)
                        backgroundColor =
                            R.drawable.bg_detail_history_waiting_status
                    }
                    "CANCELLED" -> {
                        // A cancelled order that was partly filled counts as completed. For
                        // example, filledQuantity "0.5" gives completed, while null, "0" or an
                        // unparsable value become 0.0 and give canceled.
                        if ((order?.filledQuantity?.toDoubleOrNull() ?: 0.0) > 0.0) {
                            stringOperationName =
                                c.resources.getString(HistoryR.string.completed)
                            backgroundColor =
                                R.drawable.bg_detail_history_success_status
                        } else {

                            // Reads the cancelled text color from the current theme, so it follows
                            // the active theme. The attribute must resolve to a color resource,
                            // because getColor is handed its id and -1 is used when it is unset.
                            val typedArray: TypedArray = c.theme.obtainStyledAttributes(
                                intArrayOf(
                                    R.attr.text_color_cancelled_status
                                )
                            )
                            textColor = ContextCompat.getColor(c, typedArray.getResourceId(
                                0,
                                -1
                            ))
                            // The TypedArray is released once its single value has been read.
                            typedArray.recycle()

                            stringOperationName =
                                c.resources.getString(HistoryR.string.canceled)
                            backgroundColor =
                                HistoryR.drawable.bg_canceled_status
                        }
                    }
                    else -> {
                        stringOperationName =
                            c.resources.getString(HistoryR.string.completed)
                        backgroundColor =
                            R.drawable.bg_detail_history_success_status
                    }
                }


                setTextColor(textColor)
                setBackgroundResource(backgroundColor)
                text = stringOperationName
            }

            // Icon
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(holder.itemView.context, true)
            }
            val requestBuilder: RequestBuilder<PictureDrawable>? =
                PictureLoader.instance?.requestBuilder
            val builderUrl: RequestBuilder<PictureDrawable>? =
                requestBuilder?.load(order?.assetIcon ?: id.co.alrozo.history.R.drawable.ic_coin_default_history)
            builderUrl?.into(ivIcon)

            // Order type
            tvOrderType.text = when (order?.orderType) {
                "MARKET" -> c.resources.getString(id.co.alrozo.history.R.string.order_market_type)
                "LIMIT" -> c.resources.getString(id.co.alrozo.history.R.string.order_limit_type)
                "STOP_LIMIT" -> c.resources.getString(id.co.alrozo.history.R.string.order_stop_limit_type)
                else -> ""
            }.let {
                // Orders whose source is "lite" have their type label wrapped in the lite format.
                // An unknown type gives an empty string, and that empty string is wrapped too.
                if (order?.source == "lite") {
                    c.resources.getString(
                        id.co.alrozo.history.R.string.order_type_lite,
                        it
                    )
                } else {
                    it
                }
            }

            // Coin name
            tvCoin.text = when (order?.side) {
                "BUY" -> c.resources.getString(
                    id.co.alrozo.history.R.string.title_order_buy,
                    order?.symbol.orEmpty()
                )
                else -> c.resources.getString(
                    id.co.alrozo.history.R.string.title_order_sell,
                    order?.symbol.orEmpty()
                )
            }

            // Detail order
            when (order?.side) {
                "BUY" -> {
                    // Only "BUY" and "SELL" set the side icon and the time line. Each of them
                    // prefixes its description to the HH:mm time of finishedOn.
                    ivType.setImageResource(id.co.alrozo.history.R.drawable.ic_buy)
                    tvTime.text = c.resources.getString(
                        id.co.alrozo.history.R.string.format_concat_two_string,
                        c.resources.getString(id.co.alrozo.history.R.string.desc_history_detail_buy),
                        DateFormatter.format("HH:mm", Date(indexDate))
                    )
                }
                "SELL" -> {
                    ivType.setImageResource(id.co.alrozo.history.R.drawable.ic_sell)
                    tvTime.text = c.resources.getString(
                        id.co.alrozo.history.R.string.format_concat_two_string,
                        c.resources.getString(id.co.alrozo.history.R.string.desc_history_detail_sell),
                        DateFormatter.format("HH:mm", Date(indexDate))
                    )
                }
            }


            // Amount


            val symbol =
                order?.market?.split("/")?.firstOrNull() ?: ""

            // MARKET orders hide the currency amount. Other types show totalOrder as rupiah when
            // symbol equals "idr" in any case, and otherwise totalOrderUsdt formatted with
            // pairTicker. A null total passes null into the format string.
            if (order?.orderType == "MARKET") {
                tvAmountCurrency.visibility = View.GONE
            } else {
                tvAmountCurrency.visibility = View.VISIBLE
                tvAmountCurrency.text = c.resources.getString(
                    id.co.alrozo.history.R.string.format_concat_two_string,
                    (if (symbol.equals("idr", true)) {
                        order?.totalOrder?.let { SharedHelpers.formatRupiah(it, null) }
                    } else {
                        order?.totalOrderUsdt?.let { SharedHelpers.formatPrice(it, order?.pairTicker.orEmpty(), true) }
                    }),
                    symbol.uppercase()
                )

            }
            // Shows the coin quantity next to the order symbol. A null quantity or symbol is
            // passed on as null.
            tvAmountCoin.text =
                c.resources.getString(
                    id.co.alrozo.history.R.string.buy_sell_detail_trx_amount_coin,
                    order?.quantity?.let { SharedHelpers.formatCoinAmount(it) },
                    order?.symbol
                )


            // The click reports the order captured at this bind; a null order reports nothing.
            clContent.setSafeClickListener {
                order?.let { actionHandler?.onSelect(it) }
            }
        }
    }


    /**
     * Builds the row binding by hand from the inflated layout and checks each required child
     * before the holder exists. Because of this, binding views are never null in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(id.co.alrozo.history.R.layout.item_order_history, parent, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = id.co.alrozo.history.R.id.clContent
        // Each lookup first sets missingId to its own id, so if a lookup fails the exception names
        // exactly that view.
        val clContent = findChildViewById(id.co.alrozo.history.R.id.clContent, view) as ConstraintLayout?
        if (clContent != null) {
            // The layout root must be a ConstraintLayout, otherwise this cast throws before any
            // further lookup.
            val root = view as ConstraintLayout
            missingId = id.co.alrozo.history.R.id.ivIcon
            val ivIcon = findChildViewById(id.co.alrozo.history.R.id.ivIcon, view) as ImageView?
            if (ivIcon != null) {
                missingId = id.co.alrozo.history.R.id.ivType
                val ivType = findChildViewById(id.co.alrozo.history.R.id.ivType, view) as ImageView?
                if (ivType != null) {
                    missingId = id.co.alrozo.history.R.id.tvAmountCoin
                    val tvAmountCoin = findChildViewById(id.co.alrozo.history.R.id.tvAmountCoin, view) as TextView?
                    if (tvAmountCoin != null) {
                        missingId = id.co.alrozo.history.R.id.tvAmountCurrency
                        val tvAmountCurrency =
                            findChildViewById(id.co.alrozo.history.R.id.tvAmountCurrency, view) as TextView?
                        if (tvAmountCurrency != null) {
                            missingId = id.co.alrozo.history.R.id.tvCoin
                            val tvCoin = findChildViewById(id.co.alrozo.history.R.id.tvCoin, view) as TextView?
                            if (tvCoin != null) {
                                missingId = id.co.alrozo.history.R.id.tvDateHeaderItem
                                val tvDateHeaderItem =
                                    findChildViewById(id.co.alrozo.history.R.id.tvDateHeaderItem, view) as TextView?
                                if (tvDateHeaderItem != null) {
                                    missingId = id.co.alrozo.history.R.id.tvOrderType
                                    val tvOrderType =
                                        findChildViewById(id.co.alrozo.history.R.id.tvOrderType, view) as TextView?
                                    if (tvOrderType != null) {
                                        missingId = id.co.alrozo.history.R.id.tvStatus
                                        val tvStatus =
                                            findChildViewById(id.co.alrozo.history.R.id.tvStatus, view) as TextView?
                                        if (tvStatus != null) {
                                            missingId = id.co.alrozo.history.R.id.tvTime
                                            val tvTime =
                                                findChildViewById(id.co.alrozo.history.R.id.tvTime, view) as TextView?
                                            if (tvTime != null) {
                                                // Reached only when all ten child views were found;
                                                // the binding receives them together with the root.
                                                val binding = ItemOrderHistoryBinding(
                                                    root,
                                                    clContent,
                                                    ivIcon,
                                                    ivType,
                                                    tvAmountCoin,
                                                    tvAmountCurrency,
                                                    tvCoin,
                                                    tvDateHeaderItem,
                                                    tvOrderType,
                                                    tvStatus,
                                                    tvTime
                                                )
                                                return OrderHistoryViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of the id
        // that was being looked up.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }


}
