/*
 * DiffUtil callback for open orders: a row keeps its identity while orderId and side both match,
 * and it redraws when equals reports a change.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.order.model.OpenOrderResponse

class DetailDiffCallback : DiffUtil.ItemCallback<OpenOrderResponse>() {
    override fun areItemsTheSame(oldItem: OpenOrderResponse, newItem: OpenOrderResponse): Boolean =
        oldItem.orderId == newItem.orderId && oldItem.side == newItem.side

    override fun areContentsTheSame(oldItem: OpenOrderResponse, newItem: OpenOrderResponse): Boolean =
        oldItem == newItem
}
