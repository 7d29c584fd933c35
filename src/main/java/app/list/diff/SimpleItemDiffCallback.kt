/*
 * DiffUtil callback for assets: items match only when fully equal, and their contents count as
 * unchanged whenever coinName matches.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.status.model.Asset

class SimpleItemDiffCallback : DiffUtil.ItemCallback<Asset>() {
    override fun areItemsTheSame(oldItem: Asset, newItem: Asset): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Asset, newItem: Asset): Boolean = oldItem.coinName == newItem.coinName
}
