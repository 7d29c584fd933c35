/*
 * DiffUtil callback for order history: entries match when orderId and side are equal, so one order
 * id with two sides yields two rows, and equals detects content changes.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.order.model.OrderHistoryResponse

class PairDiffCallback : DiffUtil.ItemCallback<OrderHistoryResponse>() {

    override fun areItemsTheSame(oldItem: OrderHistoryResponse, newItem: OrderHistoryResponse): Boolean =
        oldItem.orderId == newItem.orderId && oldItem.side == newItem.side

    override fun areContentsTheSame(oldItem: OrderHistoryResponse, newItem: OrderHistoryResponse): Boolean =
        oldItem == newItem
}
