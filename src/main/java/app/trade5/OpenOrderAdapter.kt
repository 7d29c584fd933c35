/*
 * Shows a user's open orders in a RecyclerView, one row per OpenOrderItem. onCreateViewHolder
 * inflates the row layout, checks that each needed child view exists and wraps them in an
 * OpenOrderUserBinding; onBindViewHolder formats the time, sets the order-type label and trigger
 * visibility, then hands over to the holder's bind for the remaining fields and click listeners.
 * Clicks go out through the nullable callback fields, which the owner sets; while a callback is
 * null its click does nothing. OpenOrderDiffCallback lets submitList update only the rows that
 * changed.
 */
package app.trade5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFilledProgress
import id.co.alrozo.trade_pro.R
import order.OpenOrderItem
import ui.binding3.OpenOrderUserBinding
import app.ui.util.ThemeAttrs
import app.util.ViewFinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OpenOrderAdapter :
    ListAdapter<OpenOrderItem, OpenOrderAdapter.OpenOrderViewHolder>(
    OpenOrderDiffCallback()
) {

    companion object {
        /** The list's one row type (ListAdapter's default). */
        const val VIEW_TYPE = 0
    }

    /**
     * Receives the whole item when the order ID text is tapped.
     */
    var onItemClick: ((OpenOrderItem) -> Unit)? = null
    /**
     * Receives the order ID when the clipboard icon is tapped.
     */
    var onCopyClick: ((String) -> Unit)? = null
    var onCancelClick: ((OpenOrderItem) -> Unit)? = null

    /** Gets the row's symbol (app.trade5.OpenOrderClickListener reads it as a field). */
    @JvmField
    var onSymbolClick: ((String) -> Unit)? = null

    inner class OpenOrderViewHolder(val binding: OpenOrderUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills every data field and sets the click listeners anew on each bind, so a recycled row
         * always reports the item it currently shows.
         */
        fun bind(item: OpenOrderItem) {
            binding.tvAmount.visibility = View.VISIBLE
            binding.tvAmount.visibility = View.VISIBLE
            //untuk progress bar
            val progress = item.progress.toIntOrNull() ?: 0
            // A progress value that is not a whole-number string, such as "45.5" or "", shows as
            // 0.
            binding.progress.progress = progress
            // A blank or whitespace-only orderId hides both the ID and its label; otherwise the ID
            // is shown after ":  ", so "12" becomes ":  12".
            if (!item.orderId.isBlank()) {
                binding.tvOrderId.visibility = View.VISIBLE
                binding.tvOrderIdLabel.visibility = View.VISIBLE
                binding.tvOrderId.text = StringBuilder().append(":  ").append(item.orderId)
            } else {
                binding.tvOrderId.visibility = View.GONE
                binding.tvOrderIdLabel.visibility = View.GONE
            }

            binding.tvAmount.text = item.amount
            binding.tvFilled.text = item.filled
            binding.tvPrice.text = item.price
            binding.tvTriggerPrice.text = item.triggerPrice
            binding.tvCoinName.text = item.coinName

            // The type match is exact and case-sensitive; any value other than "buy" or "sell"
            // leaves the label's text, background and colour as set on the row's earlier use.
            if(item.type.equals("buy")){
                binding.tvTextType.setText(R.string.buy_tab)
                val greenColor: Int = ThemeAttrs.resolveThemeAttr(binding.root.context,id.co.alrozo.R.attr.design_system_green)
                binding.tvTextType.setBackgroundResource(R.drawable.bg_rounded_16_solid_green)
                binding.tvTextType.setTextColor(greenColor)
            } else if(item.type.equals("sell")){
                binding.tvTextType.setText(R.string.sell_tab)
                binding.tvTextType.setBackgroundResource(R.drawable.bg_rounded_16_solid_red)
                val greenColor: Int = ThemeAttrs.resolveThemeAttr(binding.root.context,id.co.alrozo.R.attr.design_system_red)
                binding.tvTextType.setTextColor(greenColor)
            }
            // Klik cancel order
            binding.tvCancel.setOnClickListener(app.trade.click.TradeClickListener(1, this@OpenOrderAdapter, item))


            // The pair's name hands the order's symbol to onSymbolClick; tvOrderId reports the
            // whole item through onItemClick.
            binding.tvCoinName.setOnClickListener(OpenOrderClickListener(this@OpenOrderAdapter, item))
            // Klik copy order ID
            binding.ivClipBoard.setOnClickListener {
                onCopyClick?.invoke(item.orderId)
            }
             binding.tvOrderId.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    /**
     * Rows whose orderType is neither "limit" nor "stop_limit" are still bound, with the trigger
     * fields hidden.
     */
    override fun onBindViewHolder(holder: OpenOrderViewHolder, position: Int) {
        val item = getItem(position)

        // The time is in seconds since the epoch
        holder.binding.tvTime.text = try {
            // The seconds are multiplied by 1000 to get milliseconds, so 90 becomes 90000, and
            // formatted in the device's default time zone; any exception from conversion or
            // formatting shows "Date Error" instead.
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(Date(item.time.toLong() * 1000L))
        } catch (e: Exception) {
            "Date Error"
        }
        // Both trigger views are hidden on every bind because a recycled holder keeps the
        // visibility of its previous row; only the stop_limit branch below shows them again.
        holder.binding.tvTriggerPrice.visibility = View.GONE
        holder.binding.tvCoinPriceTrigger.visibility = View.GONE
// Only "limit" and "stop_limit" set tvOrderType, so another orderType keeps whatever text the view
// already had.
if(item.orderType == "limit"){
    holder.binding.tvOrderType.setText("Limit Order")

}else if(item.orderType == "stop_limit"){
    holder.binding.tvOrderType.setText("Stop Limit Order")
}
        // Each branch ends in bind; they differ only in trigger visibility, and bind fills
        // tvTriggerPrice's text whether it is visible or not.
        if(item.orderType == "limit"){
            holder.bind(item)
        }else if(item.orderType == "stop_limit") {
            holder.binding.tvTriggerPrice.visibility = View.VISIBLE
            holder.binding.tvCoinPriceTrigger.visibility = View.VISIBLE
            holder.bind(item)
        } else {
            holder.bind(item)
        }

    }

    /**
     * viewType is not read, since the adapter has a single row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenOrderViewHolder {
        // The row is inflated with parent for its layout params but not attached; RecyclerView
        // attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_open_order_user, parent, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views fetched without being stored, such as this guideline, are only checked for
        // presence; a view of the wrong class fails the cast with a ClassCastException instead.
        ViewFinder.findChildView(R.id.glVertical, view) as Guideline? ?: missingView(R.id.glVertical)
        val ivClipBoard = ViewFinder.findChildView(R.id.ivClipBoard, view) as ImageView?
            ?: missingView(R.id.ivClipBoard)
        val progress = ViewFinder.findChildView(R.id.progress, view) as OpenOrderFilledProgress?
            ?: missingView(R.id.progress)
        val tvAmount = ViewFinder.findChildView(R.id.tvAmount, view) as TextView?
            ?: missingView(R.id.tvAmount)
        val tvCancel = ViewFinder.findChildView(R.id.tvCancel, view) as TextView?
            ?: missingView(R.id.tvCancel)
        val tvCoinName = ViewFinder.findChildView(R.id.tvCoinName, view) as TextView?
            ?: missingView(R.id.tvCoinName)
        ViewFinder.findChildView(R.id.tvCoinPriceLabel, view) as TextView? ?: missingView(R.id.tvCoinPriceLabel)
        val tvCoinPriceTrigger = ViewFinder.findChildView(R.id.tvCoinPriceTrigger, view) as TextView?
            ?: missingView(R.id.tvCoinPriceTrigger)
        val tvFilled = ViewFinder.findChildView(R.id.tvFilled, view) as TextView?
            ?: missingView(R.id.tvFilled)
        ViewFinder.findChildView(R.id.tvFilledLabel, view) as TextView? ?: missingView(R.id.tvFilledLabel)
        val tvOrderId = ViewFinder.findChildView(R.id.tvOrderId, view) as TextView?
            ?: missingView(R.id.tvOrderId)
        val tvOrderIdLabel = ViewFinder.findChildView(R.id.tvOrderIdLabel, view) as TextView?
            ?: missingView(R.id.tvOrderIdLabel)
        val tvOrderType = ViewFinder.findChildView(R.id.tvOrderType, view) as TextView?
            ?: missingView(R.id.tvOrderType)
        ViewFinder.findChildView(R.id.tvOrderTypeSeparator, view) as TextView?
            ?: missingView(R.id.tvOrderTypeSeparator)
        val tvPrice = ViewFinder.findChildView(R.id.tvPrice, view) as TextView?
            ?: missingView(R.id.tvPrice)
        val tvTextType = ViewFinder.findChildView(R.id.tvTextType, view) as TextView?
            ?: missingView(R.id.tvTextType)
        val tvTime = ViewFinder.findChildView(R.id.tvTime, view) as TextView?
            ?: missingView(R.id.tvTime)
        ViewFinder.findChildView(R.id.tvTotalCoinLabel, view) as TextView? ?: missingView(R.id.tvTotalCoinLabel)
        val tvTriggerPrice = ViewFinder.findChildView(R.id.tvTriggerPrice, view) as TextView?
            ?: missingView(R.id.tvTriggerPrice)
        // The root must be a ConstraintLayout, or this cast throws.
        val binding = OpenOrderUserBinding(
            root = view as ConstraintLayout, // Root view
            ivClipBoard = ivClipBoard,
            progress = progress,
            tvAmount = tvAmount,
            tvCancel = tvCancel,
            tvCoinName = tvCoinName,
            tvCoinPriceTrigger = tvCoinPriceTrigger,
            tvFilled = tvFilled,
            tvOrderId = tvOrderId,
            tvOrderIdLabel = tvOrderIdLabel,
            tvOrderType = tvOrderType,
            tvPrice = tvPrice,
            tvTextType = tvTextType,
            tvTime = tvTime,
            tvTriggerPrice = tvTriggerPrice
        )
        return OpenOrderViewHolder(binding)
    }

    class OpenOrderDiffCallback : DiffUtil.ItemCallback<OpenOrderItem>() {
        /**
         * Identity needs all five fields equal, amount included, so an order whose amount changes
         * counts as a different item and is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: OpenOrderItem, newItem: OpenOrderItem): Boolean {
            // Bandingkan unique fields jika ada; kalau tidak, pakai kombinasi field
            return oldItem.orderId == newItem.orderId &&
                    oldItem.displayOrderId == newItem.displayOrderId &&
                    oldItem.identifier == newItem.identifier &&
                    oldItem.submitTime == newItem.submitTime &&
                    oldItem.amount == newItem.amount
        }

        override fun areContentsTheSame(oldItem: OpenOrderItem, newItem: OpenOrderItem): Boolean {
            // Called only for pairs that passed areItemsTheSame; relies on OpenOrderItem's equals,
            // so any differing field rebinds the row.
            return oldItem == newItem
        }
    }
}
