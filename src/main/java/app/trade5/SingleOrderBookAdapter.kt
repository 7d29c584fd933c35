/*
 * Feeds one side of an order book into a RecyclerView and shows at most maxRows rows. Each row has
 * a divider whose horizontal position reflects that row's share of the visible amount. submitItems
 * pads short lists to ten rows, recomputes ratios through recalculateTotals and hands the list to
 * ListAdapter. onBindViewHolder, however, reads the adapter's own items list. Each bound row gets
 * an OrderItemClickListener that reads this adapter's side and animation timings. Changing maxRows
 * recomputes ratios and forces a full rebind, because the row count is derived rather than diffed.
 */
package app.trade5

import id.co.alrozo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bus.AmountScaler
import app.market.model.DataOpenOrderModel
import app.ui.util.ThemeAttrs
import app.util.ViewFinder
import app.util.setSafeClickListener
import java.math.BigDecimal
import ui.binding3.SimpleTextBinding

/**
 * Adapter for the Single Order Book.
 */
class SingleOrderBookAdapter(
    val side: String // "Buy" or "Sell"
) : ListAdapter<DataOpenOrderModel, SingleOrderBookAdapter.OrderBookViewHolder>(OrderBookDiffCallback()) {

    var showAlternateText: Boolean = false
    var placeholderMode: Boolean = false
    private val constrainColumns = false

    /**
     * Backing list for counting and binding; it can hold ten padded rows even though getItemCount
     * shows at most maxRows of them.
     */
    private var items: List<DataOpenOrderModel> = emptyList()
    private var maxRows: Int = 5

    // State for AmountScaler
    private val amountTracker = AmountScaler(7)

    // Animation properties
    val highlightDuration: Long = 200L
    /**
     * Passed as the hold duration of every tap animation, between the highlight and end phases.
     */
    val startDelay: Long = 100L
    val endDuration: Long = 200L

    companion object {

        /**
         * Clones the row's current constraints, changes only the divider's horizontal bias and
         * writes them back, so all other constraints survive. A bias of 0f pins the divider to its
         * start side, and 0.25f places it a quarter of the way across the free space.
         */
        fun applyPercentageBias(binding: SimpleTextBinding, bias: Float) {
            val constraintSet2 = ConstraintSet()
            constraintSet2.clone(binding.container)
            // Applies the bias to the divider's constraint
            constraintSet2.getConstraint(binding.divider.id).layout.horizontalBias = bias
            constraintSet2.applyTo(binding.container)
        }
    }

    /**
     * Caps the count at maxRows: ten items with maxRows 5 give 5, and three items give 3.
     */
    override fun getItemCount(): Int = if (items.size <= maxRows) items.size else maxRows

    fun recalculateTotals() {
        // Rows whose amount text starts with a minus sign are left out of both the total and the
        // ratio update. A null amount counts as zero, and any other non-numeric amount makes
        // BigDecimal throw.
        val visibleItems = items.filter { !it.amount.orEmpty().startsWith("-") }.take(maxRows)
        val total = visibleItems.fold(BigDecimal.ZERO) { acc, item -> acc + BigDecimal(item.amount ?: "0.0") }

        // Only the first maxRows qualifying rows form the total. Rows beyond the visible window
        // still get a ratio, measured against that visible total.
        amountTracker.setTotal(total)

        items.filter { !it.amount.orEmpty().startsWith("-") }.forEach { item ->
            val percentage = amountTracker.scale(BigDecimal(item.amount ?: "0.0"))
            // Results above 0.9999999999 are clamped, so a scaler result of exactly 1 becomes a
            // bias of 0.9999999f.
            item.ratio = if (percentage.compareTo(BigDecimal("0.9999999999")) == 1) {
                0.9999999f
            } else {
                percentage.toFloat()
            }
        }
    }

    /** [recalculateTotals] under the name the order book screen calls before rebinding every row. */
    fun refreshRows() = recalculateTotals()

    /**
     * Acts only on a real change. notifyDataSetChanged is needed because getItemCount depends on
     * maxRows, which the list diff cannot detect.
     */
    fun setMaxRows(rows: Int) {
        if (maxRows != rows) {
            maxRows = rows;
            recalculateTotals()
            notifyDataSetChanged()
        }
    }

    /**
     * Ensures ten rows exist. With three real rows, seven placeholders are appended and
     * placeholderMode stays false, so they go through the normal binding path. With no rows, the
     * list becomes ten placeholders and placeholderMode is set.
     */
    fun submitItems(newItems: List<DataOpenOrderModel>) {
        // Pad the list with placeholder rows up to 10.
        items = newItems.toMutableList()
        placeholderMode = false
        if (items.isEmpty()) {
            // Clearing first makes ListAdapter drop its current list before the placeholder list
            // is submitted below.
            submitList(null)
            val dummyItems = (1..10).map { DataOpenOrderModel("-", "-") }.toMutableList()
            items = dummyItems
            placeholderMode = true
        } else if (items.size < 10) {
            val dummyItems = items.toMutableList().apply {
                repeat(10 - items.size) { add(DataOpenOrderModel("-", "-")) }
            }.toMutableList()
            items = dummyItems
        }

        // Ratios are written onto the items before submitList, so the diff compares and binds the
        // new values.
        recalculateTotals()
        // Calling on submitList will do diffing automatically
        submitList(items)
    }

    override fun onBindViewHolder(holder: OrderBookViewHolder, position: Int) {
        // Indexes the adapter's own items list, which submitItems has already replaced, rather
        // than calling getItem.
        val item = items[position]

        // Placeholder rows show their tags, keep the divider at bias 0 and get no click handler,
        // so tapping them does nothing.
        if (placeholderMode) {
            holder.binding.secondTextView.text = item.tag2
            holder.binding.firstTextView.text = item.tag3
            applyPercentageBias(holder.binding, 0f)
            holder.binding.container.setOnClickListener(null)
        } else {
            holder.binding.secondTextView.text = item.tag2
            // showAlternateText switches the first text view between tag1 and tag3; the second
            // text view always shows tag2.
            if (showAlternateText) {
                holder.binding.firstTextView.text = item.tag1
            } else {
                holder.binding.firstTextView.text = item.tag3
            }



            // DYNAMIC COLOR LOGIC
            if (side == "Buy") {
                // Green
                holder.binding.secondTextView.setTextColor(ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.design_system_green))
                // The divider gets its side's chip color, the same color the tap animation starts
                // from on this view.
                holder.binding.divider.setBackgroundColor(ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.bg_chip_green))
            } else if (side == "Sell") {
                // Red
                holder.binding.secondTextView.setTextColor(ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.design_system_red))
                holder.binding.divider.setBackgroundColor(ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.bg_chip_red))
            }


            // Calculate Bias using Helper
            applyPercentageBias(holder.binding, item.ratio)

            // A new listener is built on every bind so that it captures this holder and the item
            // currently shown in it.
            holder.binding.container.setSafeClickListener(OrderItemClickListener(this, holder, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderBookViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_book, parent, false) as ConstraintLayout

        // missingId advances after each successful lookup, so when the chain stops it names the
        // first view not found. For example, if tvAmount is found but tvPrice is not, it holds
        // R.id.tvPrice.
        var missingId = R.id.tvAmount
        val tvAmount = ViewFinder.findChildViewById<TextView>(R.id.tvAmount, view)
        if (tvAmount != null) {
            missingId = R.id.tvPrice
            val tvPrice = ViewFinder.findChildViewById<TextView>(R.id.tvPrice, view)
            if (tvPrice != null) {
                missingId = R.id.vwPercentage
                val vwPercentage = ViewFinder.findChildViewById<View>(R.id.vwPercentage, view)
                if (vwPercentage != null) {
                    // The inflated root serves as both root and container, so the click listener
                    // and the bias constraints act on the whole row.
                    val binding = SimpleTextBinding(
                        view,
                        view, // container: click listener on the whole view
                        tvAmount,
                        tvPrice,
                        vwPercentage
                    )

                    if (constrainColumns) {
                        // Rearranges the column constraints.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(view)

                        constraintSet.addToHorizontalChain(binding.firstTextView.id, 0, binding.secondTextView.id)
                        constraintSet.addToHorizontalChain(binding.secondTextView.id, binding.firstTextView.id, 0)

                        constraintSet.addToHorizontalChain(binding.divider.id, 0, -1)

                        constraintSet.applyTo(view)
                    }

                    return OrderBookViewHolder(binding)
                }
            }
        }
        // Reaching this point means one lookup returned null; the resource name in the message
        // identifies which child the layout lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }



    /**
     * DiffUtil Callback for list updates.
     */
    class OrderBookDiffCallback : DiffUtil.ItemCallback<DataOpenOrderModel>() {
        override
        /**
         * Price, amount and ratio are all compared, so a ratio change alone is enough to trigger a
         * rebind.
         */
        fun areContentsTheSame(oldItem: DataOpenOrderModel, newItem: DataOpenOrderModel): Boolean {
            return oldItem.price == newItem.price && oldItem.amount == newItem.amount && oldItem.ratio == newItem.ratio
        }

        override
        /**
         * Item identity is decided by the model's == equality over the whole object.
         */
        fun areItemsTheSame(oldItem: DataOpenOrderModel, newItem: DataOpenOrderModel): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * The view holder's item view is the binding's root layout.
     */
    inner class OrderBookViewHolder(val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
