/*
 * Tells DiffUtil how to match AssetTrade entries: items match when the objects are equal, and
 * contents match when their ids do.
 */
package fund.pro.wallet2

import androidx.recyclerview.widget.DiffUtil
import app.status.model.AssetTrade

class ItemDiffCallback : DiffUtil.ItemCallback<AssetTrade>() {
    override fun areItemsTheSame(
        oldItem: AssetTrade,
        newItem: AssetTrade
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AssetTrade,
        newItem: AssetTrade
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
