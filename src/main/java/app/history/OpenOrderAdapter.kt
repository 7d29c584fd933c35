/*
 * Lists open orders in a RecyclerView, showing rows in the reverse of the order they are
 * submitted. onCreateViewHolder inflates each row and verifies its child views. onBindViewHolder
 * fills the day header, order type, side title, asset icon, time, total and quantity from the item
 * at that position, then attaches a click action to the row's content area. The day header
 * compares each row with the row above it in the displayed, reversed list. A shared PictureLoader
 * instance is created on the first bind and reused by every later row.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.glide2.PictureLoader
import app.list.diff.DetailDiffCallback
import app.order.model.OpenOrderResponse
import app.ui.binding7.OpenOrderItemBinding
import app.util.findChildViewById
import app.util.setSafeClickListener
import callbacks.ActionCallback
import app.util.SharedHelpers
import id.co.alrozo.history.R
import java.util.Calendar
import java.util.Date

class OpenOrderAdapter : ListAdapter<OpenOrderResponse, OpenOrderAdapter.OpenOrderViewHolder>(
    DetailDiffCallback()
) {

    inner class OpenOrderViewHolder(val binding: OpenOrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    var orderListener: ActionCallback? = null

    /**
     * reversed() builds a new list and leaves the caller's list as given. For example, submitting
     * [A, B, C] displays C, B, A, with C at position 0. A null list is passed on as null.
     */
    override fun submitList(list: MutableList<OpenOrderResponse>?) {
        super.submitList(list?.reversed())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenOrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_open_order, parent, false)
        // Every required child view is looked up in turn; the first missing one is reported below.
        var missingId = R.id.clContent
        val clContent = findChildViewById<ConstraintLayout>(R.id.clContent, view)
        if (clContent != null) {
            // The inflated root is cast to ConstraintLayout, so a different root type fails with a
            // ClassCastException instead of the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.ivIcon
            val ivIcon = findChildViewById<ImageView>(R.id.ivIcon, view)
            if (ivIcon != null) {
                missingId = R.id.ivType
                val ivType = findChildViewById<ImageView>(R.id.ivType, view)
                if (ivType != null) {
                    missingId = R.id.tvAmountCoin
                    val tvAmountCoin = findChildViewById<TextView>(R.id.tvAmountCoin, view)
                    if (tvAmountCoin != null) {
                        missingId = R.id.tvAmountCurrency
                        val tvAmountCurrency = findChildViewById<TextView>(R.id.tvAmountCurrency, view)
                        if (tvAmountCurrency != null) {
                            missingId = R.id.tvCoin
                            val tvCoin = findChildViewById<TextView>(R.id.tvCoin, view)
                            if (tvCoin != null) {
                                missingId = R.id.tvDateHeaderItem
                                val tvDateHeaderItem = findChildViewById<TextView>(R.id.tvDateHeaderItem, view)
                                if (tvDateHeaderItem != null) {
                                    missingId = R.id.tvOrderType
                                    val tvOrderType = findChildViewById<TextView>(R.id.tvOrderType, view)
                                    if (tvOrderType != null) {
                                        missingId = R.id.tvStatus
                                        if (findChildViewById<TextView>(R.id.tvStatus, view) != null) {
                                            missingId = R.id.tvTime
                                            val tvTime = findChildViewById<TextView>(R.id.tvTime, view)
                                            if (tvTime != null) {
                                                // tvStatus is only checked for presence and is not
                                                // kept in the binding. clContent is stored alongside
                                                // root because the click action is attached to it.
                                                val binding = OpenOrderItemBinding(
                                                    root, clContent,
                                                    ivIcon,
                                                    ivType,
                                                    tvAmountCoin,
                                                    tvAmountCurrency,
                                                    tvCoin,
                                                    tvDateHeaderItem,
                                                    tvOrderType,
                                                    tvTime
                                                )
                                                return OpenOrderViewHolder(binding)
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
        // missingId names the first lookup that returned null; for example, it is tvCoin when the
        // icon, type and both amount views were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: OpenOrderViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        // dateMillis stays 0 when the item or its createdOn is null, so the header and time then
        // show epoch millis 0 in local time.
        var dateMillis: Long = 0
        item?.createdOn?.let {
            dateMillis = DateFormatter.parseMillis(item.createdOn)
        }
        binding.tvDateHeaderItem.text = DateFormatter.format("dd MMMM yyyy", Date(dateMillis))

        // The header is visible only when the row above has a strictly later calendar day. A
        // same-day or earlier row above hides it, so headers mark the first row of each day in a
        // newest-first display.
        if (position > 0) {
            val college = Calendar.getInstance()
            val prevCollege = Calendar.getInstance()
            // A row above without createdOn falls back to 0, which is before any later day, so
            // this row's header is hidden.
            prevCollege.timeInMillis = getItem(position - 1)?.createdOn?.let {
                DateFormatter.parseMillis(getItem(position - 1)?.createdOn)
            } ?: 0
            college.timeInMillis = dateMillis
            college[Calendar.HOUR_OF_DAY] = 0
            college[Calendar.MINUTE] = 0
            college[Calendar.SECOND] = 0
            college[Calendar.MILLISECOND] = 0
            prevCollege[Calendar.HOUR_OF_DAY] = 0
            prevCollege[Calendar.MINUTE] = 0
            prevCollege[Calendar.SECOND] = 0
            prevCollege[Calendar.MILLISECOND] = 0

            if (prevCollege.after(college)) {
                binding.tvDateHeaderItem.visibility = View.VISIBLE
            } else {
                binding.tvDateHeaderItem.visibility = View.GONE
            }
        } else {
            binding.tvDateHeaderItem.visibility = View.VISIBLE
        }

        // An unknown or null order type leaves the label empty.
        holder.binding.tvOrderType.text = when (item?.orderType) {
            "MARKET" -> holder.itemView.context.resources.getString(R.string.order_market_type)
            "LIMIT" -> holder.itemView.context.resources.getString(R.string.order_limit_type)
            "STOP_LIMIT" -> holder.itemView.context.resources.getString(R.string.order_stop_limit_type)
            else -> ""
        }

        // Only "BUY" gets the buy title. Any other side, null included, gets the sell title, and a
        // null symbol becomes an empty string.
        holder.binding.tvCoin.text = when (item?.side ?: "") {
            "BUY" -> holder.itemView.context.resources.getString(
                R.string.title_order_buy,
                item?.symbol ?: ""
            )
            else -> holder.itemView.context.resources.getString(R.string.title_order_sell, item?.symbol ?: "")
        }

        // The loader is created once from the first bound row's context and then shared. A null
        // assetIcon loads the default coin drawable instead.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(holder.itemView.context, true)
        }
        PictureLoader.instance?.pictureRequest?.load(item?.assetIcon ?: R.drawable.ic_coin_default_history)?.into(binding.ivIcon)

        val resources = holder.itemView.context.resources
        binding.ivType.apply {
            // Only BUY and SELL set the side icon and the time text; for any other side, neither
            // view is written in this bind.
            when (item?.side) {
                "BUY" -> {
                    setImageResource(R.drawable.ic_buy)
                    binding.tvTime.text = holder.itemView.context.resources.getString(
                        R.string.format_concat_two_string,
                        resources.getString(R.string.desc_history_detail_buy),
                        DateFormatter.format("HH:mm", Date(dateMillis))
                    )
                }
                "SELL" -> {
                    setImageResource(R.drawable.ic_sell)
                    binding.tvTime.text = holder.itemView.context.resources.getString(
                        R.string.format_concat_two_string,
                        resources.getString(R.string.desc_history_detail_sell),
                        DateFormatter.format("HH:mm", Date(dateMillis))
                    )
                }
            }
        }
        val market = item?.market ?: ""
        // unitMarket is the part of market before the first "/". For example, "ABC/XYZ" gives
        // "ABC", and a market with no slash is used whole. A null market gives empty strings for
        // both values.
        val unitMarket = item?.market?.let {
            it.split("/").firstOrNull() ?: ""
        } ?: ""
        // MARKET orders hide the total; every other type shows it with unitMarket in upper case.
        if (item?.orderType == "MARKET") {
            binding.tvAmountCurrency.apply {
                visibility = View.GONE
            }
        } else {
            binding.tvAmountCurrency.apply {
                this.visibility = View.VISIBLE
                text = resources.getString(
                    R.string.format_concat_two_string,
                    if (unitMarket.equals("idr", ignoreCase = true)) {
                        item?.totalOrder?.let { SharedHelpers.formatRupiah(it, null) }
                    } else {
                        item?.totalOrderUsdt?.let { SharedHelpers.formatPrice(it, market, true) }
                    },
                    unitMarket.uppercase()
                )
            }
        }

        binding.tvAmountCoin.apply {
            // Quantity and symbol fill one format string; a null quantity passes null instead of a
            // formatted number.
            this.text = resources.getString(
                R.string.buy_sell_detail_trx_amount_coin,
                item?.quantity?.let { SharedHelpers.formatCoinAmount(it) },
                item?.symbol
            )
        }

        // A new action is attached on every bind, carrying the row's current item and this
        // adapter.
        setSafeClickListener(binding.clContent, FilterSelectAction(item, this))
    }
}
