/*
 * Shows filled orders in a RecyclerView, one row per OrderFilled. onCreateViewHolder inflates each
 * row and checks its required child views. onBindViewHolder then fills the date, time, price and
 * filled amount from the item at that position. It shows the day header only when this item's
 * calendar day differs from the previous item's in the direction the header rule expects. The
 * three unit and prefix properties are read on every bind, so they take effect only for rows bound
 * after they are set.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.list.diff.KeyDiffCallback
import app.order.model.OrderFilled
import app.ui.binding7.FilledOrderItemBinding
import app.util.findChildViewById
import app.util.SharedHelpers
import id.co.alrozo.history.R
import java.util.Calendar
import java.util.Date

class FilledOrderAdapter : ListAdapter<OrderFilled, FilledOrderAdapter.FilledOrderViewHolder>(KeyDiffCallback()) {

    inner class FilledOrderViewHolder(val binding: FilledOrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * These are plain properties with no setter logic, so changing them does not refresh rows
     * already bound. A null unit is passed straight into the format string.
     */
    var amountUnit: String? = null
    /**
     * This value is used as the second argument of formatPrice for the price text, not for the
     * amount; null becomes an empty string.
     */
    var amountPrefix: String? = null
    var priceUnit: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilledOrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.item_order_filled, parent, false)
        // Every required child view is looked up in turn; the first missing one is reported below.
        var missingId = R.id.clContentOrders
        if (findChildViewById<ConstraintLayout>(R.id.clContentOrders, rootView) != null) {
            // The row's root is cast to ConstraintLayout, so a layout with another root type fails
            // here with a ClassCastException rather than the missing-view error.
            val root = rootView as ConstraintLayout
            missingId = R.id.tvAmountLabel
            if (findChildViewById<TextView>(R.id.tvAmountLabel, rootView) != null) {
                missingId = R.id.tvAmountValue
                val tvAmountValue = findChildViewById<TextView>(R.id.tvAmountValue, rootView)
                if (tvAmountValue != null) {
                    missingId = R.id.tvDateHeaderItem
                    val tvDateHeaderItem = findChildViewById<TextView>(R.id.tvDateHeaderItem, rootView)
                    if (tvDateHeaderItem != null) {
                        missingId = R.id.tvPriceLabel
                        if (findChildViewById<TextView>(R.id.tvPriceLabel, rootView) != null) {
                            missingId = R.id.tvPriceValue
                            val tvPriceValue = findChildViewById<TextView>(R.id.tvPriceValue, rootView)
                            if (tvPriceValue != null) {
                                missingId = R.id.tvTime
                                val tvTime = findChildViewById<TextView>(R.id.tvTime, rootView)
                                if (tvTime != null) {
                                    missingId = R.id.vSeparator
                                    if (findChildViewById<View>(R.id.vSeparator, rootView) != null) {
                                        // tvAmountLabel, tvPriceLabel and vSeparator are only
                                        // checked for presence; the binding keeps the root and the
                                        // four views that receive text.
                                        val binding = FilledOrderItemBinding(
                                            root,
                                            tvAmountValue,
                                            tvDateHeaderItem,
                                            tvPriceValue,
                                            tvTime
                                        )
                                        return FilledOrderViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returned null, and missingId then holds that view's
        // ID; for example, it is tvPriceValue if every earlier lookup succeeded.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FilledOrderViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // filledOn is parsed once and reused for the header date, the day comparison and the time
        // text.
        val timeMillis = DateFormatter.parseMillis(item.filledOn)
        binding.tvDateHeaderItem.text = DateFormatter.format("dd MMMM yyyy", Date(timeMillis))

        // The header shows only when the previous row's day is strictly later, so a newest-first
        // list gets one header at the first row of each day. For example, a previous row at 5
        // March 09:00 and this row at 4 March 23:30 truncate to 5 Mar 00:00 after 4 Mar 00:00,
        // giving VISIBLE. The same day, or an earlier previous day, gives GONE.
        if (position > 0) {
            val college = Calendar.getInstance()
            val prevCollege = Calendar.getInstance()
            // A previous item without filledOn falls back to epoch millis 0, which lies before any
            // later day, so the header is hidden.
            prevCollege.timeInMillis = getItem(position - 1)?.filledOn?.let {
                DateFormatter.parseMillis(getItem(position - 1)?.filledOn)
            } ?: 0
            college.timeInMillis = timeMillis
            // Both calendars are cut to local midnight so that after() compares days rather than
            // times.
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

        binding.tvTime.text = DateFormatter.format("HH:mm", Date(timeMillis))

        holder.binding.tvPriceValue.text = holder.binding.root.context.resources.getString(
            R.string.format_concat_two_string,
            item.price?.let { SharedHelpers.formatPrice(it, amountPrefix ?: "", true) },
            priceUnit
        )

        holder.binding.tvAmountValue.text = holder.binding.root.context.resources.getString(
            R.string.format_concat_two_string,
            item.filled?.let { SharedHelpers.formatCoinAmount(it) },
            amountUnit
        )
    }
}
