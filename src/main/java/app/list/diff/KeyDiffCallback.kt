/*
 * DiffUtil callback for filled orders that identifies an entry by its filledOn and filled values
 * together, and uses equals to detect content changes.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.order.model.OrderFilled

class KeyDiffCallback : DiffUtil.ItemCallback<OrderFilled>() {
    override fun areItemsTheSame(oldItem: OrderFilled, newItem: OrderFilled): Boolean =
        oldItem.filledOn == newItem.filledOn && oldItem.filled == newItem.filled

    override fun areContentsTheSame(oldItem: OrderFilled, newItem: OrderFilled): Boolean =
        oldItem == newItem
}
